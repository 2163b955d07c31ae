package uI;

import commands.Command;

import org.eclipse.swt.widgets.Widget;

/**
 * The invoker of the panels' buttons: DOcommand runs the command at once.
 */
public class DBinvoker extends DBinvokerForGet {

	public DBinvoker(Widget w, Command cmd) {
		super(w, cmd);
	}
}
