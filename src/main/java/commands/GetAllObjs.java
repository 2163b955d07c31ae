package commands;

import dataBase.DataBase;
import dataBase.MYSQLInitDB;

import elbeTor.CommandLog;

import java.sql.Connection;
import java.sql.ResultSet;

/**
 * Executes the GetAllObjs command on the main data base of the program
 * 
 */

public class GetAllObjs extends DBCommand {

	/**
	 * Constructor of the class
	 */
	public GetAllObjs() {
		System.out.println("GetAllObjs created");
	}

	/**
	 * Executes the command
	 * 
	 * @return always true
	 * @throws Exception
	 */
	@Override
	public boolean execute() throws Exception
	{
		obj.clear();
		try (Connection connection = MYSQLInitDB.connectTags(dataBase.getConfig());
				ResultSet paths = connection.createStatement().executeQuery(
						"SELECT path FROM objs ORDER BY path")) {
			while (paths.next()) obj.add(paths.getString(1));
		}
		commandLog = new CommandLog();
		commandLog.setCmd("(GetAllObjs) All the objects from the database have been gotten");
		commandLog.setDate(DataBase.getTime());
		commandLog.setUser(System.getProperty("user.name"));
		writeOnLog();
		return true;
	}

	/**
	 * Getter for the key of the command
	 * 
	 * @return key of the command
	 */
	@Override
	public String getKey() {
		return "GetAllObjs";
	}

	@Override
	public DBCommand clone() {
		GetAllObjs c = new GetAllObjs();
		// The copy gets this command's database reference and nothing else.
		c.setDataBase(dataBase);
		return c;
	}

}
