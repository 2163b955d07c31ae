/*
 * Serves a fixed HTML help page that describes the control panel's buttons, check box and search,
 * with a link back to the site root; the request itself is not read.
 */
package servlets;

import commands.Commands;

import java.io.IOException;

import uI.GUI;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class HowItWorkesServlet extends HttpServlet {
	
	/**
	 * Static, so each construction replaces the value for every instance of this class.
	 */
	public static Commands cmd;
	
	private GUI gui;

    public HowItWorkesServlet(Commands commands, GUI gui) {
    	super();
		cmd = commands;
		this.gui = gui;
    }

	/**
	 * The same page is written for any HTTP method, because service is overridden rather than
	 * doGet.
	 */
	public void service(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		resp.setContentType("text/html");
		resp.getWriter().println("<html><head><title>How it works</title></head><body>"
				+ "<h1>How it works</h1><ul>"
				+ "<li><b>Start, Pause, Resume, Stop</b> run the tags initialization process: every"
				+ " matching file of the source folders is copied into its target folders and tagged."
				+ " The bar shows its progress.</li>"
				+ "<li><b>Disable os listening</b> stops watching the source folders; unchecked,"
				+ " they are watched again. It follows the panel's check box.</li>"
				+ "<li><b>Search</b> lists the files that have every tag to add and none of the"
				+ " tags to subtract.</li>"
				+ "<li><b>Tags</b> lists every tag kept.</li>"
				+ "</ul><p><a href=\"/\">Back</a></p></body></html>");
	}
}
