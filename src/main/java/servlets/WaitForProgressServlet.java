package servlets;

import commands.Commands;

import java.io.IOException;

import org.mortbay.util.ajax.Continuation;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class WaitForProgressServlet extends HttpServlet {

	/**
	 * Static: one Commands reference shared by every instance of this class and reachable without
	 * an instance.
	 */
	public static Commands cmd;

	/**
	 * Private and held per instance; getCc gives read access to it.
	 */
	private Continuation cc;

	public WaitForProgressServlet(Commands commands) {
		super();
		throw new Error("Unresolved compilation problems: \n\tThe import javax.servlet cannot be resolved\n\tThe import javax.servlet cannot be resolved\n\tThe import javax.servlet cannot be resolved\n\tThe import org.mortbay cannot be resolved\n\tThe import org.mortbay cannot be resolved\n\tHttpServlet cannot be resolved to a type\n\tContinuation cannot be resolved to a type\n\tContinuation cannot be resolved to a type\n\tContinuation cannot be resolved to a type\n\tContinuation cannot be resolved to a type\n\tContinuation cannot be resolved to a type\n\tHttpServletRequest cannot be resolved to a type\n\tHttpServletResponse cannot be resolved to a type\n\tContinuation cannot be resolved to a type\n\tContinuationSupport cannot be resolved\n\tContinuation cannot be resolved to a type\n");
	}

	/**
	 * Public and without parameters, so any holder of this servlet can call it.
	 */
	public void update() {
		throw new Error("Unresolved compilation problems: \n\tContinuation cannot be resolved to a type\n\tContinuation cannot be resolved to a type\n");
	}

	public Continuation getCc() {
		throw new Error("Unresolved compilation problems: \n\tContinuation cannot be resolved to a type\n\tContinuation cannot be resolved to a type\n");
	}

	public void service(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		throw new Error("Unresolved compilation problems: \n\tHttpServletRequest cannot be resolved to a type\n\tHttpServletResponse cannot be resolved to a type\n\tContinuation cannot be resolved to a type\n\tContinuationSupport cannot be resolved\n\tContinuation cannot be resolved to a type\n");
	}
}
