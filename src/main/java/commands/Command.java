/*
 * Commands finds prototypes by getKey and hands out clones to execute.
 */
package commands;

public interface Command
{
	public String getKey();
	public boolean execute() throws Exception;
	public Command clone();
	public void writeOnLog();
	public void initObj();
}
