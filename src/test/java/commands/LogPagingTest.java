/*
 * Writes log entries with AddLogs and reads them back in pages with GetLog, then checks that
 * LogBuffer writes a held entry once when its size is updated. Each test deletes the log file
 * first, so ids, which are line positions, start at 0.
 */
package commands;

import static org.junit.Assert.*;

import dataBase.LogBuffer;
import dataBase.LogLine;

import elbeTor.CommandLog;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;

import org.junit.Test;

import uI.Wiring;

public class LogPagingTest {

	@Test
	public void getLogReadsBackPagesOfWhatAddLogsWrote() throws Exception {
		Commands commands = Wiring.start();
		new File(commands.getDb().getLogFile()).delete();
		AddLogs addLogs = (AddLogs) commands.getCommand("AddLogs");
		Date date = new Date(1797544337000L);
		for (int i = 0; i < 120; i++) {
			// The tab inside the text shows that a command may hold tabs: LogLine.parse splits
			// into at most four fields, so everything after the time stays in the command.
			CommandLog log = new CommandLog("(Test) entry " + i + "\twith a tab", date);
			log.setUser("alice");
			addLogs.addLog(log);
		}
		addLogs.execute();

		GetLog getLog = (GetLog) commands.getCommand("GetLog");
		// Both indices are inclusive: 50 to 99 gives 50 entries, with ids 50 to 99.
		getLog.setFirstIndex(50);
		getLog.setLastIndex(99);
		getLog.execute();
		assertEquals(50, getLog.getLogs().size());
		LogLine first = getLog.getLogs().get(0);
		assertEquals(50, first.getId());
		// every field reads back as written
		CommandLog written = new CommandLog("(Test) entry 50\twith a tab", date);
		written.setUser("alice");
		// Comparing whole lines checks the date, user, time and command at once.
		assertEquals(written.toLogLine().toString(), first.toString());

		// past the end: what there is (GetLog's own entry too), then nothing
		getLog.setFirstIndex(100);
		getLog.setLastIndex(149);
		getLog.execute();
		// The loop wrote ids 0 to 119, and the previous GetLog logged its own entry as id 120, so
		// the range 100 to 149 yields 20 + 1 = 21 entries.
		assertEquals(21, getLog.getLogs().size());
		assertEquals(120, getLog.getLogs().get(20).getId());
		assertEquals("(GetLog) The log entries 50 to 99 have been gotten", getLog.getLogs().get(20).getCmd());
		// A first index past the last entry gives an empty list rather than an error.
		getLog.setFirstIndex(200);
		getLog.setLastIndex(249);
		getLog.execute();
		assertEquals(0, getLog.getLogs().size());
	}

	@Test
	public void theBufferWritesEachEntryOnce() throws Exception {
		Commands commands = Wiring.start();
		File logFile = new File(commands.getDb().getLogFile());
		logFile.delete();
		LogBuffer buffer = commands.getDb().getLogBuffer();
		buffer.setLogSize(10);
		CommandLog kept = new CommandLog("(Test) kept", new Date());
		kept.setUser("alice");
		buffer.addLog(kept);
		// as the Options do after a new buffer size: what it holds is written, then the size read
		buffer.update();
		buffer.writeLog();
		String log = new String(Files.readAllBytes(logFile.toPath()));
		// Splitting with limit -1 keeps trailing empty pieces, so one occurrence gives two pieces
		// and the count is pieces minus one.
		assertEquals(log, 1, log.split("\\(Test\\) kept", -1).length - 1);
	}
}
