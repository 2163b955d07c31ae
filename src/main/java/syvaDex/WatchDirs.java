package syvaDex;

import java.io.IOError;
import java.io.IOException;
import java.nio.file.ClosedWatchServiceException;
import java.nio.file.FileSystems;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.HashMap;
import java.util.Map;

/**
 * Monitors the dir or subdirs for changes.
*/

public class WatchDirs extends Thread{
	/**
	 * Each registered WatchKey maps to its directory; events carry only the entry name, so this
	 * map is needed to rebuild the full path.
	 */
	private WatchService watcher;//the watch service
	private Map<WatchKey,Path> keys;//the keys to dir

	private boolean recursive;//if subdirs checked
	private boolean trace = false;//if print to screen
	private GenWatcher genWatcher;
	Path dir;
	private boolean watch;
	
	public boolean isRecursive() {
		return recursive;
	}

	public void setWatcher(WatchService watcher) {
		this.watcher = watcher;
	}

	public void setKeys(Map<WatchKey, Path> keys) {
		this.keys = keys;
	}

	public void setRecursive(boolean recursive) {
		this.recursive = recursive;
	}

	public GenWatcher getGenWatcher() {
		return genWatcher;
	}

	public void setGenWatcher(GenWatcher genWatcher) {
		this.genWatcher = genWatcher;
	}
	
	public boolean isWatch() {
		return watch;
	}

	public void setWatch(boolean watch) {
		this.watch = watch;
	}

	public Path getDir() {
		return dir;
	}

	public void setDir(Path dir) {
		this.dir = dir;
	}

	public boolean isTrace() {
		return trace;
	}

	public void setTrace(boolean trace) {
		this.trace = trace;
	}

	public WatchService getWatcher() {
		return watcher;
	}

	public Map<WatchKey, Path> getKeys() {
		return keys;
	}

	/**
	 * Unchecked cast; it is called only after OVERFLOW is skipped, because directory entry events
	 * carry a Path as their context.
	 */
	@SuppressWarnings("unchecked")
	static <T> WatchEvent<T> cast(WatchEvent<?> event) {
		return (WatchEvent<T>)event;
	}

	public void register(Path dir) throws IOException {
		//gets the path as arg
		System.out.println("dir at reg: " + dir);
		//register the dir so watchservice knows to watch
		WatchKey key = dir.register(watcher, StandardWatchEventKinds.ENTRY_CREATE, StandardWatchEventKinds.ENTRY_DELETE, StandardWatchEventKinds.ENTRY_MODIFY);
		// Trace stays false during the constructor's first scan, so that scan prints nothing.
		// Registering the same directory again returns the same key, so prev equals dir and
		// nothing is printed.
		if (trace) {
			Path prev = keys.get(key);
			if (prev == null) {
				System.out.format("register: %s\n", dir);
			} else {
				if (!dir.equals(prev)) {
					System.out.format("update: %s -> %s\n", prev, dir);
				}
			}
		}
		keys.put(key, dir);
	}

	public void registerAll(final Path start) throws IOException {
		System.out.println("registerall");
		//we build a set of all subdirs
		Files.walkFileTree(start, new SimpleFileVisitor<Path>() {
			@Override
			public FileVisitResult preVisitDirectory(Path dir, BasicFileAttributes attrs) {
				//gets set of subdirs
				System.out.println("dir: " + dir);
				try {
					System.out.println("before register");

					register(dir);
					System.out.println("after register");

				} catch (IOException x) {
					// preVisitDirectory declares no checked exception, so the failure is wrapped
					// in IOError and escapes registerAll unchecked.
					throw new IOError(x);
				}
				return FileVisitResult.CONTINUE;
			}
		});
		System.out.println("registerall finished");

	}

	/**
	 * A null dir registers nothing, and the caller must then call register itself. genWatcher
	 * starts null and must be set before any event arrives.
	 */
	public WatchDirs(Path dir,boolean recursive) throws IOException {
		this.dir=dir;
		// service that watches the registered dirs
		this.watcher = FileSystems.getDefault().newWatchService();
		//holds registered keys
		this.keys = new HashMap<WatchKey,Path>();
		this.recursive = recursive;
		//if we should watch recursively we form the path list
		if(dir!=null){
		if (recursive) {
			System.out.format("Scanning %s ...\n", dir);
			registerAll(dir);
			System.out.println("Done.");
		} else {
			register(dir);
		}
		}
		// enable trace after initial registration
		this.trace = true;
		this.genWatcher=null;
		this.watch=true;
	}

