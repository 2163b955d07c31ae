/*
 * Starts the program by loading the Spring beans from config.xml and wiring them together by hand.
 * The gui bean's command map is built first, and then the GenWatcher, the LogBuffer and the tagger
 * each get their links to the commands. The static gui and the WaitForProgress servlet holder are
 * shared with the windows and the web site.
 */
package uI;

import dataBase.LogBuffer;

import syvaDex.GenWatcher;

import org.mortbay.jetty.servlet.ServletHolder;
import org.springframework.beans.factory.BeanCreationException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.xml.XmlBeanFactory;
import org.springframework.core.io.ClassPathResource;

public class Main{
	public static GUI gui;
	public static String adress;
	/**
	 * The web site's WaitForProgressServlet, kept by WebGUI.build.
	 */
	private static ServletHolder waitForProgressServletHolder;

	public static ServletHolder getWaitForProgressServletHolder() {
		return waitForProgressServletHolder;
	}

	public static void setWaitForProgressServletHolder(ServletHolder holder) {
		waitForProgressServletHolder = holder;
	}
	
	public static void main(String[] args) throws BeanCreationException{
		BeanFactory factory = new XmlBeanFactory(new ClassPathResource("config.xml"));
		
		gui = (GUI) factory.getBean("gui");
		gui.getCommands().createMap();
		
		GenWatcher gen = (GenWatcher) factory.getBean("genWatcher");
		gen.createList();
		gui.getCommands().setWatcher(gen);
		// The watcher is set into the registry first, because its watch dirs are reached through
		// it.
		gui.getCommands().getWatcher().getWatchDirs().setGenWatcher(gen);

		LogBuffer logBuffer =(LogBuffer) factory.getBean("logBuffer");
		gui.getCommands().getDb().setLogBuffer(logBuffer);
		gui.getCommands().getDb().getLogBuffer().setCommands(gui.commands);
		gui.getCommands().getTagger().setCommands(gui.getCommands());
	}
}
