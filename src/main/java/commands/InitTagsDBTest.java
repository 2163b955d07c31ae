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

public class InitTagsDBTest extends TestCase {

	public void testRun() {
		// 1. crear objeto
		// 2. añadir el tag1 con AddTag
		// 3. llamar a GetAllTags y que saque los tags
		// 2. llamar a InitTagsDB
		// 3. llamar a GetAllTags y que saque todos los tags posibles,
		//    es decir, que no devuelva tags
		// 4. llamar a AddTag para que muestre que funciona perfectamente
		BeanFactory bf = new XmlBeanFactory(new ClassPathResource("config.xml"));
		// Same wiring as the other command tests.
		Commands commands = (Commands) bf.getBean("commands");
		commands.createMap();
		GenWatcher gw = (GenWatcher) bf.getBean("genWatcher");
		gw.createList();
		commands.setWatcher(gw);
		commands.getWatcher().getWatchDirs().setGenWatcher(gw);
		LogBuffer lb = (LogBuffer) bf.getBean("logBuffer");
		commands.getDb().setLogBuffer(lb);
		commands.getDb().getLogBuffer().setCommands(commands);
		// 1. crear objeto
		// 2. añadir el tag1 con AddTag
		// 3. llamar a GetAllTags y que saque los tags
		Tag tag = new SimpleTag("tag1");
		AddTag addTag;
		addTag = (AddTag) commands.getCommand("AddTag");
		addTag.addTag(tag);
		try {
			// Exceptions from each step are printed and the test goes on, so no step can fail it.
			addTag.execute();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		GetAllTags getAllTags;
		getAllTags = (GetAllTags) commands.getCommand("GetAllTags");
		try {
			getAllTags.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
		Iterator<Tag> iter = getAllTags.getTag().iterator();
		while(iter.hasNext()) {
			tag = iter.next(); 
			System.out.println("tag: "+tag.getName());
		}
		// 2. llamar a InitTagsDB
		InitTagsDB initTagsDB;
		initTagsDB = (InitTagsDB) commands.getCommand("InitTagsDB");
		try {
			initTagsDB.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 3. llamar a GetAllTags y que saque todos los tags posibles,
		//    es decir, que no devuelva tags
		try {
			// The same GetAllTags instance is executed again, so this second listing reflects the
			// database after InitTagsDB.
			getAllTags.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
		iter = getAllTags.getTag().iterator();
		while(iter.hasNext()) {
			tag = iter.next(); 
			System.out.println("tag: "+tag.getName());
		}
		// 4. llamar a AddTag para que muestre que funciona perfectamente
		try {
			// The same AddTag instance, still holding tag1, runs again after the reset.
			addTag.execute();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

}
