package servlets;

import commands.Commands;

import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class InitProgressServlet extends HttpServlet {

	/**
	 * Static: one Commands reference shared by every instance of this class and reachable without
	 * an instance.
	 */
	public static Commands cmd;

	public InitProgressServlet(Commands commands) {
		super();
		throw new Error("Unresolved compilation problems: \n\tThe import javax.servlet cannot be resolved\n\tThe import javax.servlet cannot be resolved\n\tThe import javax.servlet cannot be resolved\n\tThe import org.mortbay cannot be resolved\n\tThe import org.mortbay cannot be resolved\n\tHttpServlet cannot be resolved to a type\n\tHttpServletRequest cannot be resolved to a type\n\tHttpServletResponse cannot be resolved to a type\n");
	}

	public void service(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		throw new Error("Unresolved compilation problems: \n\tHttpServletRequest cannot be resolved to a type\n\tHttpServletResponse cannot be resolved to a type\n");
	}
}
