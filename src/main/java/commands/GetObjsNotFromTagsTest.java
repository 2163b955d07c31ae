/*
 * Builds the command set from the config.xml Spring beans and wires in the watcher and log buffer.
 * It then runs AddTagToObj with tag1, followed by GetObjsNotFromTags with tag1, and prints each
 * object the second command returns. Exceptions from either execute call are printed rather than
 * failing the test. Nothing is asserted, so only errors outside those try blocks fail it.
 */
package commands;

import dataBase.LogBuffer;

import elbeTor.SimpleTag;
import elbeTor.Tag;

import java.util.Iterator;

import junit.framework.TestCase;

import syvaDex.GenWatcher;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.xml.XmlBeanFactory;
import org.springframework.core.io.ClassPathResource;

public class GetObjsNotFromTagsTest extends TestCase {

	public void testRun() {
		BeanFactory bf = new XmlBeanFactory(new ClassPathResource("config.xml"));
		Commands commands = (Commands) bf.getBean("commands");
		commands.createMap();
		GenWatcher gw = (GenWatcher) bf.getBean("genWatcher");
		gw.createList();
		commands.setWatcher(gw);
		// The watcher's WatchDirs gets the same GenWatcher instance passed back to it.
		commands.getWatcher().getWatchDirs().setGenWatcher(gw);
		LogBuffer lb = (LogBuffer) bf.getBean("logBuffer");
		commands.getDb().setLogBuffer(lb);
		// The log buffer keeps a reference to the same Commands object whose database holds the
		// buffer, so the two refer to each other.
		commands.getDb().getLogBuffer().setCommands(commands);
		// 1. crear tags
		// 2. añadir un tag con AddTagToObj
		Tag t1 = new SimpleTag(new StringBuffer("tag1"));
		Tag t2 = new SimpleTag(new StringBuffer("tag2"));
		Tag t5 = new SimpleTag(new StringBuffer("tag5"));
		AddTagToObj addTagToObj;
		addTagToObj = (AddTagToObj) commands.getCommand("AddTagToObj");
		addTagToObj.addTag(t1);
		try {
			addTagToObj.execute();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// 3. llamar a GetObjsNotFromTags con tag1
		Object obj; 
		GetObjsNotFromTags getObjsNotFromTags;
		getObjsNotFromTags = (GetObjsNotFromTags) commands.getCommand("GetObjsNotFromTags");
		getObjsNotFromTags.addTag(t1);
		try {
			getObjsNotFromTags.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 4. mostrar los objetos retornados
		obj = null;
		// An empty result prints nothing, while a null getObj() makes this line throw
		// NullPointerException.
		for (Iterator<Object> iterator = getObjsNotFromTags.getObj().iterator(); iterator
				.hasNext();) {
			obj = iterator.next();
			System.out.println(obj.toString());
		}
	}

}
