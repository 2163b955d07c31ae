/*
 * Renders the control panel page: the current progress and listening setting are written into the
 * HTML, and its script then keeps both live by long-polling /waitForProgress and /waitForCheck,
 * fills the tag lists from /getTags and sends button clicks to the process servlets.
 */
package servlets;

import commands.Commands;

import java.io.IOException;

import uI.GUI;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.ServletException;

public class initServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;
	
	public Commands commands;
	private GUI gui;

    public initServlet(Commands commands, GUI gui) {
    	super();
		this.commands = commands;
		this.gui = gui;
    }
    
    protected void doGet(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		// Same rule as the progress servlets: 0 until a process exists.
		int progress = commands.getInitProcess() == null ? 0 : commands.getInitProcess().getProgress();
		// A stored 1 means listening is disabled, so the box starts checked.
		boolean disabled = commands.getDb().getConfig().getInt("lisenerOn.value") == 1;
		response.setContentType("text/html");
		// The form sends a GET to /commands with one tag or notTag parameter per selected option,
		// which is how CommandsServlet reads them. A failed wait is retried after 1000 ms; a reply
		// is shown and the wait is sent again at once. The /getTags reply is split on newlines,
		// trimmed and stripped of blank lines, and each tag is added to both select lists.
		response.getWriter().println("<html><head><title>Tagger</title></head><body>"
				+ "<h1>Control Panel</h1>"
				+ "<h2>Tags initialization process</h2>"
				+ "<button onclick=\"call('/initPro')\">Start</button>"
				+ " <button onclick=\"call('/pauseInitPro')\">Pause</button>"
				+ " <button onclick=\"call('/reStartInitPro')\">Resume</button>"
				+ " <button onclick=\"call('/stopInitPro')\">Stop</button>"
				+ " <progress id=\"progress\" max=\"100\" value=\"" + progress + "\"></progress>"
				+ " <span id=\"percent\">" + progress + "%</span>"
				+ "<p><label><input type=\"checkbox\" id=\"check\"" + (disabled ? " checked" : "")
				+ " onclick=\"call('/checked')\"> Disable os listening</label></p>"
				+ "<h2>Search By Tag</h2><form action=\"/commands\">"
				+ "Tags to Add <select multiple name=\"tag\" class=\"tags\"></select>"
				+ " Tags to Sub <select multiple name=\"notTag\" class=\"tags\"></select>"
				+ " <input type=\"submit\" value=\"Search\"></form>"
				+ "<p><a href=\"/howItWorkes\">How it works</a></p>"
				+ "<script>"
				+ "function call(path) { fetch(path); }"
				+ "function show(p) { document.getElementById('progress').value = p;"
				+ " document.getElementById('percent').textContent = p + '%'; }"
				// each waiting request answers when the state changed, and is sent again
				+ "function wait(path, then) { fetch(path).then(r => r.text())"
				+ ".then(t => { then(t.trim()); wait(path, then); })"
				+ ".catch(() => setTimeout(() => wait(path, then), 1000)); }"
				+ "wait('/waitForProgress', show);"
				+ "wait('/waitForCheck', t => document.getElementById('check').checked = t == '1');"
				+ "fetch('/getTags').then(r => r.text()).then(t => t.split('\\n').map(x => x.trim()).filter(x => x)"
				+ ".forEach(tag => document.querySelectorAll('.tags')"
				+ ".forEach(list => list.add(new Option(tag, tag)))));"
				+ "</script></body></html>");
	}   
}
