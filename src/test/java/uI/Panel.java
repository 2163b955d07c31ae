package uI;

import commands.Commands;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Widget;

/**
 * Test helper: starts the tag control panel through GUI.main, as the README's command does, on
 * settings that are initialized, and drives it on its own UI thread.
 */
public class Panel {
	public static Thread thread;

	public static Commands start() throws Exception {
		// writes the settings file that GUI.main then reads: initialized, with the test database
		Wiring.startWithDataBase();
		GUI.display = null;
		GUI.Btn_Exit = null;
		thread = new Thread(() -> GUI.main(new String[0]));
		thread.start();
		for (int i = 0; i < 100 && GUI.Btn_Exit == null; i++) Thread.sleep(100);
		run(() -> {});
		return Main.gui.getCommands();
	}

	/** Runs r on the panel's UI thread and waits for it. */
	public static void run(Runnable r) {
		GUI.display.syncExec(r);
	}

	/** A click on a widget, delivered on the UI thread after the current call returns. */
	public static void click(Widget widget) {
		GUI.display.asyncExec(() -> widget.notifyListeners(SWT.Selection, new Event()));
	}

	/** The panel's Exit; returns once GUI.main has returned. */
	public static void exit() throws InterruptedException {
		click(GUI.Btn_Exit);
		thread.join(20000);
	}
}
