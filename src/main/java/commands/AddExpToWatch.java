/*
 * Passes one expression string to the shared watcher's addExpToWatch and logs the action; unlike
 * AddExp it writes nothing to the XML configuration. AddExp runs it directly on its own thread
 * while the watcher is active.
 */
package commands;

import dataBase.DataBase;

import elbeTor.CommandLog;
import elbeTor.GenException;

public class AddExpToWatch extends DBCommand {
	
	private StringBuffer expression = new StringBuffer();
	/**
	 * Must be set before execute, which reaches the watcher through it.
	 */
	private Commands commands = null;
	public AddExpToWatch(){
		System.out.println("AddExpToWatch created");
	}

	public StringBuffer getExpression() {
		return expression;
	}

	public void setExpression(StringBuffer expression) {
		this.expression = expression;
	}

	public Commands getCommands() {
		return commands;
	}

	public void setCommands(Commands commands) {
		this.commands = commands;
	}
	
	/**
	 * Copies only the database; expression resets to an empty buffer and commands to null.
	 */
	@Override
	public DBCommand clone() {
		AddExpToWatch temp = new AddExpToWatch();
		temp.setDataBase(dataBase);
		return temp;
	}

	@Override
	public boolean execute() throws Exception {
		if (expression == null) {
			throw new GenException("The dir of the command was not initialized.");
		}
		commands.getWatcher().addExpToWatch(expression.toString());
		this.commandLog=new CommandLog();
		this.commandLog.setCmd("(AddExpToWatch) The file type "+ this.getExpression().toString()+" added to the database for watching.");
		this.commandLog.setDate(DataBase.getTime());
		this.commandLog.setUser(System.getProperty("user.name"));
		this.writeOnLog();
		return false;
	}

	@Override
	public String getKey() {
		return "AddExpToWatch";
	}

}
