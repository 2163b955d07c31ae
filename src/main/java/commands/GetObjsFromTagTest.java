/*
 * Prepares the database, asks GetObjsFromTag for the objects carrying "tag1" or "tag2" and prints
 * each path, so objects with both tags appear once.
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

public class GetObjsFromTagTest extends TestCase {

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
		
		// data base must be set before any other test
		try {
			// Exceptions are printed rather than thrown, so the query below still runs if
			// initialization failed.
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
		
		

		
		// get command from command
		GetObjsFromTag gOT=(GetObjsFromTag) comms.getCommand("GetObjsFromTag");

		Tag tag1=new SimpleTag(new StringBuffer("tag1"));
		Tag tag2=new SimpleTag(new StringBuffer("tag2"));

		// Tags are queried in the order added; paths of "tag1" come first and "tag2" only adds
		// those not yet seen.
		gOT.addTag(tag1);		
		gOT.addTag(tag2);		
		
		try {
			
			// Failures inside execute are printed as well; a failure while querying leaves the
			// cleared list empty.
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
