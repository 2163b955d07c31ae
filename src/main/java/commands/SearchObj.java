/*
 * Lists the stored object paths that match an SQL LIKE pattern, in path order, into the inherited
 * obj collection. It then writes a CommandLog entry naming the pattern and the OS user. Callers
 * set exp before calling execute and read the results afterwards through getObj.
 */
package commands;

import dataBase.DataBase;
import dataBase.MYSQLInitDB;

import elbeTor.CommandLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * Finds the objects whose path matches exp as an SQL LIKE pattern, such as "/home/%.txt".
 */
public class SearchObj extends DBCommand {
	private String exp = null;	
	public SearchObj() {System.out.println("SearchObj created");}
	public String getExp() {return exp;}

	
	@SuppressWarnings("deprecation")
	public void setExp(String exp) {this.exp = exp;}

	@Override
	public DBCommand clone() {
		// Only the database reference is copied, so a clone starts with exp null and must have
		// setExp called before it runs.
		SearchObj searchobj = new SearchObj();
		searchobj.setDataBase(dataBase);
		return searchobj;
	}

	@Override
	public boolean execute() throws Exception {	
		// Clearing first keeps matches from an earlier run out of this run's results.
		obj.clear();
		// try-with-resources closes the statement, and with it the result set, plus the
		// connection, even if the query throws.
		try (Connection connection = MYSQLInitDB.connectTags(dataBase.getConfig());
				PreparedStatement search = connection.prepareStatement(
						"SELECT path FROM objs WHERE path LIKE ? ORDER BY path")) {
			// exp is bound as a parameter, so its % and _ wildcards are the only special
			// characters. A null exp compares as LIKE NULL, which matches no rows.
			search.setString(1, exp);
			ResultSet found = search.executeQuery();
			while (found.next()) obj.add(found.getString(1));
		}
		commandLog = new CommandLog();
		commandLog.setCmd("(SearchObj) The files like " + exp + " have been discovered to user");
		commandLog.setDate(DataBase.getTime());
		commandLog.setUser(System.getProperty("user.name"));
		writeOnLog();
		return true;
	}

	@Override
	public String getKey() {
		return "SearchObj";
	}

	
}
