/*
 * Launches the background initialization work and logs that it began. execute needs the Commands
 * reference set, and refuses to run while this instance's earlier InitProcess is still alive.
 * Otherwise it makes a new InitProcess, registers it with Commands so StopInitProcess can reach
 * it, hands it the shared display and progress bar, and starts it. The log entry is written right
 * after start, so it records the launch and not the finish.
 */
package commands;

import autoTag.InitProcess;

import dataBase.DataBase;

import elbeTor.CommandLog;
import elbeTor.GenException;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.ProgressBar;

public class StartInitProcess extends UserCommand {
	
	private Commands commands = null;
	private Display display = null;
	private ProgressBar progressBar = null;
	private InitProcess initProcess = null;
	
	public StartInitProcess() {System.out.println("StartInitProcess created");}
	public Display getDisplay() {return display;}
	public void setDisplay(Display display) {this.display = display;}
	public Commands getCommands() {return commands;}
	public void setCommands(Commands commands) {this.commands = commands;}
	public ProgressBar getProgressBar() {return progressBar;}
	public void setProgressBar(ProgressBar progressBar) {this.progressBar = progressBar;}
	
	@Override
	public UserCommand clone() {
		// Only the database is copied; commands, display and progress bar must be set again on the
		// clone, or execute throws on the missing commands.
		StartInitProcess startInitProcess = new StartInitProcess();
		startInitProcess.setDataBase(dataBase);
		return startInitProcess;
	}

	@Override
	public boolean execute() throws Exception {
		System.out.println("StartInitProcess executed");
		if (commands == null) throw new GenException("Commands object of this object was not initialized.");	
		// The running check covers only the process this instance started. A finished process is
		// just replaced by a new one.
		if (initProcess != null) {
			if (initProcess.isAlive()) throw new GenException("Init process is already ongoing");
		}
		initProcess = new InitProcess();
		// Registering the process in Commands is what lets StopInitProcess find it later.
		commands.setInitProcess(initProcess);
		initProcess.setCommands(commands);
		// These setters are static, so the display and progress bar apply to every InitProcess,
		// not just this one.
		InitProcess.setDisplay(display);
		InitProcess.setProgressBar(progressBar);
		initProcess.start();
		
		//creating a log and writing on it
		commandLog = new CommandLog();
		commandLog.setCmd("(StartInitProcess) The initialization proccess has been started");
		commandLog.setDate(DataBase.getTime());
		commandLog.setUser(System.getProperty("user.name"));
		writeOnLog();
		return true;
	}

	@Override
	public String getKey() {
		return "StartInitProcess";
	}

}
