/*
 * Runs a full start, stop and restart cycle of directory watching, using components wired from
 * config.xml. It starts watching, lets it run ten seconds and stops it. It then calls execute
 * again on the same StartWatch instance, lets that run twelve seconds and stops again. Any
 * exception from start or stop fails the test. The timing prints compare the system clock with
 * Calendar at each setup stage.
 */
package commands;

import dataBase.LogBuffer;

import java.util.Calendar;

import junit.framework.TestCase;

import syvaDex.GenWatcher;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.xml.XmlBeanFactory;
import org.springframework.core.io.ClassPathResource;

public class StartWatchTest extends TestCase {

	public void testRun() {
		System.out.println("syscur ? :" + System.currentTimeMillis());
		System.out.println("calcur2 ? :" + Calendar.getInstance().getTimeInMillis());
		BeanFactory factory = new XmlBeanFactory (new ClassPathResource("config.xml"));
		Commands commands = (Commands) factory.getBean("commands");
		commands.createMap();
		
		GenWatcher watcher = (GenWatcher) factory.getBean("genWatcher");
		System.out.println("syscur ? :" + System.currentTimeMillis());
		System.out.println("calcur2 ? :" + Calendar.getInstance().getTimeInMillis());
		watcher.createList();
		commands.setWatcher(watcher);
		// The watch-dirs object needs the watcher reference before StartWatch reads it through
		// commands.getWatcher().
		commands.getWatcher().getWatchDirs().setGenWatcher(watcher);
		LogBuffer logBuffer = (LogBuffer) factory.getBean("logBuffer");
		commands.getDb().setLogBuffer(logBuffer);
		commands.getDb().getLogBuffer().setCommands(commands);
		System.out.println("syscur ? :" + System.currentTimeMillis());
		System.out.println("calcur2 ? :" + Calendar.getInstance().getTimeInMillis());
		
		StartWatch startWatch = (StartWatch) commands.getCommand("StartWatch");
		// StartWatch throws in execute unless Commands is set, and it needs the database for
		// isRecursive and for logging.
		startWatch.setCommands(commands);
		startWatch.setDataBase(commands.getDb());
		try {
			startWatch.execute();
		} catch (Exception e1) {fail(e1.toString());}
		try {
			Thread.sleep(10000);
		} catch (InterruptedException e) {e.printStackTrace();}
		
		// A new StopWatch needs both references set by hand, because it is built directly and not
		// taken from Commands.
		StopWatch stopWatch = new StopWatch();
		stopWatch.setCommands(commands);
		stopWatch.setDataBase(commands.getDb());
		try {
			stopWatch.execute();
		} catch (Exception e1) {fail(e1.toString());}
		
		System.out.println("started again");
		
		try {
			// The restart reuses the same instance. It succeeds only if stopping left the old
			// WatchDirs not alive, since execute otherwise returns early without building a new
			// one.
			startWatch.execute();
		} catch (Exception e1) {fail(e1.toString());}
		try {
			Thread.sleep(12000);
		} catch (InterruptedException e) {e.printStackTrace();}
		
		stopWatch = new StopWatch();
		stopWatch.setCommands(commands);
		stopWatch.setDataBase(commands.getDb());
		try {
			stopWatch.execute();
		} catch (Exception e1) {fail(e1.toString());}
		
		
		
	}

}
