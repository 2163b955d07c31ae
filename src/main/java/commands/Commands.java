/*
 * Central registry shared by commands: it holds the database, the command queue, the watcher and
 * one prototype per command key. Prototypes arrive in tempCommandMap through its setter and are
 * copied into the concurrent commandMap by createMap, which must run before getCommand.
 */
package commands;

import autoTag.InitProcess;
import autoTag.tagger;

import dataBase.DataBase;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import syvaDex.SyvaDex;

public class Commands {
	private DataBase db;
	private CommandQue cQue;
	private HashMap<String, Command> tempCommandMap;
	private ConcurrentHashMap<String , Command> commandMap;
	private SyvaDex watcher;
	private tagger tagger;
	private InitProcess initProcess;
	
	public Commands(){
		System.out.println("Commands was created.");
		this.db = null;
		this.cQue=null;
		this.tempCommandMap = new HashMap<String,Command>();
		this.commandMap = new ConcurrentHashMap<String , Command>();
		this.watcher = null;
		this.tagger=null;
		this.initProcess=null;
	}
	
	public void addCommand(Command c){
		// A second command with the same key replaces the first.
		this.commandMap.put(c.getKey(), c);
	}
	
	

	public void setDb(DataBase db) {
		this.db = db;
	}

	public void setcQue(CommandQue cQue) {
		this.cQue = cQue;
	}

	public CommandQue getcQue() {
		return cQue;
	}

	public DataBase getDb() {
		return db;
	}

	public Command getCommand(String s){
		// Returns a fresh clone, so callers can set fields without touching the prototype; for an
		// unknown key get returns null and the call throws NullPointerException.
		return commandMap.get(s).clone();
	}

	public HashMap<String, Command> gettempCommandMap() {
		return tempCommandMap;
	}

	public void settempCommandMap(HashMap<String, Command> tempCommandMap) {
		this.tempCommandMap = tempCommandMap;
	}

	public ConcurrentHashMap<String, Command> getCommandMap() {
		return commandMap;
	}

	public tagger getTagger() {
		return tagger;
	}

	public void setTagger(tagger tagger) {
		this.tagger = tagger;
	}

	public void setCommandMap(ConcurrentHashMap<String, Command> commandMap) {
		this.commandMap = commandMap;
	}

	public SyvaDex getWatcher() {
		return watcher;
	}

	public void setWatcher(SyvaDex watcher) {
		this.watcher = watcher;
	}

	public InitProcess getInitProcess() {
		return initProcess;
	}

	public void setInitProcess(InitProcess initProcess) {
		this.initProcess = initProcess;
	}
	
	public void createMap(){
		// Keys already present, e.g. from addCommand, are overwritten by the temporary map's
		// entries.
		this.commandMap.putAll(this.tempCommandMap);
	}
	
}
