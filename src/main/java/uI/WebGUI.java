/*
 * Serves the program's web pages from an embedded Jetty server bound to localhost. start reads the
 * port, maps each servlet to its path and records the live address in Main.adress. It then starts
 * a daemon thread that polls the init progress and the listening flag every 200 ms and wakes
 * waiting requests when either changes. build calls start only while Main.adress is null, so the
 * server starts once per run.
 */
package uI;

import commands.Commands;

import java.awt.Desktop;
import java.net.URI;
import java.util.NoSuchElementException;

import javax.servlet.ServletException;

import org.mortbay.jetty.Server;
import org.mortbay.jetty.bio.SocketConnector;
import org.mortbay.jetty.servlet.Context;
import org.mortbay.jetty.servlet.ServletHolder;
import org.mortbay.thread.QueuedThreadPool;

import servlets.CheckedServlet;
import servlets.CommandsServlet;
import servlets.GetTagsServlet;
import servlets.HowItWorkesServlet;
import servlets.InitProServlet;
import servlets.InitProgressServlet;
import servlets.PauseInitProServlet;
import servlets.ReStartInitProServlet;
import servlets.StopInitProServlet;
import servlets.WaitForCheckServlet;
import servlets.WaitForProgressServlet;
import servlets.initServlet;

/**
 * The panel's "Web Site" link: build starts the embedded Jetty server with the site's servlets the
 * first time, then opens its address in the desktop browser, or prints it.
 */
public class WebGUI implements UserInterface {

public WebGUI() {
}

/**
 * Waits i milliseconds.
 */
public void delay(int i) {
	try {
		// An interrupt is swallowed, and the wait just ends early.
		Thread.sleep(i);
	} catch (InterruptedException e) {
	}
}

	@Override
	public void build() {
		// Main.adress stays null until start succeeds. A failed start is printed and no browser is
		// opened.
		if (Main.adress == null) {
			try {
				start();
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
		}
		System.out.println("Web site: " + Main.adress);
		try {
			// Without a desktop that can browse, only the printed address is given.
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
				Desktop.getDesktop().browse(new URI(Main.adress));
		} catch (Exception e) {
			System.out.println("no desktop browser: " + e.getMessage());
		}
	}

	private void start() throws Exception {
		GUI gui = Main.gui;
		Commands commands = gui.getCommands();
		int port;
		try {
			// webPort.value defaults to 8080 when missing.
			port = commands.getDb().getConfig().getInt("webPort.value");
		} catch (NoSuchElementException e) {
			commands.getDb().getConfig().addProperty("webPort.value", 8080);
			port = commands.getDb().getConfig().getInt("webPort.value");
		}
		Server server = new Server();
		// daemon threads: the server does not keep the program alive once the panel has closed
		QueuedThreadPool threads = new QueuedThreadPool();
		threads.setDaemon(true);
		server.setThreadPool(threads);
		SocketConnector connector = new SocketConnector();
		// Bound to localhost, so the pages can be reached only from this machine.
		connector.setHost("localhost");
		connector.setPort(port);
		server.addConnector(connector);

		Context context = new Context(server, "/");
		initServlet init = new initServlet(commands, gui);
		// The same servlet instance answers both / and /init.
		context.addServlet(new ServletHolder(init), "/");
		context.addServlet(new ServletHolder(init), "/init");
		context.addServlet(new ServletHolder(new InitProServlet(commands, gui)), "/initPro");
		context.addServlet(new ServletHolder(new PauseInitProServlet()), "/pauseInitPro");
		context.addServlet(new ServletHolder(new ReStartInitProServlet()), "/reStartInitPro");
		context.addServlet(new ServletHolder(new StopInitProServlet(gui)), "/stopInitPro");
		context.addServlet(new ServletHolder(new InitProgressServlet(commands)), "/initProgress");
		// The holder is kept in Main so the watcher thread can fetch the progress servlet and
		// resume its waiting request.
		Main.setWaitForProgressServletHolder(new ServletHolder(new WaitForProgressServlet(commands)));
		context.addServlet(Main.getWaitForProgressServletHolder(), "/waitForProgress");
		context.addServlet(new ServletHolder(new CheckedServlet(gui)), "/checked");
		final WaitForCheckServlet waitForCheck = new WaitForCheckServlet();
		context.addServlet(new ServletHolder(waitForCheck), "/waitForCheck");
		context.addServlet(new ServletHolder(new GetTagsServlet(commands.getDb(), commands)), "/getTags");
		context.addServlet(new ServletHolder(new CommandsServlet(commands, gui)), "/commands");
		context.addServlet(new ServletHolder(new HowItWorkesServlet(commands, gui)), "/howItWorkes");
		server.start();
		// getLocalPort is the port actually bound, which differs from the configured one when that
		// is 0.
		Main.adress = "http://localhost:" + connector.getLocalPort() + "/";

		// wakes the requests that wait for the progress or the listening state when it changed
		Thread watcher = new Thread() {
			public void run() {
				// Starting at -1 makes the first pass see a change, unless the current value is
				// itself -1.
				int progress = -1;
				int listening = -1;
				while (true) {
					delay(200);
					// When there is no init process, progress counts as 0.
					int nowProgress = commands.getInitProcess() == null ? 0 : commands.getInitProcess().getProgress();
					if (nowProgress != progress) {
						progress = nowProgress;
						try {
							WaitForProgressServlet waiting = (WaitForProgressServlet) Main.getWaitForProgressServletHolder().getServlet();
							// Only a continuation that is still pending is resumed, so a request
							// that has already returned is left alone.
							if (waiting.getCc() != null && waiting.getCc().isPending()) waiting.getCc().resume();
						} catch (ServletException e) {
							e.printStackTrace();
						}
					}
					// Read with a default of 0, so a missing key reads as 0.
					int nowListening = commands.getDb().getConfig().getInt("lisenerOn.value", 0);
					if (nowListening != listening) {
						listening = nowListening;
						// waitForCheck.update is called each time the flag changes.
						waitForCheck.update();
					}
				}
			}
		};
		// As a daemon thread, this endless loop does not keep the program alive.
		watcher.setDaemon(true);
		watcher.start();
	}

}
