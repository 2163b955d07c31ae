/*
 * Builds and runs the SWT window used to manage watched source folders with their target folders,
 * regular expressions, the initialization process and several configuration settings. main gets
 * the shared Commands object from Main, builds this composite and, on a first run, shows a MySQL
 * password dialog before opening the shell and running the event loop. The constructor defines two
 * listener objects and then calls initGUI, which lays out three tabs, fills the tables from the
 * database and registers each button with one of those listeners. Each handler matches
 * event.widget against a field, fetches a command object from commands by name, sets its inputs
 * and calls execute. After the shell closes, main logs the close, stops watching and the init
 * process, writes the log and shuts down the command queue.
 */
package uI;

import autoTag.InitProcess;

import com.cloudgarden.resource.SWTResourceManager;

import commands.AddDir;
import commands.AddExp;
import commands.Commands;
import commands.GetDirs;
import commands.GetExps;
import commands.GetLog;
import commands.GetTargetDirsFromDir;
import commands.InitDirsDB;
import commands.RemDir;
import commands.RemExp;
import commands.StartInitProcess;
import commands.StartWatch;
import commands.StopInitProcess;
import commands.StopWatch;

import dataBase.LogLine;

import elbeTor.CommandLog;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.NoSuchElementException;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

import org.apache.commons.configuration.ConfigurationException;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.springframework.beans.factory.BeanCreationException;

public class FolderRaidGui extends org.eclipse.swt.widgets.Composite {

	private Menu menu1;
	private Button buttonInitDirs;
	private Button buttonShowLog;
	private Button buttonNext;
	private Button buttonPrevious;
	private Composite compositeLog;
	private TableColumn tableColumnTime;
	private TableColumn tableColumnUser;
	private TableColumn tableColumnCommand;
	private TableColumn tableColumnIndex;
	private Table tableLog;
	private Composite compositeOptions;
	private Composite compositeInitProcess;
	private TabItem tabItemInitProcess;
	private Composite compositeControl;
	private TabItem tabItemOptions;
	private TabItem tabItemControl;
	private TabFolder tabFolder;
	private Button buttonSubDirs;
	private Combo comboSubDirs;
	private Button buttonLog;
	private Button buttonStop;
	private Button buttonResume;
	private Button buttonPause;
	private Button buttonStart;
	private Label labelInitProcess;
	/**
	 * Public and static, so code outside this class can reach the bar; the Start handler passes it
	 * to StartInitProcess and the Stop handler resets it to 0.
	 */
	public static ProgressBar progressBar1;
	private Button buttonOp;
	private Button buttonOpHelp;
	private Combo comboOptions;
	private Button buttonListen;
	private Label labelRegExp;
	private Label labelTarget;
	private Label label1;
	private Label labelFolders;
	private Text txtBuf;
	private Text txtExp;
	private Text txtTarget;
	private Text txtSource;
	private Button cng_buf;
	private Button cng_num;
	private Combo Cmb_num;
	private Button buttonAddExp;
	private Button buttonAddDir;
	private Button chose_Dir2;
	private Button chose_Dir;
	private Button b_rmv_exp;
	private Button b_rmv_dir;
	
