package uI;

import static org.junit.Assert.assertTrue;

import commands.Commands;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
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
		return launch();
	}

	/** GUI.main on the settings as they are saved. */
	public static Commands launch() throws Exception {
		GUI.display = null;
		GUI.Btn_Exit = null;
		thread = new Thread(() -> GUI.main(new String[0]));
		thread.start();
		for (int i = 0; i < 100 && GUI.Btn_Exit == null; i++) Thread.sleep(100);
		run(() -> {});
		return Main.gui.getCommands();
	}

	/** Runs r on the panel's UI thread and waits for it; fails where r fails or the panel hangs. */
	public static void run(Runnable r) throws InterruptedException {
		Throwable[] failed = new Throwable[1];
		CountDownLatch done = new CountDownLatch(1);
		GUI.display.asyncExec(() -> {
			try {
				r.run();
			} catch (Throwable t) {
				failed[0] = t;
			}
			done.countDown();
		});
		assertTrue("the panel answers", done.await(10, TimeUnit.SECONDS));
		if (failed[0] != null) throw new AssertionError(failed[0]);
	}

	/** A click on a widget, delivered on the UI thread after the current call returns. */
	public static void click(Widget widget) {
		GUI.display.asyncExec(() -> widget.notifyListeners(SWT.Selection, new Event()));
	}

	/** The controls of a type below root, in the order they were made. */
	public static <T extends Control> List<T> all(Composite root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Control c : root.getChildren()) {
			if (type.isInstance(c)) found.add(type.cast(c));
			if (c instanceof Composite) found.addAll(all((Composite) c, type));
		}
		return found;
	}

	/** The panel's Exit; returns once GUI.main has returned. */
	public static void exit() throws InterruptedException {
		click(GUI.Btn_Exit);
		thread.join(20000);
	}
}
