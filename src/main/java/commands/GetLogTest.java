/*
 * Runs GetLog over the entries numbered 30 to 335 of the database's log file and prints the
 * command text of each parsed line.
 */
package commands;

import dataBase.LogBuffer;
import dataBase.LogLine;

import java.util.Iterator;

import junit.framework.TestCase;

import syvaDex.GenWatcher;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.xml.XmlBeanFactory;
import org.springframework.core.io.ClassPathResource;

public class GetLogTest extends TestCase {
	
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
		
		
		GetLog gL=(GetLog) comms.getCommand("GetLog");
		
		gL.setFirstIndex(30L);
		gL.setLastIndex(335L);
		try {
			
			gL.execute();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		LogLine logLine=new LogLine();
		Iterator<LogLine> itTag=gL.getLogs().iterator();
		while(itTag.hasNext())
		{
			logLine=(LogLine) itTag.next();
			System.out.println("log: "+logLine.getCmd());
		}
	}

}
