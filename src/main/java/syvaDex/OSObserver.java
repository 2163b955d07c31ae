package syvaDex;

import java.nio.file.Path;
import java.nio.file.WatchEvent;
import java.util.Observable;
import java.util.Observer;

/**
 * This is the interface for an observer that will implement it in order to be able to be
 * attached to watch the contents of a directory or a list of directories.
 *
 */
public interface OSObserver extends Observer{

	/**
	 * method from implementation of observer.
	 * @param obs
	 * @param obj
	 */
	@Override
	public void update(Observable obs, Object obj);

	/**
	 * defines what is done when an event occurs in one of the directories of
	 * the watcher.
	 * 
	 * @param event
	 * @param dir
	 *            - the directory where the event happened.
	 */
	public void handle(WatchEvent<?> event, Path dir);
	
	/**
	 * defines what is done when an event of the given kind occurs.
	 * 
	 * @param event
	 * @param dir
	 * @param kind
	 *            - the kind of the event.
	 */
	public void handle(WatchEvent<?> event, Path dir, int kind);
	
	/**
	 * a method that adds a regular expression to the observer filter in order to 
	 * observe only these files and not all the files.
	 * @param exp of the file to observe, or files to observe.
	 */
	public void addExpToWatch(String exp);
	
	/**
	 * a method that removes a regular expression to the observer filter in order to 
	 * stop observing this file or type of file.
	 * @param exp that is no longer required by the program.
	 */
	public void remExpFromWatch(String exp);

}
