package servlets;

import commands.Commands;

import java.io.IOException;

import uI.GUI;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.ServletException;

/**
 * Java names are case sensitive, so references must spell initServlet with the lower-case first
 * letter.
 */
public class initServlet extends HttpServlet {
	/**
	 * A fixed serialization id, so the serialized form does not rely on an id computed from the
	 * class shape.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Public, so any class can read or replace this reference.
	 */
	public Commands commands;
	private GUI gui;

    public initServlet(Commands commands, GUI gui) {
    	super();
		throw new Error("Unresolved compilation problems: \n\tThe import javax.servlet cannot be resolved\n\tThe import javax.servlet cannot be resolved\n\tThe import javax.servlet cannot be resolved\n\tThe import javax.servlet cannot be resolved\n\tHttpServlet cannot be resolved to a type\n\tHttpServletRequest cannot be resolved to a type\n\tHttpServletResponse cannot be resolved to a type\n\tServletException cannot be resolved to a type\n\tThe method getServletConfig() is undefined for the type initServlet\n\tServletException cannot be resolved to a type\n");
    }
    
    /**
     * Only GET has a handler of its own in this class.
     */
    protected void doGet(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		throw new Error("Unresolved compilation problems: \n\tHttpServletRequest cannot be resolved to a type\n\tHttpServletResponse cannot be resolved to a type\n\tServletException cannot be resolved to a type\n\tThe method getServletConfig() is undefined for the type initServlet\n\tServletException cannot be resolved to a type\n");
	}   
}
