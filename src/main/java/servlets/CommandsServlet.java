/*
 * Answers the panel's search form: request parameters become the include and exclude tags of a
 * GetObjsFromNotFromTags command, and each object it finds is written as one plain-text line. GET
 * and POST behave alike.
 */
package servlets;

import commands.Commands;
import commands.GetObjsFromNotFromTags;

import elbeTor.SimpleTag;

import java.io.IOException;

import uI.GUI;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.ServletException;

public class CommandsServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;
	
	private Commands commands;
	private GUI gui;
    
	public CommandsServlet(Commands commands, GUI gui) {
    	super();
		this.commands = commands;
		this.gui = gui;
    }

	protected void doGet(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		// the search of the panel: files with every "tag" and none of the "notTag" values
		GetObjsFromNotFromTags search = (GetObjsFromNotFromTags) commands.getCommand("GetObjsFromNotFromTags");
		search.setCommands(commands);
		// Repeated parameters give several tags, e.g. ?tag=a&tag=b&notTag=c requires a and b and
		// excludes c; a missing parameter adds none.
		for (String name : values(request, "tag")) search.addTag(new SimpleTag(name));
		for (String name : values(request, "notTag")) search.addNotTag(new SimpleTag(name));
		response.setContentType("text/plain");
		try {
			search.execute();
		} catch (Exception e) {
			// On failure only the exception message is written, and no results follow.
			response.getWriter().println(e.getMessage());
			return;
		}
		for (Object file : search.getObj()) response.getWriter().println(file);
	}

	private static String[] values(HttpServletRequest request, String name) {
		String[] values = request.getParameterValues(name);
		// getParameterValues gives null when the parameter is absent; the empty array lets the
		// loops in doGet simply run zero times.
		return values == null ? new String[0] : values;
	}

	protected void doPost(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		doGet(request, response);
	}
}
