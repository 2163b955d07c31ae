package commands;

import dataBase.DataBase;
import dataBase.LogLine;

import elbeTor.CommandLog;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Command that return the log of actions from the database between a range of
 * index
 */

public class GetLog extends DBCommand{
	
	/**
	 * Logs recollected
	 */
	private CopyOnWriteArrayList<LogLine> logs;
	/**
	 * First index of the log
	 */
	private long firstIndex;
	/**
	 * Last index of the log
	 */
	private long lastIndex;
	
	/**
	 * constructor of the class
	 */
	public GetLog(){
		
		super();
		System.out.println("GetLog created");
		logs= new CopyOnWriteArrayList<LogLine>();
		// The range is 0 to 0 until setFirstIndex and setLastIndex are called.
		firstIndex=0L;
		lastIndex=0L;
	}

	public CopyOnWriteArrayList<LogLine> getLogs() {
		return logs;
	}

	public void setLogs(CopyOnWriteArrayList<LogLine> logs) {
		this.logs = logs;
	}


	/**
	 * Reads the entries firstIndex to lastIndex of the log file that AddLogs wrote, ids counted
	 * from 0 in the order written; a range past the end gives what there is.
	 * 
	 * @return always true
	 */
	@Override
	public boolean execute() throws Exception
	{
		logs.clear();
		try (BufferedReader reader = new BufferedReader(new FileReader(dataBase.getLogFile()))) {
			String line;
			for (long id = 0; id <= lastIndex && (line = reader.readLine()) != null; id++) {
				if (id >= firstIndex) logs.add(LogLine.parse(line, id));
			}
		}
		commandLog = new CommandLog();
		commandLog.setCmd("(GetLog) The log entries " + firstIndex + " to " + lastIndex + " have been gotten");
		commandLog.setDate(DataBase.getTime());
		commandLog.setUser(System.getProperty("user.name"));
		writeOnLog();
		return true;
	}

	public long getFirstIndex() {
		return firstIndex;
	}

	public void setFirstIndex(long firstIndex) {
		this.firstIndex = firstIndex;
	}

	public long getLastIndex() {
		return lastIndex;
	}

	public void setLastIndex(long lastIndex) {
		this.lastIndex = lastIndex;
	}


	@Override
	public String getKey() {
		return "GetLog";
	}

	@Override
	public DBCommand clone() {
		// Only the database is passed to the copy; its index range and logs start from the
		// constructor defaults.
		GetLog c=new GetLog();
		c.setDataBase(dataBase);
		return c;
	}
}
