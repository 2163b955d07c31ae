package servlets;

import dataBase.DataBase;

import java.io.IOException;

import uI.GUI;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CheckedServlet extends HttpServlet {

	/**
	 * Package-private, so other classes in the servlets package can read or set gui and db
	 * directly.
	 */
	GUI gui;
	DataBase db;

	public CheckedServlet(GUI gui){
		super();
		throw new Error("Unresolved compilation problems: \n\tThe import javax.servlet cannot be resolved\n\tThe import javax.servlet cannot be resolved\n\tThe import javax.servlet cannot be resolved\n\tHttpServlet cannot be resolved to a type\n\tHttpServletRequest cannot be resolved to a type\n\tHttpServletResponse cannot be resolved to a type\n");
	}

	@Override
	public void service(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		throw new Error("Unresolved compilation problems: \n\tHttpServletRequest cannot be resolved to a type\n\tHttpServletResponse cannot be resolved to a type\n");
	}
}
