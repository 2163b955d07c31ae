/*
 * Long-polls the initialization progress: each request's Jetty continuation is parked until
 * update, or another holder of getCc, resumes it or 10000 ms pass. The progress is then answered
 * as plain text, or 0 when there is no process.
 */
package servlets;

import commands.Commands;

import java.io.IOException;

import org.mortbay.util.ajax.Continuation;
import org.mortbay.util.ajax.ContinuationSupport;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class WaitForProgressServlet extends HttpServlet {

	public static Commands cmd;

	/**
	 * Replaced by each request, so only the most recent waiting request can be resumed.
	 */
	private Continuation cc;

	public WaitForProgressServlet(Commands commands) {
		super();
		cmd = commands;
	}

	public void update() {
		if (cc != null) cc.resume();
	}

	public Continuation getCc() {
		return cc;
	}

	public void service(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		// waits until the progress changes (update() or WebGUI wakes it), or 10 seconds
		cc = ContinuationSupport.getContinuation(req, null);
		cc.suspend(10000);
		resp.setContentType("text/plain");
		resp.getWriter().println(cmd.getInitProcess() == null ? 0 : cmd.getInitProcess().getProgress());
	}
}