	private Table table_target;
	private TableColumn exp;
	private Table table_exp;
	private TableColumn dirs;
	private Table table;
	private MenuItem aboutMenuItem;
	private MenuItem contentsMenuItem;
	private Menu helpMenu;
	private MenuItem helpMenuItem;
	private Menu settingsMenu;
	private MenuItem settingsMenuItem;
	private MenuItem optionsMenuItem;
	private MenuItem exitMenuItem;
	private MenuItem closeFileMenuItem;
	private MenuItem saveFileMenuItem;
	private MenuItem newFileMenuItem;
	private MenuItem openFileMenuItem;
	/**
	 * Each DBinvoker pairs a button with a command fetched by name in initGUI; the shared listener
	 * compares event.widget with the invoker's widget field, and some handlers use or replace its
	 * cmd field.
	 */
	private DBinvoker Add_Dir;
	private DBinvoker Add_Exp;
	private DBinvoker Btn_rmv_dir;
	private DBinvoker Btn_rmv_exp;
	private GUIinvoker Btn_Log;
	private Font font;
	private Label labelPassword;
	private Shell shellPassword;
	/**
	 * Loaded from the configuration key initialized.value in initGUI; main reads it after
	 * construction to decide whether the password dialog is needed and whether the window may
	 * open.
	 */
	private static boolean init;
	private static boolean exit = false;
	/**
	 * Becomes true only in the password dialog, after initDataBase returns without an exception;
	 * closing the dialog any other way leaves it false.
	 */
	private static boolean passwordEnteredCorrect = false;
	private long firstOnScreen = 0;
	private long lastOnScreen = 0;
	/**
	 * Created at the start of main, before the composite exists, so the constructor, initGUI and
	 * enterPassword can all use the same display and top-level shell.
	 */
	public static Display display;
	public static Shell shell;
	private Shell optionsShell;
	/**
	 * Assigned once in main; initGUI and every handler reach the database, configuration, log
	 * buffer and named command objects through it. It must be set before the constructor runs,
	 * because initGUI's first statement already uses it.
	 */
	private static Commands commands;
	/**
	 * Serves the buttons registered with addListener(SWT.Selection); selectionListener serves
	 * those registered with addSelectionListener, plus the source table and the About menu item.
	 */
	Listener listener;
	SelectionListener selectionListener;

	
	public static void main(String[] args) {
		// The display and shell exist before Main.main runs, so the error boxes below have a
		// parent shell to open on.
		display = Display.getDefault();
        // The style has no RESIZE or MAX bit, so the user cannot resize the window; its size comes
        // only from the code further down.
        shell = new Shell(display, SWT.CLOSE | SWT.TITLE | SWT.MIN);
        
		try {
			// A BeanCreationException from Main.main is shown as an error box, and main returns
			// before any window is built or any shutdown step runs.
			Main.main(args);
		} catch(BeanCreationException e){
			System.out.println("exxxx: " + e.getClass().toString());
			MessageBox messageBox = new MessageBox(shell, SWT.OK | SWT.ICON_ERROR);
	 		messageBox.setText("Error");
	 		messageBox.setMessage("Java 1.7 is required.");
	 		messageBox.open();
	 		return;
		}

		try {
		// A NullPointerException from this call is reported as a missing database, and main
		// returns at once without building the window.
		commands = Main.gui.getCommands(); 	
		}catch (NullPointerException e){
			System.out.println("exxxx2: " + e.getClass().toString());
			MessageBox messageBox = new MessageBox(shell, SWT.OK | SWT.ICON_ERROR);
	 		messageBox.setText("Error");
	 		messageBox.setMessage("MYSQL is required.");
	 		messageBox.open();
	 		return;
		}
        // The log buffer's update is called here before construction, as the buffer-size handler
        // also does after saving a new size; initGUI then adds its "GUI was opened" entry to this
        // buffer.
        commands.getDb().getLogBuffer().update();
        // The constructor builds the whole widget tree and, through initGUI, sets init from the
        // configuration.
        FolderRaidGui inst = new FolderRaidGui(shell, SWT.NULL); 
        // When initialized.value is false or missing, the modal password dialog is shown;
        // enterPassword runs its own event loop and returns only once that dialog has been
        // disposed.
        if (!init) inst.enterPassword();
        
        // The window opens only if initGUI read a true "initialized.value" or
        // passwordEnteredCorrect was set by the password dialog of a first run; otherwise main
        // returns here without opening the shell and without the shutdown
        // steps at the end.
        if (!init && !passwordEnteredCorrect)return;
        
        // initGUI sets this composite to 1057 by 421, so a size of 0 by 0 occurs only if initGUI
        // threw before reaching setSize; the pack branch then sizes the shell from its content.
        Point size = inst.getSize();
		shell.setLayout(new FillLayout());
		shell.layout();
		if(size.x == 0 && size.y == 0) {
			inst.pack();
			shell.pack();
		} else {
			// computeTrim adds the title bar and borders around the 1057 by 421 client area, so
			// the shell ends up slightly larger than the composite it holds.
			Rectangle shellBounds = shell.computeTrim(0, 0, size.x, size.y);
			shell.setSize(shellBounds.width, shellBounds.height);
			
		}
		shell.open();
		
		// Standard SWT loop: events are dispatched until the shell is disposed, and the thread
		// sleeps when there is no work; everything after this loop runs only once the window has
		// closed.
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch())
				display.sleep();
		}

		// The shutdown runs in a fixed order: log the close, stop watching, stop the init process,
		// write the log buffer, then shut down the command queue. The log is written after both
		// stop steps, so the close entry is included in the write.
		CommandLog commandLog = new CommandLog();
		commandLog.setCmd("(FolderRaidGui) GUI was closed");
		commandLog.setDate(commands.getDb().getTime());
		commandLog.setUser(System.getProperty("user.name"));
		commands.getDb().getLogBuffer().addLog(commandLog);
		
	 	// Each stop step has its own try, so an exception from StopWatch is printed and
	 	// StopInitProcess, the log write and the queue shutdown still run.
	 	StopWatch stopWatch = (StopWatch) commands.getCommand("StopWatch");
	 	stopWatch.setCommands(commands);
	 	try{
	 		stopWatch.execute();
	 	}catch(Exception e){
	 		e.printStackTrace();	
	 	}
	 	System.out.println("main: watch stopped");
	 	StopInitProcess stopInitProcess = (StopInitProcess) commands.getCommand("StopInitProcess");
	 	stopInitProcess.setCommands(commands);
	 	try{
	 		stopInitProcess.execute();	
	 	}catch(Exception e){
	 		e.printStackTrace();
	 	}
	 	
	 	System.out.println("main: initprocess stopped");
	 	commands.getDb().getLogBuffer().writeLog();
	 	// The command queue is shut down last, after the log has been written.
	 	commands.getcQue().shutDown();
	}

	public FolderRaidGui(Composite parent, int style) {
		super(parent, style);
		
		// Registers this composite with the SWTResourceManager, which the color from getColor in
		// initGUI comes from.
		SWTResourceManager.registerResourceUser(this);
		// One Listener serves many buttons. Its blocks are separate if statements rather than
		// else-ifs, so each event is compared against every widget. Fields such as Add_Dir.widget
		// are read here, which is why the listener only becomes live once initGUI has registered
		// it.
		listener = new Listener(){
			@Override
			public void handleEvent(Event event) {
				
				if (event.widget == chose_Dir){
					String dir="";
					
					// A hidden Swing JFrame serves as the parent of a Swing directory chooser
					// opened from inside the SWT handler. The chooser starts at tmp under the
					// root, built with File.separator (for example \tmp on Windows).
					// showOpenDialog blocks until the chooser closes, and the frame is disposed in
					// both the chosen and the cancelled case.
					JFrame frame = new JFrame();
					String filename = File.separator+"tmp";
					JFileChooser fc = new JFileChooser(new File(filename));

					fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
					fc.showOpenDialog(frame);
					
					// get path file
					if (fc.getSelectedFile() != null){
						dir = fc.getSelectedFile().toString();
						txtSource.setText(dir);
					}
					frame.dispose();
				}
				
				// Same steps as the source chooser above, but the chosen path goes into the target
				// field.
				if (event.widget == chose_Dir2){
					String dir="";
					
					JFrame frame = new JFrame();
					String filename = File.separator+"tmp";
					JFileChooser fc = new JFileChooser(new File(filename));

					fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
					fc.showOpenDialog(frame);
					
					// get path file
					if (fc.getSelectedFile() != null){
						dir = fc.getSelectedFile().toString();
						txtTarget.setText(dir);
					}
					frame.dispose();
				}
				
				// A fresh AddDir command gets both text fields on every click. If execute throws,
				// its message is shown and the handler returns with the fields and tables
				// unchanged, so the user can correct the input and try again.
				if (event.widget == Add_Dir.widget){
					String sourceDir = txtSource.getText();
					String strTarget = txtTarget.getText();

					AddDir addDir = (AddDir)commands.getCommand("AddDir");
					addDir.setCommands(commands);
					addDir.setSourceDir(sourceDir);
					addDir.setTargetDir(strTarget);
					
					try{
						addDir.execute();
					}catch(Exception e){
						MessageBox messageBox = new MessageBox(getShell(), SWT.OK | SWT.CANCEL | SWT.ICON_ERROR);
				 		messageBox.setText("Error");
				 		messageBox.setMessage(e.getMessage());
				 		messageBox.open();
				 		return;
					}
					
					
					// The fields are cleared only after a successful execute.
					txtSource.setText("");
					txtTarget.setText("");
					//add dir to table if it doesnt exist at the table
					TableItem item;
					TableItem[] itemArr;
					itemArr = table.getItems();

					boolean exist = false;

					// A source can be added again with a different target, so the exact,
					// case-sensitive text compare keeps one row per source. For example, adding
					// C:\a with target X and later C:\a with target Y leaves a single C:\a row.
					for (int i = 0, size=itemArr.length ; i<size ; i++){
						if (itemArr[i].getText().compareTo(sourceDir) == 0)
							exist=true;
					}

					if (!exist){
						item = new TableItem(table, SWT.NONE);
						item.setText(0, sourceDir);
						table.getColumn(0).pack(); 	
					}				
					// The target table lists only the targets of the selected source; because the
					// selection is cleared here, the table is emptied too, so it does not keep a
					// stale list.
					table.deselectAll();
					table_target.removeAll();
				}
				
				// Unlike the folder handler, this reuses the AddExp command built once in initGUI,
				// replacing only its expression on each click.
				if (event.widget == Add_Exp.widget){
					StringBuffer expression = new StringBuffer(txtExp.getText());
					
					((AddExp)Add_Exp.cmd).setExpression(expression);
					
					try{
						((AddExp)Add_Exp.cmd).execute();
					}catch(Exception e){
						// an expression not stored is not shown
						e.printStackTrace();
						return;
					}
					
					// The expression is added to the table only after execute succeeds; unlike the
					// folder table, no duplicate check is made here.
					txtExp.setText("");
					TableItem item = new TableItem(table_exp, SWT.NONE);
					item.setText(0, expression.toString()); 
					table_exp.getColumn(0).pack(); 
				}
				
				// The combo holds "1" to "10", so a selection index i stands for i + 1 threads;
				// for example, index 3 stores 4 in threadsNum.value.
				if (event.widget == cng_num){
					MessageBox messageBox = new MessageBox(getShell(), SWT.OK | SWT.CANCEL | SWT.ICON_WARNING);
			 		messageBox.setText("Warning");
			 		messageBox.setMessage("You are about to change CommandQue thread num to  " + (Cmb_num.getSelectionIndex() + 1));
			 		int converted_rc = messageBox.open();
					
			 		// The log entry is added only when save succeeds; on a ConfigurationException
			 		// the new value stays set in memory but is not written to the file.
			 		if (converted_rc == SWT.OK){
			 			
			 			commands.getDb().getConfig().setProperty("threadsNum.value", Cmb_num.getSelectionIndex() + 1);
						try {
							commands.getDb().getConfig().save();
							CommandLog commandLog = new CommandLog();
							commandLog.setCmd("(FolderRaidGui) Threads number was changed to: " + (Cmb_num.getSelectionIndex() + 1));
							commandLog.setDate(commands.getDb().getTime());
							commandLog.setUser(System.getProperty("user.name"));
							commands.getDb().getLogBuffer().addLog(commandLog);
						} catch (ConfigurationException e) {
							e.printStackTrace();
						}
			 		}
			 		
					// setThreadsNum is called whichever button closed the box, OK or Cancel.
					Main.gui.getCommands().getcQue().setThreadsNum();
				}
				
				// After OK, Recursive.value is set to the combo text, either "true" or "false";
				// unlike the thread and buffer handlers, no save call follows here, and the
				// message tells the user the change takes effect after a restart.
				if (event.widget == buttonSubDirs){
					MessageBox messageBox = new MessageBox(getShell(), -1);
			 		messageBox.setText("Warning");
			 		messageBox.setMessage("You are about to change sub-folders value to: " + comboSubDirs.getText() + "\n" + 
			 				"Change will be made after program restart.");
			 		int converted_rc = messageBox.open();
					
			 		if (converted_rc == SWT.OK){		
			 			try {
							commands.getDb().getConfig().setProperty("Recursive.value", comboSubDirs.getText());
							CommandLog commandLog = new CommandLog();
							commandLog.setCmd("(FolderRaidGui) Include sub-folders value was changed to: " + comboSubDirs.getText());
							commandLog.setDate(commands.getDb().getTime());
							commandLog.setUser(System.getProperty("user.name"));
			 				commands.getDb().getLogBuffer().addLog(commandLog);
						} catch (NoSuchElementException e) {
							e.printStackTrace();
						}
			 		}
			 		
					Main.gui.getCommands().getcQue().setThreadsNum();
				}
				
				// Each click gets a new RemDir, so a table with no row selected leaves its folder
				// unset and the command refuses, rather than reusing an earlier click's folder.
				if(event.widget == Btn_rmv_dir.widget){
					Btn_rmv_dir.cmd = commands.getCommand("RemDir");
					// getSelectionIndex returns -1 when no row is selected. With a source selected
					// but no target row selected, only setSourceDir is called on the new command.
					int itemNum1 = table.getSelectionIndex();
					if (itemNum1 > -1){
						((RemDir) Btn_rmv_dir.cmd).setSourceDir(table.getItem(itemNum1).getText());
					}
				
					int itemNum2 = table_target.getSelectionIndex();
					if (itemNum2 > -1){
						((RemDir) Btn_rmv_dir.cmd).setTargetDir(table_target.getItem(itemNum2).getText());
					}
					
					try{
						((RemDir) Btn_rmv_dir.cmd).execute();
					}catch(Exception e){
						MessageBox messageBox = new MessageBox(getShell(), SWT.OK | SWT.CANCEL | SWT.ICON_ERROR);
				 		messageBox.setText("ERROR");
				 		messageBox.setMessage(e.getMessage());
				 		messageBox.open();
				 		return;
					}
					

					// After a successful removal with a source selected, the source table is not
					// edited row by row; it is rebuilt from whatever GetDirs now returns from the
					// database.
					if (itemNum1 > -1){
						table.removeAll();
						
						System.out.println("clearall");
						GetDirs getDirs =  (GetDirs)commands.getCommand("GetDirs");
						try{
							getDirs.execute();
						}catch(Exception e){			
							e.printStackTrace();
						}
						// The rebuild uses the same duplicate-text check as the add handler and
						// initGUI, so each source name appears only once.
						int size = getDirs.getDir().size();
						System.out.println("getdirsize " + size);
						for (int i=0; i<size; ++i){
							String dirName = getDirs.getDir().get(i);
							final TableItem[] tableItems = table.getItems();
							boolean exist = false;
							TableItem item;
							for(int j = 0, arrSize = tableItems.length; j < arrSize; j++) {
								if (tableItems[j].getText().compareTo(dirName) == 0){
									exist = true;
								}
							}

						
							if (!exist){
								item = new TableItem(table, SWT.NONE);
								item.setText(0, dirName);
								table.getColumn(0).pack(); 	
							}
						}
					}
					
					if (itemNum2 > -1){
						table_target.remove(itemNum2);
					}
				
					// Every successful removal ends with an empty target table, whether or not a
					// target row was selected; it is refilled when a source row is selected again.
					table_target.removeAll();
							
				}
				if(event.widget == Btn_rmv_exp.widget){
					int itemNum;
					itemNum = table_exp.getSelectionIndex();
					// With no expression selected the handler returns before touching the command,
					// so RemExp never runs with an expression left over from a previous click.
					if (itemNum < 0)return;
					
					((RemExp) Btn_rmv_exp.cmd).setExp(new StringBuffer(table_exp.getItem(itemNum).getText()));
					try{
						((RemExp) Btn_rmv_exp.cmd).execute();
					}catch(Exception e){
						// an expression still stored stays shown
						e.printStackTrace();
						return;
					}
					table_exp.remove(itemNum);
				}
				// The text is parsed before any question is asked. For example, "abc" or "12.5"
				// shows the error box and nothing changes, while "-3" parses fine and goes on to
				// the confirmation.
				if (event.widget == cng_buf){
					int num = 0;
					try{
						num = Integer.parseInt(txtBuf.getText());
					}catch(NumberFormatException e){
						MessageBox messageBox = new MessageBox(getShell(), SWT.OK  | SWT.ICON_ERROR);
				 		messageBox.setText("Error");
				 		messageBox.setMessage("This is not a valid number.");
				 		messageBox.open();
				 		return;
					}
					
					MessageBox messageBox = new MessageBox(getShell(), SWT.OK | SWT.CANCEL | SWT.ICON_WARNING);
			 		messageBox.setText("Warning");
			 		messageBox.setMessage("You are about to change LogBuffer size to  " + num);
			 		int converted_rc = messageBox.open();
			 		if (converted_rc == SWT.OK){
			 			// The log buffer's update is called only after save succeeds; on Cancel,
			 			// or if the save throws, the buffer is not updated.
			 			Main.gui.getCommands().getDb().getConfig().setProperty("logBufferSize.value", num);
						try {
							commands.getDb().getConfig().save();
							commands.getDb().getLogBuffer().update();
						} catch (ConfigurationException e) {
							e.printStackTrace();
						}
			 		}
				}
				if (event.widget == table_target){
					// store the checked entries, separated by spaces
					String str = new String();
					// Each checked name is followed by one space; for example, with rows a, b and
					// c where a and c are checked, Algos.value becomes "a c " including the
					// trailing space.
					for (int i = 0; i < table_target.getItemCount(); i++){
						if (table_target.getItem(i).getChecked())
							str = str + table_target.getItem(i).getText() + " ";
					}
					System.out.println(str);
					commands.getDb().getConfig().setProperty("Algos.value", str);
					try{
						commands.getDb().getConfig().save();
					}catch(ConfigurationException e){
						e.printStackTrace();
					}
				}
			}
		}; 
		// Handles SWT selection events for the source table, the toggle and push buttons and the
		// About menu item; its chain of else-ifs runs at most one branch per event.
		selectionListener = new SelectionListener(){

			public void widgetDefaultSelected(SelectionEvent event) {
				// Default selection (a double-click or the Enter key on a row) only prints the
				// index; the target list is loaded by widgetSelected instead.
				if ( event.widget == table ){
					int index = table.getSelectionIndex();
					System.out.println("table index1: " + index);
				}
			}

			// Selecting a source row replaces the target table with that source's targets from
			// GetTargetDirsFromDir. The table has no SWT.MULTI style, so getSelection()[0] is the
			// one selected row.
			public void widgetSelected(SelectionEvent event) {
				if ( event.widget == table ){
					int index = table.getSelectionIndex();
					System.out.println("table index2: " + index);
					table_target.removeAll();
					GetTargetDirsFromDir getTargetDirsFromDir =  (GetTargetDirsFromDir)commands.getCommand("GetTargetDirsFromDir");
					String dir = table.getSelection()[0].getText();
					getTargetDirsFromDir.setDir(dir);

					try{
						getTargetDirsFromDir.execute();
					}catch(Exception e){
						e.printStackTrace();
					}
					String[] dirs = getTargetDirsFromDir.getDirs();


					int size = getTargetDirsFromDir.getDirs().length;
					int i;
					for (i = 0; i< size; i++){
						TableItem item = new TableItem(table_target, SWT.NONE);
						item.setText(0, dirs[i]);
					}
					table_target.getColumn(0).pack(); 
				}
				else if(event.widget == buttonListen){
					System.out.println("buttonlis2: " + buttonListen.getSelection());
					boolean selected = buttonListen.getSelection();
					if (selected){
						StartWatch startWatch = (StartWatch)commands.getCommand("StartWatch");
						startWatch.setCommands(commands);
						try{
							startWatch.execute();
						}catch(Exception e){
							e.printStackTrace();
						}
		  			}
					else{
						StopWatch stopWatch = (StopWatch)commands.getCommand("StopWatch");
						stopWatch.setCommands(commands);
						try{
							stopWatch.execute();
						}catch(Exception e){
							e.printStackTrace();
						}
						System.out.println("stopped from gui button");
					}
				}
				else if (event.widget == buttonOpHelp){
					// cmd /c opens the named file with its associated Windows program; the name
					// has no directory part, so it is looked up in the process's working
					// directory.
					String fileName = "Execution Methods.txt";
					String[] execArgs = {"cmd", "/c", fileName};
					try{
						Runtime.getRuntime().exec(execArgs);
					}catch(IOException e){
						e.printStackTrace();
					}
				}
				else if (event.widget == buttonOp){
					System.out.println("buttonOp");
					// An index below 0 means nothing is selected. After that check, Options.value
					// is set in memory with no save call here, and the user is told a restart is
					// needed.
					int index = comboOptions.getSelectionIndex();
					if (index < 0)return;
					
					commands.getDb().getConfig().setProperty("Options.value", comboOptions.getItem(index));
					CommandLog commandLog = new CommandLog();
					commandLog.setCmd("(FolderRaidGui) Execution method was changed to: " + comboOptions.getItem(index));
					commandLog.setDate(commands.getDb().getTime());
					commandLog.setUser(System.getProperty("user.name"));
					commands.getDb().getLogBuffer().addLog(commandLog);
					MessageBox messageBox = new MessageBox(getShell(), -1);
						messageBox.setText("Notice");
						messageBox.setMessage("Please restart the program so the changes will take effect.");
						messageBox.open();

				}
				
			
				else if (event.widget == buttonInitDirs){
					// The warning text says every folder in the database will be deleted; only OK
					// continues.
					MessageBox messageBox = new MessageBox(getShell(), SWT.OK | SWT.CANCEL | SWT.ICON_WARNING);
			 		messageBox.setText("Warning");
			 		messageBox.setMessage("Warninig: This oparetrion will delete all folders at the database");
			 		int converted_rc = messageBox.open();

					// After OK, both tables are emptied once InitDirsDB has run.
					if (converted_rc == SWT.OK){
						InitDirsDB initDirsDB = (InitDirsDB) commands.getCommand("InitDirsDB");
						try{
							initDirsDB.execute();
						}catch(Exception e){
							e.printStackTrace();
							// If InitDirsDB throws, the handler returns before clearing the
							// tables, so they keep showing the rows they had.
							return;
						}
						table.removeAll();
						table.getColumn(0).pack();
						table_target.removeAll();
						table_target.getColumn(0).pack();
					}
				}
				

				else if (event.widget == buttonStart){
					///start button code
					StartInitProcess startInitProcess = (StartInitProcess) commands.getCommand("StartInitProcess");
					// The command receives the display and the shared progress bar along with
					// commands; any exception from execute is only printed.
					startInitProcess.setCommands(commands);
					startInitProcess.setDisplay(getDisplay());
					startInitProcess.setProgressBar(progressBar1);
					try{
						startInitProcess.execute();
					}catch(Exception e){
						e.printStackTrace();
					}						
				}

				else if (event.widget == buttonPause){
					
					// If no InitProcess exists yet, Pause does nothing and logs nothing; the same
					// holds for Resume below.
					InitProcess initProcess = commands.getInitProcess();
					if (initProcess != null){
						commands.getInitProcess().pause();
						CommandLog commandLog = new CommandLog();
						commandLog.setCmd("(FolderRaidGui) InitProcess was paused.");
						commandLog.setDate(commands.getDb().getTime());
						commandLog.setUser(System.getProperty("user.name"));
						commands.getDb().getLogBuffer().addLog(commandLog);
					}
					
				}
				else if (event.widget == buttonResume){
					InitProcess initProcess = commands.getInitProcess();
					if (initProcess != null){
						commands.getInitProcess().resumeRunning();
						CommandLog commandLog = new CommandLog();
						commandLog.setCmd("(FolderRaidGui) InitProcess was resumed.");
						commandLog.setDate(commands.getDb().getTime());
						commandLog.setUser(System.getProperty("user.name"));
						commands.getDb().getLogBuffer().addLog(commandLog);
					}
					
				}
				else if (event.widget == buttonStop){
					///stop button code
					StopInitProcess stopInitProcess = (StopInitProcess) commands.getCommand("StopInitProcess");
					stopInitProcess.setCommands(commands);
					try{
						stopInitProcess.execute();
					}catch(Exception e){
						e.printStackTrace();
					}
					
					// The use of isAlive and join shows that InitProcess is a Thread. join runs on
					// the UI thread, so the window handles no events until that thread ends, and
					// the progress bar is reset only after that.
					InitProcess initProcess = commands.getInitProcess();
					try{
						if (initProcess != null && initProcess.isAlive()){
							initProcess.join();
						}
					}catch(InterruptedException e){
						e.printStackTrace();
					}
					progressBar1.setSelection(0);
					// pauses the UI thread for one second
					try{
						Thread.sleep(1000);
					}catch(InterruptedException e){
						e.printStackTrace();
					}
				}
				else if (event.widget == buttonLog){
					FolderRaidGui.this.getShell().setVisible(false);
					Btn_Log.DOcommand();
				}
				else  if (event.widget == aboutMenuItem) { 
			 		// Missing Version.value or Site.value keys are given defaults with
			 		// setProperty, in memory only, and those defaults are what the About box
			 		// shows.
			 		MessageBox messageBox = new MessageBox(FolderRaidGui.this.getShell(), 2144);
	 				messageBox.setText("About");
	 				String version = "";
	 				try{
	 					version = commands.getDb().getConfig().getString("Version.value");
	 				}
	 				catch(NoSuchElementException e){
	 					commands.getDb().getConfig().setProperty("Version.value", "0");
	 					version = "0";
	 				}
	 				String site = "";
	 				try{
	 					site = commands.getDb().getConfig().getString("Site.value");
	 				}
	 				catch(NoSuchElementException e){
	 					commands.getDb().getConfig().setProperty("Site.value", "http://www. ...");
	 					site = "http://www. ...";
	 				}
	 				
	 				messageBox.setMessage("Dana Keller" + "\n\n" + "Version " + version + "\n\n" + "For more information: " + "\n" + site );
	 				messageBox.open();
	 			}
				else if (event.widget == optionsMenuItem){
					// Opens a new, empty shell on the shared display with only a close button.
					optionsShell = new Shell(display, SWT.CLOSE);
					optionsShell.setText("Options");
					optionsShell.open();
				}
			}
		};
		// initGUI runs last, so both listener fields are already set when the widgets are
		// registered with them.
		initGUI();
		
	}
	
	
	private void initGUI() {
		// The whole build runs inside one try; an exception is printed and every widget after the
		// failing statement is left unbuilt, and its field stays null.
		try {
			// This adds an entry to the buffer only; the file is written later in main, after the
			// window closes.
			CommandLog commandLog = new CommandLog();
			commandLog.setCmd("(FolderRaidGui) GUI was opened");
			commandLog.setDate(commands.getDb().getTime());
			commandLog.setUser(System.getProperty("user.name"));
			commands.getDb().getLogBuffer().addLog(commandLog);
		  	
		  	// A missing initialized.value key is added as false and read back, so a first run
		  	// always leads to the password dialog; the key is added in memory only here.
		  	try{
		  		init = commands.getDb().getConfig().getBoolean("initialized.value");
		  	}catch(NoSuchElementException e){
		  		commands.getDb().getConfig().addProperty("initialized.value", false);
		  		init = commands.getDb().getConfig().getBoolean("initialized.value");
		  	}
		
			this.getShell().setText("FolderRAID");
			// This 1057 by 421 size is what main reads back to size the shell; the tab folder's
			// form data below, 1049 by 392, fits inside it.
			this.setSize(1057, 421);
			this.setBackground(SWTResourceManager.getColor(192, 192, 192));
			FormLayout thisLayout = new FormLayout();
			// A single Font object is shared by every heading label in all three tabs.
			font = new Font(null, "Helvetica", 16, 19); 
			this.setLayout(thisLayout);

			{
				tabFolder = new TabFolder(this, SWT.NONE);
				{
					tabItemControl = new TabItem(tabFolder, SWT.NONE);
					tabItemControl.setText("Control");
					{
						compositeControl = new Composite(tabFolder, SWT.NONE);
						GridLayout compositeControlLayout = new GridLayout(1, false);
						compositeControlLayout.makeColumnsEqualWidth = true;
						compositeControl.setLayout(compositeControlLayout);
						compositeControl.setLayout(new FormLayout());
						tabItemControl.setControl(compositeControl);
						{
							labelFolders = new Label(compositeControl, SWT.NONE);
							labelFolders.setText("Folders under watch");
							{
								FormData labelFoldersLData = new FormData();
								// FormAttachment(0, 1000, offset) pins an edge at 0/1000 of the
								// parent plus offset pixels, so every widget here sits at a fixed
								// pixel spot; for example, this label's left edge is at x 122 and
								// its top at y 5.
								labelFoldersLData.left =  new FormAttachment(0, 1000, 122);
								labelFoldersLData.top =  new FormAttachment(0, 1000, 5);
								labelFoldersLData.width = 208;
								labelFoldersLData.height = 24;
								labelFolders.setLayoutData(labelFoldersLData);
							}
							labelFolders.setFont(font);
						}
						{
							FormData tableLData = new FormData();
							tableLData.left =  new FormAttachment(0, 1000, 12);
							tableLData.top =  new FormAttachment(0, 1000, 32);
							tableLData.width = 401;
							tableLData.height = 102;
							// The table has no SWT.CHECK or SWT.MULTI style, so exactly one row
							// can be selected at a time, which the selection handler relies on.
							table = new Table(compositeControl, SWT.BORDER);
							table.setLayoutData(tableLData);
							// add dirs column
							dirs = new TableColumn(table, SWT.FILL);
							dirs.setText("Source Folders");
							table.addSelectionListener(selectionListener);
						}
						
						// The source table is filled at startup with the same exact-text duplicate
						// check as the add handler; if GetDirs throws, the exception is printed
						// and getDir() is still read.
						GetDirs getDirs =  (GetDirs)commands.getCommand("GetDirs");
						try{
							getDirs.execute();
						}catch(Exception e){			
							e.printStackTrace();
						}
						int size = getDirs.getDir().size();
						boolean exist;
						int i;
						String str;

						for (i=0; i<size; i++){
							str = getDirs.getDir().get(i);
							// add str to the table if it doesnt exist at the table

							//check if this string already exist at the table
							TableItem[] itemArr;
							itemArr = table.getItems();

							exist = false;

							for (int j = 0, itemsSize = itemArr.length ; j<itemsSize ; j++){
								if (itemArr[j].getText().compareTo(str) == 0)
									exist=true;
							}

							if (!exist){
								TableItem item = new TableItem(table, SWT.NONE);
								item.setText(0, str);
								table.getColumn(0).pack(); 	
							}
						}


						{

							b_rmv_dir = new Button(compositeControl, SWT.PUSH | SWT.CENTER);
							{
								FormData b_rmv_dirLData = new FormData();
								b_rmv_dirLData.left =  new FormAttachment(0, 1000, 462);
								b_rmv_dirLData.top =  new FormAttachment(0, 1000, 77);
								b_rmv_dirLData.width = 84;
								b_rmv_dirLData.height = 23;
								b_rmv_dir.setLayoutData(b_rmv_dirLData);
							}
							b_rmv_dir.setText("Remove Folder");
							// The RemDir stored here is replaced with a freshly fetched one on
							// each click of this button.
							Btn_rmv_dir = new DBinvoker(b_rmv_dir, commands.getCommand("RemDir"));
							Btn_rmv_dir.widget.addListener(SWT.Selection, listener);
						}
						{
							FormData txtSourceLData = new FormData();
							txtSourceLData.width = 411;
							txtSourceLData.height = 16;
							txtSourceLData.left =  new FormAttachment(0, 1000, 12);
							txtSourceLData.top =  new FormAttachment(0, 1000, 168);
							txtSource = new Text(compositeControl, SWT.BORDER);
							txtSource.setLayoutData(txtSourceLData);
						}
						{
							// add chose dir button
							chose_Dir = new Button(compositeControl, SWT.PUSH | SWT.CENTER);
							{
								FormData chose_DirLData = new FormData();
								chose_DirLData.left =  new FormAttachment(0, 1000, 447);
								chose_DirLData.top =  new FormAttachment(0, 1000, 168);
								chose_DirLData.width = 141;
								chose_DirLData.height = 23;
								chose_Dir.setLayoutData(chose_DirLData);
							}
							chose_Dir.setText("Choose Source Folder");
							chose_Dir.addListener(SWT.Selection, listener);
						}
						{
							FormData txtTargetLData = new FormData();
							txtTargetLData.left =  new FormAttachment(0, 1000, 12);
							txtTargetLData.top =  new FormAttachment(0, 1000, 212);
							txtTargetLData.width = 411;
							txtTargetLData.height = 16;
							txtTarget = new Text(compositeControl, SWT.BORDER);
							txtTarget.setLayoutData(txtTargetLData);
						}
						{
							// add chose dir button
							chose_Dir2 = new Button(compositeControl, SWT.PUSH | SWT.CENTER);
							{
								FormData chose_Dir2LData = new FormData();
								chose_Dir2LData.left =  new FormAttachment(0, 1000, 447);
								chose_Dir2LData.top =  new FormAttachment(0, 1000, 212);
								chose_Dir2LData.width = 141;
								chose_Dir2LData.height = 23;
								chose_Dir2.setLayoutData(chose_Dir2LData);
							}
							chose_Dir2.setText("Choose Target Folder");
							chose_Dir2.addListener(SWT.Selection, listener);
						}
						{
							buttonAddDir = new Button(compositeControl, SWT.PUSH | SWT.CENTER);
							{
								FormData buttonAddDirLData = new FormData();
								buttonAddDirLData.left =  new FormAttachment(0, 1000, 165);
								buttonAddDirLData.top =  new FormAttachment(0, 1000, 244);
								buttonAddDirLData.width = 64;
								buttonAddDirLData.height = 23;
								buttonAddDir.setLayoutData(buttonAddDirLData);
							}
							buttonAddDir.setText("Add Folder");
							// The click handler fetches its own AddDir command and uses only this
							// invoker's widget.
							Add_Dir = new DBinvoker(buttonAddDir, commands.getCommand("AddDir"));
							Add_Dir.widget.addListener(SWT.Selection, listener);
						}
						{
							buttonListen = new Button(compositeControl, SWT.TOGGLE | SWT.CENTER);
							{
								FormData buttonListenLData = new FormData();
								buttonListenLData.left =  new FormAttachment(0, 1000, 18);
								buttonListenLData.top =  new FormAttachment(0, 1000, 304);
								buttonListenLData.width = 114;
								buttonListenLData.height = 23;
								buttonListen.setLayoutData(buttonListenLData);
							}
							buttonListen.setText("Start / Stop Watching");
							buttonListen.addSelectionListener(selectionListener);
						}
						{
							comboOptions = new Combo(compositeControl, SWT.READ_ONLY);
							{
								FormData comboOptionsLData = new FormData();
								comboOptionsLData.left =  new FormAttachment(0, 1000, 165);
								comboOptionsLData.top =  new FormAttachment(0, 1000, 306);
								comboOptionsLData.width = 274;
								comboOptionsLData.height = 21;
								comboOptions.setLayoutData(comboOptionsLData);
							}
							{
								// The selection is matched by exact text: a stored value equal to
								// the first entry selects index 0, and any other value, such as an
								// empty string, selects the second entry.
								String[] optionItems = {"Replication (Update_1)", "Replication (Update_2)"};
								comboOptions.setItems(optionItems);

								
								String options = "";
								try{
									options = commands.getDb().getConfig().getString("Options.value");
						  		}catch(NoSuchElementException e){
						  			// A missing Options.value is added with the first entry's
						  			// text, in memory only, and read back.
						  			commands.getDb().getConfig().setProperty("Options.value", "Replication (Update_1)");
						  			options = commands.getDb().getConfig().getString("Options.value");
						  		}
								if (options.compareTo("Replication (Update_1)") == 0)comboOptions.select(0);
								else comboOptions.select(1);
							}
						}
						{

							buttonOpHelp = new Button(compositeControl, SWT.PUSH | SWT.CENTER);
							{
								FormData buttonOpHelpLData = new FormData();
								buttonOpHelpLData.left =  new FormAttachment(0, 1000, 492);
								buttonOpHelpLData.top =  new FormAttachment(0, 1000, 306);
								buttonOpHelpLData.width = 28;
								buttonOpHelpLData.height = 23;
								buttonOpHelp.setLayoutData(buttonOpHelpLData);
							}
							buttonOpHelp.setText("?");
							buttonOpHelp.addSelectionListener(selectionListener);
						}
						{

							buttonOp = new Button(compositeControl, SWT.PUSH | SWT.CENTER);
							{
								FormData buttonOpLData = new FormData();
								buttonOpLData.left =  new FormAttachment(0, 1000, 337);
								buttonOpLData.top =  new FormAttachment(0, 1000, 339);
								buttonOpLData.width = 130;
								buttonOpLData.height = 23;
								buttonOp.setLayoutData(buttonOpLData);
							}
							buttonOp.setText("Select Execution Method");
							buttonOp.addSelectionListener(selectionListener);
						}
						{
							labelTarget = new Label(compositeControl, SWT.NONE);
							{
								FormData labelTargetLData = new FormData();
								labelTargetLData.left =  new FormAttachment(0, 1000, 618);
								labelTargetLData.top =  new FormAttachment(0, 1000, 5);
								labelTargetLData.width = 147;
								labelTargetLData.height = 25;
								labelTarget.setLayoutData(labelTargetLData);
							}
							labelTarget.setText("Target folders");
							labelTarget.setFont(font);
						}
						{
							FormData table_targetLData = new FormData();
							table_targetLData.left =  new FormAttachment(0, 1000, 593);
							table_targetLData.top =  new FormAttachment(0, 1000, 32);
							table_targetLData.width = 401;
							table_targetLData.height = 100;
							table_target = new Table(compositeControl, SWT.BORDER);
							table_target.setLayoutData(table_targetLData);
							{
								int i1;
								String[] titles = {"Target dir"};
								for (i1 = 0; i1 < titles.length; i1++) {
									TableColumn column = new TableColumn(table_target, SWT.FILL);
									column.setText(titles[i1]);
								}
							}
							{
								int i1;
								String[] titles = {"Target dir"};
								for (i1 = 0; i1 < titles.length; i1++) {
									table_target.getColumn(i1).pack();
								}
							}
						}
					}
					{
						label1 = new Label(this, SWT.NONE);
						{
							FormData label1LData = new FormData();
							label1LData.left =  new FormAttachment(0, 1000, 525);
							label1LData.top =  new FormAttachment(0, 1000, -28);
							label1LData.width = 215;
							label1LData.height = 25;
							label1.setLayoutData(label1LData);
						}
						label1.setText("Folders under watch");
						label1.setFont(font);
					}
					{
						// The menu bar is attached to the top-level shell rather than this
						// composite and holds one Help menu whose About item uses
						// selectionListener.
						menu1 = new Menu(this.getShell(), SWT.BAR);
						this.getShell().setMenuBar(menu1);
						{
							{
								helpMenuItem = new MenuItem(menu1, SWT.CASCADE);
								helpMenuItem.setText("Help");
								{
									helpMenu = new Menu(helpMenuItem);
									aboutMenuItem = new MenuItem(helpMenu, SWT.PUSH);
									aboutMenuItem.setText("About");
									aboutMenuItem.addSelectionListener(selectionListener);								
									helpMenuItem.setMenu(helpMenu);
								}
							}
						}
					}
					this.layout();
				}
				{
					// The second tab holds the init process controls: Start, Pause, Resume, Stop
					// and the shared progress bar.
					tabItemInitProcess = new TabItem(tabFolder, SWT.NONE);
					tabItemInitProcess.setText("Initialization Process");
					{
						compositeInitProcess = new Composite(tabFolder, SWT.NONE);
						GridLayout compositeInitProcessLayout = new GridLayout();
						compositeInitProcessLayout.makeColumnsEqualWidth = true;
						compositeInitProcess.setLayout(new FormLayout());
						tabItemInitProcess.setControl(compositeInitProcess);
						{
							labelInitProcess = new Label(compositeInitProcess, SWT.NONE);
							{
								FormData labelInitProcessLData = new FormData();
								labelInitProcessLData.left =  new FormAttachment(0, 1000, 12);
								labelInitProcessLData.top =  new FormAttachment(0, 1000, 22);
								labelInitProcessLData.width = 301;
								labelInitProcessLData.height = 24;
								labelInitProcess.setLayoutData(labelInitProcessLData);
							}
							labelInitProcess.setText("Folders Initialization Process");
							labelInitProcess.setFont(font);
						}
						{
							buttonStart = new Button(compositeInitProcess, SWT.PUSH | SWT.CENTER);
							{
								FormData buttonStartLData = new FormData();
								buttonStartLData.left =  new FormAttachment(0, 1000, 12);
								buttonStartLData.top =  new FormAttachment(0, 1000, 58);
								buttonStartLData.width = 36;
								buttonStartLData.height = 23;
								buttonStart.setLayoutData(buttonStartLData);
							}
							buttonStart.setText("Start");
							buttonStart.addSelectionListener(selectionListener);
						}
						{
							buttonPause = new Button(compositeInitProcess, SWT.PUSH | SWT.CENTER);
							{
								FormData buttonPauseLData = new FormData();
								buttonPauseLData.left =  new FormAttachment(0, 1000, 171);
								buttonPauseLData.top =  new FormAttachment(0, 1000, 58);
								buttonPauseLData.width = 41;
								buttonPauseLData.height = 23;
								buttonPause.setLayoutData(buttonPauseLData);
							}
							buttonPause.setText("Pause");
							buttonPause.addSelectionListener(selectionListener);
						}
						{
							buttonResume = new Button(compositeInitProcess, SWT.PUSH | SWT.CENTER);
							{
								FormData buttonResumeLData = new FormData();
								buttonResumeLData.left =  new FormAttachment(0, 1000, 357);
								buttonResumeLData.top =  new FormAttachment(0, 1000, 59);
								buttonResumeLData.width = 50;
								buttonResumeLData.height = 23;
								buttonResume.setLayoutData(buttonResumeLData);
							}
							buttonResume.setText("Resume");
							buttonResume.addSelectionListener(selectionListener);
						}
						{
							buttonStop = new Button(compositeInitProcess, SWT.PUSH | SWT.CENTER);
							{
								FormData buttonStopLData = new FormData();
								buttonStopLData.left =  new FormAttachment(0, 1000, 540);
								buttonStopLData.top =  new FormAttachment(0, 1000, 59);
								buttonStopLData.width = 34;
								buttonStopLData.height = 23;
								buttonStop.setLayoutData(buttonStopLData);
							}
							buttonStop.setText("Stop");
							buttonStop.addSelectionListener(selectionListener);
						}
						{
							FormData progressBar1LData = new FormData();
							progressBar1LData.left =  new FormAttachment(0, 1000, 12);
							progressBar1LData.top =  new FormAttachment(0, 1000, 94);
							progressBar1LData.width = 570;
							progressBar1LData.height = 17;
							// The new bar is stored in the static field, so a later composite
							// would replace the bar that other code sees.
							progressBar1 = new ProgressBar(compositeInitProcess, SWT.NONE);
							progressBar1.setLayoutData(progressBar1LData);
						}
					}
				}
				{
					// The third tab holds the expressions table, the log buffer size, the thread
					// count, the sub-folder setting and the buttons that apply them.
					tabItemOptions = new TabItem(tabFolder, SWT.NONE);
					tabItemOptions.setText("Options");
					{
						compositeOptions = new Composite(tabFolder, SWT.NONE);
						GridLayout compositeOptionsLayout = new GridLayout();
						compositeOptionsLayout.makeColumnsEqualWidth = true;
						compositeOptions.setLayout(new FormLayout());
						tabItemOptions.setControl(compositeOptions);
						{
							buttonShowLog = new Button(compositeOptions, SWT.PUSH | SWT.CENTER);
							{
								FormData buttonShowLogLData = new FormData();
								buttonShowLogLData.left =  new FormAttachment(0, 1000, 362);
								buttonShowLogLData.top =  new FormAttachment(0, 1000, 47);
								buttonShowLogLData.width = 58;
								buttonShowLogLData.height = 23;
								buttonShowLog.setLayoutData(buttonShowLogLData);
							}
							buttonShowLog.setText("Show Log");
							buttonShowLog.addListener(SWT.Selection, new Listener(){
								public void handleEvent(Event event) {
									// Opens log.txt the same way the "?" button opens its help
									// file, through cmd /c in the working directory.
									String fileName = "log.txt";
									String[] execArgs = {"cmd", "/c", fileName};
									try{
										Runtime.getRuntime().exec(execArgs);
									}catch(IOException e){
										e.printStackTrace();
									}
								}
							});
						}
						{
							labelRegExp = new Label(compositeOptions, SWT.NONE);
							{
								FormData labelRegExpLData = new FormData();
								labelRegExpLData.left =  new FormAttachment(0, 1000, 12);
								labelRegExpLData.top =  new FormAttachment(0, 1000, 12);
								labelRegExpLData.width = 214;
								labelRegExpLData.height = 29;
								labelRegExp.setLayoutData(labelRegExpLData);
							}
							labelRegExp.setText("Regular Expressions");
							labelRegExp.setFont(font);
						}
						{
							FormData table_expLData = new FormData();
							table_expLData.left =  new FormAttachment(0, 1000, 12);
							table_expLData.top =  new FormAttachment(0, 1000, 47);
							table_expLData.width = 203;
							table_expLData.height = 66;
							table_exp = new Table(compositeOptions, SWT.BORDER);
							table_exp.setLayoutData(table_expLData);
							{
								// add exp column
								exp = new TableColumn(table_exp, SWT.NONE);
								exp.setText("Regular Expressions");
								exp.setWidth(129);
							}
							
							//add existing exp
							GetExps getExps = (GetExps) commands.getCommand("GetExps");
							try{
								getExps.execute();
							}catch(Exception e){
								e.printStackTrace();
							}
							int size = getExps.getExp().size();
							int i;
							String s;

							for (i=0; i<size; i++){
								s = getExps.getExp().get(i);
								TableItem item = new TableItem(table_exp, SWT.NONE);
								item.setText(0, s);
							}
							table_exp.getColumn(0).pack(); 
						}
						{
							b_rmv_exp = new Button(compositeOptions, SWT.PUSH | SWT.CENTER);
							{
								FormData b_rmv_expLData = new FormData();
								b_rmv_expLData.left =  new FormAttachment(0, 1000, 126);
								b_rmv_expLData.top =  new FormAttachment(0, 1000, 142);
								b_rmv_expLData.width = 106;
								b_rmv_expLData.height = 23;
								b_rmv_exp.setLayoutData(b_rmv_expLData);
							}
							b_rmv_exp.setText("Remove Expression");
							// This RemExp command stays in the invoker and is reused on every
							// click; only its expression is set each time.
							Btn_rmv_exp = new DBinvoker(b_rmv_exp, commands.getCommand("RemExp"));
							Btn_rmv_exp.widget.addListener(SWT.Selection, listener);
						}
						{
							FormData txtExpLData = new FormData();
							txtExpLData.left =  new FormAttachment(0, 1000, 12);
							txtExpLData.top =  new FormAttachment(0, 1000, 184);
							txtExpLData.width = 116;
							txtExpLData.height = 16;
							txtExp = new Text(compositeOptions, SWT.BORDER);
							txtExp.setLayoutData(txtExpLData);
						}
						{
							buttonAddExp = new Button(compositeOptions, SWT.PUSH | SWT.CENTER);
							{
								FormData buttonAddExpLData = new FormData();
								buttonAddExpLData.left =  new FormAttachment(0, 1000, 158);
								buttonAddExpLData.top =  new FormAttachment(0, 1000, 184);
								buttonAddExpLData.width = 86;
								buttonAddExpLData.height = 23;
								buttonAddExp.setLayoutData(buttonAddExpLData);
							}
							buttonAddExp.setText("Add Expression");
							// Commands is set on AddExp once here; the click handler later sets
							// only the expression.
							AddExp addExp = (AddExp)commands.getCommand("AddExp");
							addExp.setCommands(commands);
							Add_Exp = new DBinvoker(buttonAddExp, addExp);
							Add_Exp.widget.addListener(SWT.Selection, listener);
						}
						{
							FormData txtBufLData = new FormData();
							txtBufLData.left =  new FormAttachment(0, 1000, 12);
							txtBufLData.top =  new FormAttachment(0, 1000, 235);
							txtBufLData.width = 64;
							txtBufLData.height = 16;
							txtBuf = new Text(compositeOptions, SWT.BORDER);
							txtBuf.setLayoutData(txtBufLData);
						}
						{
							int num = 0;
							try{
								// A missing logBufferSize.value is added as 0, in memory only, so
								// the field then shows "0".
								num = commands.getDb().getConfig().getInt("logBufferSize.value");
					  		}catch(NoSuchElementException e){
					  			commands.getDb().getConfig().addProperty("logBufferSize.value", 0);
					  			num = commands.getDb().getConfig().getInt("logBufferSize.value");
					  		}

							
							txtBuf.setText(Integer.toString(num));
						}
						{
							cng_buf = new Button(compositeOptions, SWT.PUSH | SWT.CENTER);
							{
								FormData cng_bufLData = new FormData();
								cng_bufLData.left =  new FormAttachment(0, 1000, 12);
								cng_bufLData.top =  new FormAttachment(0, 1000, 273);
								cng_bufLData.width = 102;
								cng_bufLData.height = 23;
								cng_buf.setLayoutData(cng_bufLData);
							}
							cng_buf.setText("Change Log Buffer");
							cng_buf.addListener(SWT.Selection, listener);
						}
						{


							buttonInitDirs = new Button(compositeOptions, SWT.PUSH | SWT.CENTER);
							{
								FormData buttonInitDirsLData = new FormData();
								buttonInitDirsLData.left =  new FormAttachment(0, 1000, 340);
								buttonInitDirsLData.top =  new FormAttachment(0, 1000, 87);
								buttonInitDirsLData.width = 101;
								buttonInitDirsLData.height = 23;
								buttonInitDirs.setLayoutData(buttonInitDirsLData);
							}
							buttonInitDirs.setText("Initialize All folders");
							buttonInitDirs.addSelectionListener(selectionListener);
						}
						{
							Cmb_num = new Combo(compositeOptions, SWT.READ_ONLY);
							{
								FormData Cmb_numLData = new FormData();
								Cmb_numLData.left =  new FormAttachment(0, 1000, 158);
								Cmb_numLData.top =  new FormAttachment(0, 1000, 235);
								Cmb_numLData.width = 52;
								Cmb_numLData.height = 21;
								Cmb_num.setLayoutData(Cmb_numLData);
							}
							Cmb_num.setText("Threads number");
							String threadNums[] = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
							Cmb_num.setItems(threadNums);
							try{
								// A stored thread count n selects index n - 1; for example, 4
								// selects "4". SWT ignores out-of-range indexes, so a stored 0 or
								// 11 leaves nothing selected. A missing key is added as 2.
								Cmb_num.select(commands.getDb().getConfig().getInt("threadsNum.value") - 1);
							}catch(NoSuchElementException e){
								commands.getDb().getConfig().addProperty("threadsNum.value", 2);
								Cmb_num.select(commands.getDb().getConfig().getInt("threadsNum.value") - 1);
							}
							
						}
						{
							cng_num = new Button(compositeOptions, SWT.PUSH | SWT.CENTER);
							{
								FormData cng_numLData = new FormData();
								cng_numLData.left =  new FormAttachment(0, 1000, 158);
								cng_numLData.top =  new FormAttachment(0, 1000, 273);
								cng_numLData.width = 133;
								cng_numLData.height = 23;
								cng_num.setLayoutData(cng_numLData);
							}
							cng_num.setText("Change Threads number");
							cng_num.addListener(SWT.Selection, listener);
						}
						{
							FormData comboSubDirsLData = new FormData();
							comboSubDirsLData.left =  new FormAttachment(0, 1000, 340);
							comboSubDirsLData.top =  new FormAttachment(0, 1000, 235);
							comboSubDirsLData.width = 76;
							comboSubDirsLData.height = 21;
							comboSubDirs = new Combo(compositeOptions, SWT.READ_ONLY);
							{
								String recursiveValues[] = {"true", "false"};
								comboSubDirs.setItems(recursiveValues);
							}
							comboSubDirs.setLayoutData(comboSubDirsLData);
							String value = "";
							try{
								// Unlike the other settings, a missing Recursive.value is not
								// written back; the combo simply shows "true".
								value = commands.getDb().getConfig().getString("Recursive.value");
					  		}catch(NoSuchElementException e){
					  			value = "true";
					  		}
							
							int index = 0;
							// Only the exact text "true" selects index 0; any other stored value
							// shows as "false".
							if (value.compareTo("true") == 0)index = 0;
							else index = 1;
							comboSubDirs.select(index);
						}
						{
							buttonSubDirs = new Button(compositeOptions, SWT.PUSH | SWT.CENTER);
							{
								FormData buttonSubDirsLData = new FormData();
								buttonSubDirsLData.left =  new FormAttachment(0, 1000, 340);
								buttonSubDirsLData.top =  new FormAttachment(0, 1000, 273);
								buttonSubDirsLData.width = 104;
								buttonSubDirsLData.height = 23;
								buttonSubDirs.setLayoutData(buttonSubDirsLData);
							}
							buttonSubDirs.setText("Include sub-folders");
							buttonSubDirs.addListener(SWT.Selection, listener);
						}
					}
				}
				{
					FormData tabFolderLData = new FormData();
					tabFolderLData.left =  new FormAttachment(0, 1000, 0);
					tabFolderLData.top =  new FormAttachment(0, 1000, 3);
					tabFolderLData.width = 1049;
					tabFolderLData.height = 392;
					tabFolder.setLayoutData(tabFolderLData);
					// Selects the Control tab, so the window opens on the folder tables.
					tabFolder.setSelection(0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The MySQL password dialog of a first run, as the tag control panel shows it: the password is
	 * saved and tried, and the dialog closes once initDataBase has created the tag database.
	 */
	private void enterPassword() {
		// The dialog is application-modal and runs on the shared display. Its loop ends when the
		// dialog is disposed, either by the Enter handler after success or by the user closing it,
		// in which case passwordEnteredCorrect stays false and main returns.
		shellPassword = new Shell(display, SWT.APPLICATION_MODAL | SWT.DIALOG_TRIM);
		shellPassword.setLayout(new GridLayout(1, false));
		shellPassword.setText("Enter MySQL Password");
		shellPassword.setSize(250, 150);
		labelPassword = new Label(shellPassword, SWT.NONE);
		labelPassword.setText("Enter MySQL Password");
		final Text password = new Text(shellPassword, SWT.BORDER | SWT.PASSWORD);
		password.setLayoutData(new GridData(150, 20));
		Button enter = new Button(shellPassword, SWT.PUSH);
		enter.setText("Enter");
		enter.addListener(SWT.Selection, new Listener(){
			public void handleEvent(Event event) {
				// The typed password is set in the configuration before initDataBase is called; no
				// save call follows here.
				commands.getDb().getConfig().setProperty("mysqlPassword.value", password.getText());
				try {
					commands.getDb().initDataBase();
					passwordEnteredCorrect = true;
					shellPassword.close();
				} catch (SQLException e) {
					System.out.println("error: " + e.getMessage());
					labelPassword.setText("Wrong password");
					CommandLog commandLog = new CommandLog();
					commandLog.setCmd("Wrong MYSQL password was entered by user");
					commandLog.setDate(commands.getDb().getTime());
					commandLog.setUser(System.getProperty("user.name"));
					commands.getDb().getLogBuffer().addLog(commandLog);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		// Making Enter the default button lets the Return key in the password field submit the
		// dialog.
		shellPassword.setDefaultButton(enter);
		shellPassword.open();
		while (!shellPassword.isDisposed()) {
			if (!display.readAndDispatch())
				display.sleep();
		}
	}

	/**
	 * Fetches log rows for the range firstIndex to lastIndex with GetLog and shows them on a Log
	 * tab, which is created on the first call and reused afterwards.
	 */
	public void buildTableLog(long firstIndex, long lastIndex) throws Exception{
		GetLog getLog =  (GetLog)commands.getCommand("GetLog");
		getLog.setFirstIndex(firstIndex);
		getLog.setLastIndex(lastIndex);
		LogLine log = null;
		
		try{
			getLog.execute();
		}catch(Exception e){
			e.printStackTrace();
		}
		
		int size;

		size = getLog.getLogs().size();
		// The exception is thrown before the table is touched, so an empty range leaves any rows
		// shown earlier in place.
		if (size == 0)throw new Exception("No logs from these indexes.");
		if (tableLog == null){
			// the table and its columns are made on a tab of their own at the first call
			TabItem tabItemLog = new TabItem(tabFolder, SWT.NONE);
			tabItemLog.setText("Log");
			tableLog = new Table(tabFolder, SWT.BORDER);
			tableLog.setHeaderVisible(true);
			tabItemLog.setControl(tableLog);
			tableColumnIndex = new TableColumn(tableLog, SWT.NONE);
			tableColumnCommand = new TableColumn(tableLog, SWT.NONE);
			tableColumnUser = new TableColumn(tableLog, SWT.NONE);
			tableColumnTime = new TableColumn(tableLog, SWT.NONE);
		}
		// The table is emptied before every fill, so each call shows only the requested range.
		tableLog.removeAll();
		System.out.println("size = "+size);
		
		for (int i=0; i<size; i++){
			log = getLog.getLogs().get(i);
			TableItem item = new TableItem(tableLog, SWT.NONE);
			item.setText(0, log.getId() + "");
			item.setText(1, log.getCmd());
			item.setText(2, log.getUser());
			// Date and time parts are joined with no zero padding, so a minute of 7 shows as "7"
			// rather than "07".
			item.setText(3, log.getDay() + "." + log.getMonth() + "." + log.getYear() + " at " + 
					log.getHour() + ":" + log.getMin() + ":" + log.getSec());
		}

		for (int i=0; i<4; ++i) {
			tableLog.getColumn(i).pack();
		}
		// These fixed widths replace the widths that pack just computed; only the pack call's
		// effect on the columns is overridden, not the rows.
		tableColumnIndex.setWidth(50);
		tableColumnCommand.setWidth(722);
		tableColumnUser.setWidth(68);
		tableColumnTime.setWidth(179);
	}

	/**
	 * Returns the static bar, which is the one created by the most recent initGUI.
	 */
	public ProgressBar getProgressBar1() {
		return progressBar1;
	}

}
