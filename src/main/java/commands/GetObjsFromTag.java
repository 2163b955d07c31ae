/*
 * Collects the paths of objects that carry at least one of the command's tags, running one
 * prepared query per tag and merging the rows into an insertion-ordered set, then logs the run.
 */
package commands;

import dataBase.DataBase;
import dataBase.MYSQLInitDB;

import elbeTor.CommandLog;
import elbeTor.Tag;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.LinkedHashSet;

/**
 * Class that implements the command that return all the objects that have any of
 * the tag of the ArrayList of tags
 * 
 * 
 */
public class GetObjsFromTag extends DBCommand {

	/**
	 * Constructor of the class
	 */
	public GetObjsFromTag() {
		System.out.println("GetObjsFromTags created");
	}

	/**
	 * Only the database is passed to the copy; the tags are not.
	 */
	@Override
	public DBCommand clone() {
		GetObjsFromTag c = new GetObjsFromTag();
		c.setDataBase(dataBase);
		return c;
	}
	
	@Override
	public boolean execute() throws Exception
	{
		obj.clear();
		// The set drops paths found under several tags and keeps first-seen order: tag1 giving a,
		// b and tag2 giving b, c yields a, b, c.
		LinkedHashSet<String> paths = new LinkedHashSet<String>();
		try (Connection connection = MYSQLInitDB.connectTags(dataBase.getConfig());
				PreparedStatement objsOf = connection.prepareStatement(
						"SELECT path FROM objs JOIN tagged USING (obj_id) JOIN tags USING (tag_id) WHERE name = ?")) {
			for (Tag t : tag) {
				objsOf.setString(1, t.getName().toString());
				ResultSet found = objsOf.executeQuery();
				while (found.next()) paths.add(found.getString(1));
			}
		}
		obj.addAll(paths);
		commandLog = new CommandLog();
		commandLog.setCmd("(GetObjsFromTag) Files with any of the tags " + tag + " have been discovered to user");
		commandLog.setDate(DataBase.getTime());
		commandLog.setUser(System.getProperty("user.name"));
		writeOnLog();
		return true;
	}

	@Override
	public String getKey() {
		return "GetObjsFromTag";
	}
	
	/**
	 * A duplicate tag stays in the list, but its repeated query adds no new path.
	 */
	@Override
	public void addTag(Tag t) {
		tag.add(t);		
	}
	
	
	
}
