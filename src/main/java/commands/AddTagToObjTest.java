/*
 * The constructor throws an Error, so JUnit cannot create an instance and neither testRun nor
 * testRun2 runs; both would throw the same kind of Error anyway. No AddTagToObj code is exercised.
 */
package commands;

import junit.framework.TestCase;

public class AddTagToObjTest extends TestCase {

	public AddTagToObjTest() {
		throw new Error("Unresolved compilation problems: \n\tThe import org.hibernate cannot be resolved\n\tThe import org.hibernate cannot be resolved\n\tThe import org.hibernate cannot be resolved\n\tThe import org.hibernate cannot be resolved\n\tSessionFactory cannot be resolved to a type\n\tThe method getSessionFactory() is undefined for the type DataBase\n\tSession cannot be resolved to a type\n\tQuery cannot be resolved to a type\n\tSessionFactory cannot be resolved to a type\n\tThe method getSessionFactory() is undefined for the type DataBase\n\tSession cannot be resolved to a type\n\tQuery cannot be resolved to a type\n");
	}

	public void testRun() {
		throw new Error("Unresolved compilation problems: \n\tSessionFactory cannot be resolved to a type\n\tThe method getSessionFactory() is undefined for the type DataBase\n\tSession cannot be resolved to a type\n\tQuery cannot be resolved to a type\n");
	}

	public void testRun2() {
		throw new Error("Unresolved compilation problems: \n\tSessionFactory cannot be resolved to a type\n\tThe method getSessionFactory() is undefined for the type DataBase\n\tSession cannot be resolved to a type\n\tQuery cannot be resolved to a type\n");
	}

}
