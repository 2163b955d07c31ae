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
 * Class that implements the command that return all the objects that have every one
 * of the tags of the ArrayList of tags
 * 
 * 
 */
public class GetObjsFromTags extends DBCommand {

	/**
	 * Constructor of the class
	 */
	public GetObjsFromTags() {
		System.out.println("GetObjsFromTags created");
	}

	
	@Override
	public DBCommand clone() {
		GetObjsFromTags c = new GetObjsFromTags();
		// The copy gets this command's database reference and nothing else.
		c.setDataBase(dataBase);
		return c;
	}
	
	@Override
	public boolean execute() throws Exception
	{
		obj.clear();
		LinkedHashSet<String> paths = null;
		try (Connection connection = MYSQLInitDB.connectTags(dataBase.getConfig());
				PreparedStatement objsOf = connection.prepareStatement(
						"SELECT path FROM objs JOIN tagged USING (obj_id) JOIN tags USING (tag_id) WHERE name = ?")) {
			for (Tag t : tag) {
				objsOf.setString(1, t.getName().toString());
				ResultSet found = objsOf.executeQuery();
				LinkedHashSet<String> withTag = new LinkedHashSet<String>();
				while (found.next()) withTag.add(found.getString(1));
				// only the objects that had every tag before this one and have this one too stay
				if (paths == null) paths = withTag;
				else paths.retainAll(withTag);
			}
		}
		if (paths != null) obj.addAll(paths);
		commandLog = new CommandLog();
		commandLog.setCmd("(GetObjsFromTags) Files with all the tags " + tag + " have been discovered to user");
		commandLog.setDate(DataBase.getTime());
		commandLog.setUser(System.getProperty("user.name"));
		writeOnLog();
		return true;
	}

	@Override
	public String getKey() {
		return "GetObjsFromTags";
	}
	
	@Override
	public void addTag(Tag t) {
		tag.add(t);		
	}
	
	
	
}
