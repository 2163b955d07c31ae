/*
 * Builds dataBase, commands and gui from config.xml with a Spring XmlBeanFactory, then runs
 * gui.build, so the test lasts until the panel closes and passes unless build throws; it makes no
 * assertions.
 */
package uI;

import commands.Commands;

import dataBase.DataBase;

import junit.framework.TestCase;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.xml.XmlBeanFactory;
import org.springframework.core.io.ClassPathResource;

public class GUITest extends TestCase 
{
		
	public void testRun() 
	{		
		BeanFactory factory = new XmlBeanFactory(new ClassPathResource("config.xml"));
		DataBase dataBase = (DataBase) factory.getBean("dataBase");
		Commands commands = (Commands) factory.getBean("commands");
		GUI gui = (GUI) factory.getBean("gui");
		gui.build();

	}
	
	
	public GUITest(String name) 
	{
		super(name);
	}
	
	protected void setUp() throws Exception 
	{
		super.setUp();		
	}
}
