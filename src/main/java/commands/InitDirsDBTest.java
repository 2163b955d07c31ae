/*
 * Loads the Spring beans from config.xml, links the watcher and log buffer into the commands, and
 * then runs InitDirsDB. No result is asserted.
 */
package commands;

import dataBase.LogBuffer;

import junit.framework.TestCase;

import syvaDex.GenWatcher;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.xml.XmlBeanFactory;
import org.springframework.core.io.ClassPathResource;

public class InitDirsDBTest extends TestCase {

	public void testRun() throws Exception {
		BeanFactory bf = new XmlBeanFactory(new ClassPathResource("config.xml"));
		Commands commands = (Commands) bf.getBean("commands");
		commands.createMap();
		GenWatcher gw = (GenWatcher) bf.getBean("genWatcher");
		gw.createList();
		commands.setWatcher(gw);
		commands.getWatcher().getWatchDirs().setGenWatcher(gw);
		LogBuffer lb = (LogBuffer) bf.getBean("logBuffer");
		commands.getDb().setLogBuffer(lb);
		commands.getDb().getLogBuffer().setCommands(commands);
		// llamar a InitDirsDB
		InitDirsDB initDirsDB = (InitDirsDB) commands.getCommand("InitDirsDB");
		// testRun declares throws Exception, so any failure here reaches JUnit and is reported as
		// an error instead of being printed.
		initDirsDB.execute();
	}

}
