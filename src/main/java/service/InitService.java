/*
 * Runs the tags initialization process as an OS service: windowsService maps a command word onto
 * the one shared instance, whose start, stop, pause and reStart act through the Commands object
 * taken from the GUI that Main builds. start and stop run the StartInitProcess and StopInitProcess
 * commands, while pause and reStart act on whatever process the Commands currently holds.
 * initProcess mirrors that holder and is refreshed after start and before pause or resume, so
 * getStatus reports the progress of the last process seen, or -1 once stop has run.
 */
package service;

import autoTag.InitProcess;

import commands.Commands;
import commands.StartInitProcess;
import commands.StopInitProcess;

import java.util.Date;

import uI.GUI;
import uI.Main;

public class InitService {
	
	/**
	 * Created when the class loads, and its field initializers build or reuse the GUI wiring, so
	 * the first windowsService call may start the whole application.
	 */
	private static InitService serviceInstance = new InitService();
	private boolean stopped = false;
	
	public Commands commands = wiredCommands();
	/**
	 * Depends on commands from the line above, since field initializers run in order.
	 */
	private InitProcess initProcess = commands.getInitProcess();

	/**
	 * The commands as Main.main wires them from config.xml; in the service's own JVM, where
	 * nothing else has run, the wiring is made here.
	 */
	private static Commands wiredCommands() {
		if (Main.gui == null) Main.main(new String[0]);
		return Main.gui.getCommands();
	}

	public static void windowsService(String args[]) {
		// No argument means start; the word is matched ignoring case, and any word other than
		// start, pause or restart, e.g. "shutdown", runs stop.
		String cmd = "start";
		if (args.length > 0) {
			cmd = args[0];
		}
		
		if ("start".equalsIgnoreCase(cmd)) {
			serviceInstance.start();
		} else if ("pause".equalsIgnoreCase(cmd)) {
			serviceInstance.pause();
		} else if ("restart".equalsIgnoreCase(cmd)) {
			serviceInstance.reStart();
		} else {
			serviceInstance.stop();
		}
	}
	
	public void start() {

		// Cleared so that getStatus reports progress again after an earlier stop.
		stopped = false;
		
		System.out.println("InitService Started " + new Date());

		StartInitProcess startInitProcess = (StartInitProcess)commands.getCommand("StartInitProcess");
		startInitProcess.setCommands(commands);
		startInitProcess.setDisplay(GUI.display);
		startInitProcess.setProgressBar(GUI.progressBar);
		// A failure is only printed, and the finished line is still logged.
		try {
			startInitProcess.execute();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// the process that execute made and registered
		initProcess = commands.getInitProcess();
		
		
		System.out.println("InitService Finished " + new Date());
	
	}
	
	public void stop() {
		
		stopped = true;
		
		StopInitProcess stopInitProcess = (StopInitProcess)commands.getCommand("StopInitProcess");
		stopInitProcess.setCommands(commands);
		try {
			stopInitProcess.execute();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		// notify needs this object's monitor; it wakes one thread waiting on the instance, if
		// there is one.
		synchronized (this) {
			this.notify();
		}
	}
	
	public int getStatus() {
		// -1 keeps a stopped service apart from any progress value.
		if (stopped)
			return -1;
		return this.initProcess.getProgress();
	}

	public void pause() {
		initProcess = commands.getInitProcess();
		if (initProcess != null) {
			commands.getInitProcess().pause();
		}
	}

	public void reStart() {
		initProcess = commands.getInitProcess();
		if (initProcess != null) {
			commands.getInitProcess().resumeRunning();
		}
	}
}
