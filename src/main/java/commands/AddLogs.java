/*
 * Appends every buffered CommandLog, converted to a LogLine, to log.txt in the working directory
 * and echoes each command text to standard output.
 */
package commands;

import dataBase.LogLine;

import elbeTor.CommandLog;
import elbeTor.GenException;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class AddLogs extends DBCommand {
	/**
	 * Never cleared by execute, so running it twice writes the same entries again; clone does not
	 * copy it.
	 */
	private CopyOnWriteArrayList<CommandLog> log = new CopyOnWriteArrayList<CommandLog>();

	public AddLogs() {
		System.out.println("AddLogs created");
	}

	public DBCommand clone() {
		AddLogs addLogsC = new AddLogs();
		addLogsC.setDataBase(dataBase);
		return addLogsC;
	}

	@Override
	public boolean execute() throws Exception {
		if (this.log.size() == 0) {
			throw new GenException("The log of the command was not initialized.");
		}
		System.out.println(this.log.get(0).toString() + " added");
		// Append mode keeps earlier file content; nothing here adds a separator between entries.
		FileWriter fileWriter = new FileWriter("log.txt", true);
		BufferedWriter logFile = new BufferedWriter(fileWriter);
		// The copy-on-write iterator is a snapshot, so logs added while writing wait for a later
		// run.
		Iterator<CommandLog> itr = log.iterator();
		LogLine logLine = null;
		try {
			while (itr.hasNext()) {
				logLine = itr.next().toLogLine();
				logFile.write(logLine.toString());
				System.out.println(logLine.getCmd());
			}
			logFile.flush();
		} finally {
			logFile.close();
			fileWriter.close();
		}
		return true;
	}

	public String getKey() {
		return "AddLogs";
	}

	public void addLog(CommandLog commandLog) {
		this.log.add(commandLog);

	}

	public CopyOnWriteArrayList<CommandLog> getLog() {
		return log;
	}

	public void setLog(CopyOnWriteArrayList<CommandLog> log) {
		this.log = log;
	}

}
