/*
 * Starts watching, adds "*.doc" to the running watcher, waits, then stops watching, all through
 * direct execute calls on the test thread so that their exceptions reach fail().
 */
package commands;

import dataBase.LogBuffer;

import java.sql.SQLException;

import junit.framework.TestCase;

import syvaDex.GenWatcher;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.xml.XmlBeanFactory;
import org.springframework.core.io.ClassPathResource;

/**
 * Integration run wired from config.xml beans. A failing command fails the test; the database
 * set-up's exceptions are only printed.
 */
public class AddExpToWatchTest extends TestCase {

	public void testRun() {

		// init vars
		BeanFactory beanFactory = new XmlBeanFactory(new ClassPathResource(
				"config.xml"));
		Commands commands = (Commands) beanFactory.getBean("commands");
		// Copies the configured prototypes into the lookup map; getCommand would throw
		// NullPointerException before this.
		commands.createMap();
		GenWatcher genWatcher = (GenWatcher) beanFactory.getBean("genWatcher");
		genWatcher.createList();
		commands.setWatcher(genWatcher);
		// The watcher and its watch-dir helper are linked both ways, as are the log buffer and
		// commands, since the commands log through the database buffer and reach the watcher
		// through commands.
		commands.getWatcher().getWatchDirs().setGenWatcher(genWatcher);
		LogBuffer logBuffer = (LogBuffer) beanFactory
				.getBean("logBuffer");
		commands.getDb().setLogBuffer(logBuffer);
		commands.getDb().getLogBuffer().setCommands(commands);

		// init DB
		try {
			commands.getDb().initDataBase();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		AddExpToWatch addExpToWatch = (AddExpToWatch) commands
				.getCommand("AddExpToWatch");
		StringBuffer exp = new StringBuffer("*.doc");
		addExpToWatch.setExpression(exp);
		addExpToWatch.setCommands(commands);
		StartWatch startWatch = (StartWatch) commands
				.getCommand("StartWatch");
		startWatch.setCommands(commands);
		try {
			startWatch.execute();
		} catch (Exception e) {
			fail(e.toString());
		}
		try {
			// Five seconds lets the watcher start before the expression is added; the second wait
			// gives it time to act on it.
			Thread.sleep(5000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		try {
			addExpToWatch.execute();
		} catch (Exception e) {
			fail(e.toString());
		}
		System.out.println("addexp");
		try {
			Thread.sleep(5000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		StopWatch stopWatch = (StopWatch) commands
				.getCommand("StopWatch");
		stopWatch.setCommands(commands);
		try {
			stopWatch.execute();
		} catch (Exception e) {
			fail(e.toString());
		}
	}

}
