/*
 * Builds the Commands graph from the Spring beans in config.xml, then starts an InitProcess,
 * pauses and resumes it after two seconds, and waits for it to finish. The other method counts
 * files under a fixed folder and only prints the result.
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

public class InitProcessTest extends TestCase {

	public void testRun() throws InterruptedException {
		BeanFactory factory = new XmlBeanFactory(new ClassPathResource("config.xml"));

		Commands commands = (Commands)factory.getBean("commands");
		// createMap and the setter calls below wire the objects InitProcess reaches through
		// Commands, including the tagger's own commands that tagIt reads settings from.
		commands.createMap();

		GenWatcher gw=(GenWatcher)factory.getBean("genWatcher");
		   
		gw.createList();
		   
		commands.setWatcher(gw);
		commands.getWatcher().getWatchDirs().setGenWatcher(gw);
		LogBuffer logBuffer =(LogBuffer)factory.getBean("logBuffer");
		commands.getDb().setLogBuffer(logBuffer);
		commands.getDb().getLogBuffer().setCommands(commands);
		commands.getTagger().setCommands(commands);
		
		InitProcess ip = new InitProcess();
		ip.setCommands(commands);
		
		System.out.println("before started");
		ip.start();
		System.out.println("started");
		
		Thread t = new Thread();
		// sleep is static, so this sleeps the test thread, not t.
		t.sleep(2000);
		
		System.out.println("before paused");
		ip.pause();
		System.out.println("after paused");
		
		System.out.println("before resumed");
		ip.resumeRunning();
		System.out.println("resumed");
		ip.join();
	}
	/**
	 * The name lacks the test prefix, so a JUnit 3 runner does not run it on its own.
	 */
	public void countFilesTestRun(){
		File f = new File("E:\\my documents\\University\\temp");
		int c = InitProcess.countFilesInDirectory(f);
		System.out.println("filesCount = " + c);
	}


}
