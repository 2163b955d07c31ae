package commands;

import dataBase.DataBase;
import dataBase.MYSQLInitDB;

import elbeTor.CommandLog;

import java.sql.Connection;
import java.sql.Statement;

/**
 * 
 * InitTagsDB <br>
 * <br>
 * <b>Description:</b><br>
 * <br>
 * Elimina todos los tags del database.
 */
public class InitTagsDB extends DBCommand {
	
	/*
	 * Constructor
	 */
	public InitTagsDB() {
		System.out.println("InitTagsDB created");
	}

	public boolean execute() throws Exception {
		// every link and every tag; the objects stay, with no tags
		try (Connection connection = MYSQLInitDB.connectTags(dataBase.getConfig());
				Statement statement = connection.createStatement()) {
			statement.executeUpdate("DELETE FROM tagged");
			statement.executeUpdate("DELETE FROM tags");
		}
		commandLog = new CommandLog();
		commandLog.setCmd("(InitTagsDB) All the tags on the DB were initialized (removed)");
		commandLog.setDate(DataBase.getTime());
		commandLog.setUser(System.getProperty("user.name"));
		writeOnLog();
		return true;
	}

	public String getKey() {
		return "InitTagsDB";
	}

	@Override
	public DBCommand clone() {
		// The clone shares the same database reference. No other state is copied.
		InitTagsDB clone = new InitTagsDB();
		clone.setDataBase(dataBase);
		return clone;
	}

}
