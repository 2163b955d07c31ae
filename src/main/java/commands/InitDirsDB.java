/*
 * Empties the folder list in the XMLConfiguration held by the database by removing the whole
 * Folders subtree, then writes a log entry for the user.
 */
package commands;

import dataBase.DataBase;

import elbeTor.CommandLog;

import org.apache.commons.configuration.XMLConfiguration;

/**
 * 
 * InitDirsDB <br>
 * <br>
 * <b>Description:</b><br>
 * <br>
 * Elimina todos los directorios del database.
 */
public class InitDirsDB extends DBCommand {
	
	/*
	 * Constructor
	 */
	public InitDirsDB() {
		System.out.println("InitDirsDB created");
	}

	/*
	 * Borra todos los directorios del database
	 */
	public boolean execute() throws Exception {
		XMLConfiguration config = dataBase.getConfig();
		// Every Folders.Folder source|target entry goes with the subtree, and a configuration with
		// no Folders node is simply left unchanged.
		config.clearTree("Folders");
		commandLog = new CommandLog();
		commandLog.setCmd("(InitDirsDB) All the folders on the DB were initialized (removed)");
		commandLog.setDate(DataBase.getTime());
		commandLog.setUser(System.getProperty("user.name"));
		writeOnLog();
		return true;
	}

	public String getKey() {
		return "InitDirsDB";
	}

	@Override
	public DBCommand clone() {
		// Only the database reference is carried over to the copy.
		InitDirsDB clone = new InitDirsDB();
		clone.setDataBase(dataBase);
		return clone;
	}

}
