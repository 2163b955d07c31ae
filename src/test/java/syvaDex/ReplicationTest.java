/*
 * Tests replication while folders are watched. Setup registers src with dst and "*.txt", creates a
 * sub-folder, and starts watching with StartWatch; after each test StopWatch ends it. Files are
 * put with an atomic move so the watcher sees a single create event. Each test then waits for the
 * expected copy in the target, or sleeps and checks that none appeared.
 */
package syvaDex;

import static org.junit.Assert.*;

import commands.Commands;
import commands.StartWatch;
import commands.StopWatch;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import uI.Wiring;

public class ReplicationTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private Commands commands;
	private Path src, dst;

	@Before
	public void watch() throws Exception {
		commands = Wiring.start();
		src = tmp.newFolder("src").toPath();
		dst = tmp.newFolder("dst").toPath();
		Files.createDirectory(src.resolve("sub"));
		commands.getDb().getConfig().addProperty("Folders.Folder", src + "|" + dst);
		commands.getDb().getConfig().addProperty("Expressions.Expression", "*.txt");
		StartWatch startWatch = (StartWatch) commands.getCommand("StartWatch");
		startWatch.setCommands(commands);
		startWatch.execute();
	}

	@After
	public void stop() throws Exception {
		StopWatch stopWatch = (StopWatch) commands.getCommand("StopWatch");
		stopWatch.setCommands(commands);
		stopWatch.execute();
	}

	/** Puts a new file into a folder in one step, as a single create event. */
	private void put(Path file, String text) throws Exception {
		// The file is written in the temporary root, outside src, so the writing is not seen; only
		// the move into src is.
		Path made = tmp.newFile().toPath();
		Files.writeString(made, text);
		Files.move(made, file, StandardCopyOption.ATOMIC_MOVE);
	}

	private static String read(Path p) {
		// A missing file reads as null, so the waitFor conditions can poll without throwing.
		try {
			return Files.readString(p);
		} catch (Exception e) {
			return null;
		}
	}

	@Test
	public void createsSecondWritesRenamesAndSubFoldersReachTheTarget() throws Exception {
		put(src.resolve("a.txt"), "one");
		Wiring.waitFor("a.txt copied", () -> "one".equals(read(dst.resolve("a.txt"))));

		// A second write to a file already copied, under the default options, is kept as the
		// numbered copy "a_1.txt", while the first copy keeps "one".
		Files.writeString(src.resolve("a.txt"), "two");
		Wiring.waitFor("second write kept as a_1.txt", () -> "two".equals(read(dst.resolve("a_1.txt"))));
		assertEquals("one", read(dst.resolve("a.txt")));

		// A rename in the source renames the copy; nothing is left under the old name.
		Files.move(src.resolve("a.txt"), src.resolve("b.txt"));
		Wiring.waitFor("copy renamed", () -> Files.exists(dst.resolve("b.txt")));
		assertFalse(Files.exists(dst.resolve("a.txt")));
		Thread.sleep(500); // a create within 400 ms of a delete is taken as a rename

		// x.doc is put before c.txt and is checked only after c.txt has arrived; it must not be
		// copied, since it fails "*.txt".
		put(src.resolve("x.doc"), "no");
		put(src.resolve("sub").resolve("c.txt"), "deep");
		// The file in "sub", which existed when watching started, shows that sub-folders are
		// watched too.
		Wiring.waitFor("sub-folder file copied", () -> "deep".equals(read(dst.resolve("sub").resolve("c.txt"))));
		assertFalse(Files.exists(dst.resolve("x.doc")));
	}

	@Test
	public void update2OverwritesTheCopy() throws Exception {
		// With this option a later write replaces the copy instead of making "a_1.txt".
		commands.getDb().getConfig().setProperty("Options.value", "Replication (Update_2)");
		put(src.resolve("a.txt"), "one");
		Wiring.waitFor("a.txt copied", () -> "one".equals(read(dst.resolve("a.txt"))));
		Files.writeString(src.resolve("a.txt"), "two");
		Wiring.waitFor("copy overwritten", () -> "two".equals(read(dst.resolve("a.txt"))));
		assertFalse(Files.exists(dst.resolve("a_1.txt")));
	}

	@Test
	public void remDirFromWatchStopsTheEventsOfThatFolder() throws Exception {
		File other = tmp.newFolder("other");
		File otherDst = tmp.newFolder("otherDst");
		commands.getDb().getConfig().addProperty("Folders.Folder", other + "|" + otherDst);
		commands.getWatcher().addDirToWatch(other.toPath(), true);

		// Once src is removed, files put in src and in its sub-folder are not copied, while the
		// other folder still is. Waiting for kept.txt and then 300 ms more gives any event from
		// src time to show.
		commands.getWatcher().remDirFromWatch(src);
		put(src.resolve("sub").resolve("gone.txt"), "x");
		put(src.resolve("gone.txt"), "x");
		put(other.toPath().resolve("kept.txt"), "x");
		Wiring.waitFor("the folder still watched copies", () -> new File(otherDst, "kept.txt").exists());
		Thread.sleep(300);
		assertFalse(Files.exists(dst.resolve("gone.txt")));
		assertFalse(Files.exists(dst.resolve("sub").resolve("gone.txt")));
	}

	@Test
	public void eachObserverHandlesAnEventOnceAndADetachedOneNone() throws Exception {
		GenWatcher watcher = (GenWatcher) commands.getWatcher();
		// createList runs again on a watcher already set up, yet one new file must still be copied
		// only once, so no "a_1.txt" appears within 500 ms.
		watcher.createList();
		put(src.resolve("a.txt"), "one");
		Wiring.waitFor("a.txt copied", () -> Files.exists(dst.resolve("a.txt")));
		Thread.sleep(500);
		assertFalse("copied twice", Files.exists(dst.resolve("a_1.txt")));

		// The observer list is copied before the loop, so detaching does not change the list being
		// looped over. With no observer left, b.txt is not copied within a second.
		for (OSObserver observer : new ArrayList<OSObserver>(watcher.getObservers())) watcher.detach(observer);
		put(src.resolve("b.txt"), "two");
		Thread.sleep(1000);
		assertFalse(Files.exists(dst.resolve("b.txt")));
	}

	@Test
	public void theCopyThatPauseReturnsWatchesTheSameFolders() throws Exception {
		// pause returns a WatchDirs that watches the same folders, and here it is started on its
		// own. The finally block stops it and closes its WatchService even if the wait fails.
		WatchDirs copy = commands.getWatcher().getWatchDirs().pause();
		copy.start();
		try {
			// The file goes into "sub", so the copy must also watch sub-folders, not only src
			// itself.
			put(src.resolve("sub").resolve("p.txt"), "on");
			Wiring.waitFor("copied by the copy", () -> Files.exists(dst.resolve("sub").resolve("p.txt")));
		} finally {
			copy.stopWatching();
			copy.getWatcher().close();
		}
	}
}
