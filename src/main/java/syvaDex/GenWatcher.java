package syvaDex;

import dataBase.DataBase;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * This is the class responsible for watching the directories for changes notify the observers attached to it.
 * 
 *
 */
public class GenWatcher implements SyvaDex {

	/**
	 * is used as a buffer for the attached observers until they are copied into the observers list.
	 */
	private ArrayList<OSObserver> tempObservers;
	
	/**
	 * several watchers can observe the same parent folder.
	 */
	private CopyOnWriteArrayList<OSObserver> observers;
	
	/**
	 * watchDirs represents the object that watches for directory modifications.
	 */
	private WatchDirs watchDirs;
	private boolean tempChild;
	private boolean tempFather;
	private Path tempDir;
	private Path tempStart;
	
	/**
	 * represents whether the watcher is currently watching.
	 */
	private boolean isWatching;
	
	/**
	 * contains data to track and change.
	 */
	private DataBase dataBase;

	/**
	 * constructor all the parameters are initiated.
	 */
	public GenWatcher() {

		// watchDirs and dataBase start out null. watch, stopWatch and addDirToWatch dereference
		// them, so both setters must run first.
		System.out.println("GenWatcher was created.");
		tempObservers = new ArrayList<OSObserver>();
		watchDirs = null;
		tempChild = false;
		tempDir = null;
		tempFather = false;
		tempStart = null;
		observers = new CopyOnWriteArrayList<OSObserver>();
		isWatching = false;
		dataBase = null;
		
	}
	
	
	public ArrayList<OSObserver> gettempObservers() {
		return tempObservers;
	}

	public void settempObservers(ArrayList<OSObserver> tempObservers) {
		this.tempObservers = tempObservers;
	}
	
	public CopyOnWriteArrayList<OSObserver> getObservers() {
		return observers;
	}

	public void setObservers(
			CopyOnWriteArrayList<OSObserver> observers) {
		this.observers = observers;
	}
	
	/**
	 * returns the database used by the watcher.
	 * @return the database.
	 */
	public DataBase getDataBase() {
		return dataBase;
	}
	/**
	 * sets the database used by the watcher.
	 * @param dataBase - the database to set.
	 */
	public void setDataBase(DataBase dataBase) {
		this.dataBase = dataBase;
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public WatchDirs getWatchDirs() {
		return watchDirs;
	}

	/**
	 * @param watchDirs
	 *            the watchDirs to set
	 */
	@Override
	public void setWatchDirs(WatchDirs watchDirs) {
		this.watchDirs = watchDirs;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void watch() {
		System.out.println("genwatcher watch");
		// isWatching is set only after start returns, so a start that throws leaves it false.
		watchDirs.start();

		isWatching = true;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void stopWatch() {

		// Watching is stopped before the watch service is closed. The flag is cleared even when
		// close fails.
		watchDirs.stopWatching();
		try {
			this.getWatchDirs().getWatcher().close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		isWatching = false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void addDirToWatch(final Path dir, final boolean recursive) {
		System.out.println("GenWatcher addDirToWatch called");
		System.out.println("dir of gen watcher adddirtowatch: " + dir);
		System.out.println("recursive is " + recursive);
	
		// A path that does not exist is skipped, with nothing registered and no error passed to
		// the caller.
		if (!Files.exists(dir)) {
			System.out.println("!dir.exists()");
			return;
		}
		
			try {
				System.out.println(" GenWatcher : recur = " + recursive);
				if (recursive) {
					watchDirs.registerAll(dir);
				} else {
					watchDirs.register(dir);
				}
				System.out.println("dir");

				System.out.println("dir: " + dir + "registered");

			} catch (IOException e) {
				e.printStackTrace();
			}

			System.out.println("dir " + dir + " added to watchdirs");
	}
	
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void remDirFromWatch(Path dir) {
		// The keys of the folder and of the folders below it, which registerAll registered, are
		// cancelled and forgotten.
		Iterator<Map.Entry<WatchKey, Path>> it = watchDirs.getKeys().entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<WatchKey, Path> entry = it.next();
			if (entry.getValue().startsWith(dir)) {
				entry.getKey().cancel();
				it.remove();
			}
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void addExpToWatch(String exp) {
		// Filters reach only observers already moved into the list by createList. Observers still
		// waiting in tempObservers miss this expression.
		Iterator<OSObserver> it = observers.iterator();
		while (it.hasNext()) {
			OSObserver observer = it.next();
			observer.addExpToWatch(exp);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void remExpFromWatch(String exp) {
		Iterator<OSObserver> it = observers.iterator();
		while (it.hasNext()) {
			OSObserver observer = it.next();
			observer.remExpFromWatch(exp);
		}
	}

	public void createList() {

		// An observer already in the list is not added again by a second call.
		observers.addAllAbsent(tempObservers);

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void attach(OSObserver observer) {

		// An attached observer receives no events until createList runs.
		tempObservers.add(observer);

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void detach(OSObserver observer) {

		// Removed from the pending list and from the list createList filled, so no more events
		// reach it.
		tempObservers.remove(observer);
		observers.remove(observer);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void notifyAll(WatchEvent<?> event, Path dir) {

		Iterator<OSObserver> it = observers.iterator();
		while (it.hasNext()) {
			OSObserver observer = it.next();
			observer.handle(event, dir);
		}
	}

	/**
	 * notifies the observers of an event of the given kind.
	 */
	public void notifyAll(WatchEvent<?> event, Path dir, int kind) {
		Iterator<OSObserver> it = observers.iterator();
		while (it.hasNext()) {
			OSObserver observer = it.next();
			observer.handle(event, dir, kind);
		}
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 */
	@Override
	public boolean isWatching(){
		return isWatching;
	}

}
