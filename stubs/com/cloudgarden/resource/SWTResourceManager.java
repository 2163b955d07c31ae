/*
 * Stand-in: a small working replacement for the GUI builder's resource helper that
 * uI.FolderRaidGui uses and that no package registry serves. It holds only the two calls the
 * program makes: each colour is made once, shared, and disposed when its last user is disposed.
 */
package com.cloudgarden.resource;

import java.util.HashMap;
import java.util.HashSet;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;

public class SWTResourceManager {
	private static final HashMap<RGB, Color> colors = new HashMap<RGB, Color>();
	private static final HashSet<Control> users = new HashSet<Control>();

	/**
	 * The resources stay while control or another registered user lives.
	 */
	public static void registerResourceUser(Control control) {
		if (!users.add(control)) return;
		control.addDisposeListener(event -> {
			users.remove(control);
			if (users.isEmpty()) {
				for (Color color : colors.values()) color.dispose();
				colors.clear();
			}
		});
	}

	public static Color getColor(int red, int green, int blue) {
		return colors.computeIfAbsent(new RGB(red, green, blue),
				rgb -> new Color(Display.getDefault(), rgb));
	}
}
