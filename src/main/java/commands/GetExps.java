package commands;

import dataBase.DataBase;

import elbeTor.CommandLog;

import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.configuration.XMLConfiguration;

/**
 * Command that return all the expressions filters of the database
 * 
 *
 */
public class GetExps extends DBCommand {
	private CopyOnWriteArrayList<String> exp;

	/**
	 * constructor of the class
	 */
	public GetExps() {
		super();
		System.out.println("GetExps created");
		exp = new CopyOnWriteArrayList<String>();
	}

	/**
	 * getter for the list of expressions
	 * 
	 * @return The actual list of expressions
	 */
	public CopyOnWriteArrayList<String> getExp() {
		return exp;
	}

	
	public void setExp(CopyOnWriteArrayList<String> exp) {
		this.exp = exp;
	}

	/**
	 * execute the get all the expressions in the database
	 * 
	 * @return true if the getting was done correctly
	 */
	@Override
	public boolean execute() throws Exception
	{
		int i, size;
		String expression;

		// Cleared first so repeated runs replace rather than append; a list obtained earlier from
		// getExp is refilled in place.
		exp.clear();

		XMLConfiguration config = dataBase.getConfig();

		// Values are copied as they are, in configuration order. A missing key gives an empty
		// array, so the list ends empty.
		String[] expsStr = config.getStringArray("Expressions.Expression");

		size = expsStr.length;
		for (i = 0; i < size; i++) 
		{
			expression = expsStr[i];
			exp.add(expression);
		}

		// add command to dataBase.log
		commandLog = new CommandLog();
		commandLog.setCmd("(GetExps) All the expressions from the database have been gotten");
		commandLog.setDate(DataBase.getTime()); // get local date and time
		commandLog.setUser(System.getProperty("user.name"));

		// Logged after the list is filled, on every run that gets this far.
		writeOnLog();
		return true;
	}

	@Override
	public String getKey() {
		return "GetExps";
	}

	@Override
	public GetExps clone() {
		GetExps c = new GetExps();
		c.setDataBase(dataBase);
		return c;
	}

	@Override
	public DataBase getDataBase() {
		return dataBase;
	}

	@Override
	public void setDataBase(DataBase dataBase) {
		this.dataBase = dataBase;
	}

}
