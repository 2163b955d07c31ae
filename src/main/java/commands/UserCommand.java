/*
 * Base for commands run on a user's behalf. It holds the database and the last log entry, and
 * writeOnLog sends that entry to the database's log buffer. Subclasses build commandLog inside
 * execute just before calling writeOnLog.
 */
package commands;

import dataBase.DataBase;

import elbeTor.CommandLog;

public abstract class UserCommand implements Command{
	
	
	
	protected CommandLog commandLog;
	protected DataBase dataBase = null;
	
	/**
	 * Empty default, so subclasses that need no setup do not have to override it.
	 */
	public void initObj() {};
	public CommandLog getCommandLog() {return commandLog;}
	public void setCommandLog(CommandLog commandLog) {this.commandLog = commandLog;}
	public DataBase getDataBase() {return dataBase;}
	public void setDataBase(DataBase dataBase) {this.dataBase = dataBase;}

	@Override
	abstract public boolean execute() throws Exception;//throws Exceptions thats is implemented in derived class, and that the programmar must catch
	@Override
	abstract public UserCommand clone();
	@Override
	abstract public String getKey();

	@Override
	public void writeOnLog() {
		System.out.println("writeonlog");
		// Needs a database with a log buffer attached, and a commandLog set. Otherwise the call
		// dereferences null.
		dataBase.getLogBuffer().addLog(commandLog);
	}

}
