/*
 * Its single test has an empty body and always passes without creating a CommandQue.
 */
package commands;

import junit.framework.TestCase;

public class CommandQueTest extends TestCase {

	public void testRun() {
	}

}
