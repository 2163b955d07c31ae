package commands;

import dataBase.DataBase;

import elbeTor.CommandLog;

import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.configuration.XMLConfiguration;

/**
 * Command that return all the directories supervised from the database
 */
public class GetDirs extends DBCommand {
	/**
	 * Directory supervised
	 */
	private CopyOnWriteArrayList<String> dir;

	/**
	 * constructor of the class
	 */
	public GetDirs() {
		super();
		System.out.println("GetDirs created");
		dir = new CopyOnWriteArrayList<String>();
	}

	public CopyOnWriteArrayList<String> getDir() {
		return dir;
	}

	public void setDir(CopyOnWriteArrayList<String> dir) {
		this.dir = dir;
	}

	/**
	 * return all directories pointed in the database
	 * 
	 */
	@Override
	public boolean execute() throws Exception
	{
		int i, size;
		String bothDirs, sourceDir;

		// Cleared first so repeated runs replace rather than append; a list obtained earlier from
		// getDir is refilled in place.
		dir.clear();// clear the result

		XMLConfiguration config = dataBase.getConfig();

		String[] dirs = config.getStringArray("Folders.Folder");// get all directories from the database

		size = dirs.length;
		for (i = 0; i < size; i++) {
			bothDirs = dirs[i];
			// Each entry has the form "source|other" and only the text before the first '|' is
			// kept, so "/a|/b|/c" gives "/a". Entries with no '|' are skipped.
			int index = bothDirs.indexOf('|');// check the separator
			if (index >= 0) {
				sourceDir = bothDirs.substring(0, index);// put source directory in a new string

				dir.add(sourceDir);
			}

		}

		// add command to log
		commandLog = new CommandLog();
		commandLog
				.setCmd("(GetDirs) All the directories from the database have been gotten");
		commandLog.setDate(DataBase.getTime()); // get local date and time
		commandLog.setUser(System.getProperty("user.name"));

		// Logged only after the list is complete.
		writeOnLog(); // write the log into the shared buffer
		return true;
	}

	@Override
	public String getKey() {
		return "GetDirs";
	}

	@Override
	public GetDirs clone() {
		GetDirs c = new GetDirs();
		c.setDataBase(dataBase);
		return c;
	}

	@Override
	public DataBase getDataBase() {
		return dataBase;
	}

	@Override
	public void setDataBase(DataBase dataBase) {
		this.dataBase = dataBase;
	}

}
