/*
 * Long-polls the listening setting: each request is held by a Jetty continuation until update
 * resumes it or ten seconds pass, and then the stored value is answered.
 */
package servlets;

import java.io.IOException;

import uI.Main;

import org.mortbay.util.ajax.Continuation;
import org.mortbay.util.ajax.ContinuationSupport;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class WaitForCheckServlet extends HttpServlet {
	/**
	 * Only the latest request's continuation is kept, so update resumes that one.
	 */
	Continuation cc;
	public WaitForCheckServlet(){
		super();
	}

	public void update() {
		if (cc != null) cc.resume();
	}

	@Override
	public void service(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		// waits until update() tells of a change, or 10 seconds, then answers the state
		cc = ContinuationSupport.getContinuation(req, null);
		cc.suspend(10000);
		resp.setContentType("text/plain");
		resp.getWriter().println(Main.gui.getCommands().getDb().getConfig().getInt("lisenerOn.value"));
	}
}
