/*
 * Starts the tags initialization process through the GUI on any request and answers the fixed text
 * started.
 */
package servlets;

import commands.Commands;

import java.io.IOException;

import uI.GUI;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class InitProServlet extends HttpServlet {
	
	public static Commands cmd;
	
	private GUI gui;

    public InitProServlet(Commands commands, GUI gui) {
    	super();
		cmd = commands;
		this.gui = gui;
    }

	public void service(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		// The reply does not report the outcome; the panel's call function ignores the response
		// anyway.
		gui.startInitProcess();
		resp.setContentType("text/plain");
		resp.getWriter().println("started");
	}
}
