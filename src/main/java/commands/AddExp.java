/*
 * Stores a file-name expression as a new Expressions.Expression value in the XML configuration
 * and, while the watcher is running, also hands it to the watcher through an AddExpToWatch run on
 * the calling thread. No duplicate check is made, so adding the same expression twice stores it
 * twice.
 */
package commands;

import dataBase.DataBase;
import dataBase.ExpLine;

import elbeTor.CommandLog;
import elbeTor.GenException;

import org.apache.commons.configuration.XMLConfiguration;

public class AddExp extends DBCommand {

	/**
	 * Starts empty, so the null check in execute only fires after setExpression(null).
	 */
	private StringBuffer expression = new StringBuffer();
	private Commands commands;

	public AddExp() {
		System.out.println("AddExp created");
		this.commands = null;
	}

	public DBCommand clone() {
		AddExp addExpC = new AddExp();
		addExpC.setDataBase(dataBase);
		return addExpC;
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

	@Override
	public boolean execute() throws Exception {
		if (expression == null) {
			throw new GenException("The expression of the command was not initialized.");
		}

		if (commands == null) {
			throw new GenException("command was not initialized.");
		}

		System.out.println(this.expression.toString() + " added");
		ExpLine expLine = new ExpLine();
		expLine.setName(this.getExpression().toString());
		String name = this.getExpression().toString();
		XMLConfiguration config = dataBase.getConfig();
		config.addProperty("Expressions.Expression", name);
		boolean watching = commands.getWatcher().isWatching();
		if (watching) {
			AddExpToWatch addExpToWatch = (AddExpToWatch) commands
					.getCommand("AddExpToWatch");
			addExpToWatch.setCommands(commands);
			// The same buffer object is passed on, so later changes to it reach both commands.
			addExpToWatch.setExpression(expression);
			// Runs synchronously: if it throws, the exception propagates and no AddExp log entry
			// is written.
			addExpToWatch.execute();
		}
		this.commandLog = new CommandLog();
		this.commandLog.setCmd("(AddExp) The expression " + name
				+ " was added");
		this.commandLog.setDate(DataBase.getTime());
		this.commandLog.setUser(System.getProperty("user.name"));
		this.writeOnLog();
		return true;
	}

	public String getKey() {
		return "AddExp";
	}
}
