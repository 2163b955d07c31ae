/*
 * Answers the current progress of the initialization process as plain text, once, without waiting.
 */
package servlets;

import commands.Commands;

import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class InitProgressServlet extends HttpServlet {

	public static Commands cmd;

	public InitProgressServlet(Commands commands) {
		super();
		cmd = commands;
	}

	public void service(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		resp.setContentType("text/plain");
		// Gives 0 when no process has been registered yet, e.g. before the first start.
		resp.getWriter().println(cmd.getInitProcess() == null ? 0 : cmd.getInitProcess().getProgress());
	}
}
