package commands;

import dataBase.DataBase;
import dataBase.MYSQLInitDB;

import elbeTor.CommandLog;
import elbeTor.Tag;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * Class that implements the command that return all the objects that have none
 * of the tags of the ArrayList of tags
 * 
 * 
 */
public class GetObjsNotFromTags extends DBCommand {

	/**
	 * The ids of its tags, found by execute.
	 */
	private ArrayList<Integer> tagIds = new ArrayList<Integer>();

	/**
	 * Constructor of the class
	 */
	public GetObjsNotFromTags() {
		System.out.println("GetObjsNotFromTags created");
	}

	@Override
	public DBCommand clone() {
		GetObjsNotFromTags c = new GetObjsNotFromTags();
		// The copy gets this command's database reference and nothing else.
		c.setDataBase(dataBase);
		return c;
	}
	
	public boolean hasTag(int tag_id)
	{
		return tagIds.contains(tag_id);
	}

	@Override
	public boolean execute() throws Exception
	{
		obj.clear();
		tagIds.clear();
		LinkedHashSet<String> paths = new LinkedHashSet<String>();
		LinkedHashSet<String> tagged = new LinkedHashSet<String>();
		try (Connection connection = MYSQLInitDB.connectTags(dataBase.getConfig());
				PreparedStatement idOf = connection.prepareStatement("SELECT tag_id FROM tags WHERE name = ?")) {
			for (Tag t : tag) {
				idOf.setString(1, t.getName().toString());
				ResultSet id = idOf.executeQuery();
				while (id.next()) tagIds.add(id.getInt(1));
			}
			// every kept object with each of its links; one without links has tag_id 0
			ResultSet links = connection.createStatement().executeQuery(
					"SELECT path, tag_id FROM objs LEFT JOIN tagged USING (obj_id) ORDER BY path");
			while (links.next()) {
				paths.add(links.getString(1));
				if (hasTag(links.getInt(2))) tagged.add(links.getString(1));
			}
		}
		paths.removeAll(tagged);
		obj.addAll(paths);
		commandLog = new CommandLog();
		commandLog.setCmd("(GetObjsNotFromTags) Files with none of the tags " + tag + " have been discovered to user");
		commandLog.setDate(DataBase.getTime());
		commandLog.setUser(System.getProperty("user.name"));
		writeOnLog();
		return true;
	}
	@Override
	public String getKey() {
		return "GetObjsNotFromTags";
	}
	
	@Override
	public void addTag(Tag t) {
		tag.add(t);		
	}
	

}
