package syvaDex;

import commands.Commands;
import commands.GetTargetDirsFromDir;

import dataBase.DataBase;

import elbeTor.CommandLog;
import elbeTor.StringFuncs;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.util.Calendar;
import java.util.NoSuchElementException;
import java.util.Observable;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * This observer will be notified of changes made to the directory by the user. Its duty
 * is to backup modified files to different locations. This class works with GenWatcher. 
 * This class will be notified from the watcher and will initiate backup copies of the
 * modified directory.
 * 
 */
public class GenObserver implements OSObserver{
	/**
	 * the commands which we need to create backup copies.
	 */
	private Commands commands;
	/**
	 * represents the time when a file was deleted, because we assume that a delete and a create
	 * command that comes within 400 milliseconds of each other is in fact a rename command.
	 */
	private long deleteTime;
	/**
	 * represents the name of the file that was deleted before a file was created.
	 */
	private String oldFileName;
	/**
	 * the regex expressions that tells the GenObserver which file to take care of.
	 */
	private CopyOnWriteArrayList<String> exp;

	/**
	 * commands stays null until setCommands runs. The create and modify paths dereference it for
	 * every matching file, so it must be set before events arrive. Until addExpToWatch is called,
	 * no expression exists and every event is ignored.
	 */
	public GenObserver() {
		
		System.out.println("GenObserver created");
		commands = null;
		exp = new CopyOnWriteArrayList<String>();
		deleteTime = 0;
		oldFileName = null;
	}

	/**
	 * 
	 * @return the command Object that does clones/backups.
	 */
	public Commands getCommands() {
		return commands;
	}

