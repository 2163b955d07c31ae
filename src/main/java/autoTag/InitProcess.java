/*
 * Copies and tags the files already present in the watched folders, as a background thread that
 * also moves an SWT progress bar. run first swaps the log buffer size for a run-time value,
 * registers watch expressions, and counts every file under the folders from GetDirs to size the
 * progress. It then goes through each folder, either its top level only or recursively through
 * MyFileVisitor. Each name the first watcher observer matches is tagged and copied into the target
 * folders for its parent, by overwrite or by numbered copy as Options.value says. stop and pause
 * are read between files; stopRunning, pause and resumeRunning set them from other threads, and
 * waitLock wakes a paused walk.
 */
package autoTag;

import commands.Commands;
import commands.GetDirs;
import commands.GetTargetDirsFromDir;
import commands.StartWatch;

import dataBase.DataBase;

import elbeTor.CommandLog;
import elbeTor.StringFuncs;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.CopyOnWriteArrayList;

import syvaDex.GenObserver;
import syvaDex.GenWatcher;

import org.apache.commons.configuration.ConfigurationException;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.ProgressBar;


public class InitProcess extends Thread  {
	
	/**
	 * Must be set through setCommands before start; run and the visitor reach the config,
	 * commands, watcher, tagger and log buffer through it.
	 */
	private Commands commands= null;
	/**
	 * Log buffer size put in logBufferSize.value while run works; the earlier value is put back
	 * when it ends.
	 */
	private int logBufferSize = 20;
	/**
	 * volatile so a change made by another thread is seen at the next per-file check.
	 */
	private volatile boolean stop = false;
	private volatile boolean pause = false;
	/**
	 * Monitor a paused walk waits on; resumeRunning notifies it.
	 */
	private Object waitLock = new Object();

	/**
	 * Total regular files under all folders from GetDirs, summed before the walk and used as the
	 * divisor for the percentage.
	 */
	private int filesCount = 0;
	/**
	 * Static, so shared by every InitProcess; the constructor clears both.
	 */
	private static Display display;
	private static ProgressBar progressBar;
	/**
	 * Files between bar updates, minus one: floor(filesCount / 100), set to 0 when that is 1 or
	 * less. With 250 files skip is 2, so the bar moves on every third file.
	 */
	private int skip = 0;
	/**
	 * Files the recursive visitor has seen, summed over all folders.
	 */
	private int FileCounter = 0;
	private int distanceFromSkip = 0;
	/**
	 * Last percentage computed; stopRunning resets it to 0.
	 */
	private int value = 0;

	/**
	 * The constructor clears the static display and progressBar, so setDisplay and
	 * setProgressBar must be called after construction for the bar to move.
	 */
	public InitProcess(){
		display=null;
		progressBar=null;
	}

	public int getValue() {
		return value;
	}
	
	/**
	 * run makes one visitor and uses it for every recursive folder in turn, so its fields and the
	 * outer counters carry across folders.
	 */
	public class MyFileVisitor extends SimpleFileVisitor<Path>{
		private boolean root = true;
		/**
		 * Target folders for the parent of the file being visited, replaced on every visit.
		 */
		String[] dirs =  null;
		
