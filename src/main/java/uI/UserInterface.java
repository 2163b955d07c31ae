/*
 * Common entry for each window or service: build shows or starts it.
 */
package uI;

public interface UserInterface {
	public void build();
}
