/*
 * Adds one directory to the shared watcher, recursively when the database says so, and logs the
 * action to the database log buffer. AddDir runs it from the command queue after setting dir and
 * commands on a fresh clone.
 */
package commands;

import dataBase.DataBase;

import elbeTor.CommandLog;
import elbeTor.GenException;

import java.nio.file.Path;

public class AddDirToWatch extends UserCommand {
	private Path dir = null;
	private Commands commands = null;


	public AddDirToWatch() {
		System.out.println("AddDirToWatch created");	
	}
	
	/**
	 * Copies only the database; dir and commands start null on the clone.
	 */
	@Override
	public UserCommand clone() {
		AddDirToWatch addDirToWatch = new AddDirToWatch();
		addDirToWatch.setDataBase(dataBase);
		return addDirToWatch;
	}

	@Override
	public boolean execute()throws Exception {
		System.out.println("AddDirToWatch executed");
		if (dir == null) {
			throw new GenException("The dir of the command was not initialized.");
		}
		commands.getWatcher().addDirToWatch(dir, dataBase.isRecursive());
		System.out.println(dir + " added");
		commandLog=new CommandLog();
		this.commandLog.setCmd("(AddDirToWatch) The directory "+dir.getFileName().toString()+" has been added for watching it.");
		this.commandLog.setDate(DataBase.getTime());
		this.commandLog.setUser(System.getProperty("user.name"));
		this.writeOnLog();
		// Returns false on success, unlike AddDir, which returns true.
		return false;
	}

	@Override
	public String getKey() {
		return "AddDirToWatch";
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
