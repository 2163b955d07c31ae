package uI;

import static org.junit.Assert.assertTrue;

import commands.Commands;

import dataBase.MYSQLInitDB;

import java.sql.Connection;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;

/**
 * Test helper: starts the program's wiring as Main.main does, on a fresh copy of the shipped
 * settings in the tests' working folder, where XMLConfiguration finds it first.
 */
public class Wiring {
	public static Commands start() throws Exception {
		Files.copy(Paths.get(System.getProperty("basedir"), "src/main/resources/configCommons.xml"),
				Paths.get("configCommons.xml"), StandardCopyOption.REPLACE_EXISTING);
		Main.main(new String[0]);
		// the tests keep their tags apart from the program's
		Main.gui.getCommands().getDb().getConfig().setProperty("tagsDataBase.value", "tagsdb_test");
		return Main.gui.getCommands();
	}

	/** Waits up to 10 seconds for done, and fails with what when it does not come. */
	public static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) Thread.sleep(100);
		assertTrue(what, done.getAsBoolean());
	}

	/** Starts the wiring and creates an empty tag database with this machine's empty root password. */
	public static Commands startWithDataBase() throws Exception {
		Commands commands = start();
		commands.getDb().getConfig().setProperty("mysqlPassword.value", "");
		try (Connection connection = MYSQLInitDB.connect(commands.getDb().getConfig(), "")) {
			connection.createStatement().executeUpdate("DROP DATABASE IF EXISTS tagsdb_test");
		}
		commands.getDb().initDataBase();
		return commands;
	}
}
