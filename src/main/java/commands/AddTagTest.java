/*
 * Every instance fails in its constructor by throwing an Error, so JUnit reports the failure when
 * it creates the test and testRun, which would throw one too, never runs; no AddTag code is
 * exercised.
 */
package commands;

import junit.framework.TestCase;

public class AddTagTest extends TestCase {

	public AddTagTest() {
		throw new Error("Unresolved compilation problems: \n\tThe import org.hibernate cannot be resolved\n\tThe import org.hibernate cannot be resolved\n\tThe import org.hibernate cannot be resolved\n\tThe constructor DataBase(MYSQLInitDB, XMLConfiguration) is undefined\n\tSessionFactory cannot be resolved to a type\n\tThe method getSessionFactory() is undefined for the type DataBase\n\tSession cannot be resolved to a type\n\tQuery cannot be resolved to a type\n");
	}

	public void testRun() {
		throw new Error("Unresolved compilation problems: \n\tThe constructor DataBase(MYSQLInitDB, XMLConfiguration) is undefined\n\tSessionFactory cannot be resolved to a type\n\tThe method getSessionFactory() is undefined for the type DataBase\n\tSession cannot be resolved to a type\n\tQuery cannot be resolved to a type\n");
	}

}
