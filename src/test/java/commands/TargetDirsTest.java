/*
 * Checks that GetTargetDirsFromDir maps a folder below a registered source to the same relative
 * place below the target. It also checks that a folder outside every source makes execute throw
 * with the message "Folder does not exist on the database."
 */
package commands;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import uI.Wiring;

public class TargetDirsTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void aFolderBelowASourceGetsTheSamePlaceBelowEachTarget() throws Exception {
		Commands commands = Wiring.start();
		// newFolder makes src/x/y, and two getParentFile calls step back to src. So the pair is
		// registered for the top folder, and the query asks about a folder two levels down.
		File src = tmp.newFolder("src", "x", "y").getParentFile().getParentFile();
		File dst = tmp.newFolder("dst");
		commands.getDb().getConfig().addProperty("Folders.Folder", src + "|" + dst);

		GetTargetDirsFromDir get = (GetTargetDirsFromDir) commands.getCommand("GetTargetDirsFromDir");
		get.setDir(src + File.separator + "x" + File.separator + "y");
		assertTrue(get.execute());
		// src/x/y maps to dst/x/y, one target for the one pair.
		assertArrayEquals(new String[] {dst + File.separator + "x" + File.separator + "y"}, get.getDirs());

		get.setDir(tmp.newFolder("elsewhere").getPath());
		try {
			get.execute();
			fail("a folder outside every source got targets");
		} catch (Exception expected) {
			assertEquals("Folder does not exist on the database.", expected.getMessage());
		}
	}
}
