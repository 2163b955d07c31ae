/*
 * Builds the command set from the Spring configuration, prepares the database, runs AddTagToObj
 * with the tag "tag1", then runs GetAllTags and prints each tag name it returned, which GetAllTags
 * reads sorted by name.
 */
package commands;

import dataBase.LogBuffer;

import elbeTor.SimpleTag;
import elbeTor.Tag;

import java.sql.SQLException;
import java.util.Iterator;

import junit.framework.TestCase;

import syvaDex.GenWatcher;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.xml.XmlBeanFactory;
import org.springframework.core.io.ClassPathResource;

public class GetAllTagsTest extends TestCase {
	
	public void testRun() {
		Tag t=new SimpleTag();
		
		BeanFactory factory = new XmlBeanFactory( new ClassPathResource("config.xml"));
		
		
		// The watcher and the log buffer are linked to the commands in both directions before any
		// command is taken from the map.
		Commands comms = (Commands) factory.getBean("commands");
		comms.createMap();
		GenWatcher gw = (GenWatcher) factory.getBean("genWatcher");
		gw.createList();
		comms.setWatcher(gw);
		comms.getWatcher().getWatchDirs().setGenWatcher(gw);
		
		LogBuffer lb = (LogBuffer) factory.getBean("logBuffer");
		comms.getDb().setLogBuffer(lb);
		comms.getDb().getLogBuffer().setCommands(comms);
		
		// data base must be set before any other test
		try {
			// Each exception is only printed, so the test continues and later commands run against
			// whatever state the database was left in.
			comms.getDb().initDataBase();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		AddTagToObj addT=(AddTagToObj) comms.getCommand("AddTagToObj");
		addT.addTag(new SimpleTag("tag1"));
		
		try {
			addT.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
		GetAllTags gAT=(GetAllTags) comms.getCommand("GetAllTags");
		
		
		try {
			gAT.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
		Iterator<Tag> itTag=gAT.getTag().iterator();
		while(itTag.hasNext())
		{
			t=(Tag) itTag.next();
			System.out.println("tag: "+t.getName());
		}
		
	}

}
