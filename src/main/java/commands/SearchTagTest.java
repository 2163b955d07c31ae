/*
 * Builds the same hand-wired Commands, watcher and log buffer from config.xml as the application.
 * It then runs SearchTag with the pattern "sm%" and prints each matching tag name. It makes no
 * assertions, and any exception from execute is only printed.
 */
package commands;

import dataBase.LogBuffer;

import elbeTor.Tag;

import java.util.Iterator;

import junit.framework.TestCase;

import syvaDex.GenWatcher;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.xml.XmlBeanFactory;
import org.springframework.core.io.ClassPathResource;

public class SearchTagTest extends TestCase {
	public void testRun() {
		BeanFactory factory = new XmlBeanFactory (new ClassPathResource("config.xml"));
		Commands commands = (Commands) factory.getBean("commands");
		commands.createMap();	
		GenWatcher genWatcher = (GenWatcher) factory.getBean("genWatcher");
		genWatcher.createList();
		commands.setWatcher(genWatcher);
		commands.getWatcher().getWatchDirs().setGenWatcher(genWatcher);
		LogBuffer logBuffer = (LogBuffer) factory.getBean("logBuffer");
		// The log buffer must be attached to the database before execute, because writeOnLog goes
		// through dataBase.getLogBuffer().
		commands.getDb().setLogBuffer(logBuffer);
		commands.getDb().getLogBuffer().setCommands(commands);
		
		String exp = "sm%";
	
		// Looked up by the "SearchTag" key from getKey.
		SearchTag search = (SearchTag) commands.getCommand("SearchTag");
		search.setExp(exp);
		try {
		search.execute();
		}
		catch (Exception e) {e.printStackTrace();}
		Tag tag = null;
		// Iterates whatever execute put in the tag collection. That is empty if the query found
		// nothing, and left as before if execute threw first.
		Iterator<Tag> it = search.getTag().iterator();
		while (it.hasNext()) {
			tag = it.next();
			System.out.println(tag.getName());
		}
		

	}
}
