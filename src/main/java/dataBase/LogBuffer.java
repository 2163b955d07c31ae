/*
 * Buffers CommandLog entries in memory and hands them in batches to the AddLogs command taken from
 * the Commands registry. addLog flushes once the buffer has reached logSize, update flushes and
 * then reloads logSize from config, and addLogDirectly skips the buffer by queuing AddLogs on the
 * command queue. Commands must be set before any flush or direct add.
 */
package dataBase;

import commands.AddLogs;
import commands.CommandAdapter;
import commands.Commands;

import elbeTor.CommandLog;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.CopyOnWriteArrayList;

public class LogBuffer {
	private CopyOnWriteArrayList<CommandLog> logs;
	private int logSize;
	private Commands commands;

	public LogBuffer() {
		System.out.println("LogBuffer created");
		logs = new CopyOnWriteArrayList<CommandLog>();
		commands = null;
	}

	public int getLogSize() {
		return logSize;
	}

	public void setLogSize(int logSize) {
		this.logSize = logSize;
	}

	public CopyOnWriteArrayList<CommandLog> getLogs() {
		return logs;
	}

	public void setLogs(CopyOnWriteArrayList<CommandLog> logs) {
		this.logs = logs;
	}

	public Commands getCommands() {
		return commands;
	}

	public void setCommands(Commands commands) {
		this.commands = commands;
	}

	public void addLog(CommandLog newLog) {
		
		int curSize = logs.size();

		// The check uses the size before adding, so with logSize 3 the fourth entry triggers the
		// flush; logSize starts at 0, so until update sets it every add flushes.
		if (curSize < logSize) {

			logs.add(newLog);

		} else {
			logs.add(newLog);
			writeLog();
		}
	}

	public void addLogDirectly(CommandLog newLog) {
		AddLogs addLogs = (AddLogs) commands.getCommand("AddLogs");
		addLogs.addLog(newLog);
		commands.getcQue().execute(new CommandAdapter(addLogs));

	}
        
	public void update() {
		writeLog();

		try {

			logSize = commands.getDb().getConfig().getInt("logBufferSize.value");

		} catch (NoSuchElementException ex) {
			// A missing key is stored as 0, which makes every later addLog flush.
			commands.getDb().getConfig().addProperty("logBufferSize.value", 0);
			logSize = commands.getDb().getConfig().getInt("logBufferSize.value");
		}
	}

	/**
	 * The entries written leave the buffer; those that could not be written stay for the next
	 * write.
	 */
	public void writeLog() {
		System.out.println("logbuffer writeLog");
		AddLogs addLogs = (AddLogs) commands.getCommand("AddLogs");
		CommandLog cl=null;
		// The iterator works on a snapshot, so entries added during the flush are not passed to
		// AddLogs and stay buffered.
		Iterator<CommandLog> i = logs.iterator();
		while(i.hasNext()){
			cl=i.next();
			addLogs.addLog(cl);
		}
		
                        
                try{
                    addLogs.execute();
                }catch(Exception ex){
                    System.out.println("writeLog failed: " + ex.getMessage());
                    return;
                }
		logs.removeAll(addLogs.getLog());

		System.out.println("writeLog executed "+logs.size());
	}

}
