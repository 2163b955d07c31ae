/*
 * JUnit 3 test case with three test methods; the constructor and each method throw an Error
 * unconditionally.
 */
package elbeTor;

import junit.framework.TestCase;

public class JettyServerTest extends TestCase {

	public JettyServerTest() {
		// JUnit 3 builds a fresh instance for each test method, so this Error is raised before any
		// of the three test bodies starts.
		super();
		throw new Error("Unresolved compilation problems: \n\tThe import org.mortbay cannot be resolved\n\tThe import org.mortbay cannot be resolved\n\tThe import org.mortbay cannot be resolved\n\tServer cannot be resolved to a type\n\tServer cannot be resolved to a type\n\tConnector cannot be resolved to a type\n\tSocketConnector cannot be resolved to a type\n\tConnector cannot be resolved to a type\n\tServer cannot be resolved to a type\n\tServer cannot be resolved to a type\n\tConnector cannot be resolved to a type\n\tSocketConnector cannot be resolved to a type\n\tConnector cannot be resolved to a type\n\tServer cannot be resolved to a type\n\tServer cannot be resolved to a type\n\tConnector cannot be resolved to a type\n\tSocketConnector cannot be resolved to a type\n\tConnector cannot be resolved to a type\n");
	}

	public void testRun() throws Exception {
		throw new Error("Unresolved compilation problems: \n\tServer cannot be resolved to a type\n\tServer cannot be resolved to a type\n\tConnector cannot be resolved to a type\n\tSocketConnector cannot be resolved to a type\n\tConnector cannot be resolved to a type\n");
	}
	
	public void testRun2() throws Exception {
		throw new Error("Unresolved compilation problems: \n\tServer cannot be resolved to a type\n\tServer cannot be resolved to a type\n\tConnector cannot be resolved to a type\n\tSocketConnector cannot be resolved to a type\n\tConnector cannot be resolved to a type\n");
	}
	public void testRun3() throws Exception {
		throw new Error("Unresolved compilation problems: \n\tServer cannot be resolved to a type\n\tServer cannot be resolved to a type\n\tConnector cannot be resolved to a type\n\tSocketConnector cannot be resolved to a type\n\tConnector cannot be resolved to a type\n");
	}
}
