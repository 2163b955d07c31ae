/*
 * Both test methods throw an Error as soon as they start, so they always fail and exercise no
 * AddExp code.
 */
package commands;

import junit.framework.TestCase;

public class AddExpTest extends TestCase {

	public void testRun() {
		throw new Error("Unresolved compilation problems: \n\tSessionFactory cannot be resolved to a type\n\tThe method getSessionFactory() is undefined for the type DataBase\n\tSession cannot be resolved to a type\n\tQuery cannot be resolved to a type\n");
	}

	public void testRun2() {
		throw new Error("Unresolved compilation problems: \n\tSessionFactory cannot be resolved to a type\n\tThe method getSessionFactory() is undefined for the type DataBase\n\tSession cannot be resolved to a type\n\tSession cannot be resolved to a type\n\tQuery cannot be resolved to a type\n\tQuery cannot be resolved to a type\n");
	}

}
