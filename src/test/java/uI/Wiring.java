package uI;

import commands.Commands;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/**
 * Test helper: starts the program's wiring as Main.main does, on a fresh copy of the shipped
 * settings in the tests' working folder, where XMLConfiguration finds it first.
 */
public class Wiring {
	public static Commands start() throws Exception {
		Files.copy(Paths.get(System.getProperty("basedir"), "src/main/resources/configCommons.xml"),
				Paths.get("configCommons.xml"), StandardCopyOption.REPLACE_EXISTING);
		Main.main(new String[0]);
		return Main.gui.getCommands();
	}

	/** Starts the wiring and creates the tag database with this machine's empty root password. */
	public static Commands startWithDataBase() throws Exception {
		Commands commands = start();
		commands.getDb().getConfig().setProperty("mysqlPassword.value", "");
		commands.getDb().initDataBase();
		return commands;
	}
}
