/*
 * Checks that the tagger runs each algorithm named in Algos.value on a file and links the tags
 * they return to that file in the database.
 */
package autoTag;

import static org.junit.Assert.*;

import commands.Commands;
import commands.DBCommand;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import uI.Wiring;

public class TaggerTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void tagItLinksTheTagsOfEachNamedAlgorithm() throws Exception {
		Commands commands = Wiring.startWithDataBase();
		File file = new File(tmp.newFolder("docs"), "note.txt");
		Files.writeString(file.toPath(), "short");
		// a name that cannot be loaded is skipped
		commands.getDb().getConfig().setProperty("Algos.value", "byPath noSuchAlgorithm bySize ");

		commands.getTagger().tagIt(file);

		DBCommand tags = (DBCommand) commands.getCommand("GetTagsFromObj");
		tags.addObj(file);
		tags.execute();
		// "docs" comes from byPath, the folder holding note.txt, and "small" comes from bySize,
		// because 5 bytes is under 1 MiB; the unknown name in between adds nothing.
		assertEquals("[docs, small]", tags.getTag().toString());
	}
}
