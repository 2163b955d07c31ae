/*
 * Pauses the running initialization process on request and answers paused.
 */
package servlets;

import commands.Commands;

import java.io.IOException;

import uI.Main;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class PauseInitProServlet extends HttpServlet {
	
	private Commands cmd;

    public PauseInitProServlet() {
    	super();
		// Reads Main.gui at construction, so the GUI must exist before this servlet is created.
		cmd = Main.gui.getCommands();
    }

	public void service(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		// With no process registered nothing is paused, yet the same reply is sent.
		if (cmd.getInitProcess() != null) cmd.getInitProcess().pause();
		resp.setContentType("text/plain");
		resp.getWriter().println("paused");
	}
}
