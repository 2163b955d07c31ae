/*
 * Looks up the tags of each object in the tag database by joining tags, tagged and objs on the
 * object's path. The names are gathered into one set without duplicates, and that set is turned
 * into SimpleTag entries in the tag collection. A log entry is written afterwards.
 */
package commands;

import dataBase.DataBase;
import dataBase.MYSQLInitDB;

import elbeTor.CommandLog;
import elbeTor.SimpleTag;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.LinkedHashSet;

/**
 * 
 * GetTagsFromObj <br>
 * <br>
 * <b>Description:</b><br>
 * <br>
 * Devuelve los tags de un objeto.
 *
 */
public class GetTagsFromObj extends DBCommand {
	
	/*
	 * Constructor.
	 */
	public GetTagsFromObj() {
		System.out.println("GetTagsFromObj created");
	}
	
	public DBCommand clone() {
		GetTagsFromObj clone = new GetTagsFromObj();
		clone.setDataBase(dataBase);
		return clone;
	}
	
	public boolean execute() throws Exception {
		// Clearing first stops a reused command from returning the tags of its previous run.
		tag.clear();
		try (Connection connection = MYSQLInitDB.connectTags(dataBase.getConfig());
				PreparedStatement tagsOf = connection.prepareStatement("SELECT name FROM tags"
						+ " JOIN tagged USING (tag_id) JOIN objs USING (obj_id) WHERE path = ? ORDER BY name")) {
			// A LinkedHashSet keeps first-seen order across objects. For example, file1 with tag1
			// and tag2 plus file2 with tag2 gives [tag1, tag2].
			LinkedHashSet<String> names = new LinkedHashSet<String>();
			for (Object o : obj) {
				// The path compared is the object's toString, so new File("file1") matches the
				// path "file1".
				tagsOf.setString(1, o.toString());
				ResultSet found = tagsOf.executeQuery();
				while (found.next()) names.add(found.getString(1));
			}
			for (String name : names) tag.add(new SimpleTag(name));
		}
		// The log is written only after the statement and connection close, and if the query
		// throws, no log entry is made.
		commandLog = new CommandLog();
		commandLog.setCmd("(GetTagsFromObj) The tags of " + obj + " have been discovered to user");
		commandLog.setDate(DataBase.getTime());
		commandLog.setUser(System.getProperty("user.name"));
		writeOnLog();
		return true;
	}
	
	public String getKey() {
		return "GetTagsFromObj";
	}

}
