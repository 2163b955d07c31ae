/*
 * Stops watching one directory by passing its Path to the watcher reached through the Commands
 * reference, then writes a log entry. Both setDir and setCommands must be called before execute.
 */
package commands;

import dataBase.DataBase;

import elbeTor.CommandLog;
import elbeTor.GenException;

import java.nio.file.Path;

/**
 * 
 * RemDirFromWatch
 * <br><br>
 * <b>Description:</b><br>
 * Remove a dir for watching. 
 *
 */
public class RemDirFromWatch extends UserCommand {
	
	// Path of the source directory of the folder
	private Path dir = null;
	
	// Reference to the commands
	private Commands commands = null;
	
	/*
	 * Class that constructs the RemDirFromWatch command
	 */
	public RemDirFromWatch() {
		System.out.println("RemDirFromWatch created");
	}
	
	/**
	 * The copy gets only the database, so its dir and commands must be set again before it
	 * executes.
	 */
	public UserCommand clone() {
		RemDirFromWatch clone = new RemDirFromWatch();
		clone.setDataBase(dataBase);
		return clone;
	}
	
	public boolean execute() throws Exception {
		// A null dir is rejected before the watcher is touched.
		if (dir == null) {
			throw new GenException("The directory of this command is not initialized.");
		}
		System.out.println("RemDirFromWatch executed");
		// If setCommands was never called, this line throws NullPointerException and no log entry
		// is written.
		commands.getWatcher().remDirFromWatch(dir);
		System.out.println(dir + " added");
		commandLog = new CommandLog();		
		commandLog.setCmd("(RemDirFromWatch) The directory "+dir.toString()+" has been added for watching it.");
		commandLog.setDate(DataBase.getTime());
		commandLog.setUser(System.getProperty("user.name"));
		writeOnLog();
		return true;
	}
	
	public String getKey() {
		return "RemDirFromWatch";
	}

	public Path getDir() {
		return dir;
	}

	public void setDir(Path dir) {
		this.dir = dir;
	}
	
	public Commands getCommands() {
		return commands;
	}

	public void setCommands(Commands commands) {
		this.commands = commands;
	}

}
