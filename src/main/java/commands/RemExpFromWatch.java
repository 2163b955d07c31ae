package commands;

import dataBase.DataBase;

import elbeTor.CommandLog;
import elbeTor.GenException;

/**
 * 
 * RemExpFromWatch
 * <br><br>
 * <b>Description:</b><br>
 * Remove an expression for watching the files. 
 *
 */
public class RemExpFromWatch extends UserCommand {
	
	// Expression to stop watching
	private String expression = null;
	
	// Reference to the commands
	private Commands commands = null;
	
	/*
	 * Class that constructs the RemExpFromWatch command
	 */
	public RemExpFromWatch() {
		System.out.println("RemExpFromWatch created");
	}
	
	/**
	 * Only the database is copied. expression and commands must be set on the clone before
	 * execute, which dereferences commands.
	 */
	public UserCommand clone() {
		RemExpFromWatch clone = new RemExpFromWatch();
		clone.setDataBase(dataBase);
		return clone;
	}
	
	/*
	 * Removes the expression from the watcher.
	 */
	public boolean execute() throws Exception {
		System.out.println("RemExpFromWatch executed");
		// The check comes after the "executed" message, so that message appears even when this
		// throws.
		if (expression == null) {
			throw new GenException("The expression of this command is not initialized.");
		}
		// Removal is done by the watcher held in commands. The log entry is written only if this
		// call returns without throwing.
		commands.getWatcher().remExpFromWatch(expression);
		System.out.println(expression + " added");
		commandLog = new CommandLog();		
		commandLog.setCmd("(RemExpFromWatch) The expression "+expression+" has been added for watching it.");
		commandLog.setDate(DataBase.getTime());
		commandLog.setUser(System.getProperty("user.name"));
		writeOnLog();
		return true;
	}
	
	public String getKey() {
		return "RemExpFromWatch";
	}

	public Commands getCommands() {
		return commands;
	}

	public void setCommands(Commands commands) {
		this.commands = commands;
	}

	public String getExpression() {
		return expression;
	}

	public void setExpression(String expression) {
		this.expression = expression;
	}

}
