package syvaDex;

import java.nio.file.Path;
import java.nio.file.WatchEvent;

/**
 * Contract for a watcher that registers directories, starts and stops watching, and hands each
 * filesystem event to its attached observers. Filter expressions given to the watcher are passed
 * on to the observers. Each observer then decides by file name whether an event is acted on. The
 * setters for the watch directories and any backing data must be called before watch or
 * addDirToWatch.
 */
public interface SyvaDex {

	/**
	 * the function starts watching the registered directories.
	 */
	public void watch();

	/**
	 * the function stops the watching.
	 */
	public void stopWatch();

	/**
	 * The function adds another directory to the GenWatcher to be watched.
	 * 
	 * @param dir
	 *            - the directory to be watched.
	 * @param recursive
	 *            - whether subdirectory contents will be watched as well.
	 */
	public void addDirToWatch(Path dir, boolean recursive);

	/**
	 * The function removes a directory to the GenWatcher to be watched.
	 * 
	 * @param dir
	 *            - the directory to be removed from watching.
	 */
	public void remDirFromWatch(Path dir);

	/**
	 * attaches an observer to the watcher.
	 * 
	 * @param observer
	 *            - the observer by which the watcher will notify when the
	 *            directory changes.
	 */
	public void attach(OSObserver observer);

	/**
	 * detaches an observer from the watcher.
	 * 
	 * @param observer
	 *            - the observer that will be removed.
	 */
	public void detach(OSObserver observer);

	/**
	 * returns whether the watcher is currently watching.
	 * 
	 * @return true if watching, false otherwise.
	 */
	public boolean isWatching();

	/**
	 * notify the observers according to the events it watches.
	 * 
	 * @param event
	 * @param dir
	 */
	public void notifyAll(WatchEvent<?> event, Path dir);

	/**
	 * returns a WatchDirs that watches for changes in files and directories.
	 * 
	 * @return the watchDirs of the watcher.
	 */
	public WatchDirs getWatchDirs();

	/**
	 * sets a WatchDirs for the watching process to be used.
	 * 
	 * @param watchDirs
	 *            - the watchDirs to set the watcher.
	 */
	public void setWatchDirs(WatchDirs watchDirs);
	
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
