package servlets;

import commands.Commands;

import dataBase.DataBase;

import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class GetTagsServlet extends HttpServlet {

	/**
	 * Package-private, so other classes in the servlets package can read or set db and commands
	 * directly.
	 */
	DataBase db;
	Commands commands;

	public GetTagsServlet(DataBase db, Commands cmd) {
		super();
		throw new Error("Unresolved compilation problems: \n\tThe import javax.servlet cannot be resolved\n\tThe import javax.servlet cannot be resolved\n\tThe import javax.servlet cannot be resolved\n\tHttpServlet cannot be resolved to a type\n\tHttpServletRequest cannot be resolved to a type\n\tHttpServletResponse cannot be resolved to a type\n");
	}

	@Override
	public void service(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		throw new Error("Unresolved compilation problems: \n\tHttpServletRequest cannot be resolved to a type\n\tHttpServletResponse cannot be resolved to a type\n");
	}
}
