/*
 * Lists the tag names that match an SQL LIKE pattern, in name order, wrapping each one in a
 * SimpleTag inside the inherited tag collection. It then logs the search with the pattern and the
 * OS user. Callers set exp before execute and read the results afterwards through getTag.
 */
package commands;

import dataBase.DataBase;
import dataBase.MYSQLInitDB;

import elbeTor.CommandLog;
import elbeTor.SimpleTag;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * Finds the tags whose name matches exp as an SQL LIKE pattern, such as "sm%".
 */
public class SearchTag extends DBCommand {
	private String exp = null;	
	public SearchTag() {System.out.println("SearchTag created");}
	public String getExp() {return exp;}
	public void setExp(String exp) {this.exp = exp;}
	@Override
	public DBCommand clone() {
		// The clone keeps only the database reference; exp starts out null.
		SearchTag searchtag = new SearchTag();
		searchtag.setDataBase(dataBase);
		return searchtag;
	}
	@Override
	public boolean execute() throws Exception {
		// Clearing first means each execute returns only its own matches.
		tag.clear();
		try (Connection connection = MYSQLInitDB.connectTags(dataBase.getConfig());
				PreparedStatement search = connection.prepareStatement(
						"SELECT name FROM tags WHERE name LIKE ? ORDER BY name")) {
			// Binding exp as a parameter means its % and _ act only as LIKE wildcards; "sm%"
			// matches every name that starts with "sm".
			search.setString(1, exp);
			ResultSet found = search.executeQuery();
			while (found.next()) tag.add(new SimpleTag(found.getString(1)));
		}
		commandLog = new CommandLog();
		commandLog.setCmd("(SearchTag) The tags like " + exp + " have been discovered to user");
		commandLog.setDate(DataBase.getTime());
		commandLog.setUser(System.getProperty("user.name"));
		writeOnLog();
		return true;
	}
	@Override
	public String getKey() {return "SearchTag";}

	
}
