/*
 * Starts the program the way its entry points do and checks the wiring, the database setup and how
 * each start ends. Wiring.start runs Main.main on a fresh, uninitialized copy of the settings.
 * Wiring.startWithDataBase also recreates the test tag database. The window tests run
 * FolderRaidGui.main or GUI.main on a thread of their own and wait for the display or a widget to
 * appear. They then work on it through the display's syncExec or asyncExec, close it, and join the
 * thread to check that main returned.
 */
package uI;

import static org.junit.Assert.*;

import commands.AddLogs;
import commands.Command;
import commands.Commands;

import dataBase.MYSQLInitDB;

import elbeTor.CommandLog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

import org.eclipse.swt.widgets.Table;
import org.junit.Test;

public class StartTest {

	@Test
	public void mainWiresTheCommandLayer() throws Exception {
		Commands commands = Wiring.start();
		// Every name in the temporary map must resolve to a command, and exactly 31 commands are
		// registered.
		for (String name : commands.gettempCommandMap().keySet()) {
			assertNotNull(name, commands.getCommand(name));
		}
		assertEquals(31, commands.getCommandMap().size());
		// each command registers itself under the name it is looked up by
		Commands byKey = new Commands();
		// Adding each command to an empty Commands keys it by the command's own name, so the equal
		// maps show each is stored under that name.
		for (Command c : commands.getCommandMap().values()) byKey.addCommand(c);
		assertEquals(commands.getCommandMap(), byKey.getCommandMap());
		// The watcher, log buffer and tagger must point back to the same objects, not to copies.
		assertSame(commands.getWatcher(), commands.getWatcher().getWatchDirs().getGenWatcher());
		assertSame(commands, commands.getDb().getLogBuffer().getCommands());
		assertSame(commands, commands.getTagger().getCommands());
		assertFalse(commands.getDb().getConfig().getBoolean("initialized.value"));
	}

	@Test
	public void folderRaidOpensOnInitializedSettingsAndClosingItStopsEverything() throws Exception {
		Wiring.startWithDataBase();
		// Reset so the wait below sees this run's display and not one left from an earlier test.
		FolderRaidGui.display = null;
		Thread start = new Thread(() -> {
			FolderRaidGui.main(new String[0]);
			// the program ends here; in this JVM the next tests need a display of their own
			FolderRaidGui.display.dispose();
		});
		start.start();
		Wiring.waitFor("display made", () -> FolderRaidGui.display != null);
		boolean[] open = new boolean[1];
		// runs once the window's event loop runs
		FolderRaidGui.display.syncExec(() -> open[0] = FolderRaidGui.shell.isVisible());
		assertTrue(open[0]);
		Commands commands = Main.gui.getCommands();

		// the log table is made and filled at the first call
		AddLogs addLogs = (AddLogs) commands.getCommand("AddLogs");
		CommandLog entry = new CommandLog("(Test) shown", new Date());
		entry.setUser("alice");
		addLogs.addLog(entry);
		addLogs.execute();
		int[] rows = new int[1];
		FolderRaidGui.display.syncExec(() -> {
			try {
				((FolderRaidGui) FolderRaidGui.shell.getChildren()[0]).buildTableLog(0, 49);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			rows[0] = Panel.all(FolderRaidGui.shell, Table.class).get(3).getItemCount();
		});
		assertTrue(rows[0] > 0);

		// Closed with asyncExec, so the test thread goes straight on to join and waits there for
		// main to return.
		FolderRaidGui.display.asyncExec(() -> FolderRaidGui.shell.close());
		start.join(20000);
		assertFalse("main returned", start.isAlive());
		assertFalse(commands.getWatcher().isWatching());
		// Closing the window must have been recorded in the log file.
		String log = new String(Files.readAllBytes(Paths.get(commands.getDb().getLogFile())));
		assertTrue(log.contains("(FolderRaidGui) GUI was closed"));
	}

	@Test
	public void aWrongPasswordIsRefusedAndTheRightOneCreatesTheTables() throws Exception {
		Commands commands = Wiring.start();
		// A wrong password must throw SQLException and leave the settings uninitialized.
		commands.getDb().getConfig().setProperty("mysqlPassword.value", "wrong");
		try {
			commands.getDb().initDataBase();
			fail("a wrong password was taken");
		} catch (SQLException expected) {
		}
		assertFalse(commands.getDb().getConfig().getBoolean("initialized.value"));

		// The empty password is this machine's root password, as Wiring uses.
		commands.getDb().getConfig().setProperty("mysqlPassword.value", "");
		commands.getDb().initDataBase();
		assertTrue(commands.getDb().getConfig().getBoolean("initialized.value"));
		try (Connection connection = MYSQLInitDB.connectTags(commands.getDb().getConfig());
				ResultSet tables = connection.getMetaData().getTables("tagsdb_test", null, "%", null)) {
			StringBuilder names = new StringBuilder();
			while (tables.next()) names.append(tables.getString("TABLE_NAME")).append(' ');
			assertEquals("objs tagged tags ", names.toString());
		}
	}

	@Test
	public void closingThePanelsPasswordDialogEndsTheProgram() throws Exception {
		Wiring.start(); // not initialized: the password is asked first
		// Reset so the wait below sees this run's fields, and so a Btn_Exit still null at the end
		// shows that the panel was never built.
		GUI.display = null;
		GUI.txtPassword = null;
		GUI.Btn_Exit = null;
		Thread start = new Thread(() -> GUI.main(new String[0]));
		start.start();
		Wiring.waitFor("password asked", () -> GUI.txtPassword != null);
		// as the title bar's close button does
		GUI.display.syncExec(() -> GUI.txtPassword.getShell().close());
		start.join(20000);
		assertFalse("GUI.main returned", start.isAlive());
		assertNull("no panel", GUI.Btn_Exit);
	}
}
