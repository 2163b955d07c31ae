package uI;

import commands.GetAllTags;
import commands.GetObjsFromNotFromTags;

import elbeTor.SimpleTag;
import elbeTor.Tag;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

/**
 *
 * searchGUI builds the window which searches for files by tags.
 *It implements UserInterface in order to implement methods such as build.
 *
 *Commands used in here :GetAllTags, GetObjsFromNotFromTags.
 *
 * Instance of objects within the GUI are as follows :
 *Listener listener - handles the search, edit and open folder buttons.
 *Label Header- Header of search panel
 *List Tags_add - Displays the tags the search results must have.
 *List Tags_sub - Displays the tags the search results must not have.
 *List files - Displays the directories/files found by the search.
 *DBinvokerForGet Btn_Search- a Data base invokerforGet, it invokes the GetObjsFromNotFromTags command
 *GUIinvoker Btn_Edit - A GUI invoker that opens the tag editor (EditGUI).
 *GUI gui -an instance of Gui class in order to keep track of commands
 *Shell shell2 - instance of shell, a frame to display the content on.
 *Button openFolder opens the containing folder of the selected element
 *
 */
public class searchGUI implements UserInterface {

	/**
	 * @return the gui
	 */
	public GUI getGui() {
		return gui;
	}
	/**
	 * @param gui
	 *            the gui to set
	 */
	public void setGui(GUI gui) {
		this.gui = gui;
	}
	public static Label Header;
	private static DBinvokerForGet Btn_Search;
	private static List Tags_add;
	private static List Tags_sub;
	private static List files;
	private static GUIinvoker Btn_Edit;
	public static  Shell shell2;
	private static Button openFolder;
	private GUI gui = null;
	
	/**
	 *Building the search window and laying out its controls (tags_add, tags_sub, files etc)
	 * Uses GetAllTags and GetObjsFromNotFromTags as commands for its invokers
	 */
	@Override
	public void build()

