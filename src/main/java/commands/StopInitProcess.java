/*
 * Stops the background initialization process registered in Commands, if one is running. With no
 * process, or one no longer alive, execute prints a note and returns true without logging.
 * Otherwise it calls stopRunning and logs the stop. The Commands reference must be set, or execute
 * throws.
 */
package commands;

import autoTag.InitProcess;

import dataBase.DataBase;

import elbeTor.CommandLog;
import elbeTor.GenException;

public class StopInitProcess extends UserCommand {
	
	private Commands commands = null;
	
	public StopInitProcess() {System.out.println("StopInitProcess created");}
	public Commands getCommands() {return commands;}
	public void setCommands(Commands commands) {this.commands = commands;}

	@Override
	public UserCommand clone() {
		// The clone has no Commands reference and will throw on execute until setCommands is
		// called.
		StopInitProcess stopInitProcess = new StopInitProcess();
		stopInitProcess.setDataBase(dataBase);
		return stopInitProcess;
	}

	@Override
	public boolean execute() throws Exception {
		System.out.println("StopInitProcess executed");
		if (commands == null) throw new GenException("Commands object of this object was not initialized.");	
		// The process comes from Commands, where StartInitProcess stored it, so any instance can
		// stop one started elsewhere.
		InitProcess process = commands.getInitProcess();
		if (process == null) {
			System.out.println("initProcess is null");
			return true;
		}
		// A finished process counts as success and writes no log entry, so the log shows only real
		// stops.
		if (!process.isAlive()) {
			System.out.println("initprocess is not alive");
			return true;
		}
		else process.stopRunning();
		
		//creating a log and writing on it
		commandLog = new CommandLog();
		commandLog.setCmd("(StopInitProcess) The initialization proccess has been stopped");
		commandLog.setDate(DataBase.getTime());
		commandLog.setUser(System.getProperty("user.name"));
		writeOnLog();
		System.out.println("(StopInitProcess) watch stoped");
		return true;
	}

	@Override
	public String getKey() {return "StopInitProcess";}

}
