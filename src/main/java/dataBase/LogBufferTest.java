/*
 * JUnit 3 test case; both test methods throw an Error at once, so neither reaches an assertion.
 */
package dataBase;

import junit.framework.TestCase;

public class LogBufferTest extends TestCase {

	public void testRun() {
		throw new Error("Unresolved compilation problem: \n\tThe constructor DataBase(MYSQLInitDB, XMLConfiguration) is undefined\n");
	}


	public void testRun2() {
		throw new Error("Unresolved compilation problem: \n\tThe constructor DataBase(MYSQLInitDB, XMLConfiguration) is undefined\n");
	}

}
