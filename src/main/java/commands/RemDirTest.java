package commands;

import junit.framework.TestCase;

/**
 * The constructor and testRun both throw an Error unconditionally, so no test body here ever runs.
 */
public class RemDirTest extends TestCase {

	public RemDirTest() {
		throw new Error("Unresolved compilation problems: \n\tThe import org.hibernate cannot be resolved\n\tThe import org.hibernate cannot be resolved\n\tThe import org.hibernate cannot be resolved\n");
	}

	public void testRun() {
		throw new Error("Unresolved compilation problem: \n");
	}

}
