/*
 * Integration run that wires commands, watcher and log buffer from config.xml beans, starts
 * watching, adds a fixed directory pair and then queues StopWatch. Every exception is only
 * printed, so the test passes even when a command fails, for example because the directories are
 * missing.
 */
package commands;

import dataBase.DirLine;
import dataBase.LogBuffer;

import java.nio.file.Paths;

import junit.framework.TestCase;

import syvaDex.GenWatcher;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.xml.XmlBeanFactory;
import org.springframework.core.io.ClassPathResource;

public class AddDirTest extends TestCase {

	public void testRun() {
		//init vars
		String source = "E:\\my documents\\University\\FolderRaid\\a";
		String target = "E:\\my documents\\University\\FolderRaid\\b";
		// The parsed paths are discarded; these calls only throw InvalidPathException if a string
		// is malformed.
		Paths.get(source);
		Paths.get(target);
		//launch spring
		BeanFactory beanFactory = new XmlBeanFactory(new ClassPathResource(
				"config.xml"));
		//get commands
		Commands commands = (Commands) beanFactory.getBean("commands");
		//create command map
		commands.createMap();
		//get GenWatcher
		GenWatcher genWatcher = (GenWatcher) beanFactory.getBean("genWatcher");
		genWatcher.createList();
		commands.setWatcher(genWatcher);
		// The watcher and its watch-dir helper point at each other, as do the database log buffer
		// and commands, before any command runs.
		commands.getWatcher().getWatchDirs().setGenWatcher(genWatcher);
		LogBuffer logBuffer = (LogBuffer) beanFactory
				.getBean("logBuffer");
		commands.getDb().setLogBuffer(logBuffer);
		commands.getDb().getLogBuffer().setCommands(commands);
		AddDir addDir = (AddDir) commands.getCommand("AddDir");
		addDir.setCommands(commands);
		addDir.setSourceDir(source);
		addDir.setTargetDir(target);
		StartWatch startWatch = (StartWatch) commands
				.getCommand("StartWatch");
		startWatch.setCommands(commands);
		try {
			startWatch.execute();
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		try {
			addDir.execute();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			// Gives the queued AddDirToWatch time to run before StopWatch joins the same queue.
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		StopWatch stopWatch = (StopWatch) commands.getCommand("StopWatch");
		stopWatch.setCommands(commands);
		commands.getcQue().execute(new CommandAdapter(stopWatch));
		new DirLine();
		
	}

}