	/**
	 * sets the command object that does clones/backups.
	 * 
	 * @param commands - the commands that needs to be set.
	 */
	public void setCommands(Commands commands) {
		this.commands = commands;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void update(Observable obs, Object obj) {

	}

	/**
	 * 
	 * @param fileName - the name of the file to check against the filters.
	 * @return true only if this file matches one of the filters.
	 */
	public boolean matches(String fileName){
		
		// An empty filter list matches nothing. The copy-on-write list is iterated over a
		// snapshot, so filters can be added from another thread while this loop runs.
		for (String exp : exp){
		if (StringFuncs.checkExp(fileName, exp))
			return true;
		}
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void handle(WatchEvent<?> event, Path dir) {
		// Every matching event is replayed into each target folder that GetTargetDirsFromDir
		// reports for the changed entry's parent folder. Each target gets its own log entry.
		System.out.println("handle");
		System.out.format("%s: %s\n", event.kind().name(), dir);
		System.out.println(dir.getFileName());

		if (event.kind() == StandardWatchEventKinds.ENTRY_CREATE) {

			System.out.println("CREATED");
			if (matches(event.context().toString())){

			System.out.println("CREATED and matches");
			boolean renamed;
			// A create that comes within 400 ms of the last recorded delete is treated as a
			// rename. While deleteTime is 0, the difference is the full epoch millisecond count,
			// so this branch needs a recorded delete.
			if (Calendar.getInstance().getTimeInMillis() - deleteTime < 400){
				renamed = true;
			}
			else{
				renamed = false;
			}
			if (renamed) {
				
				GetTargetDirsFromDir getTargetDirsFromDir = (GetTargetDirsFromDir) commands
						.getCommand("GetTargetDirsFromDir");
				
				System.out.println("renamed");
				File file = new File(dir.toString());
				// dir names the changed entry itself, so its parent is the watched folder that the
				// targets are looked up by.
				String dirStr = file.getParent();
				System.out.println("renamed file path: " + dirStr);
				getTargetDirsFromDir.setDir(dirStr);
				// In this branch a failed lookup is only printed, and the loop still runs on
				// whatever getDirs returns. The create and modify branches return instead.
				try {
					getTargetDirsFromDir.execute();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				String[] dirs = getTargetDirsFromDir.getDirs();
				for (int i = 0, size = dirs.length; i < size; i++) {
					
					// Target paths are joined with File.separator: folder "bak" and name "a.txt"
					// give "bak\a.txt" on Windows and "bak/a.txt" elsewhere.
					String targetFileNameStr = dirs[i] + File.separator
							+ event.context().toString();
					Path targetFileName = Paths.get(targetFileNameStr);
					System.out.println("targetFileName: " + targetFileName);
					
					File targetFile = new File(dirs[i] + File.separator + oldFileName);
					System.out.println("targetFile: " + dirs[i] + File.separator + oldFileName);
					System.out.println("targetFileNameStr: " + targetFileNameStr);
					// renameTo reports failure by returning false rather than by throwing; only a
					// rename that took place is logged.
					if (!targetFile.renameTo(new File(targetFileNameStr))) {
						System.out.println("rename failed: " + targetFile);
						continue;
					}
					
					// add log to database in log buffer:
					CommandLog commandLog = new CommandLog();
					commandLog
							.setCmd("(GenObserver)(10) File: "
									+ oldFileName
									+ " was renamed to: "
									+ event.context().toString());
					commandLog.setDate(DataBase.getTime());
					commandLog.setUser(System.getProperty("user.name"));

					commands.getDb().getLogBuffer().addLog(commandLog);

					 
				}
			}

			else {
				
				GetTargetDirsFromDir getTargetDirsFromDir = (GetTargetDirsFromDir) commands
						.getCommand("GetTargetDirsFromDir");
				File file = new File(dir.toString());
				String dirStr = file.getParent();
				System.out.println("file path: " + dirStr);
				getTargetDirsFromDir.setDir(dirStr);
				try {
					getTargetDirsFromDir.execute();
				} catch (Exception e1) {
					e1.printStackTrace();
					return;
				}
				String[] dirs = getTargetDirsFromDir.getDirs();
				for (int i = 0, size = dirs.length; i < size; i++) {

					System.out.println("cre dir: " + dirs[i] + File.separator
							+ event.context().toString());
					
					String options = "";
					// A missing Options.value is stored as Update_1, so later reads find it. The
					// setting is read again for every target, so a change takes effect partway
					// through the loop.
					try {
						options = commands.getDb().getConfig()
								.getString("Options.value");
					} catch (NoSuchElementException e) {
						commands.getDb().getConfig()
								.setProperty("Options.value", "Replication (Update_1)");
						options = commands.getDb().getConfig()
								.getString("Options.value");
					}

					String targetFileNameStr = dirs[i] + File.separator
							+ event.context().toString();
					Path targetFileName = Paths.get(targetFileNameStr);
					// Only the target folder is created here. The copy below supplies the file.
					if (!Files.exists(targetFileName)){
						System.out.println("genob: target file not exist - create it");
						File targetFolderToBeCreated = new File(dirs[i]);
						targetFolderToBeCreated.mkdirs();
					}
					System.out.println("targetFileName: " + targetFileName);
					System.out.println("options: " + options);
															
					// Update_2 overwrites the target. Any value other than the two known ones
					// copies nothing. An IOException in this branch is logged as an error.
					if (options.compareTo("Replication (Update_2)") == 0) {
						// copy from source to target overwrites target.
						try {
							Files.copy(dir, targetFileName,
									StandardCopyOption.COPY_ATTRIBUTES,
									StandardCopyOption.REPLACE_EXISTING);
							
							// add log to database in log buffer:
							CommandLog commandLog = new CommandLog();
							commandLog
									.setCmd("(GenObserver)(20) File: "
											+ event.context().toString()
											+ " was copied to: "
											+ dirs[i]);
							commandLog.setDate(DataBase.getTime());
							commandLog.setUser(System.getProperty("user.name"));

							commands.getDb().getLogBuffer().addLog(commandLog);

							 
						} catch (IOException e) {
							CommandLog commandLog = new CommandLog();
							commandLog.setCmd("(GenObserver) Error! File cannot be written on target: " + targetFileName);
							commandLog.setDate(DataBase.getTime());
							commandLog.setUser(System.getProperty("user.name"));
							commands.getDb().getLogBuffer().addLog(commandLog);
						}
					}
					else if (options.compareTo("Replication (Update_1)") == 0) {
						// copy from source to target; an existing target gets a numbered copy.
						File fileNew = new File(targetFileNameStr);
						if (fileNew.exists()) {
							// Numbered names are probed in order: "bak\a.txt" tries "bak\a_1.txt",
							// then "bak\a_2.txt", and so on. A name without a dot gets the suffix
							// at the end, as in "bak\a_1", also where only a folder name has a
							// dot. Once 9999 numbered names are taken,
							// nothing is copied or logged.
							for (int n = 1; n < 10000; n++) {
								String fileNewStr = StringFuncs.numberedName(targetFileNameStr, n);
								fileNew = new File(fileNewStr);
								if (!fileNew.exists()) {
									try {
										Files.copy(dir, Paths.get(fileNewStr),
												StandardCopyOption.COPY_ATTRIBUTES);
										// add log to database in log buffer:
										CommandLog commandLog = new CommandLog();
										commandLog
												.setCmd("(GenObserver)(30) File: "
														+ event.context()
																.toString()
														+ " was copied to: "
														+ dirs[i]);
										commandLog.setDate(DataBase.getTime());
										commandLog.setUser(System.getProperty("user.name"));

										commands.getDb().getLogBuffer().addLog(commandLog);

										 
										// The search stops at the first free name, whether the
										// copy worked or threw.
										break;
									} catch (IOException e) {
										e.printStackTrace();
										break;
									}
								}
							}
						} else {
							try {
								// copy from source to target.
								Files.copy(dir, targetFileName, StandardCopyOption.COPY_ATTRIBUTES);
								CommandLog commandLog = new CommandLog();
								commandLog
										.setCmd("(GenObserver)(40) File: "
												+ event.context().toString()
												+ " was copied to: "
												+ dirs[i]);
								commandLog.setDate(DataBase.getTime());
								commandLog.setUser(System.getProperty("user.name"));

								commands.getDb().getLogBuffer().addLog(commandLog);

								 
							} catch (IOException e) {
								e.printStackTrace();

							}
						}
					}

				}

			}
			}
		}

		else if (event.kind() == StandardWatchEventKinds.ENTRY_MODIFY) {

			System.out.println("MODIFIED");
			File file = new File(dir.toString());
			System.out.println("dirrrrr: " + dir);

			// Modify events on folders are skipped, so only file contents are replicated.
			if (file.isDirectory()) {
				return;
			}

			if (matches(event.context().toString())){
				System.out.println("MODIFIED and matches");
				GetTargetDirsFromDir getTargetDirsFromDir = (GetTargetDirsFromDir) commands
						.getCommand("GetTargetDirsFromDir");
				file = new File(dir.toString());
				String dirStr = file.getParent();
				System.out.println("file path: " + dirStr);
				getTargetDirsFromDir.setDir(dirStr);
				try {
					getTargetDirsFromDir.execute();
				} catch (Exception e1) {
					e1.printStackTrace();
					return;
				}
				String[] dirs = getTargetDirsFromDir.getDirs();
				for (int i = 0, size = dirs.length; i < size; i++) {

					System.out.println("cre dir: " + dirs[i] + File.separator
							+ event.context().toString());
					
					String options = "";
					try {
						options = commands.getDb().getConfig()
								.getString("Options.value");
					} catch (NoSuchElementException e) {
						commands.getDb().getConfig()
								.setProperty("Options.value", "Replication (Update_1)");
						options = commands.getDb().getConfig()
								.getString("Options.value");
					}

					String targetFileNameStr = dirs[i] + File.separator
							+ event.context().toString();
					Path targetFileName = Paths.get(targetFileNameStr);
					System.out.println("targetFileName: " + targetFileName);
					System.out.println("options: " + options);
															
					if (options.compareTo("Replication (Update_2)") == 0) {
						// copy from source to target overwrites target.
						try {
							Files.copy(dir, targetFileName,
									StandardCopyOption.COPY_ATTRIBUTES,
									StandardCopyOption.REPLACE_EXISTING);
							
							// add log to database in log buffer:
							CommandLog commandLog = new CommandLog();
							commandLog
									.setCmd("(GenObserver)(50) File: "
											+ event.context().toString()
											+ " was copied to: "
											+ dirs[i]);
							commandLog.setDate(DataBase.getTime());
							commandLog.setUser(System.getProperty("user.name"));

							commands.getDb().getLogBuffer().addLog(commandLog);

							 
						} catch (IOException e) {
							// add log to database in log buffer:
							CommandLog commandLog = new CommandLog();
							commandLog
									.setCmd("(GenObserver) Error! File cannot be written on target: "
											+ targetFileName);
							commandLog.setDate(DataBase.getTime());
							commandLog.setUser(System.getProperty("user.name"));

							commands.getDb().getLogBuffer().addLog(commandLog);

							 
						}
					}
					else if (options.compareTo("Replication (Update_1)") == 0) {
						// copy from source to target; an existing target gets a numbered copy.
						File fileNew = new File(targetFileNameStr);
						if (fileNew.exists()) {
							for (int n = 1; n < 10000; n++) {
								String fileNewStr = StringFuncs.numberedName(targetFileNameStr, n);
								fileNew = new File(fileNewStr);
								if (!fileNew.exists()) {
									try {
										Files.copy(dir, Paths.get(fileNewStr),
												StandardCopyOption.COPY_ATTRIBUTES);
										// add log to database in log buffer:
										CommandLog commandLog = new CommandLog();
										commandLog
												.setCmd("(GenObserver)(60) File: "
														+ event.context()
																.toString()
														+ " was copied to: "
														+ dirs[i]);
										commandLog.setDate(DataBase.getTime());
										commandLog.setUser(System.getProperty("user.name"));

										commands.getDb().getLogBuffer().addLog(commandLog);

										 
										break;
									} catch (IOException e) {
										e.printStackTrace();
										break;
									}
								}
							}
						} else {
							// Unlike the create branch, a successful plain copy here writes no log
							// entry.
							try {
								// copy from source to target.
								Files.copy(dir, targetFileName, StandardCopyOption.COPY_ATTRIBUTES);
							} catch (IOException e) {
								e.printStackTrace();

							}
						}
					}

				}
			}
		}

		else if (event.kind() == StandardWatchEventKinds.ENTRY_DELETE) {
			System.out.println("GenObserver DELETED");
			System.out.println("isfile");
			if (matches(event.context().toString())){
				System.out.println("DELETED and matches");
				// A create that follows within 400 ms is taken as this file's rename.
				deleteTime = Calendar.getInstance().getTimeInMillis();
				oldFileName = event.context().toString();

				new Thread() {
					@Override
					public void run() {
						try {
							Thread.sleep(2000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}

						System.out.println("command executed after 2 seconds");
					}
				}.start();

			}
		}

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void handle(WatchEvent<?> event, Path dir, int kind) {

	}

	/**
	 * assigns a filter to this GenObserver in order to observe files according to this filter.
	 * {@inheritDoc}
	 */
	@Override
	public void addExpToWatch(String exp) {
		// Duplicates are kept. remExpFromWatch removes one occurrence per call.
		this.exp.add(exp);

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void remExpFromWatch(String exp) {
		this.exp.remove(exp);

	}

}
