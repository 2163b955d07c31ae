/*
 * Uses three statements on one tags-database connection: objects are inserted first, then each tag
 * is inserted and linked to every object, and the tag and object lists are logged at the end.
 */
package commands;

import dataBase.DataBase;
import dataBase.MYSQLInitDB;

import elbeTor.CommandLog;
import elbeTor.Tag;

import java.sql.Connection;
import java.sql.PreparedStatement;

/**
 * Links each tag of its list to each object (a file path) of its list, keeping the tag and the
 * object first where missing; a link stays once.
 */
public class AddTagToObj extends DBCommand {

	public AddTagToObj(){
		System.out.println("AddTagToObj created");
	}
	
	@Override
	public DBCommand clone() {
		AddTagToObj temp = new AddTagToObj();
		temp.setDataBase(dataBase);
		return temp;
	}

	@Override
	public boolean execute() throws Exception {
		try (Connection connection = MYSQLInitDB.connectTags(dataBase.getConfig());
				PreparedStatement addTag = connection.prepareStatement(
						"INSERT IGNORE INTO tags (name) VALUES (?)");
				PreparedStatement addObj = connection.prepareStatement(
						"INSERT IGNORE INTO objs (path) VALUES (?)");
				PreparedStatement link = connection.prepareStatement("INSERT IGNORE INTO tagged"
						+ " (tag_id, obj_id) SELECT tag_id, obj_id FROM tags, objs WHERE name = ? AND path = ?")) {
			// Objects are stored as their toString() text.
			for (Object o : obj) {
				addObj.setString(1, o.toString());
				addObj.executeUpdate();
			}
			// With an empty object list the tags are still inserted but nothing is linked.
			for (Tag t : tag) {
				addTag.setString(1, t.getName().toString());
				addTag.executeUpdate();
				// The link insert selects the ids by joining tags and objs on name and path, so it
				// inserts nothing if either row is missing; 2 tags and 3 objects give 6 link
				// statements.
				for (Object o : obj) {
					link.setString(1, t.getName().toString());
					link.setString(2, o.toString());
					link.executeUpdate();
				}
			}
		}
		commandLog = new CommandLog();
		commandLog.setCmd("(AddTagToObj) The tags " + tag + " were added to " + obj);
		commandLog.setDate(DataBase.getTime());
		commandLog.setUser(System.getProperty("user.name"));
		writeOnLog();
		return true;
	}

	@Override
	public String getKey() {
		return "AddTagToObj";
	}

}
