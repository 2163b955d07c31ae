/*
 * Stops the initialization process through the GUI on any request and answers the fixed text
 * stopped.
 */
package servlets;

import commands.Commands;

import java.io.IOException;

import uI.GUI;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class StopInitProServlet extends HttpServlet {
	
	private Commands cmd;
	private GUI gui;

    public StopInitProServlet(GUI gui) {
    	super();
		this.gui = gui;
		// cmd is taken from the GUI here, while service works through the GUI alone.
		cmd = gui.getCommands();
    }

	public void service(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		gui.stopInitProcess();
		resp.setContentType("text/plain");
		resp.getWriter().println("stopped");
	}	
}
