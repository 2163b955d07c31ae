package org.eclipse.swt.widgets;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.internal.Callback;
import org.eclipse.swt.internal.win32.CHOOSECOLOR;
import org.eclipse.swt.internal.win32.OS;
import org.eclipse.swt.internal.win32.RECT;
import org.eclipse.swt.internal.win32.TCHAR;

/**
 *  
 * Instances of this class allow the user to select a color
 * from a predefined set of available colors.
 * <p>
 * <dl>
 * <dt><b>Styles:</b></dt>
 * <dd>PRIMARY_MODAL, APPLICATION_MODAL, SYSTEM_MODAL</dd>
 * <dt><b>Events:</b></dt>
 * <dd>(none)</dd>
 * </dl>
 * <p>
 * IMPORTANT: This class is intended to be subclassed <em>only</em>
 * within the SWT implementation. 
 * </p>
 */
public class ColorDialog extends Dialog {
	Display display;
	/**
	 * Window size recorded at WM_INITDIALOG.
	 */
	int width, height;
	RGB rgb;

	/**
	 * Constructs a new instance of this class given only its
	 * parent.
	 *
	 * @param parent a composite control which will be the parent of the new instance (cannot be null)
	 *
	 * @exception IllegalArgumentException <ul>
	 *    <li>ERROR_NULL_ARGUMENT - if the parent is null</li>
	 * </ul>
	 * @exception SWTException <ul>
	 *    <li>ERROR_THREAD_INVALID_ACCESS - if called from a thread that is not the thread in which the widget was created</li>
	 *    <li>ERROR_INVALID_SUBCLASS - if this class is not an allowed subclass</li>
	 * </ul>
	 *
	 * @see SWT
	 * @see Widget#checkSubclass
	 * @see Widget#getStyle
	 */
	public ColorDialog (Shell parent) {
		this (parent, SWT.APPLICATION_MODAL);
	}

