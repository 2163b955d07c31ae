/*
 * Wires up the command registry from the classpath config.xml by hand, the way the application
 * does. It then runs SearchObj with a path prefix pattern and prints every path it finds. It
 * asserts nothing, so it passes unless setup throws.
 */
package commands;

import dataBase.LogBuffer;

import java.util.Iterator;

import junit.framework.TestCase;

import syvaDex.GenWatcher;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.xml.XmlBeanFactory;
import org.springframework.core.io.ClassPathResource;

public class SearchObjTest extends TestCase {

	public void testRun() {
		BeanFactory factory = new XmlBeanFactory (new ClassPathResource("config.xml"));
		Commands commands = (Commands) factory.getBean("commands");
		commands.createMap();	
		GenWatcher genWatcher = (GenWatcher) factory.getBean("genWatcher");
		genWatcher.createList();
		commands.setWatcher(genWatcher);
		// The watch-dirs object is given a back-reference to the same watcher that Commands holds.
		commands.getWatcher().getWatchDirs().setGenWatcher(genWatcher);
		LogBuffer logBuffer = (LogBuffer) factory.getBean("logBuffer");
		commands.getDb().setLogBuffer(logBuffer);
		commands.getDb().getLogBuffer().setCommands(commands);
		// The trailing % matches any path that starts with this prefix. The doubled backslash is
		// one backslash in the string.
		String exp = "E:\\my documents%";
	
		// Commands hands back the command registered under its getKey value, here "SearchObj".
		SearchObj searchobj = (SearchObj) commands.getCommand("SearchObj");
		searchobj.setExp(exp);
		try {
		searchobj.execute();
		}
		catch (Exception e) {e.printStackTrace();}
		Object object = null;
		// getObj holds the rows filled by execute, or stays as it was before if execute threw.
		Iterator<Object> it = searchobj.getObj().iterator();
		while (it.hasNext()) {
			object = it.next();
			System.out.println(object.toString());
		}
	}
}
