/*
 * One action a widget can trigger, run through DOcommand with no arguments.
 */
package uI;

public interface Invoker {
	public void DOcommand();
}
