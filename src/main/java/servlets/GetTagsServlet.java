/*
 * Lists every tag the GetAllTags command returns, one per line in plain text, which the panel page
 * splits into its select lists; if execution fails, the exception message is answered instead.
 */
package servlets;

import commands.Commands;
import commands.GetAllTags;

import dataBase.DataBase;

import elbeTor.Tag;

import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class GetTagsServlet extends HttpServlet {

	DataBase db;
	Commands commands;

	public GetTagsServlet(DataBase db, Commands cmd) {
		super();
		this.db = db;
		this.commands = cmd;
	}

	@Override
	public void service(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		GetAllTags getAllTags = (GetAllTags) commands.getCommand("GetAllTags");
		resp.setContentType("text/plain");
		try {
			getAllTags.execute();
		} catch (Exception e) {
			resp.getWriter().println(e.getMessage());
			return;
		}
		// Each line is the tag's toString form.
		for (Tag tag : getAllTags.getTag()) resp.getWriter().println(tag);
	}
}