	{
		// Main.gui must already be set, because the command lookups further down go through
		// gui.getCommands().
		setGui(Main.gui);
		// The window and its controls are stored in static fields that the static listener reads.
		// Each call to build replaces them, so the listener only ever acts on the most recently
		// built window.
		shell2= new Shell(GUI.display);

		shell2.setLayout(new GridLayout(2, false));
		shell2.setText("Search Files By Tag");
		shell2.setSize(750, 250);

		Header = new Label(shell2, SWT.NONE);
		Font f = new Font(null, "Helvetica", 16, 19);
		Header.setFont(f);
		Header.addListener(SWT.Dispose, e -> f.dispose());

		Header.setText("Search Panel");
		Label L0 = new Label(shell2, SWT.NONE);
		L0.setText("");
		Group group1 = new Group(shell2, SWT.SHADOW_IN);
		group1.setText("Search By Tags");
		group1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));

		// two-column grid for group1

		group1.setLayout(new GridLayout(2, false));

		Label taglist = new Label(group1, SWT.NONE);
		taglist.setText("Tags to Add");

		Label taglist_sub = new Label(group1, SWT.NONE);
		taglist_sub.setText("Tags to Sub");

		
		// The tag names are read once here, so tags added while this window is open do not appear
		// in either list.
		GetAllTags c = (GetAllTags) gui.getCommands().getCommand("GetAllTags");
		try {
			c.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}

		String[] s = new String[c.getTag().size()];
		for (int i = 0; i < c.getTag().size(); i++)
			s[i] = c.getTag().get(i).getName().toString();
		// Both lists get the same names and allow several selections, so a tag can be required and
		// excluded at the same time.
		Tags_add = new List(group1, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL);
		Tags_add.setLayoutData(new GridData(150, 80));
		Tags_add.setItems(s);

		Tags_sub = new List(group1, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL);
		Tags_sub.setLayoutData(new GridData(150, 80));
		Tags_sub.setItems(s);

		// =================================================Search

		Button b = new Button(group1, SWT.PUSH);
		b.setText("Search");
		GetObjsFromNotFromTags getObjsFromNotFromTags = (GetObjsFromNotFromTags) gui
				.getCommands().getCommand("GetObjsFromNotFromTags");
		getObjsFromNotFromTags.setCommands(gui.commands);
		Btn_Search = new DBinvokerForGet(b, getObjsFromNotFromTags);
		// =================================================

		Group group2 = new Group(shell2, SWT.SHADOW_IN);
		group2.setText("Search Result");
		group2.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));

		// single-column grid for group2
		group2.setLayout(new GridLayout(1, false));

		Label Dir = new Label(group2, SWT.NONE);
		Dir.setText("Dir / Files");

		// Without SWT.MULTI this list allows only one selection, so the checks below see a
		// selection count of 0 or 1.
		files = new List(group2, SWT.BORDER | SWT.V_SCROLL);
		files.setLayoutData(new GridData(380, 80));

		Group groupFiles = new Group(group2, SWT.SHADOW_IN);
		groupFiles.setLayout(new GridLayout(2, false));

		Button b1 = new Button(groupFiles, SWT.PUSH);
		b1.setText("Edit Tags");
		openFolder = new Button(groupFiles, SWT.PUSH);
		openFolder.setText("Open containing folder");
		openFolder.addListener(SWT.Selection, listener);


		Btn_Edit = new GUIinvoker(b1, new EditGUI());
		// All three buttons share one listener, which tells them apart by the widget that fired
		// the event.
		Btn_Search.widget.addListener(SWT.Selection, listener);
		Btn_Edit.widget.addListener(SWT.Selection, listener);
		shell2.open();

		// This loop keeps build running until the search window is closed. Only after that is the
		// main shell shown again.
		while (!shell2.isDisposed()) {
			if (!GUI.display.readAndDispatch())
				GUI.display.sleep();
		}

		GUI.shell.setVisible(true);

	}
	/**
	 *sets up the listener to our invokers, upon action it will pass the information provided by the user to the command.
	 * there are three cases for this listener:
	 * if the user presses the search button, the GetObjsFromNotFromTags command is run and its results are listed.
	 *if the user presses edit with exactly one file selected, it will open an EditGUI.
	 *if the user presses open folder with exactly one file selected, its containing folder is opened.
	 * 
	 */
	static Listener listener = new Listener() {
		@Override
		public void handleEvent(Event event) {
			
			if (event.widget == Btn_Search.widget)
			{
				// The command gets fresh lists on every search, so tags from earlier searches do
				// not carry over.
				CopyOnWriteArrayList<Tag> t_add = new CopyOnWriteArrayList<Tag>();
				CopyOnWriteArrayList<Tag> t_sub = new CopyOnWriteArrayList<Tag>();
				((GetObjsFromNotFromTags) Btn_Search.cmd).setTag(t_add);
				((GetObjsFromNotFromTags) Btn_Search.cmd).setNotTags(t_sub);

				String[] s = Tags_add.getSelection();
				for (int i = 0; i < Tags_add.getSelectionCount(); i++) {
					((GetObjsFromNotFromTags) Btn_Search.cmd).addTag(new SimpleTag(s[i]));
				}

				s = Tags_sub.getSelection();
				for (int i = 0; i < Tags_sub.getSelectionCount(); i++) {
					((GetObjsFromNotFromTags) Btn_Search.cmd).addNotTag(new SimpleTag(s[i]));
				}
				
				Btn_Search.DOcommand();								
				
				CopyOnWriteArrayList<Object> obj = ((GetObjsFromNotFromTags) Btn_Search.cmd).getObj();

				// Each result is shown as its toString(), and the edit and open-folder actions
				// later read that string back as a name or path.
				s = new String[obj.size()];
				for (int i = 0; i < obj.size(); i++) {
					s[i] = obj.get(i).toString();
					System.out.println(s[i]);
				}

				// show the search results
				files.removeAll();
				files.setItems(s);
			}
			if (event.widget == Btn_Edit.widget) {
				if (files.getSelectionCount() == 1) {
					// EditGUI reads this static name, so it must be set before the command opens
					// the editor.
					EditGUI.f_name = files.getSelection()[0];
					Btn_Edit.DOcommand();
				} else {
					MessageBox messageBox = new MessageBox(shell2, SWT.OK | SWT.ICON_WARNING);
					messageBox.setText("Error");
					messageBox.setMessage("Must select one Object for menual edit!");
					messageBox.open();
				}
			}
			if (event.widget == openFolder) {
				File file = null;
				if (files.getSelectionCount() == 1) {
					EditGUI.f_name = files.getSelection()[0];
					file = new File(EditGUI.f_name);
					// A file entry opens its parent directory. A directory, or a path that is not
					// an existing file, is opened as given.
					if (file.isFile())
						file = file.getParentFile();
				} else {
					MessageBox messageBox = new MessageBox(shell2, SWT.OK | SWT.ICON_WARNING);
					messageBox.setText("Error");
					messageBox.setMessage("Must select one Object for open folder!");
					messageBox.open();
				}
				// If the desktop is unsupported or nothing is selected, file or desktop stays null
				// and nothing is opened.
				Desktop desktop = null;
				if (Desktop.isDesktopSupported())
					desktop = Desktop.getDesktop();
				if (desktop != null && file != null) {
					try {
						desktop.open(file);
					} catch (IOException | IllegalArgumentException | UnsupportedOperationException e) {
						// failure to open the folder, a missing one too, is ignored
					}
				}
			}
		}
	};

}
