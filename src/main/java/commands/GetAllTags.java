package commands;

import dataBase.DataBase;
import dataBase.MYSQLInitDB;

import elbeTor.CommandLog;
import elbeTor.SimpleTag;

import java.sql.Connection;
import java.sql.ResultSet;

/**
 * Executes the GetAllTags command on the main data base of the program
 * 
 */

public class GetAllTags extends DBCommand {

	/**
	 * Constructor of the class
	 */
	public GetAllTags() {
		System.out.println("GetAllTags created");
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
		tag.clear();
		try (Connection connection = MYSQLInitDB.connectTags(dataBase.getConfig());
				ResultSet names = connection.createStatement().executeQuery(
						"SELECT name FROM tags ORDER BY name")) {
			while (names.next()) tag.add(new SimpleTag(names.getString(1)));
		}
		commandLog = new CommandLog();
		commandLog.setCmd("(GetAllTags) All the tags from the database have been gotten");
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
		// Must match the name passed to Commands.getCommand, whose result the tests cast to
		// GetAllTags.
		return "GetAllTags";
	}

	@Override
	public DBCommand clone() {
		GetAllTags c = new GetAllTags();
		// The copy gets this command's database reference and nothing else.
		c.setDataBase(dataBase);
		return c;
	}

}
