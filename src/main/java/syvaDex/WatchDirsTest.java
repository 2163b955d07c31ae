/*
 * Wires a GenObserver holding a Commands object into a GenWatcher, then twice builds a WatchDirs
 * on two directories, starts it as a thread and sleeps while it handles events; the test fails
 * only if registration throws an IOException.
 */
package syvaDex;

import commands.Commands;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.CopyOnWriteArrayList;

import junit.framework.TestCase;

/**
 *The class tests various functionality of the class WatchDirs.
 *It tests to see if it can invoke methods successfully and functionally.
 */

public class WatchDirsTest extends TestCase {
	/**
	 * Test of run method, of class WatchDirs.
	 */
	public void testRun() {
		long sec = 6000;
		
		Path dir = Paths.get("E:\\my documents\\University\\temp\\a");
		
		Path delDir = Paths.get("E:\\my documents\\University\\temp\\b");


				
		GenObserver genObserver=new GenObserver();
		genObserver.setCommands(new Commands());
		GenWatcher genWatcher=new GenWatcher();
		genWatcher.createList();
		CopyOnWriteArrayList<OSObserver>observers=new CopyOnWriteArrayList<OSObserver>();
	
		observers.add(genObserver);


		genWatcher.setObservers(observers);


		WatchDirs watchDirs=null;
		try {
			// A null dir makes the constructor skip registration, so each directory is registered
			// by hand below.
			watchDirs = new WatchDirs(null,true);
			watchDirs.setGenWatcher(genWatcher);
			watchDirs.register(dir);
			watchDirs.register(delDir);
			// Registering the same directory again with the same WatchService yields the same key,
			// so the keys map keeps one entry for it.
			watchDirs.register(delDir);

			} catch (IOException e) {fail(e.toString());}
		watchDirs.start();
		
		System.out.println("middle");
		try{
			new Thread();
			Thread.sleep(1);
		}
		catch(InterruptedException e){}
		// This only clears the flag; the thread leaves processEvents after its blocked take() next
		// returns.
		watchDirs.stopWatching();

		try {
			watchDirs = new WatchDirs(null,true);
			watchDirs.setGenWatcher(genWatcher);
			watchDirs.register(dir);
			watchDirs.register(delDir);
			watchDirs.register(delDir);
			} catch (IOException e) {fail(e.toString());}
		watchDirs.start();
		System.out.println("middle");
		try{
			new Thread();
			// Keeps the test alive for eight seconds so the second watcher can report changes.
			Thread.sleep(8000);
		}
		catch(InterruptedException e){}
		
	}
	
	
	
}
