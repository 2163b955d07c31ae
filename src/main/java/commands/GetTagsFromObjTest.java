package commands;

import dataBase.LogBuffer;

import elbeTor.SimpleTag;
import elbeTor.Tag;

import java.io.File;
import java.util.Iterator;

import junit.framework.TestCase;

import syvaDex.GenWatcher;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.xml.XmlBeanFactory;
import org.springframework.core.io.ClassPathResource;

public class GetTagsFromObjTest extends TestCase {

	public void testRun() {
		// 1. crear objetos -> fichero1, fichero2, fichero3
		// 2. crear tags -> tag1, tag2, tag3
		// 3. añadir tag1, tag2 y tag3 a fichero1
		// 4. añadir tag2 a fichero2
		// 5. añadir tag3 a fichero3
		// 6. llamar a getTagsFromObj y que saque los tags de fichero1
		// 7. mostrar los tags retornados
		BeanFactory bf = new XmlBeanFactory(new ClassPathResource("config.xml"));
		// Same wiring as the other command tests. All commands below come from this Commands
		// instance.
		Commands commands = (Commands) bf.getBean("commands");
		commands.createMap();
		GenWatcher gw = (GenWatcher) bf.getBean("genWatcher");
		gw.createList();
		commands.setWatcher(gw);
		commands.getWatcher().getWatchDirs().setGenWatcher(gw);
		LogBuffer lb = (LogBuffer) bf.getBean("logBuffer");
		commands.getDb().setLogBuffer(lb);
		commands.getDb().getLogBuffer().setCommands(commands);
		// 1. crear objetos -> fichero1, fichero2, fichero3
		// 2. crear tags -> tag1, tag2, tag3
		SimpleTag tag1;
		SimpleTag tag2;
		SimpleTag tag3;
		tag1 = new SimpleTag();
		tag2 = new SimpleTag();
		tag3 = new SimpleTag();
		StringBuffer tag1StrBuf = new StringBuffer("tag1");
		StringBuffer tag2StrBuf = new StringBuffer("tag2");
		StringBuffer tag3StrBuf = new StringBuffer("tag3");
		tag1.setName(tag1StrBuf);
		tag2.setName(tag2StrBuf);
		tag3.setName(tag3StrBuf);
		// These are only File handles; nothing is created on disk.
		File file1 = new File("file1");
		File file2 = new File("file2");
		File file3 = new File("file3");
		// 3. añadir tag1, tag2 y tag3 a fichero1
		AddTagToObj addTagToObj = null;
		addTagToObj = (AddTagToObj) commands.getCommand("AddTagToObj");
		addTagToObj.addObj(file1);
		addTagToObj.addTag(tag1);
		// tag1 is added twice to the same command, so the printed result shows how a duplicate tag
		// is handled.
		addTagToObj.addTag(tag1);
		addTagToObj.addTag(tag2);
		addTagToObj.addTag(tag3);
		try {
			addTagToObj.execute();
		} catch (Exception e) {
			fail(e.toString());
		}
		// 4. añadir tag2 a fichero2
		addTagToObj = (AddTagToObj) commands.getCommand("AddTagToObj");
		addTagToObj.addObj(file2);
		addTagToObj.addTag(tag2);
		try {
			addTagToObj.execute();
		} catch (Exception e) {
			fail(e.toString());
		}
		// 5. añadir tag3 a fichero3
		addTagToObj = (AddTagToObj) commands.getCommand("AddTagToObj");
		addTagToObj.addObj(file3);
		addTagToObj.addTag(tag3);
		try {
			addTagToObj.execute();
		} catch (Exception e1) {
			fail(e1.toString());
		}
		// 6. llamar a getTagsFromObj y que saque los tags de fichero1
		GetTagsFromObj getTagsFromObj;
		getTagsFromObj = (GetTagsFromObj) commands.getCommand("GetTagsFromObj");
		getTagsFromObj.addObj(file1);
		try {
			// An exception fails the test.
			getTagsFromObj.execute();
		} catch (Exception e) {
			fail(e.toString());
		}
		Tag tag;
		tag = null;
		// Prints the tag names found for file1. Nothing is asserted, so the test passes whatever
		// comes back.
		for (Iterator<Tag> iterator = getTagsFromObj.getTag().iterator(); iterator
				.hasNext();) {
			tag = iterator.next();
			System.out.println(tag.getName().toString());
		}
	}

}