		@Override
			public FileVisitResult visitFile(Path file, BasicFileAttributes attr){
			// Counted before the stop check, so the file that ends the walk is still counted.
			FileCounter++;

			
			if(stop) return FileVisitResult.TERMINATE;
			
			// Blocks until resumeRunning clears pause; the loop rechecks the flag, so a wakeup
			// while pause is still set goes back to waiting.
			if(pause){
				synchronized(waitLock){
					try {
						while (pause) waitLock.wait();
					} catch (InterruptedException e) {
					}
				}
			}
			
			
				System.out.println("root true" + file.toString());
				// Targets are looked up from this file's parent folder on every visit, so files
				// from different subfolders can go to different targets.
				GetTargetDirsFromDir getTargetDirsFromDir = (GetTargetDirsFromDir)commands.getCommand("GetTargetDirsFromDir");
				File f = new File(file.toString());
				String dir = f.getParent();
				System.out.println("dir = " + dir);
				getTargetDirsFromDir.setDir(dir);
				try {
					getTargetDirsFromDir.execute();
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				dirs = getTargetDirsFromDir.getDirs();
				System.out.println("dirs = " + dirs[0]);
				int j = 0, len = dirs.length;
				for(j=0; j<len; j++){
					File target_dir = new File(dirs[j]);
					System.out.println("folder: " + target_dir);
					// Missing target folders are made before any copy, since Files.copy needs the
					// target's parent folder to exist.
					if(!target_dir.exists()){
						try{
							target_dir.mkdirs();
							
							System.out.println("mkdirs");
					    } catch(Exception e){
					        e.printStackTrace();
					    }
					}
				}
				
				root = false;
				
			// Only the first observer of the watcher decides which names are tagged and copied;
			// names it rejects are skipped but still count toward progress.
			GenObserver genObserver = (GenObserver)((GenWatcher)commands.getWatcher()).getObservers().get(0);
			File name = new File(file.toString());
			if(genObserver.matches(name.getName())){
				commands.getTagger().tagIt(name);
				
				int i = 0, size = dirs.length;
				for (i=0; i< size; i++){
					String options = "";
					try{
						// Read again for each target; a missing setting is stored as Update_1 and
						// then used.
						options = commands.getDb().getConfig().getString("Options.value");
					} catch(NoSuchElementException e){
						commands.getDb().getConfig().setProperty("Options.value", "Replication (Update_1)");
						options = commands.getDb().getConfig().getString("Options.value");
					}
					String str = dirs[i] + File.separator + name.getName();
					Path p = Paths.get(str);
					System.out.println("targetFileName: " + p);
					System.out.println("options: " + options);
					// A value other than the two replication modes copies nothing.
					if(options.compareTo("Replication (Update_2)")==0){ //overwrite files with the same name and date
						try {
							// COPY_ATTRIBUTES carries the source's file attributes such as its
							// modified time; REPLACE_EXISTING lets an existing target be
							// overwritten.
							Files.copy(file, p, 
									StandardCopyOption.COPY_ATTRIBUTES, StandardCopyOption.REPLACE_EXISTING);
							CommandLog cmdLog = new CommandLog();
							cmdLog.setCmd("(InitProcess)(10) File: " + name.getName() + " was copied to: "
									+ dirs[i]);
							cmdLog.setDate(DataBase.getTime());
							cmdLog.setUser(System.getProperty("user.name"));	
							commands.getDb().getLogBuffer().addLog(cmdLog);
						} catch (IOException e) {
							e.printStackTrace();
						}
					}else if(options.compareTo("Replication (Update_1)")==0){ //make copies for all the files (with numbering)
						File f1 = new File(str);
						// Update_1 mode never overwrites. An existing target gets a numbered copy,
						// e.g. C:\t\a.txt becomes C:\t\a_1.txt, then a_2.txt, and so on. A name
						// without a dot gets the suffix at the end, even in a folder with a dot. If
						// _1 through _9999 all exist, nothing is copied.
						if(f1.exists()){
							int n = 0;
							for (n=1; n<10000; n++) {
								String numbered = StringFuncs.numberedName(str, n);
								f1 = new File(numbered);
								if(!f1.exists()){
									try {
										Files.copy(file, Paths.get(numbered),
												StandardCopyOption.COPY_ATTRIBUTES);
										CommandLog cmdLog = new CommandLog();
										cmdLog.setCmd("(InitProcess)(20) File: " + name.getName() + " was copied to: "
												+ dirs[i]);
										cmdLog.setDate(DataBase.getTime());
										cmdLog.setUser(System.getProperty("user.name"));	
										commands.getDb().getLogBuffer().addLog(cmdLog);
									} catch (IOException e) {
										e.printStackTrace();
									}
									try {
										sleep(300);
									} catch (InterruptedException e) {
										e.printStackTrace();			
									}
									break;
								}
							}
						} else {
							// The target did not exist when checked, so a plain copy is used; if
							// it appears in between, the copy throws and the error is only
							// printed.
							try {
								if(!Files.exists(p)){
									System.out.println("check835 " + p.toString());
								}
								Files.copy(file, p,
										StandardCopyOption.COPY_ATTRIBUTES);
								CommandLog cmdLog = new CommandLog();
								cmdLog.setCmd("(InitProcess)(30) File: " + name.getName() + " was copied to: "
										+ dirs[i]);
								cmdLog.setDate(DataBase.getTime());
								cmdLog.setUser(System.getProperty("user.name"));	
								commands.getDb().getLogBuffer().addLog(cmdLog);
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
						
				// Example: with 250 files and skip 2, distanceFromSkip passes skip on files 3, 6,
				// 9, giving floor(300/250)=1, floor(600/250)=2 and floor(900/250)=3 percent.
				distanceFromSkip++;
				if(distanceFromSkip>skip){
					value = (int)Math.floor((double)(FileCounter * 100) / filesCount);
					updateProgressBar(value);
					distanceFromSkip = 0;
				}
				// The last file forces 100, since the skip step can pass over it.
				if(FileCounter==filesCount) {
					value=100;
					updateProgressBar(value);
				}
			return  FileVisitResult.CONTINUE;
		}
	}
		
	public Commands getCommands() {
		return commands;
	}
	
	public void setCommands(Commands commands) {
		this.commands = commands;
	}
	
	public int getProgress() {
		return this.value;
	}
	
	public static ProgressBar getProgressBar() {
		return progressBar;
	}
	
	/**
	 * Static, so it affects every instance, and constructing a new InitProcess resets it to null.
	 */
	public static void setProgressBar(ProgressBar progressBar) {
		InitProcess.progressBar = progressBar;
	}

	public static Display getDisplay() {
		return display;
	}

	public static void setDisplay(Display display) {
		InitProcess.display=display;
	}


	   /**
	    * Counts regular files recursively. A folder that cannot be listed counts none.
	    */
	   public static int countFilesInDirectory(File directory) {
	        int count = 0;
	        File[] files = directory.listFiles();
	        if (files == null) return count;

	        for (File file : files) {
	            if (file.isFile()) {
	                count++;
	            }
	            // Folders recurse; entries that are neither a file nor a folder are not counted.
	            if (file.isDirectory()) {
	                count += countFilesInDirectory(file);
	            }
	        }

	        return count;
	    }

	    /**
	     * Moves the bar given through setProgressBar; with no display to post to (the service) it
	     * does nothing. The update is posted through asyncExec because SWT widgets may only be
	     * touched on the UI thread.
	     */
	    public void updateProgressBar(final int value) {
	        if (display == null || progressBar == null || display.isDisposed()) return;
	        display.asyncExec(new Runnable() {
	          public void run() {
	            // The widget can be disposed between posting and running, so it is checked again
	            // on the UI thread.
	            if (progressBar.isDisposed()) return;
        	        progressBar.setSelection(value);
	          }
	        });
	      }

	@Override
	public void run() {
		System.out.println("initprocess run");
		stop=false;
		
		// Holds the size in effect before the run so it can be put back at the end; if the key is
		// missing it is added as 0, and that 0 is what gets restored.
		int sizeBackup = 0;
		try{
			sizeBackup = commands.getDb().getConfig().getInt("logBufferSize.value");
		} catch(NoSuchElementException e){
			commands.getDb().getConfig().addProperty("logBufferSize.value", 0);	
			commands.getDb().getLogBuffer().update();
			sizeBackup = commands.getDb().getConfig().getInt("logBufferSize.value");
		}
		// Saving the config and calling update is what makes the log buffer use the run-time size.
		try {
			commands.getDb().getConfig().setProperty("logBufferSize.value", logBufferSize);
			commands.getDb().getConfig().save();
			commands.getDb().getLogBuffer().update();
		} catch (ConfigurationException e) {
			e.printStackTrace();
		} catch(NoSuchElementException e){
			commands.getDb().getConfig().addProperty("logBufferSize.value", logBufferSize);	
			commands.getDb().getLogBuffer().update();
		}
		// Watch expressions are added before the first pass; a failure here is printed and the
		// scan still runs.
		StartWatch sw= (StartWatch)commands.getCommand("StartWatch");
		sw.setCommands(commands);
		try {
			sw.addAllExpsToWatch();
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println("after addAllExpsToWatch");
		
		GetDirs getDirsCommand = ((GetDirs)commands.getCommand("GetDirs"));
		try {
			getDirsCommand.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Iterators of a CopyOnWriteArrayList work on a snapshot, so changes to the list during
		// the scan do not disturb them.
		CopyOnWriteArrayList<String> dirs = getDirsCommand.getDir();
		Iterator<String> myIter = dirs.iterator();		
	


		// First pass only counts, so the percentage has its total before any copying starts.
		while (myIter.hasNext() && !stop) {

			File directory = new File(myIter.next());
			int c = countFilesInDirectory(directory);
			filesCount += c;
		}
		
		System.out.println("filesCount= " + filesCount);
		// Example: 80 files give floor(0.8)=0 and 150 give 1, set to 0, so both update on every
		// file; 250 give 2.
		skip = (int)Math.floor(filesCount / 100.0);
		if(skip<=1) skip=0;
			MyFileVisitor myFileVisitor = new MyFileVisitor();	
			myIter = dirs.iterator();		
			while (myIter.hasNext() && !stop) {
				String str = myIter.next();
				Path p1 = Paths.get(str); //get only the path from the string
				boolean recursive = false;
				// Read for each folder; a missing setting means recursive.
				try{
					recursive = commands.getDb().getConfig().getBoolean("Recursive.value");
				} catch(NoSuchElementException e){
					recursive = true;
				}
				// Top-level mode: every name the folder lists, file or subfolder, goes through the
				// matcher, and this path does not move the progress bar.
				if(!recursive){
					String[] dirs_not_recursive =  null;
					System.out.println("initpr file str: " + str);
					File fld = new File(str);
					String fileNames[] = fld.list();
					// A folder that cannot be listed gives null, treated as empty.
					if (fileNames == null) fileNames = new String[0];
					
					int i = 0, size = fileNames.length;
					for (i=0; i< size; i++){
						System.out.println("initpr file: " + fileNames[i]);
						if(stop) break;
						
						if(pause){
							synchronized(waitLock){
								try {
									while (pause) waitLock.wait();
								} catch (InterruptedException e1) {
								}
							}
						}
						
						
						System.out.println("root true2" + p1.toString());
						// Same lookup as in visitFile, with the listed folder as the parent.
						GetTargetDirsFromDir getTargetDirsFromDir = (GetTargetDirsFromDir)commands.getCommand("GetTargetDirsFromDir");
						File f = new File(str + File.separator + fileNames[i]);
						System.out.println("str+f = " + str + fileNames[i]);
						String dir = f.getParent();
						System.out.println("dir2 = " + dir);
						getTargetDirsFromDir.setDir(dir);
						try {
							getTargetDirsFromDir.execute();
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						dirs_not_recursive = getTargetDirsFromDir.getDirs();
						
					// Same tagging and copy rules as visitFile, with source pth and targets
					// dirs_not_recursive; only the log labels differ.
					GenObserver genObserver = (GenObserver)((GenWatcher)commands.getWatcher()).getObservers().get(0);
					File name = f; 
					Path pth = Paths.get(name.toString());
					if(genObserver.matches(name.getName())){
						commands.getTagger().tagIt(name);
						
						int j = 0, sizeII = dirs_not_recursive.length;
						for (j=0; j< sizeII; j++){
							String options = "";
							try{
								options = commands.getDb().getConfig().getString("Options.value");
							} catch(NoSuchElementException e){
								commands.getDb().getConfig().setProperty("Options.value", "Replication (Update_1)");
								options = commands.getDb().getConfig().getString("Options.value");
							}
							String strII = dirs_not_recursive[j] + File.separator + name.getName();
							Path pthII = Paths.get(strII);

							System.out.println("targetFileName2: " + pthII);
							System.out.println("options: " + options);
							if(options.compareTo("Replication (Update_2)")==0){ //overwrite files with the same name and date
								try {
									Files.copy(pth, pthII, 
											StandardCopyOption.COPY_ATTRIBUTES, StandardCopyOption.REPLACE_EXISTING);
									CommandLog cmdLog = new CommandLog();
									cmdLog.setCmd("(InitProcess)(15) File: " + name.getName() + " was copied to: "
											+ dirs_not_recursive[j]);
									cmdLog.setDate(DataBase.getTime());
									cmdLog.setUser(System.getProperty("user.name"));	
									commands.getDb().getLogBuffer().addLog(cmdLog);
								} catch (IOException e) {
									e.printStackTrace();
								}
							}else if(options.compareTo("Replication (Update_1)")==0){ //make copies for all the files (with numbering)
								File f1 = new File(strII);
								if(f1.exists()){
									int n = 0;
									for (n=1; n<10000; n++) {
										String numbered = StringFuncs.numberedName(strII, n);
										f1 = new File(numbered);
										if(!f1.exists()){
											try {
												Files.copy(pth, Paths.get(numbered),
														StandardCopyOption.COPY_ATTRIBUTES);
												CommandLog cmdLog = new CommandLog();
												cmdLog.setCmd("(InitProcess)(25) File: " + name.getName() + " was copied to: "
														+ dirs_not_recursive[j]);
												cmdLog.setDate(DataBase.getTime());
												cmdLog.setUser(System.getProperty("user.name"));	
												commands.getDb().getLogBuffer().addLog(cmdLog);
											} catch (IOException e) {
												e.printStackTrace();
											}
											try {
												sleep(300);
											} catch (InterruptedException e) {
												e.printStackTrace();			
											}
											break;
										}
									}
								} else {
									try {
										if(!Files.exists(pthII)){
											System.out.println("check835 " + pthII.toString());
										}
										Files.copy(pth, pthII,
												StandardCopyOption.COPY_ATTRIBUTES);
										CommandLog cmdLog = new CommandLog();
										cmdLog.setCmd("(InitProcess)(30) File: " + name.getName() + " was copied to: "
												+ dirs_not_recursive[j]);
										cmdLog.setDate(DataBase.getTime());
										cmdLog.setUser(System.getProperty("user.name"));	
										commands.getDb().getLogBuffer().addLog(cmdLog);
									} catch (IOException e) {
										e.printStackTrace();
									}
								}
							}
						}
					}
					}
				} else{
					try {
						// Runs visitFile for each file below p1 and stops early when it answers
						// TERMINATE after stop; a walk error is printed and the next folder still
						// runs.
						Files.walkFileTree(p1, myFileVisitor);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				System.out.println("run finished");
			}	
		
		
		// The earlier size is put back even after stop, then writeLog flushes the buffer.
		try {
			commands.getDb().getConfig().setProperty("logBufferSize.value", sizeBackup);
			commands.getDb().getConfig().save();
			commands.getDb().getLogBuffer().update();
		} catch (ConfigurationException e) {
			e.printStackTrace();
		} catch(NoSuchElementException e){
			commands.getDb().getConfig().addProperty("logBufferSize.value", sizeBackup);	
			commands.getDb().getLogBuffer().update();
		}
		commands.getDb().getLogBuffer().writeLog();
	}
	
	/**
	 * value is cleared first, and resumeRunning wakes a paused walk so it can reach the stop check
	 * and end.
	 */
	public void stopRunning(){
		value=0;
		stop=true;
		resumeRunning();
	}
	
	public void pause(){
		pause = true;
	}
	
	public void resumeRunning(){
		// On a thread that is not running, this returns before clearing pause. The only waits on
		// waitLock are in the run thread, so notify reaches it.
		if(!this.isAlive()) return;
		pause = false;
		synchronized(waitLock){
			waitLock.notify();
		}
	}
}
