/*
 * Asks GetObjsFromNotFromTags for the objects tagged "small" but not "file" and prints each
 * result.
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

public class GetObjsFromNotFromTagsTest extends TestCase {
	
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

		
		GetObjsFromNotFromTags gONFT=(GetObjsFromNotFromTags) comms.getCommand("GetObjsFromNotFromTags");
		// The command looks up its sub-commands through this reference, so execute needs it set
		// whenever either tag list is non-empty.
		gONFT.setCommands(comms);
		
		Tag tag1=new SimpleTag(new StringBuffer("small"));
		Tag tag2=new SimpleTag(new StringBuffer("file"));
		// With both lists non-empty execute takes its last branch: it intersects the
		// GetObjsFromTags result for "small" with the GetObjsNotFromTags result for "file", so a
		// path must carry "small" and lack "file".
		gONFT.addTag(tag1);		
		gONFT.addNotTag(tag2);		
		
		try {
			
			gONFT.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
		Object file=null;
		Iterator<Object> itObj=gONFT.getObj().iterator();
		while(itObj.hasNext())
		{
			file=(Object) itObj.next();
			System.out.println(file.toString());
		}
		
	}
}
