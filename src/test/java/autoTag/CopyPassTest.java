/*
 * Runs the copy pass of StartInitProcess on folder pairs and expressions put straight into the
 * settings, then checks what reached the target and what got tagged. Each test wires the commands
 * with a database through Wiring.startWithDataBase, adds Folders.Folder entries of the form
 * "source|target" and an Expressions.Expression, executes the command, and joins the process
 * thread for up to 20 seconds before it asserts.
 */
package autoTag;

import static org.junit.Assert.*;

import commands.Commands;
import commands.DBCommand;
import commands.StartInitProcess;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import uI.Wiring;

public class CopyPassTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void theCopyPassCopiesEveryMatchingFileAndEndsAt100() throws Exception {
		Commands commands = Wiring.startWithDataBase();
		File src = tmp.newFolder("src");
		File dst = tmp.newFolder("dst");
		new File(src, "sub/deeper").mkdirs();
		// There are four files at three depths, and "x.doc" does not match "*.txt", so one pass
		// shows both that sub-folders are walked and that the expression filters.
		for (String name : new String[] {"a.txt", "x.doc", "sub/b.txt", "sub/deeper/c.txt"})
			Files.writeString(new File(src, name).toPath(), name);
		commands.getDb().getConfig().addProperty("Folders.Folder", src + "|" + dst);
		commands.getDb().getConfig().addProperty("Expressions.Expression", "*.txt");

		// no display and no bar, as the service starts it
		StartInitProcess start = (StartInitProcess) commands.getCommand("StartInitProcess");
		start.setCommands(commands);
		start.execute();
		commands.getInitProcess().join(20000);

		// Progress is exactly 100 once the pass has run to its end.
		assertEquals(100, commands.getInitProcess().getProgress());
		assertTrue(new File(dst, "a.txt").exists());
		assertTrue(new File(dst, "sub/b.txt").exists());
		assertTrue(new File(dst, "sub/deeper/c.txt").exists());
		assertFalse(new File(dst, "x.doc").exists());

		// and tagged the files it copied
		DBCommand tags = (DBCommand) commands.getCommand("GetTagsFromObj");
		tags.addObj(new File(src, "sub/b.txt"));
		tags.execute();
		// The two tags are what byPath and bySize give for this file: "sub" is the folder that
		// holds the source file, and "small" holds because the file's content is only its own
		// name, far under 1,048,576 bytes.
		assertEquals("[small, sub]", tags.getTag().toString());
		tags.initObj();
		tags.addObj(new File(src, "x.doc"));
		tags.execute();
		// A file that the expression skipped is neither copied nor tagged.
		assertEquals("[]", tags.getTag().toString());
	}

	@Test
	public void aMissingSourceIsPassedAndANumberedCopyKeepsADottedFolder() throws Exception {
		Commands commands = Wiring.startWithDataBase();
		File src = tmp.newFolder("src");
		// The dot in "dst.d" tests numberedName: the last '.' lies before the last separator, so
		// the index becomes the path's end and "readme" turns into "readme_1", not "readme_1.d".
		File dst = tmp.newFolder("dst.d");
		Files.writeString(new File(src, "readme").toPath(), "new");
		Files.writeString(new File(dst, "readme").toPath(), "old");
		// This first pair's source does not exist, so the pass has to go on to the second pair
		// rather than stop.
		commands.getDb().getConfig().addProperty("Folders.Folder", new File(tmp.getRoot(), "gone") + "|" + dst);
		commands.getDb().getConfig().addProperty("Folders.Folder", src + "|" + dst);
		commands.getDb().getConfig().addProperty("Expressions.Expression", "read*");

		StartInitProcess start = (StartInitProcess) commands.getCommand("StartInitProcess");
		start.setCommands(commands);
		start.execute();
		commands.getInitProcess().join(20000);
		// The target already holds a "readme", so the new copy takes the first numbered name.
		assertEquals("new", Files.readString(new File(dst, "readme_1").toPath()));
	}
}
