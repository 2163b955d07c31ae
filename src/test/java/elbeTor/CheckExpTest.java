/*
 * Runs StringFuncs.checkExp over pairs of name and expression: every pair in the first table must
 * match and every pair in the second must not. Each failure message names the pair.
 */
package elbeTor;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * The first commit's cases of StringFuncsTest.
 */
public class CheckExpTest {

	@Test
	public void starMatchesAnyRunAndQuestionMarkExactlyOneCharacter() {
		// "898" against "*8*8*" needs the stars to take empty runs at the ends, and
		// "file1.jpg.txt" needs '*' to cover a dot.
		String[][] matching = {{"alongood.txt", "*.txt"}, {"alongood.txt", "a*.txt"},
				{"alongood.txt", "alongood.*"}, {"89-211-02.txt", "89*"}, {"89211a.txt", "89211*"},
				{"a89211a.txt", "*89211*"}, {"89211", "*89211*"}, {"898", "*8*8*"},
				{"file1.jpg.txt", "*.txt"}, {"abgcd", "ab?cd"}, {"alonggood.txt", "alon?good.*"},
				{"389-211-02.txt", "?89*"}, {"89h", "89?"}};
		// "a89211" against "89211" fails because with no star the whole name must match. "899"
		// against "*8*8*" fails because the name has only one '8'.
		String[][] notMatching = {{"89211.doc", "*.txt"}, {"89212a.txt", "89211*"},
				{"89", "*89211*"}, {"897", "8*8*"}, {"899", "*8*8*"}, {"a89211b", "89211*"},
				{"a89211", "89211"}, {"file1.txt.jpg", "*.txt"}, {"abddcd", "ab?cd"},
				{"89-211-02.txt", "?89*"}, {"89hh", "89?"}};
		for (String[] c : matching) assertTrue(c[0] + " " + c[1], StringFuncs.checkExp(c[0], c[1]));
		for (String[] c : notMatching) assertFalse(c[0] + " " + c[1], StringFuncs.checkExp(c[0], c[1]));
	}
}
