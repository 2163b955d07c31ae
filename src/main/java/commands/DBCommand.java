/*
 * Base for commands that carry a tag list, an object list and a database reference; execute fills
 * commandLog and then calls writeOnLog, which hands it to the database log buffer.
 */
package commands;

import dataBase.DataBase;

import elbeTor.CommandLog;
import elbeTor.Tag;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class DBCommand implements Command {

	protected CommandLog commandLog;
	protected CopyOnWriteArrayList<Tag> tag = new CopyOnWriteArrayList<Tag>();
	protected CopyOnWriteArrayList<Object> obj = new CopyOnWriteArrayList<Object>();
	protected DataBase dataBase = null;

	public CommandLog getCommandLog() {
		return commandLog;
	}

	public void setCommandLog(CommandLog commandLog) {
		this.commandLog = commandLog;
	}

	public CopyOnWriteArrayList<Tag> getTag() {
		return tag;
	}

	public void setTag(CopyOnWriteArrayList<Tag> tag) {
		this.tag = tag;
	}

	public CopyOnWriteArrayList<Object> getObj() {
		return obj;
	}

	public void setObj(CopyOnWriteArrayList<Object> obj) {
		this.obj = obj;
	}
	
	public DataBase getDataBase() {
		return dataBase;
	}

	public void setDataBase(DataBase dataBase) {
		this.dataBase = dataBase;
	}

	public abstract boolean execute() throws Exception;

	public abstract DBCommand clone();

	public void writeOnLog() {
		System.out.println("writeonlog");
		// Requires dataBase, which clone() copies in AddDir, AddExp, AddLogs and the tag commands,
		// and a commandLog set by execute.
		this.dataBase.getLogBuffer().addLog(this.commandLog);
	}

	public void addTag(Tag t){
		this.tag.add(t);
	}
	
	public void addObj(Object o)
	{
		this.obj.add(o);
	}
	
	public void initObj()
	{
		// Replaces rather than clears the list, so a list obtained earlier through getObj keeps
		// its contents.
		this.obj=new CopyOnWriteArrayList<Object>();
	}
}
