package commands;

import dataBase.DataBase;

import elbeTor.CommandLog;
import elbeTor.GenException;

import org.apache.commons.configuration.XMLConfiguration;

/**
 * 
 * RemExp
 * <br><br>
 * <b>Description:</b><br>
 * Elimina del database un expression.
 *
 */
public class RemExp extends DBCommand {

	// StringBuffer of the expression to be removed
	private StringBuffer exp = null;
	
	// Reference to the commands
	private Commands commands = null;
	
	/*
	 * Class that constructs the RemExp command
	 */
	public RemExp() {
		System.out.println("RemExp created");
	}
	
	public Commands getCommands() {
		return commands;
	}

	public void setCommands(Commands commands) {
		this.commands = commands;
	}
	
	public StringBuffer getExp() {
		return exp;
	}

	public void setExp(StringBuffer exp) {
		this.exp = exp;
	}
	
	/**
	 * Only the database is copied. exp and commands start unset on the clone.
	 */
	public DBCommand clone() {
		RemExp clone = new RemExp();
		clone.setDataBase(dataBase);
		return clone;
	}
	
	/*
	 * Removes from the database the expression inserted in this command
	 * (non-Javadoc)
	 * @see commands.Command#execute()
	 */
	public boolean execute() throws Exception {
		// Checked before the configuration is modified, so a missing expression changes nothing.
		if (exp == null) {
			throw new GenException("The expression of this command is not initialized.");
		}
		XMLConfiguration config = dataBase.getConfig();
		// All entries are read before clearTree discards them.
		String[] sExpressions = config.getStringArray("Expressions.Expression");
		config.clearTree("Expressions");
		int i = 0;
		int size = sExpressions.length;
		String[] newExps = new String[size];
		String expression = exp.toString();
		for (i = 0; i < size; i++) {
			// Compared by the exact text of exp. Every equal entry is dropped, duplicates
			// included.
			if(sExpressions[i].compareTo(expression) != 0) {
				newExps[i] = sExpressions[i];
			}
		}
		// Writes the kept expressions back under the same key.
		config.addProperty("Expressions.Expression", newExps);
		commandLog = new CommandLog();		
		commandLog.setCmd("(RemExp) The expression "+getExp().toString()+" has been removed from the database.");
		commandLog.setDate(DataBase.getTime());
		commandLog.setUser(System.getProperty("user.name"));
		writeOnLog();
		return true;
	}
	
	public String getKey() {
		return "RemExp";
	}
	
}
