package servlets;

import commands.Commands;

import java.io.IOException;

import uI.GUI;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class HowItWorkesServlet extends HttpServlet {
	
	/**
	 * Static: one Commands reference shared by every instance of this class and reachable without
	 * an instance.
	 */
	public static Commands cmd;
	
	private GUI gui;

    public HowItWorkesServlet(Commands commands, GUI gui) {
    	super();
		throw new Error("Unresolved compilation problems: \n\tThe import javax.servlet cannot be resolved\n\tThe import javax.servlet cannot be resolved\n\tThe import javax.servlet cannot be resolved\n\tThe import org.mortbay cannot be resolved\n\tThe import org.mortbay cannot be resolved\n\tHttpServlet cannot be resolved to a type\n\tHttpServletRequest cannot be resolved to a type\n\tHttpServletResponse cannot be resolved to a type\n\tContinuation cannot be resolved to a type\n\tContinuationSupport cannot be resolved\n");
    }

	public void service(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		throw new Error("Unresolved compilation problems: \n\tHttpServletRequest cannot be resolved to a type\n\tHttpServletResponse cannot be resolved to a type\n\tContinuation cannot be resolved to a type\n\tContinuationSupport cannot be resolved\n");
	}
}
