/*
 * Pairs a widget with a command and runs it on request, printing and swallowing any exception;
 * setCmd can swap the command later.
 */
package uI;

import commands.Command;

import org.eclipse.swt.widgets.Widget;

public class DBinvokerForGet implements Invoker {
	public Widget widget;
	public Command cmd;

	public DBinvokerForGet(Widget w,Command cmd) {
		super();
		this.widget = w;
		this.cmd = cmd;
	}	
	
	@Override
	public void DOcommand() {
		try {
			this.cmd.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Command getCmd() {
		return cmd;
	}

	public void setCmd(Command cmd) {
		this.cmd = cmd;
	}
	
}
