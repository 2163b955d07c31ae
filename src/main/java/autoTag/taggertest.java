/*
 * Wires the same beans as InitProcessTest and calls tagIt on two fixed file paths; nothing is
 * asserted, so the test passes unless an exception escapes.
 */
package autoTag;

import commands.Commands;

import dataBase.LogBuffer;

import java.io.File;

import junit.framework.TestCase;

import syvaDex.GenWatcher;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.xml.XmlBeanFactory;
import org.springframework.core.io.ClassPathResource;

public class taggertest extends TestCase {

	public void testRun() {
		BeanFactory factory = new XmlBeanFactory(new ClassPathResource("config.xml"));

		Commands commands = (Commands)factory.getBean("commands");
		commands.createMap();

		GenWatcher gw=(GenWatcher)factory.getBean("genWatcher");
		   
		gw.createList();
		   
		commands.setWatcher(gw);
		commands.getWatcher().getWatchDirs().setGenWatcher(gw);
		LogBuffer logBuffer =(LogBuffer)factory.getBean("logBuffer");
		commands.getDb().setLogBuffer(logBuffer);
		commands.getDb().getLogBuffer().setCommands(commands);
		// The tagger needs its commands set before tagIt, which reads Algos.value and the
		// AddTagToObj command through them.
		commands.getTagger().setCommands(commands);
		
		tagger tg = commands.getTagger();
		File f = new File("E:\\my documents\\University\\temp\\a\\b\\temp.txt");
		tg.tagIt(f);

		System.out.println("after first");
		
		f = new File("E:\\my documents\\University\\temp\\from_service.txt");
		tg.tagIt(f);

}
}
