package servlets;

import commands.Commands;

import java.io.IOException;

import uI.GUI;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.ServletException;

public class CommandsServlet extends HttpServlet {
	/**
	 * A fixed serialization id, so the serialized form does not rely on an id computed from the
	 * class shape.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Private and held per instance, unlike the static Commands fields in InitProServlet and
	 * InitProgressServlet.
	 */
	private Commands commands;
	private GUI gui;
    
	public CommandsServlet(Commands commands, GUI gui) {
    	super();
		throw new Error("Unresolved compilation problems: \n\tThe import javax.servlet cannot be resolved\n\tThe import javax.servlet cannot be resolved\n\tThe import javax.servlet cannot be resolved\n\tThe import javax.servlet cannot be resolved\n\tThe import javax.servlet cannot be resolved\n\tThe import javax.servlet cannot be resolved\n\tThe import javax.servlet cannot be resolved\n\tHttpServlet cannot be resolved to a type\n\tHttpServletRequest cannot be resolved to a type\n\tHttpServletResponse cannot be resolved to a type\n\tServletException cannot be resolved to a type\n\tThe method getServletConfig() is undefined for the type CommandsServlet\n\tServletException cannot be resolved to a type\n\tHttpServletRequest cannot be resolved to a type\n\tHttpServletResponse cannot be resolved to a type\n\tServletException cannot be resolved to a type\n");
    }

	/**
	 * GET and POST get separate handlers here instead of one service override, as most servlets in
	 * this package use.
	 */
	protected void doGet(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		throw new Error("Unresolved compilation problems: \n\tHttpServletRequest cannot be resolved to a type\n\tHttpServletResponse cannot be resolved to a type\n\tServletException cannot be resolved to a type\n\tThe method getServletConfig() is undefined for the type CommandsServlet\n\tServletException cannot be resolved to a type\n");
	}

	protected void doPost(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		throw new Error("Unresolved compilation problems: \n\tHttpServletRequest cannot be resolved to a type\n\tHttpServletResponse cannot be resolved to a type\n\tServletException cannot be resolved to a type\n");
	}
}
