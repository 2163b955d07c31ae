/*
 * Registers a source/target directory pair as one "source|target" entry under Folders.Folder in
 * the database's XML configuration, provided both directories exist and that exact entry is not
 * there yet. If the shared watcher is running, an AddDirToWatch for the source is queued on the
 * command queue, so watching starts asynchronously after execute returns. A successful run ends by
 * pushing a CommandLog to the database log buffer.
 */
package commands;

import dataBase.DataBase;

import elbeTor.CommandLog;
import elbeTor.GenException;

import java.io.File;
import java.nio.file.Paths;

import org.apache.commons.configuration.XMLConfiguration;

public class AddDir extends DBCommand {
	private String sourceDir = null;
	private String targetDir;
	/**
	 * Supplies the watcher, the command prototypes and the queue; execute dereferences it, so it
	 * must be set before running.
	 */
	private Commands commands = null;
	
	public void setSourceDir(String sourceDir) {
		this.sourceDir = sourceDir;
	}

	public void setTargetDir(String targetDir) {
		this.targetDir = targetDir;
	}

	public AddDir() {
		this.targetDir=null;
		System.out.println("AddDir created");
	}

	public Commands getCommands() {
		return commands;
	}

	public void setCommands(Commands commands) {
		this.commands = commands;
	}

	/**
	 * Copies only the database; callers must set both directories and commands on the clone that
	 * Commands.getCommand returns.
	 */
	@Override
	public DBCommand clone() {
		AddDir addDirC = new AddDir();
		addDirC.setDataBase(dataBase);
		return addDirC;
	}

	@Override
	public boolean execute() throws Exception {
		System.out.println("AddDir executed");
		File file;
		file= new File(sourceDir);
		if (!file.exists()){
			throw new GenException("The source dir of the command does not exist.");
		}
		file= new File(targetDir);
		if (!file.exists()){
			throw new GenException("The target dir of the command does not exist.");
		}
		System.out.println(sourceDir + " added");
		// Duplicates match by exact string, so "C:\a|C:\b" and "C:\a\|C:\b" count as different
		// entries.
		String folder =this.sourceDir +"|"+ this.targetDir;
		XMLConfiguration config = dataBase.getConfig();
		String[] dirs=config.getStringArray("Folders.Folder");
		int i=0;
		int size= dirs.length;
		String bothDirs;
		for(i=0;i<size;i++){
			bothDirs=dirs[i];
			if (folder.compareTo(bothDirs)==0){
				throw new Exception("The folder already exist.");
			}
		}
		config.addProperty("Folders.Folder", folder);
		boolean watching=commands.getWatcher().isWatching();
		if (watching){
		// A fresh clone per call keeps concurrent AddDir runs from sharing one AddDirToWatch.
		AddDirToWatch addDirToWatch =  (AddDirToWatch) commands.getCommand("AddDirToWatch");
		addDirToWatch.setCommands(commands);
		addDirToWatch.setDir(Paths.get(sourceDir));
		commands.getcQue().execute(new CommandAdapter(addDirToWatch));
		}
		String sourceDirNameStr=null;
		File f = new File(sourceDir);
		sourceDirNameStr= f.getName();
		String targetDirNameStr=null;
		File f2 = new File(targetDir);
		targetDirNameStr= f2.getName();
		// Only the last path component of each directory goes into the log text, e.g. "C:\docs\a"
		// becomes "a".
		this.commandLog=new CommandLog();
		this.commandLog.setCmd("(AddDir) The dir "+sourceDirNameStr+" with target dir "+targetDirNameStr+" was added");
		this.commandLog.setDate(DataBase.getTime());
		this.commandLog.setUser(System.getProperty("user.name"));
		this.writeOnLog();
		return true;
	}

	public String getKey() {
		return "AddDir";
	}

}
