/*
 * Starts directory watching. Before watching, it loads every stored directory and every stored
 * expression into the shared watcher. If the watcher's WatchDirs is alive, execute returns at once
 * without logging. Otherwise it puts in a fresh WatchDirs linked both ways to the watcher. It then
 * runs GetDirs and registers each directory, using the database's recursive setting. Next it runs
 * GetExps and executes AddExpToWatch for each expression, then calls watch() and logs the start.
 * The Commands reference must be set first.
 */
package commands;

import dataBase.DataBase;

import elbeTor.CommandLog;
import elbeTor.GenException;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import syvaDex.GenWatcher;
import syvaDex.WatchDirs;

public class StartWatch extends UserCommand {
	
	private Commands commands = null;
		
	public StartWatch() {System.out.println("StartWatch created");}
	public Commands getCommands() {return commands;}
	public void setCommands(Commands commands) {this.commands = commands;}

	@Override
	public UserCommand clone() {
		StartWatch startWatch = new StartWatch();
		startWatch.setDataBase(dataBase);
		return startWatch;
	}
	
	/**
	 * Each expression gets its own AddExpToWatch taken from Commands, which is given the Commands
	 * reference and then executed. The first failure throws and stops the loop.
	 */
	public void addAllExpsToWatch() throws Exception {
		
		//getting the list of all expressions
		GetExps getExps = (GetExps) commands.getCommand("GetExps");
		System.out.println("addAllExpsToWatch after getexps creation");
		getExps.execute();
		System.out.println("addAllExpsToWatch after getexps exec");
		
		//adding all expressions to watch
		String exp = null;
		Iterator<String> itExps = getExps.getExp().iterator();
		while (itExps.hasNext()) {
			System.out.println(exp);
			exp = itExps.next();
			AddExpToWatch addExpToWatch = (AddExpToWatch) commands.getCommand("AddExpToWatch");
			addExpToWatch.setCommands(commands);
			addExpToWatch.setExpression(new StringBuffer(exp));
			addExpToWatch.execute();
		}
	}

	@Override
	public boolean execute() throws Exception {		
		System.out.println("startwatch executed");
		if (commands == null) throw new GenException("Commands object of this object was not initialized.");			
		GenWatcher watcher = (GenWatcher) commands.getWatcher();
		WatchDirs watchDirs = watcher.getWatchDirs();
		// A second start while watching is a no-op that still reports success, and nothing is
		// logged.
		if (watchDirs.isAlive()) return true; //already watching
		else {
			// The replacement WatchDirs is installed in the watcher before any directories are
			// added, so the adds below land in it.
			watchDirs = new WatchDirs(null,true);
			watchDirs.setGenWatcher(watcher);
			watcher.setWatchDirs(watchDirs);
		}

		//getting the list of all dirs
		GetDirs getDirs = (GetDirs) commands.getCommand("GetDirs");
		
		System.out.println("equal adress? : " + (watchDirs == commands.getWatcher().getWatchDirs()));
		getDirs.execute();
		System.out.println("1111");
		
		//adding all dirs to watcher
		CopyOnWriteArrayList<String> dirs = getDirs.getDir();
		Iterator<String> it = dirs.iterator();
		String dir = null;
		while (it.hasNext()) {
			System.out.println(dir);
			dir = it.next();
			Path path = Paths.get(dir);	
			System.out.println("before");
			// dataBase.isRecursive() decides whether subdirectories are watched too, the same way
			// for every directory.
			commands.getWatcher().addDirToWatch(path, dataBase.isRecursive());
			System.out.println("after");
		}
		System.out.println("3333");
		//adding all expressions to watcher
		addAllExpsToWatch();
		System.out.println("7777");
		// watch() is called only after all directories and expressions are registered.
		commands.getWatcher().watch();
		
		//creating a log and writing on it
		commandLog = new CommandLog();
		commandLog.setCmd("(StartWatch) The watching proccess has been started");
		commandLog.setDate(DataBase.getTime());
		commandLog.setUser(System.getProperty("user.name"));
		writeOnLog();
		
		System.out.println("watch started");
		return true;
	}

	@Override
	public String getKey() {return "StartWatch";}

}
