package servlets;

import java.io.IOException;

import org.mortbay.util.ajax.Continuation;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class WaitForCheckServlet extends HttpServlet {
	/**
	 * Package-private and held per instance, so each servlet object has its own cc and other
	 * classes in the package can reach it.
	 */
	Continuation cc;
	public WaitForCheckServlet(){
		super();
		throw new Error("Unresolved compilation problems: \n\tThe import javax.servlet cannot be resolved\n\tThe import javax.servlet cannot be resolved\n\tThe import javax.servlet cannot be resolved\n\tThe import org.mortbay cannot be resolved\n\tThe import org.mortbay cannot be resolved\n\tHttpServlet cannot be resolved to a type\n\tContinuation cannot be resolved to a type\n\tContinuation cannot be resolved to a type\n\tContinuation cannot be resolved to a type\n\tHttpServletRequest cannot be resolved to a type\n\tHttpServletResponse cannot be resolved to a type\n\tContinuation cannot be resolved to a type\n\tContinuationSupport cannot be resolved\n\tContinuation cannot be resolved to a type\n");
	}

	/**
	 * Public and without parameters, so any holder of this servlet can call it.
	 */
	public void update() {
		throw new Error("Unresolved compilation problems: \n\tContinuation cannot be resolved to a type\n\tContinuation cannot be resolved to a type\n");
	}

	@Override
	public void service(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		throw new Error("Unresolved compilation problems: \n\tHttpServletRequest cannot be resolved to a type\n\tHttpServletResponse cannot be resolved to a type\n\tContinuation cannot be resolved to a type\n\tContinuationSupport cannot be resolved\n\tContinuation cannot be resolved to a type\n");
	}
}
