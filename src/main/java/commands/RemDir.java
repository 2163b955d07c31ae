package commands;

import dataBase.DataBase;

import elbeTor.CommandLog;
import elbeTor.GenException;

import java.io.File;

import org.apache.commons.configuration.XMLConfiguration;

/**
 * 
 * RemDir
 * <br><br>
 * <b>Description:</b><br>
 * Elimina del database un directorio origen y su directorio destino. 
 *
 */
public class RemDir extends DBCommand {
	
	// Source directory of the folder
	private String sourceDir = null;

	// Target directory of the folder
	private String targetDir = null;
	
	// Reference to the commands
	private Commands commands = null;
	
	/*
	 * Class that constructs the RemDir command
	 */
	public RemDir() {
		System.out.println("RemDir created");
	}
	
	public Commands getCommands() {
		return commands;
	}

	public void setCommands(Commands commands) {
		this.commands = commands;
	}
	
	public void setSourceDir(String sourceDir) {
		this.sourceDir = sourceDir;
	}
	
	public void setTargetDir(String targetDir) {
		this.targetDir = targetDir;
	}
	
	public DBCommand clone() {
		// Only the database reference is copied. sourceDir, targetDir and commands must be set
		// again on the clone.
		RemDir clone = new RemDir();
		clone.setDataBase(dataBase);
		return clone;
	}
	
	/*
	 * Removes from the database the directs origin and destine inserted in this command
	 * (non-Javadoc)
	 * @see commands.Command#execute()
	 */
	public boolean execute() throws Exception {
		// Both values are checked before the configuration is touched, so a missing one changes
		// nothing.
		if (sourceDir == null) {
			throw new GenException("The source directory of this command is not initialized.");
		}
		if (targetDir == null) {
			throw new GenException("The target directory of this command is not initialized.");
		}
		XMLConfiguration config = dataBase.getConfig();
		// All entries are read before clearTree discards them.
		String[] dirs = config.getStringArray("Folders.Folder");
		config.clearTree("Folders");
		int i = 0;
		int size = dirs.length;
		String[] newDirs = new String[size];
		// Example: "C:\a" and "D:\b" give "C:\a|D:\b". This text must match the stored entry
		// exactly.
		String folder = sourceDir+'|'+targetDir;
		for (i = 0; i < size; i++) {
			String bothDirs = dirs[i];
			// comparing the two strings
			if (bothDirs.compareTo(folder) != 0) {
				newDirs[i] = bothDirs;
			}
		}
		config.addProperty("Folders.Folder", newDirs);
		/*
		 * Part of the log file
		 */
		String sourceDirNameStr = null;
		File sourceFile = new File(sourceDir);
		// The database has already changed by this point. A source or target missing on disk only
		// skips the log entry and returns false.
		if(!sourceFile.exists()) 
			return false;
		sourceDirNameStr = sourceFile.getName();
		String targetDirNameStr = null;
		File targetFile = new File(targetDir);
		if(!targetFile.exists()) 
			return false;
		targetDirNameStr = targetFile.getName();
		commandLog = new CommandLog();		
		commandLog.setCmd("(RemDir) The dir "+sourceDirNameStr+" with target "+targetDirNameStr+" has been removed from the database.");
		commandLog.setDate(DataBase.getTime());
		commandLog.setUser(System.getProperty("user.name"));
		writeOnLog();
		return true;
	}
	
	public String getKey() {
		return "RemDir";
	}

}
