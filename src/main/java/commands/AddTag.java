/*
 * Inserts the names in its inherited tag list into the tags table over a fresh tags-database
 * connection, then logs the tag list.
 */
package commands;

import dataBase.DataBase;
import dataBase.MYSQLInitDB;

import elbeTor.CommandLog;
import elbeTor.Tag;

import java.sql.Connection;
import java.sql.PreparedStatement;

/**
 * Keeps each tag of its list in the tag database; a tag already kept stays once.
 */
public class AddTag extends DBCommand {

	public AddTag() {
		System.out.println("AddTag created");
	}
	
	public DBCommand clone() {
		AddTag temp = new AddTag();
		temp.setDataBase(dataBase);
		return temp;
	}

	@Override
	public boolean execute() throws Exception {
		// Connection and statement close even when an insert fails; the log entry is written only
		// after every insert has succeeded.
		try (Connection connection = MYSQLInitDB.connectTags(dataBase.getConfig());
				PreparedStatement addTag = connection.prepareStatement(
						"INSERT IGNORE INTO tags (name) VALUES (?)")) {
			// An empty tag list inserts nothing but still logs.
			for (Tag t : tag) {
				addTag.setString(1, t.getName().toString());
				addTag.executeUpdate();
			}
		}
		commandLog = new CommandLog();
		commandLog.setCmd("(AddTag) The tags " + tag + " were added");
		commandLog.setDate(DataBase.getTime());
		commandLog.setUser(System.getProperty("user.name"));
		writeOnLog();
		return true;
	}

	@Override
	public String getKey() {
		return "AddTag";
	}


	public void addTag(Tag t) {
		this.tag.add(t);
	}

}
