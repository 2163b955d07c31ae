package uI;

/**
 * The constructor always throws an Error, so no instance can be created and build cannot be
 * reached through one.
 */
public class WebGUI implements UserInterface {

public WebGUI() {
	throw new Error(
			"Unresolved compilation problems: \n"
					+ "\tThe import javax.servlet cannot be resolved\n"
					+ "\tThe method getWaitForProgressServletHolder() is undefined for the type Main\n"
					+ "\tServletException cannot be resolved to a type\n"
					+ "\tThe method getCc() from the type WaitForProgressServlet refers to the missing type Continuation\n"
					+ "\tThe method getCc() from the type WaitForProgressServlet refers to the missing type Continuation\n"
					+ "\tThe method getCc() from the type WaitForProgressServlet refers to the missing type Continuation\n"
					+ "\tThe method getCc() from the type WaitForProgressServlet refers to the missing type Continuation\n");
}

/**
 * This always throws an Error whatever the argument.
 */
public void delay(int i) {
	throw new Error("Unresolved compilation problem: \n");
}

	/**
	 * This also always throws an Error.
	 */
	@Override
	public void build() {
		throw new Error(
				"Unresolved compilation problems: \n"
						+ "\tThe method getWaitForProgressServletHolder() is undefined for the type Main\n"
						+ "\tServletException cannot be resolved to a type\n"
						+ "\tThe method getCc() from the type WaitForProgressServlet refers to the missing type Continuation\n"
						+ "\tThe method getCc() from the type WaitForProgressServlet refers to the missing type Continuation\n"
						+ "\tThe method getCc() from the type WaitForProgressServlet refers to the missing type Continuation\n"
						+ "\tThe method getCc() from the type WaitForProgressServlet refers to the missing type Continuation\n");
	}


}
