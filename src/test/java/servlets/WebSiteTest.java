/*
 * Drives over HTTP the web site that the panel's web button starts: the page and its help, tag
 * listing and search, starting, pausing, resuming and stopping the copy pass, and flipping the
 * check box. Before each test the panel starts, port 0 lets a free port be taken, Main.adress is
 * cleared, and the button is pressed on the panel's thread. Main.adress then holds the base URL
 * that get appends paths to. After each test the panel exits.
 */
package servlets;

import static org.junit.Assert.*;

import commands.Commands;
import commands.DBCommand;

import elbeTor.SimpleTag;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;

import org.eclipse.swt.widgets.Button;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import uI.GUI;
import uI.Main;
import uI.Panel;
import uI.Wiring;

public class WebSiteTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private Commands commands;

	@Before
	public void openTheSite() throws Exception {
		commands = Panel.start();
		commands.getDb().getConfig().setProperty("webPort.value", 0); // a free port
		// With the address cleared, the first assertion shows that the button set it anew.
		Main.adress = null;
		Panel.run(() -> GUI.Btn_web.DOcommand());
	}

	@After
	public void exit() throws Exception {
		Panel.exit();
	}

	private static String get(String path) throws Exception {
		// Each reply is read whole into a string; the endpoints answer with lines that end in
		// "\n".
		return new String(new URL(Main.adress + path).openStream().readAllBytes());
	}

	private void tag(String file, String... tags) throws Exception {
		DBCommand link = (DBCommand) commands.getCommand("AddTagToObj");
		link.addObj(file);
		for (String t : tags) link.addTag(new SimpleTag(t));
		link.execute();
	}

	@Test
	public void thePageShowsTheControlsAndHowTheyWork() throws Exception {
		assertTrue(Main.adress.startsWith("http://localhost:"));
		String page = get("");
		for (String control : new String[] {"/initPro", "/pauseInitPro", "/reStartInitPro", "/stopInitPro",
				"/waitForProgress", "/checked", "/waitForCheck", "/getTags", "/commands", "/howItWorkes"})
			assertTrue(control, page.contains(control));
		assertTrue(get("howItWorkes").contains("Disable os listening"));
	}

	@Test
	public void tagsAndTheSearchByTags() throws Exception {
		tag("/data/a.txt", "T", "U");
		tag("/data/b.txt", "T");
		// T is on two files but is listed once, one tag per line.
		assertEquals("T\nU\n", get("getTags"));
		// tag selects the files that have it, and notTag then removes those that also have U.
		assertEquals("/data/a.txt\n/data/b.txt\n", get("commands?tag=T"));
		assertEquals("/data/b.txt\n", get("commands?tag=T&notTag=U"));
		// With no parameters the reply is the command's message rather than an empty list.
		assertEquals("The tag and notTags of this command are not initialized.\n", get("commands"));
	}

	@Test
	public void theCopyPassIsStartedPausedResumedAndStopped() throws Exception {
		File src = tmp.newFolder("src"), dst = tmp.newFolder("dst");
		for (int i = 0; i < 12; i++) Files.writeString(new File(src, "f" + i + ".txt").toPath(), "x");
		commands.getDb().getConfig().addProperty("Folders.Folder", src + "|" + dst);
		commands.getDb().getConfig().addProperty("Expressions.Expression", "*.txt");

		assertEquals("started\n", get("initPro"));
		String progress = "";
		// waitForProgress is called up to 20 times, and the loop ends as soon as the reply is
		// "100".
		for (int i = 0; i < 20 && !progress.equals("100\n"); i++) progress = get("waitForProgress");
		assertEquals("100\n", progress);
		assertEquals("100\n", get("initProgress"));
		assertEquals(12, dst.list().length);

		// a second pass numbers every copy, 300 ms each
		get("initPro");
		// The test waits until the second pass has made progress, so that the pause hits a running
		// pass.
		Wiring.waitFor("second pass runs", () -> commands.getInitProcess().getProgress() > 0);
		assertEquals("paused\n", get("pauseInitPro"));
		// After the 500 ms wait, anything running at the pause has settled; progress must then
		// stay the same for another 800 ms.
		Thread.sleep(500);
		int paused = commands.getInitProcess().getProgress();
		Thread.sleep(800);
		assertEquals(paused, commands.getInitProcess().getProgress());
		assertEquals("resumed\n", get("reStartInitPro"));
		// Progress rising above the paused value shows that the pass resumed.
		Wiring.waitFor("resumed", () -> commands.getInitProcess().getProgress() > paused);
		assertEquals("stopped\n", get("stopInitPro"));
		// After the "stopped" reply the thread is no longer alive, and the pass ended short of
		// 100.
		assertFalse(commands.getInitProcess().isAlive());
		assertTrue(commands.getInitProcess().getProgress() < 100);
	}

	@Test
	public void checkedFlipsThePanelsCheckBoxAndWatching() throws Exception {
		Wiring.waitFor("watching", () -> commands.getWatcher().isWatching());
		Thread.sleep(400); // the site's watcher has seen the current state
		// waitForCheck blocks until the check state changes, so it runs on another thread while
		// checked flips the state; it then answers the new value.
		CompletableFuture<String> change = CompletableFuture.supplyAsync(() -> {
			try {
				return get("waitForCheck");
			} catch (Exception e) {
				return e.toString();
			}
		});
		// The first call to checked answers "1", selects Btn_listen and stops watching. The second
		// answers "0", clears the box and starts watching again.
		assertEquals("1\n", get("checked"));
		assertEquals("1\n", change.get());
		Wiring.waitFor("watching stopped", () -> !commands.getWatcher().isWatching());
		boolean[] box = new boolean[1];
		// The widget is read through Panel.run, because SWT allows widget access only on the
		// display thread.
		Panel.run(() -> box[0] = ((Button) GUI.Btn_listen.widget).getSelection());
		assertTrue(box[0]);

		assertEquals("0\n", get("checked"));
		Wiring.waitFor("watching again", () -> commands.getWatcher().isWatching());
		Panel.run(() -> box[0] = ((Button) GUI.Btn_listen.widget).getSelection());
		assertFalse(box[0]);
	}
}
