/*
 * Exercises the tag commands on the test database. Setup empties the database with InitTagsDB,
 * then links file1 to tag1, tag2 and tag3, and file2 to tag2. The helper link fetches a command by
 * key, gives it an optional object and any tags, executes it and returns it, so a test can read
 * getTag or getObj. The tests cover listing, searching by sets of tags, looking up tag ids,
 * removing links and LIKE searches.
 */
package commands;

import static org.junit.Assert.*;

import elbeTor.SimpleTag;
import elbeTor.Tag;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;

import uI.Wiring;

public class TagCommandsTest {
	private Commands commands;
	private final String file1 = "/data/file1.txt", file2 = "/data/file2.txt";

	@Before
	public void tagTwoFiles() throws Exception {
		commands = Wiring.startWithDataBase();
		commands.getCommand("InitTagsDB").execute();
		link("AddTagToObj", file1, "tag1", "tag2", "tag3");
		link("AddTagToObj", file2, "tag2");
	}

	private DBCommand link(String name, String file, String... tags) throws Exception {
		DBCommand c = (DBCommand) commands.getCommand(name);
		if (file != null) c.addObj(file);
		for (String t : tags) c.addTag(new SimpleTag(t));
		c.execute();
		return c;
	}

	/**
	 * Results are compared by toString, so tags and objects need no equality of their own.
	 */
	private static List<String> names(List<?> list) {
		List<String> names = new ArrayList<String>();
		for (Object o : list) names.add(o.toString());
		return names;
	}

	@Test
	public void addedTagsAreListedOnceEach() throws Exception {
		// tag2 is linked to both files but is listed for file1 only once.
		assertEquals(List.of("tag1", "tag2", "tag3"), names(link("GetTagsFromObj", file1).getTag()));
		// tag2 already exists and tag4 is new, so GetAllTags afterwards lists four names with no
		// repeat.
		link("AddTag", null, "tag2", "tag4");
		assertEquals(List.of("tag1", "tag2", "tag3", "tag4"), names(link("GetAllTags", null).getTag()));
		// tags sort by name, so a sorted set keeps the four and merges a repeat
		TreeSet<Tag> sorted = new TreeSet<Tag>(link("GetAllTags", null).getTag());
		sorted.add(new SimpleTag("tag2"));
		assertEquals(List.of("tag1", "tag2", "tag3", "tag4"), names(new ArrayList<Tag>(sorted)));
		assertEquals(List.of(file1, file2), names(link("GetAllObjs", null).getObj()));
	}

	@Test
	public void objectsAreFoundByAllAnyOrNoneOfTheTags() throws Exception {
		// GetObjsFromTags wants all of the tags, so only file1 (tag1 and tag2) qualifies.
		// GetObjsFromTag wants any of them, which adds file2 through tag2. GetObjsNotFromTags
		// keeps the objects without tag1.
		assertEquals(List.of(file1), names(link("GetObjsFromTags", null, "tag1", "tag2").getObj()));
		assertEquals(List.of(file1, file2), names(link("GetObjsFromTag", null, "tag1", "tag2").getObj()));
		assertEquals(List.of(file2), names(link("GetObjsNotFromTags", null, "tag1").getObj()));

		// Combining "has tag2" with "has not tag1" leaves file2 alone.
		GetObjsFromNotFromTags search = (GetObjsFromNotFromTags) commands.getCommand("GetObjsFromNotFromTags");
		search.setCommands(commands);
		search.addTag(new SimpleTag("tag2"));
		search.addNotTag(new SimpleTag("tag1"));
		search.execute();
		assertEquals(List.of(file2), names(search.getObj()));
	}

	@Test
	public void hasTagTellsTheIdsOfItsOwnTags() throws Exception {
		// notFrom holds only tag1, while ids holds all three tags, so hasTag on ids finds the
		// three tag ids.
		GetObjsNotFromTags notFrom = (GetObjsNotFromTags) link("GetObjsNotFromTags", null, "tag1");
		GetObjsNotFromTags ids = (GetObjsNotFromTags) link("GetObjsNotFromTags", null, "tag1", "tag2", "tag3");
		int matches = 0;
		// Tag ids come from AUTO_INCREMENT, so they need not start at 1; scanning up to 100000
		// finds them wherever they begin, and the loop stops after three.
		for (int id = 0; id < 100000 && matches < 3; id++) {
			if (ids.hasTag(id)) {
				matches++;
				// tag1 was created first, so its id is the lowest and the first match; only that
				// one belongs to notFrom as well.
				assertEquals(matches == 1, notFrom.hasTag(id));
			}
		}
		assertEquals(3, matches);
	}

	@Test
	public void removingAndInitialisingDropLinksAndTags() throws Exception {
		link("RemoveTagFromObj", file1, "tag1");
		assertEquals(List.of("tag2", "tag3"), names(link("GetTagsFromObj", file1).getTag()));

		// Running InitTagsDB again removes every tag and link, so both lists come back empty.
		commands.getCommand("InitTagsDB").execute();
		assertEquals(List.of(), names(link("GetAllTags", null).getTag()));
		assertEquals(List.of(), names(link("GetTagsFromObj", file2).getTag()));
	}

	@Test
	public void searchesTakeLikePatterns() throws Exception {
		SearchTag searchTag = (SearchTag) commands.getCommand("SearchTag");
		// Patterns follow SQL LIKE, where % is any run. "sm%" finds nothing because only the tags
		// from setup exist.
		searchTag.setExp("ta%");
		searchTag.execute();
		assertEquals(List.of("tag1", "tag2", "tag3"), names(searchTag.getTag()));
		searchTag.setExp("sm%");
		searchTag.execute();
		assertEquals(List.of(), names(searchTag.getTag()));

		SearchObj searchObj = (SearchObj) commands.getCommand("SearchObj");
		searchObj.setExp("%file2%");
		searchObj.execute();
		assertEquals(List.of(file2), names(searchObj.getObj()));
	}
}