	/**
	* Process all events.
	* Events are emitted to watchService when they occur.
	* Events persist until poll() or take() are invoked
	*/
	void processEvents() {
		System.out.println("genwathcer processevents() before while");
		// watch is checked before each take() and for each event. A thread blocked in take()
		// notices a stop only after the next key is signalled.
		while (watch) {//loop until stopped waiting for events

			System.out.println("genwathcer processevents()");
			System.out.println(watch);

			// wait for key to be signaled
			WatchKey key;
			try {
				key = watcher.take();
			} catch (InterruptedException x) {
				return;
			} catch (ClosedWatchServiceException c){
				System.out.println("The WatchService is closed");
				return;
			}
			//when a key is received we get its dir from hash
			Path dir = keys.get(key);
			// continue skips key.reset(), so an unknown key is not queued again.
			if (dir == null) {
				System.err.println("WatchKey not recognized!!");
				continue;
			}
			//take key, get its dirs events
			for (WatchEvent<?> event: key.pollEvents()) {
				System.out.println("events for");
				if(!watch){
					System.out.println("stopped");
					return;
				}
				WatchEvent.Kind kind = event.kind();

				// OVERFLOW carries no file name and is skipped.
				if (kind == StandardWatchEventKinds.OVERFLOW) {
					continue;
				}

				// Context for directory entry event is the file name of entry
				WatchEvent<Path> ev = cast(event);
				Path name = ev.context();
				Path child = dir.resolve(name);


				System.out.println("name");
				System.out.println("name: " +child.getFileName());

				System.out.println("keys contains: "+keys.containsValue(child));
				boolean isDirectory = false;
				
				// A deleted entry can no longer be inspected on disk. An entry therefore counts as
				// a directory only if it is itself a registered directory, found by a linear scan
				// of the map values.
				isDirectory = keys.containsValue(child);
				if(!isDirectory){
					genWatcher.notifyAll(event, child);
				}
				//a registered dir is only reported when it is deleted
				else{
					if(kind == StandardWatchEventKinds.ENTRY_DELETE){
						genWatcher.notifyAll(event, child, 2);
					}
				}
				System.out.println("notify all"+event.context().toString());

				// if directory is created, and watching recursively, then
				// register it and its sub-directories
				if (recursive && (kind == StandardWatchEventKinds.ENTRY_CREATE)) {
					// The new entry may already be gone when its attributes are read. The
					// IOException is ignored.
					try {
						// NOFOLLOW_LINKS keeps a symbolic link to a directory from being walked
						// and registered.
						if (Files.readAttributes(child, BasicFileAttributes.class, LinkOption.NOFOLLOW_LINKS).isDirectory()) {
							registerAll(child);
						}
					} catch (IOException x) {
						//deletedd when createdd?consume
					}
				}
			}
			// reset key and remove from set if directory no longer accessible
			boolean valid = key.reset();
			// reset() returns false once the directory is inaccessible or its key is cancelled.
			// The loop ends when no registered directory remains.
			if (!valid) {
				keys.remove(key);

				// all directories are inaccessible
				if (keys.isEmpty()) {
					break;
				}
			}
		}
	}

	static void usage() {
		System.err.println("usage: java WatchDir [-r] dir");
		// Exits the whole JVM with status -1.
		System.exit(-1);
	}

	@Override
	public  void run(){
		System.out.println("watchdirs run()");
		watch=true;
		processEvents();
	}
	//to stop run
	public void stopWatching(){
		// Only clears the flag and does not close the WatchService.
		watch=false;
	}
	public WatchDirs pause(){
		// The copy is made before stopping, and the copy has watch set to true.
		WatchDirs watchDirs=this.clone();
		this.stopWatching();
		return watchDirs;
	}
	public void contin(){
		watch=true;
	}
	@Override
	public WatchDirs clone(){
	WatchDirs watchDirs = null;
		try {
			watchDirs = new WatchDirs(this.getDir(),this.isRecursive());
			// the copy's own WatchService watches every folder registered here
			for (Path registered : keys.values()) watchDirs.register(registered);
		} catch (IOException e) {
			// Returns null if the copy's registration fails.
			return null;
		}
		watchDirs.setWatch(true);
		watchDirs.setGenWatcher(genWatcher);
		watchDirs.setTrace(trace);
		watchDirs.setRecursive(recursive);
		// The copy keeps its own WatchService and keys, and shares this object's genWatcher.
		return watchDirs;
	}
	
	public static void main(String args[]) throws IOException {
		// register directory and process its events
		if (args.length == 0 || args.length > 2)
			usage();
		boolean recursive = false;
		int dirArg = 0;
		// "-r" is recognised only as the first argument. With two arguments and no "-r", the
		// second one is ignored.
		if (args[0].equals("-r")) {
			if (args.length < 2)
				usage();
			recursive = true;
			dirArg++;
		}

		// register directory and process its events
		Path dir = Paths.get(args[dirArg]);

		WatchDirs watchDirs = new WatchDirs(dir, recursive);
		watchDirs.setGenWatcher(new GenWatcher());
		watchDirs.processEvents();
	}


}
