/*
 * Removes the links between each given tag and each given object from the tag database. The tags
 * and objects themselves stay in place, and a log entry is written afterwards.
 */
package commands;

import dataBase.DataBase;
import dataBase.MYSQLInitDB;

import elbeTor.CommandLog;
import elbeTor.Tag;

import java.sql.Connection;
import java.sql.PreparedStatement;

/**
 * 
 * RemoveTagFromObj <br>
 * <br>
 * <b>Description:</b><br>
 * <br>
 * Elimina el tag de un objeto.
 *
 */
public class RemoveTagFromObj extends DBCommand {
	
	/*
	 * Constructor
	 */
	public RemoveTagFromObj() {
		System.out.println("RemoveTagFromObj created");
	}
	
	public DBCommand clone() {
		RemoveTagFromObj clone = new RemoveTagFromObj();
		clone.setDataBase(dataBase);
		return clone;
	}
	
	public boolean execute() throws Exception {
		// This multi-table DELETE removes only the tagged rows whose joined tag name and object
		// path match, leaving the tags and objs rows in place.
		try (Connection connection = MYSQLInitDB.connectTags(dataBase.getConfig());
				PreparedStatement unlink = connection.prepareStatement("DELETE tagged FROM tagged"
						+ " JOIN tags USING (tag_id) JOIN objs USING (obj_id) WHERE name = ? AND path = ?")) {
			// One delete runs for each tag and object pair, so 2 tags and 3 objects give 6
			// statements. A pair with no link deletes zero rows, and empty collections run none
			// but still log.
			for (Tag t : tag) {
				for (Object o : obj) {
					unlink.setString(1, t.getName().toString());
					unlink.setString(2, o.toString());
					unlink.executeUpdate();
				}
			}
		}
		commandLog = new CommandLog();
		commandLog.setCmd("(RemoveTagFromObj) The tags " + tag + " were removed from " + obj);
		commandLog.setDate(DataBase.getTime());
		commandLog.setUser(System.getProperty("user.name"));
		writeOnLog();
		return true;
	}
	
	public String getKey() {
		return "RemoveTagFromObj";
	}
	
}
