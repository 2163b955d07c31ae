/*
 * Wires the commands as the other command tests do, runs GetDirs and prints every source directory
 * it found in the configuration; unlike them, no database initialization is done and exceptions
 * are not caught.
 */
package commands;

import dataBase.LogBuffer;

import java.util.concurrent.CopyOnWriteArrayList;

import junit.framework.TestCase;

import syvaDex.GenWatcher;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.xml.XmlBeanFactory;
import org.springframework.core.io.ClassPathResource;

public class GetDirsTest extends TestCase {

	public void testRun() throws Exception {
	
		BeanFactory factory = new XmlBeanFactory( new ClassPathResource("config.xml"));
		
		Commands comms = (Commands) factory.getBean("commands");
		comms.createMap();
		GenWatcher gw = (GenWatcher) factory.getBean("genWatcher");
		gw.createList();
		comms.setWatcher(gw);
		comms.getWatcher().getWatchDirs().setGenWatcher(gw);
		
		LogBuffer lb = (LogBuffer) factory.getBean("logBuffer");
		comms.getDb().setLogBuffer(lb);
		comms.getDb().getLogBuffer().setCommands(comms);

		GetDirs gD=(GetDirs) comms.getCommand("GetDirs");

		// For a "Folders.Folder" entry such as "src|dst" the list gets "src"; entries without '|'
		// are skipped, and any exception fails the test.
		gD.execute();
		CopyOnWriteArrayList<String> dirs=gD.getDir();
		int i=0,size=dirs.size();
		for(i=0;i<size;i++)
		{

			System.out.println("dir: "+dirs.get(i));
		}
	}
}
