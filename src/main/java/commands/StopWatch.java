/*
 * Stops directory watching by asking the shared watcher in Commands to stop, then logs the stop.
 * The Commands reference must be set first or execute throws. Unlike StartWatch, it does not check
 * whether watching was active, so a log entry is written on every call.
 */
package commands;

import dataBase.DataBase;

import elbeTor.CommandLog;
import elbeTor.GenException;

public class StopWatch extends UserCommand{

	private Commands commands = null;
	
	public StopWatch() {System.out.println("StopWatch created");}
	public Commands getCommands() {return commands;}
	public void setCommands(Commands commands) {this.commands = commands;}

	@Override
	public UserCommand clone() {
		// Only the database reference is carried over; the clone needs setCommands before execute.
		StopWatch stopWatch = new StopWatch();
		stopWatch.setDataBase(dataBase);
		return stopWatch;
	}
	
	@Override
	public boolean execute() throws Exception {
		if (commands == null) throw new GenException("Commands object of this object was not initialized.");
		// Stopping is left entirely to the watcher held by Commands.
		commands.getWatcher().stopWatch();
		
		//creating a log and writing on it
		commandLog = new CommandLog();
		commandLog.setCmd("(StoptWatch) The watching proccess has been stopped");
		commandLog.setDate(DataBase.getTime());
		commandLog.setUser(System.getProperty("user.name"));
		writeOnLog();

		System.out.println("watch stoped");
		return true;
	}

	@Override
	public String getKey() {return "StopWatch";}

}
