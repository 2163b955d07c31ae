/*
 * Checks that constructing InitService sets Main.gui where nothing had. It then checks that start
 * runs the copy pass on the pair and expression in the settings until getStatus is 100, and that
 * stop then makes it -1.
 */
package service;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import uI.Main;
import uI.Wiring;

public class InitServiceTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void theServiceWiresTheProgramAndRunsTheCopyPass() throws Exception {
		Wiring.startWithDataBase(); // the settings file, with the test database
		// Clearing Main.gui means the assertion after construction shows that the service wired
		// the program itself.
		Main.gui = null; // a JVM where nothing else has run
		InitService service = new InitService();
		assertNotNull(Main.gui);
		File src = tmp.newFolder("src"), dst = tmp.newFolder("dst");
		Files.writeString(new File(src, "a.txt").toPath(), "a");
		Files.writeString(new File(src, "b.doc").toPath(), "b");
		service.commands.getDb().getConfig().addProperty("Folders.Folder", src + "|" + dst);
		service.commands.getDb().getConfig().addProperty("Expressions.Expression", "*.txt");

		service.start();
		Wiring.waitFor("the pass ends", () -> service.getStatus() == 100);
		// Only a.txt matches "*.txt", so b.doc stays behind and the target holds one file.
		assertArrayEquals(new String[] {"a.txt"}, dst.list());
		service.stop();
		assertEquals(-1, service.getStatus());
	}
}
