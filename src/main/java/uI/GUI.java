/*
 * Shows the program's control panel and ties its buttons to other windows and commands. build logs
 * the opening and fills missing config keys with defaults. If the config is not yet initialized,
 * it asks for the MySQL password until the database opens. It then lays out the panel and runs the
 * SWT event loop until the window closes. Static fields hold the display, shell and widgets, so
 * that the static listener, other windows and updateProgressBar can reach them once build has set
 * them. A lisenerOn.value of 1 keeps the check box checked and StartWatch unqueued, while 0 queues
 * it; the Start, Pause, Resume and Stop buttons drive the init process that Commands holds.
 */
package uI;

import autoTag.InitProcess;

import commands.CommandAdapter;
import commands.Commands;
import commands.StartInitProcess;
import commands.StartWatch;
import commands.StopInitProcess;
import commands.StopWatch;

import dataBase.DataBase;

import elbeTor.CommandLog;

import java.sql.SQLException;
import java.util.NoSuchElementException;

import org.apache.commons.configuration.ConfigurationException;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class GUI implements UserInterface {
	public GUI(){
		System.out.println("GUI was created.");
	}

	/**
	 * The tag control panel's start: the wiring of config.xml, then the panel. When its window has
	 * closed, watching and the init process stop and the command queue shuts down, so that the
	 * program ends.
	 */
	public static void main(String[] args) {
		Main.main(args);
		Main.gui.build();
		// StopWatch and StopInitProcess each get the Commands object before execute; build has
		// returned by now, so these run after the panel's event loop ends.
		Commands commands = Main.gui.getCommands();
		StopWatch stopWatch = (StopWatch) commands.getCommand("StopWatch");
		stopWatch.setCommands(commands);
		try {
			stopWatch.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
		StopInitProcess stopInitProcess = (StopInitProcess) commands.getCommand("StopInitProcess");
		stopInitProcess.setCommands(commands);
		try {
			stopInitProcess.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
		commands.getcQue().shutDown();
	}
	
	public static Label Header;
	private String url = "";
	private String log = "";
	public Commands commands;
	public Commands getCommands() {
		return commands;
	}

	public void setCommands(Commands commands) {
		this.commands = commands;
	}

	public static GUIinvoker Btn_search;
	public static GUIinvoker Btn_Log;
	public static GUIinvoker Btn_option;
	public static GUIinvoker Btn_listen;
	public static Button Btn_Exit;
	public static Display getDisplay() {
		return display;
	}


	/**
	 * Created by build and used by EditGUI and updateProgressBar; null until build runs.
	 */
	public static Display display;
	static Shell shell ;
	public static Text txtPassword;
	/**
	 * Filled from config at the start of build and replaced by whatever the password dialog
	 * receives.
	 */
	public static String mysqlPassword;
	public static Label labelPassword;
	public static Link webLink;
	public static ProgressBar progressBar;
	public static Button Btn_prog;
	public static Button Btn_prog_pause;
	public static Button Btn_prog_resume;
	public static Button Btn_prog_stop;
	
	public static GUIinvoker Btn_web;
	static DBinvoker Btn_init;
	/**
	 * Suffix that EditGUI appends to tags the user adds by hand, so _m turns work into work_m.
	 */
	private static String manual = "_m";
	

	
	@Override
	public void build() 
	{
		// Logged before anything else; a run that ends at the password step records no closing
		// entry, because that return comes before the closing log.
		CommandLog commandLog = new CommandLog();
		commandLog.setCmd("GUI was opened");
		commandLog.setDate(DataBase.getTime());
		commandLog.setUser(System.getProperty("user.name"));
		commands.getDb().getLogBuffer().addLog(commandLog);
		//get value of lisenerOn from config if not exists the add.
		int value = 0;
		try {
			value = Main.gui.getCommands().getDb().getConfig().getInt("lisenerOn.value");
			} catch (NoSuchElementException e) {
				Main.gui.getCommands().getDb().getConfig().addProperty("lisenerOn.value", 0);
				value = Main.gui.getCommands().getDb().getConfig().getInt("lisenerOn.value");
			}
		try {
			mysqlPassword = Main.gui.getCommands().getDb().getConfig().getString("mysqlPassword.value");
			} catch (NoSuchElementException e) {
				Main.gui.getCommands().getDb().getConfig().addProperty("mysqlPassword.value", "");
				mysqlPassword = Main.gui.getCommands().getDb().getConfig().getString("mysqlPassword.value");
			}
		

		// The Display is made here, so no other window can open before build reaches this point.
		display = new Display();
		shell = new Shell(display);
		shell.setLayout(new GridLayout(1, false));
		shell.setText("Tagger");
		shell.setSize(250, 470);
		boolean init = false; 
		try {init = commands.getDb().getConfig().getBoolean("initialized.value");} 
		catch (NoSuchElementException e) {
			commands.getDb().getConfig().addProperty("initialized.value", false);
			init = commands.getDb().getConfig().getBoolean("initialized.value");
	
		}
		// On a first run the panel stays hidden while a modal dialog with its own event loop asks
		// for the MySQL password; build waits here until that dialog is disposed.
		if (!init)
		{
			shell.setVisible(false); //hide back shell
			final Shell shellPassword = new Shell(display, SWT.APPLICATION_MODAL | SWT.DIALOG_TRIM);
			shellPassword.setLayout(new GridLayout(1, false));
			shellPassword.setText("Enter MySQL Password");
			shellPassword.setSize(250, 150);
			Group group1 = new Group(shellPassword, SWT.SHADOW_IN);
			labelPassword = new Label(shellPassword, SWT.NONE);
			labelPassword.setText("Enter MySQL Password");
			group1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
			group1.setLayout(new GridLayout(1, false));
			txtPassword = new Text(group1, SWT.BORDER | SWT.PASSWORD);
			txtPassword.setText("");
			txtPassword.setLayoutData(new GridData(150, 20));
			Button btn = new Button(group1, SWT.PUSH);
			btn.setFocus();
			btn.setText("Enter");
			Listener listener2 = new Listener() {
				@Override
				public void handleEvent(Event event) {
					// Only the Enter button's Selection reaches this listener; each try saves the
					// password to config, ignoring a failed save, then tries initDataBase.
					if (event.widget == btn || event.keyCode == SWT.CR) {
						mysqlPassword = txtPassword.getText();
						Main.gui.getCommands().getDb().getConfig().setProperty("mysqlPassword.value", mysqlPassword);
						try {
							Main.gui.getCommands().getDb().getConfig().save();
							} catch (ConfigurationException e2) {
							}
						
						try {
							// Success closes the dialog; an SQLException keeps it open with Wrong
							// password shown and a log entry, so the user can retry.
							Main.gui.getCommands().getDb().initDataBase();
							shellPassword.close();
						} catch (SQLException e2) {
							System.out.println("error: " + e2.getMessage());
							labelPassword.setText("Wrong password");
							CommandLog commandLog = new CommandLog();
							commandLog.setCmd("Wrong MYSQL password was entered by user");
							commandLog.setDate(DataBase.getTime());
							commandLog.setUser(System.getProperty("user.name"));
							commands.getDb().getLogBuffer().addLog(commandLog);
						} catch (InstantiationException e2) {
							e2.printStackTrace();
						} catch (IllegalAccessException e2) {
							e2.printStackTrace();
						} catch (ClassNotFoundException e2) {
							e2.printStackTrace();
						}
						
					}
				}
			};
			btn.addListener(SWT.Selection, listener2);
			shellPassword.open();
			while (!shellPassword.isDisposed())
			{
				if (!display.readAndDispatch())
					display.sleep();
			}
			// Closed without a password that opened the database: the program ends.
			if (!commands.getDb().getConfig().getBoolean("initialized.value"))
			{
				display.dispose();
				return;
			}
		}

		
		Header = new Label(shell, SWT.NONE);
		Font f= new Font(null, "Helvetica", 16, 19);
		Header.setFont(f);			
		// The font is freed when the header is disposed, since SWT fonts hold OS resources.
		Header.addListener(SWT.Dispose, e -> f.dispose());
		Header.setText("Control Panel");
		// Empty labels act as spacers between rows of the one-column layout.
		Label l2 = new Label(shell, SWT.NONE);
		l2.setText("");
		Button Btn_Sear = new Button(shell, SWT.PUSH);
		Btn_Sear.setText("Search By Tag");
		// Each GUIinvoker holds a fresh window object; the listener hides this panel, then calls
		// build on it.
		Btn_search = new GUIinvoker(Btn_Sear, new searchGUI());
		Label l3 = new Label(shell, SWT.NONE);
		l3.setText("");
		Button Btn_log = new Button(shell, SWT.PUSH);
		Btn_log.setText("Open Log");
		Btn_Log = new GUIinvoker(Btn_log, new LogGUI());
		Label l4 = new Label(shell, SWT.NONE);
		l4.setText("");
		Button Btn_opt = new Button(shell, SWT.PUSH);
		Btn_opt.setText("Options&Settings");
		Btn_option = new GUIinvoker(Btn_opt, new OptionGUI());
		Label l5 = new Label(shell, SWT.NONE);
		l5.setText("");
		// A check box: checked means lisenerOn.value 1, which keeps StartWatch from being queued
		// at launch.
		Button Btn_lis = new Button(shell, SWT.CHECK);
		Btn_lis.setText("Disable os listening");
		Btn_listen = new GUIinvoker(Btn_lis, new OSlisten());
		Label l6 = new Label(shell, SWT.NONE);
		l6.setText("");
		Btn_search.widget.addListener(SWT.Selection, listener);
		Btn_Log.widget.addListener(SWT.Selection, listener);
		Btn_option.widget.addListener(SWT.Selection, listener);
		Btn_listen.widget.addListener(SWT.Selection, listener);
		// Clicks are only dispatched in the event loop below, after Btn_web is set.
		webLink = new Link(shell, SWT.PUSH);
		webLink.setText("<a>Web Site</a>");
		webLink.addListener (SWT.Selection, listener);
		Btn_web = new GUIinvoker(webLink, new WebGUI());
		Button Btn_ini = new Button(shell, SWT.PUSH);
		Btn_ini.setText("Initilaize DB");
		// InitTagsDB runs only after the warning box is confirmed with OK.
		Btn_init = new DBinvoker(Btn_ini,commands.getCommand("InitTagsDB"));
		Btn_init.widget.addListener(SWT.Selection, listener);
		Label progBarLabel = new Label(shell, SWT.CENTER);
		progBarLabel.setText("Tags initialization process: ");
		Group progGroup = new Group(shell, SWT.SHADOW_IN);
		// Four columns put Start, Pause, Resume and Stop in one row.
		progGroup.setLayout(new GridLayout(4, false));
		Btn_prog = new Button(progGroup, SWT.BORDER);
		Btn_prog.setText("Start");
		Btn_prog.addListener(SWT.Selection, listenerNonStatic);
		Btn_prog_pause = new Button(progGroup, SWT.BORDER);
		Btn_prog_pause.setText("Pause");
		Btn_prog_pause.addListener(SWT.Selection, listenerNonStatic);
		Btn_prog_resume = new Button(progGroup, SWT.BORDER);
		Btn_prog_resume.setText("Resume");
		Btn_prog_resume.addListener(SWT.Selection, listenerNonStatic);
		Btn_prog_stop = new Button(progGroup, SWT.BORDER);
		Btn_prog_stop.setText("Stop");
		Btn_prog_stop.addListener(SWT.Selection, listenerNonStatic);
		progressBar = new ProgressBar(shell, SWT.SMOOTH);
		// Values passed to updateProgressBar are on a 0 to 100 scale; stopping resets the bar to
		// 0.
		progressBar.setMaximum(100);
		Btn_Exit = new Button(shell, SWT.PUSH);
		Btn_Exit.setText("Exit");
		Btn_Exit.addListener(SWT.Selection, listener);
		shell.open();
		
		System.out.println("check1");
		// The check box shows the saved setting, which is stored again, so listening stays off
		// across launches once disabled.
		((Button)Btn_listen.widget).setSelection(value == 1);
		if(((Button)Btn_listen.widget).getSelection()==true)
			Main.gui.getCommands().getDb().getConfig().setProperty("lisenerOn.value", 1);
		else
			Main.gui.getCommands().getDb().getConfig().setProperty("lisenerOn.value", 0);
		try {
			Main.gui.getCommands().getDb().getConfig().save();
			} catch (ConfigurationException e1) {
			}
			
		// Read back after the save: 0 queues StartWatch through the command queue, wrapped in a
		// CommandAdapter; 1 leaves it unqueued.
		int listen = Main.gui.getCommands().getDb().getConfig().getInt("lisenerOn.value");
		System.out.println(listen);
		if (listen == 0)
		{
			System.out.println("if");
			StartWatch startWatch = (StartWatch)Main.gui.getCommands().getCommand("StartWatch");
			startWatch.setCommands(Main.gui.getCommands());
			CommandAdapter commandAdapter = new CommandAdapter(startWatch);
			Main.gui.getCommands().getcQue().execute(commandAdapter);
		}
		// Blocks until the panel closes, either through its window or through Exit disposing the
		// display; only then does build log the closing.
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch())
				display.sleep();
		}
		display.dispose();
		CommandLog commandLogExit = new CommandLog();
		commandLogExit.setCmd("GUI was closed");
		commandLogExit.setDate(DataBase.getTime());
		commandLogExit.setUser(System.getProperty("user.name"));
		commands.getDb().getLogBuffer().addLog(commandLogExit);
	}
	
	/**
	 * Static and shared by every panel button; it compares the event's widget with each stored
	 * invoker, so build must set them all before events arrive.
	 */
	static Listener listener = new Listener(){

		@Override
		public void handleEvent(Event event) {
			if(event.widget == Btn_search.widget){
				shell.setVisible(false);
				Btn_search.DOcommand();
			}
			if(event.widget == Btn_Log.widget){
				shell.setVisible(false);
				Btn_Log.DOcommand();
			}
			if(event.widget == Btn_option.widget){
				shell.setVisible(false);
				Btn_option.DOcommand();
			}
			// A click saves the new check state before running the OSlisten invoker, so the
			// setting is kept for the next launch.
			if(event.widget == Btn_listen.widget){ 
				if(((Button)Btn_listen.widget).getSelection()==true)
					Main.gui.getCommands().getDb().getConfig().setProperty("lisenerOn.value", 1);
				else
					Main.gui.getCommands().getDb().getConfig().setProperty("lisenerOn.value", 0);
				try {
					Main.gui.getCommands().getDb().getConfig().save();
					} catch (ConfigurationException e) {
					}
				Btn_listen.DOcommand();
			}
			if(event.widget == Btn_Exit){
					display.dispose();
			}
			if(event.widget == Btn_web.widget){
				Btn_web.DOcommand();
			}
			// MessageBox.open blocks until answered; Cancel or closing the box leaves the database
			// untouched.
			if(event.widget == Btn_init.widget){
				MessageBox messageBox = new MessageBox(shell, SWT.ICON_WARNING | SWT.OK | SWT.CANCEL);

				messageBox.setText("Warning");
				messageBox.setMessage("Warninig: This oparetrion will delete all tags from database");
				if(messageBox.open() == SWT.OK)
					Btn_init.DOcommand();
			}

		
		}
		
	};
		
	/**
	 * Flips the check box and runs the OSlisten invoker on the UI thread through asyncExec, so
	 * other threads may call it; unlike a click, it does not write lisenerOn.value to config.
	 */
	public void updateListening(){
		
		Display.getDefault().asyncExec(new Runnable() {
		public void run() {
			((Button)Btn_listen.widget).setSelection(!((Button)Btn_listen.widget).getSelection());
		    Btn_listen.DOcommand();
		    }
		  });
	}

	
	public static String getManual() {
		return manual;
	}

	public static void setManual(String manual) {
		GUI.manual = manual;
	}

	
	// progress bar buttons
	Listener listenerNonStatic = new Listener(){

		// This listener reaches commands and the start and stop methods, so it is an instance
		// field; Pause and Resume do nothing while commands holds no init process.
		@Override
		public void handleEvent(Event event) {
			if(event.widget == Btn_prog){
				startInitProcess() ;
			}
			else if(event.widget == Btn_prog_pause){
				 InitProcess initProcess = commands.getInitProcess();
				if(initProcess != null)
					commands.getInitProcess().pause();
			}
			else if(event.widget == Btn_prog_resume){
				 InitProcess initProcess = commands.getInitProcess();
				if(initProcess != null)
					commands.getInitProcess().resumeRunning();
			}
			else if(event.widget == Btn_prog_stop){
				stopInitProcess();
			}
				
		}
	};
	
	/**
	 * Any thread may call this: the short-lived thread only posts the change with asyncExec, and
	 * the bar is set later on the UI thread.
	 */
	public void updateProgressBar(final int value){ 
		Thread thread = new Thread()
		{

			public void run()
			{
				display.asyncExec(new Runnable() {
					public void run() {
						progressBar.setSelection(value);		    
					}
				  });
			}
		};
		thread.start();
			
		System.out.println("reeeeeeeeeeeeeeeeee");
		System.out.println("updated value: " + value);
	}

	
	/**
	 * The command gets the display and progress bar as well as commands; a failure is only
	 * printed.
	 */
	public void startInitProcess() 
	{ 
			StartInitProcess startInitProcess = (StartInitProcess)commands.getCommand("StartInitProcess");
			startInitProcess.setCommands(commands);
			startInitProcess.setDisplay(display);
			startInitProcess.setProgressBar(progressBar);
			try 
			{
				startInitProcess.execute();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
	}

	/**
	 * Stops the process, waits for its thread to end with join, resets the bar and sleeps one
	 * second, all on the caller's thread, which is the UI thread when Stop is clicked.
	 */
	public void stopInitProcess()
	{
		StopInitProcess stopInitProcess= (StopInitProcess)commands.getCommand("StopInitProcess");
		stopInitProcess.setCommands(commands);
		try {
			stopInitProcess.execute();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			InitProcess initProcess = commands.getInitProcess();
			if(initProcess != null && initProcess.isAlive())
				initProcess.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		updateProgressBar(0); //back to default state
		try {
			Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
	}


}
