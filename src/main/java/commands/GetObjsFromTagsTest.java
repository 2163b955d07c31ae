/*
 * Asks GetObjsFromTags for the objects carrying every tag in a one-tag list and prints each path;
 * it relies on the database as it already stands, with no initialization step.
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

public class GetObjsFromTagsTest extends TestCase {
	
	public void testRun() {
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

		Tag tag1=new SimpleTag(new StringBuffer("tag1"));
		
		// get command from command
		GetObjsFromTags gOT=(GetObjsFromTags) comms.getCommand("GetObjsFromTags");
		
		// With a single tag the intersection starts and ends with that tag's own rows, so the
		// result is every object tagged "tag1"; an empty list would give no objects.
		gOT.addTag(tag1);		
		
		try {
			
			gOT.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
		Object file=null;
		Iterator<Object> itObj=gOT.getObj().iterator();
		while(itObj.hasNext())
		{
			file=(Object) itObj.next();
			System.out.println(file.toString());
		}
		
	}
}
