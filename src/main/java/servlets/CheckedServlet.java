/*
 * Toggles the listening setting kept in the config when the panel's check box is clicked, lets the
 * GUI act on it and answers the new value as plain text.
 */
package servlets;

import dataBase.DataBase;

import java.io.IOException;

import uI.GUI;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CheckedServlet extends HttpServlet {

	GUI gui;
	DataBase db;

	public CheckedServlet(GUI gui){
		super();
		this.gui = gui;
		this.db = gui.getCommands().getDb();
	}

	@Override
	public void service(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		// the click on the panel's check box: 1 disables os listening, 0 listens
		int state = 1 - db.getConfig().getInt("lisenerOn.value");
		// A stored 0 becomes 1 and a stored 1 becomes 0; the new value is saved before the GUI is
		// told.
		db.getConfig().setProperty("lisenerOn.value", state);
		gui.updateListening();
		resp.setContentType("text/plain");
		resp.getWriter().println(state);
	}
}