	/**
	 * Constructs a new instance of this class given its
	 * parent and a style value describing its behavior
	 * and appearance.
	 * <p>
	 * The style value is either one of the style constants defined in
	 * class <code>SWT</code> which is applicable to instances of this
	 * class, or must be built by <em>bitwise OR</em>'ing together 
	 * (that is, using the <code>int</code> "|" operator) two or more
	 * of those <code>SWT</code> style constants. The class description
	 * lists the style constants that are applicable to the class.
	 * Style bits are also inherited from superclasses.
	 * </p>
	 *
	 * @param parent a composite control which will be the parent of the new instance (cannot be null)
	 * @param style the style of dialog to construct
	 *
	 * @exception IllegalArgumentException <ul>
	 *    <li>ERROR_NULL_ARGUMENT - if the parent is null</li>
	 * </ul>
	 * @exception SWTException <ul>
	 *    <li>ERROR_THREAD_INVALID_ACCESS - if called from a thread that is not the thread in which the widget was created</li>
	 *    <li>ERROR_INVALID_SUBCLASS - if this class is not an allowed subclass</li>
	 * </ul>
	 *
	 * @see SWT
	 * @see Widget#checkSubclass
	 * @see Widget#getStyle
	 */
	public ColorDialog (Shell parent, int style) {
		super (parent, checkStyle (parent, style));
		checkSubclass ();
	}

/**
 * Always returns 0, so the default dialog procedure still handles every message.
 */
int CCHookProc (int hwnd, int msg, int wParam, int lParam) {
	switch (msg) {
		case OS.WM_DESTROY: {
			RECT rect = new RECT ();
			OS.GetWindowRect (hwnd, rect);
			int newWidth = rect.right - rect.left;
			int newHeight = rect.bottom - rect.top;
			if (newWidth >= width && newHeight >= height) {
				if (newWidth <= width) {
					/* The dialog did not grow. */
				}
			}
			break;
		}
		case OS.WM_INITDIALOG: {
			RECT rect = new RECT ();
			OS.GetWindowRect (hwnd, rect);
			width = rect.right - rect.left;
			height = rect.bottom - rect.top;
			// CHOOSECOLOR has no title field, so the title is applied to the window once it
			// exists.
			if (title != null && title.length() != 0) {
				OS.SetWindowText (hwnd, new TCHAR (0, title, true));
			}
			break;
		}
	}
	return 0;
}

/**
 * Returns the currently selected color in the receiver.
 *
 * @return the RGB value for the selected color, may be null
 *
 * @see PaletteData#getRGBs
 */
public RGB getRGB () {
	return rgb;
}

/**
 * Makes the receiver visible and brings it to the front
 * of the display.
 * 
 * @return the selected color, or null
 *
 * @exception SWTException <ul>
 *    <li>ERROR_THREAD_INVALID_ACCESS - if called from a thread that is not the thread in which the widget was created</li>
 * </ul>
 */
public RGB open () {
	int hwndParent = parent.handle;
	int hwnd = parent.handle;
	boolean enabled = false;

	/*
	* When the dialog's orientation differs from the parent's,
	* create a temporary owner window with the dialog's
	* orientation and disable the parent while the dialog is open.
	*/
	if (!OS.IsWinCE && OS.WIN32_VERSION >= OS.VERSION (4, 10)) {
		int mask = SWT.RIGHT_TO_LEFT | SWT.LEFT_TO_RIGHT;
		if ((style & mask) != (parent.style & mask)) {
			int exStyle = OS.WS_EX_NOINHERITLAYOUT;
			if ((style & mask) == SWT.RIGHT_TO_LEFT) {
				exStyle |= OS.WS_EX_LAYOUTRTL;
			}
			hwnd = OS.CreateWindowEx (
				exStyle,
				Shell.DialogClass,
				null,
				0,
				Integer.MIN_VALUE, 0,
				Integer.MIN_VALUE, 0,
				hwndParent,
				0,
				OS.GetModuleHandle (null),
				null);
			// Remembers the parent's prior state so that it is re-enabled only if it was enabled
			// before.
			enabled = OS.IsWindowEnabled (hwndParent);
			if (enabled)  OS.EnableWindow (hwndParent, false);
		}
	}
	
	Callback callback = new Callback (this, "CCHookProc", 4);
	int lpfnHook = callback.getAddress ();
	// getAddress returns 0 when no callback slot is free.
	if (lpfnHook == 0) SWT.error (SWT.ERROR_NO_MORE_CALLBACKS);

	display = ((Shell)parent).display;
	// 16 custom colours of 4 bytes each make 64 zeroed bytes. They are allocated once per Display
	// and kept, so custom colours carry over between dialogs.
	if (display.lpCustColors == 0) {
		int hHeap = OS.GetProcessHeap ();
		display.lpCustColors = OS.HeapAlloc (hHeap, OS.HEAP_ZERO_MEMORY, 16 * 4);
	}
	
	CHOOSECOLOR lpcc = new CHOOSECOLOR ();
	lpcc.lStructSize = CHOOSECOLOR.sizeof;
	lpcc.Flags = OS.CC_ANYCOLOR | OS.CC_ENABLEHOOK;
	lpcc.lpfnHook = lpfnHook;
	lpcc.hwndOwner = hwnd;
	lpcc.lpCustColors = display.lpCustColors;
	if (rgb != null) {
		lpcc.Flags |= OS.CC_RGBINIT;
		// Packs the colour as COLORREF 0x00BBGGRR. For example, RGB(255,128,0) gives 0x000080FF.
		lpcc.rgbResult =
			((rgb.red & 0xFF)) |
			((rgb.green << 8) & 0xFF00) |
			((rgb.blue << 16) & 0xFF0000);
	}

	Dialog oldModal = null;
	// Registers this as the display's modal dialog for the duration of ChooseColor, and the
	// previous one is restored afterwards.
	if ((style & (SWT.APPLICATION_MODAL | SWT.SYSTEM_MODAL)) != 0) {
		oldModal = display.getModalDialog ();
		display.setModalDialog (this);
	}		
	boolean success = OS.ChooseColor (lpcc);
	if ((style & (SWT.APPLICATION_MODAL | SWT.SYSTEM_MODAL)) != 0) {
		display.setModalDialog (oldModal);
	}
	if (success) {
		// Unpacks the COLORREF in the reverse order of the packing above.
		int red = lpcc.rgbResult & 0xFF;
		int green = (lpcc.rgbResult >> 8) & 0xFF;
		int blue = (lpcc.rgbResult >> 16) & 0xFF;
		rgb = new RGB (red, green, blue);
	}
	// The hook is no longer called once ChooseColor returns.
	callback.dispose ();
	// The parent is re-enabled and activated before the temporary owner is destroyed, so
	// activation returns to the parent.
	if (hwndParent != hwnd) {
		if (enabled)  OS.EnableWindow (hwndParent, true);
		OS.SetActiveWindow (hwndParent);
		OS.DestroyWindow (hwnd);
	}
	display = null;
	// On cancel this returns null, but rgb keeps its previous value, so getRGB still returns it.
	if (!success) return null;
	return rgb;
}

/**
 * Specifies the selected color in the receiver.
 * <p>
 * This color will be selected in the receiver's
 * list of color swatches when the dialog is opened.
 * <p>
 * @param rgb the RGB value for the selected color, may be null
 *
 * @see PaletteData#getRGBs
 */
public void setRGB (RGB rgb) {
	this.rgb = rgb;
}

}
