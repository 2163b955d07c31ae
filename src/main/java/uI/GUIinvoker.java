/*
 * Ties a widget to a user interface; DOcommand builds that interface each time it is called.
 */
package uI;

import org.eclipse.swt.widgets.Widget;

public class GUIinvoker implements Invoker {
	public Widget widget;
	UserInterface ui;


	public GUIinvoker(Widget widget, UserInterface ui) {
		super();
		this.widget = widget;
		this.ui = ui;
	}
	@Override
	public void DOcommand(){
		this.ui.build();
	}
}
