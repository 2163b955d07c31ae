/*
 * Drives the running tag control panel through its widgets and checks what each action does to the
 * watcher, the saved settings and the log. Each test starts the panel in start, on settings with
 * an initialized test database, and exit ends it if the test left it running. Widget reads and
 * writes go through Panel.run, so they happen on the UI thread and the test waits for them.
 * Panel.click only queues a selection event, and Wiring.waitFor polls for effects that land on
 * other threads. Windows opened by buttons are reached through static fields of OptionGUI, EditGUI
 * and searchGUI, or by scanning shells.
 */
package uI;

import static org.junit.Assert.*;

import commands.AddLogs;
import commands.Commands;
import commands.DBCommand;

import elbeTor.CommandLog;
import elbeTor.SimpleTag;

import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PanelTest {
	/**
	 * Gives each test fresh folders, removed after the test, to use as watched source and target
	 * folders.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * The command layer of the panel started for this test; reassigned when a test relaunches the
	 * panel.
	 */
	private Commands commands;

	@Before
	public void start() throws Exception {
		commands = Panel.start();
	}

	@After
	public void exit() throws Exception {
		// Only exits while GUI.main's thread still runs, so a test that already pressed Exit is
		// not exited twice.
		if (Panel.thread.isAlive()) Panel.exit();
	}

	@Test
	public void thePanelStartsWatchingAndExitEndsTheProgram() throws Exception {
		// Watching starts on another thread after the panel opens, so the test polls for it before
		// checking the panel.
		Wiring.waitFor("watching started", () -> commands.getWatcher().isWatching());
		Panel.run(() -> assertTrue(GUI.shell.isVisible()));
		Panel.exit();
		// After exit's join, both the main thread and the watcher must have stopped.
		assertFalse("GUI.main returned", Panel.thread.isAlive());
		assertFalse(commands.getWatcher().isWatching());
		// the watching thread ends once its closed service wakes it
		Wiring.waitFor("watching thread ended", () -> !commands.getWatcher().getWatchDirs().isAlive());
	}

	@Test
	public void theLogWindowPagesPastTheEndOfAShortLogToAnEmptyPageAndBack() throws Exception {
		// a log shorter than a page
		new File(commands.getDb().getLogFile()).delete();
		// With the log file deleted, the log holds the 45 entries added here plus any lines the
		// program writes itself, which is why the first page is checked as a range of 45 to 49
		// rows.
		AddLogs addLogs = (AddLogs) commands.getCommand("AddLogs");
		for (int i = 0; i < 45; i++) {
			CommandLog entry = new CommandLog("(Test) entry " + i, new Date());
			entry.setUser("alice");
			addLogs.addLog(entry);
		}
		// execute runs once, after all 45 entries are added and before the log window opens, so
		// the window's first page can include them.
		addLogs.execute();
		Panel.click(GUI.Btn_Log.widget);
		Shell[] log = new Shell[1];
		// The Log shell is found by its title; getShells is called through syncExec because SWT
		// allows widget access only on the UI thread.
		Wiring.waitFor("log open", () -> {
			GUI.display.syncExec(() -> {
				for (Shell s : GUI.display.getShells()) if (s.getText().equals("Log")) log[0] = s;
			});
			return log[0] != null;
		});
		// The row counts of the first page, the page after Next and the page after Back.
		int[] rows = new int[3];
		Panel.run(() -> rows[0] = Panel.all(log[0], Table.class).get(0).getItemCount());
		// Back, Next
		List<Button> buttons = new ArrayList<Button>();
		Panel.run(() -> buttons.addAll(Panel.all(log[0], Button.class)));
		// Each press goes through Panel.run rather than Panel.click, so the table is read only
		// after the page change has been handled.
		Panel.run(() -> buttons.get(1).notifyListeners(SWT.Selection, new Event()));
		Panel.run(() -> rows[1] = Panel.all(log[0], Table.class).get(0).getItemCount());
		Panel.run(() -> buttons.get(0).notifyListeners(SWT.Selection, new Event()));
		Panel.run(() -> rows[2] = Panel.all(log[0], Table.class).get(0).getItemCount());
		Panel.run(() -> log[0].close());
		assertTrue(rows[0] >= 45 && rows[0] < 50);
		// Next past the end: an empty page, the panel still running; Back: the entries again
		assertEquals(0, rows[1]);
		// Back must show at least the first page's entries again.
		assertTrue(rows[2] >= rows[0]);
		Panel.run(() -> assertTrue(GUI.shell.isVisible()));
	}

	@Test
	public void optionsAddAFolderPairAndRemoveTheSourceWithEachOfItsTargets() throws Exception {
		String src = tmp.newFolder("src").getPath();
		String dst1 = tmp.newFolder("dst1").getPath(), dst2 = tmp.newFolder("dst2").getPath();
		Wiring.waitFor("watching started", () -> commands.getWatcher().isWatching());
		Panel.click(GUI.Btn_option.widget);
		Wiring.waitFor("options open", () -> OptionGUI.shell != null && !OptionGUI.shell.isDisposed());
		// Both pairs share src. Click only queues Add_Dir, and the next run is queued after it, so
		// the second pair's text is set only after the first Add_Dir has been handled.
		for (String dst : new String[] {dst1, dst2}) {
			Panel.run(() -> {
				OptionGUI.txtSource.setText(src);
				OptionGUI.txtTarget.setText(dst);
			});
			Panel.click(OptionGUI.Add_Dir.widget);
		}
		// An empty run waits out the second queued Add_Dir before the settings are read.
		Panel.run(() -> {});
		// Each pair is saved as one "source|target" string, in the order added.
		assertEquals(List.of(src + "|" + dst1, src + "|" + dst2), folders());
		// added while watching, so watched at once
		Wiring.waitFor("source watched", () -> commands.getWatcher().getWatchDirs().getKeys().containsValue(new File(src).toPath()));

		// The last row belongs to the src pair; the test expects removing it to drop both pairs
		// that share this source.
		Panel.run(() -> OptionGUI.table.setSelection(OptionGUI.table.getItemCount() - 1));
		Panel.click(OptionGUI.Btn_rmv_dir.widget);
		// Closing through run also ensures the queued remove click has been handled before the
		// settings are read.
		Panel.run(() -> OptionGUI.shell.close());
		assertEquals(List.of(), folders());
	}

	/**
	 * The saved pairs from the configuration; an empty list once none are left, as the last
	 * assertion expects.
	 */
	private List<String> folders() {
		return Arrays.asList(commands.getDb().getConfig().getStringArray("Folders.Folder"));
	}

	@Test
	public void theCheckBoxStopsWatchingAlsoAtTheNextStartAndStartsItAgain() throws Exception {
		Wiring.waitFor("watching started", () -> commands.getWatcher().isWatching());
		// setSelection sends no Selection event in SWT, so the box is set first and the click is
		// then delivered on its own.
		Panel.run(() -> ((Button) GUI.Btn_listen.widget).setSelection(true));
		Panel.click(GUI.Btn_listen.widget);
		Wiring.waitFor("watching stopped", () -> !commands.getWatcher().isWatching());
		// The value 1 in lisenerOn.value is what a checked box saves, and the relaunch below reads
		// it back.
		assertEquals(1, commands.getDb().getConfig().getInt("lisenerOn.value"));
		Panel.exit();
		// launch reuses the saved settings and database; start would copy fresh settings and
		// recreate the database.
		commands = Panel.launch();
		Panel.run(() -> assertTrue(((Button) GUI.Btn_listen.widget).getSelection()));
		// There is nothing to poll for when watching must stay off, so half a second gives an
		// unwanted start time to show.
		Thread.sleep(500);
		assertFalse(commands.getWatcher().isWatching());
		assertEquals(1, commands.getDb().getConfig().getInt("lisenerOn.value"));
		Panel.run(() -> ((Button) GUI.Btn_listen.widget).setSelection(false));
		Panel.click(GUI.Btn_listen.widget);
		Wiring.waitFor("watching again", () -> commands.getWatcher().isWatching());
	}

	@Test
	public void optionsListEachAlgorithmAndSaveTheCheckedOnes() throws Exception {
		// An empty Mine.class in the working folder's algo folder is expected to appear in the
		// table by name, without the suffix, unchecked.
		File algo = new File("algo");
		algo.mkdir();
		File mine = new File(algo, "Mine.class");
		mine.createNewFile();
		// as in settings without the key: the default is taken
		commands.getDb().getConfig().clearProperty("Algos.value");
		try {
			Panel.click(GUI.Btn_option.widget);
			Wiring.waitFor("options open", () -> OptionGUI.shell != null && !OptionGUI.shell.isDisposed());
			List<String> rows = new ArrayList<String>();
			Panel.run(() -> {
				for (TableItem item : OptionGUI.table_alg.getItems()) rows.add(item.getText() + ":" + item.getChecked());
			});
			// With the key cleared, byPath and bySize are checked by default and are listed before
			// Mine.
			assertEquals(List.of("byPath:true", "bySize:true", "Mine:false"), rows);
			// unchecking bySize saves the checked names
			Panel.run(() -> {
				// setChecked fires no event, so the table's Selection listener is notified by hand
				// to make it save.
				OptionGUI.table_alg.getItem(1).setChecked(false);
				OptionGUI.table_alg.notifyListeners(SWT.Selection, new Event());
			});
			// The saved value lists each checked name followed by a space, so one checked name
			// gives "byPath ".
			assertEquals("byPath ", commands.getDb().getConfig().getString("Algos.value"));
			Panel.run(() -> OptionGUI.shell.close());
		} finally {
			// Removes only the file; the algo folder stays.
			mine.delete();
		}
	}

	@Test
	public void buttonsWithNothingSelectedOrChosenOrAMissingFolderLeaveThePanelRunning() throws Exception {
		Panel.click(GUI.Btn_option.widget);
		Wiring.waitFor("options open", () -> OptionGUI.shell != null && !OptionGUI.shell.isDisposed());
		// Both remove buttons are pressed with no row selected, through run, so any exception in
		// their handlers fails the test.
		Panel.run(() -> OptionGUI.Btn_rmv_dir.widget.notifyListeners(SWT.Selection, new Event()));
		Panel.run(() -> OptionGUI.Btn_rmv_exp.widget.notifyListeners(SWT.Selection, new Event()));
		// the folder chooser cancelled
		Panel.click(OptionGUI.chose_Dir);
		JFileChooser[] chooser = new JFileChooser[1];
		// Scans every AWT window for a showing JDialog whose first content component is a
		// JFileChooser.
		Wiring.waitFor("chooser open", () -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof JDialog && ((JDialog) w).getContentPane().getComponent(0) instanceof JFileChooser)
					chooser[0] = (JFileChooser) ((JDialog) w).getContentPane().getComponent(0);
			return chooser[0] != null;
		});
		// Cancelled on Swing's event thread; the source field must stay empty.
		SwingUtilities.invokeAndWait(() -> chooser[0].cancelSelection());
		Panel.run(() -> assertEquals("", OptionGUI.txtSource.getText()));
		Panel.run(() -> OptionGUI.shell.close());

		// f_name is set before build, so the edit window opens on a file whose folder does not
		// exist.
		EditGUI.f_name = "/data/gone/file1.txt";
		Panel.run(() -> new EditGUI().build());
		Panel.run(() -> Panel.all(EditGUI.File_label.getShell(), Button.class).get(0).notifyListeners(SWT.Selection, new Event()));
		Panel.run(() -> EditGUI.File_label.getShell().close());

		// a search result whose folder is gone: opening it does nothing
		DBCommand tag = (DBCommand) commands.getCommand("AddTagToObj");
		// Tagging the missing path with "gone" makes it a result of a search on that tag.
		tag.addObj(EditGUI.f_name);
		tag.addTag(new SimpleTag("gone"));
		tag.execute();
		Panel.click(GUI.Btn_search.widget);
		Wiring.waitFor("search open", () -> searchGUI.shell2 != null && !searchGUI.shell2.isDisposed());
		Panel.run(() -> {
			List<org.eclipse.swt.widgets.List> lists = Panel.all(searchGUI.shell2, org.eclipse.swt.widgets.List.class);
			List<Button> buttons = Panel.all(searchGUI.shell2, Button.class);
			// Selects the tag in the first list, searches with the first button, picks the first
			// result in the third list and opens it with the third button.
			lists.get(0).select(lists.get(0).indexOf("gone"));
			buttons.get(0).notifyListeners(SWT.Selection, new Event());
			lists.get(2).select(0);
			buttons.get(2).notifyListeners(SWT.Selection, new Event());
			searchGUI.shell2.close();
		});
		Panel.run(() -> assertTrue(GUI.shell.isVisible()));
	}
}
