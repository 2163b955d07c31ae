/*
 * Opens a window for the file named in the static f_name, listing its tags and letting the user
 * remove the selected tag or add a new one. build reads the tags with the GetTagsFromObj command,
 * then stores the widgets and invokers in static fields that the static listener reads on each
 * click. f_name and Main.gui must be set before build runs, and build must run before any click
 * arrives. Each build replaces those fields, so the listener matches only the newest window's
 * buttons.
 */
package uI;

import commands.AddTag;
import commands.AddTagToObj;
import commands.Command;
import commands.CommandAdapter;
import commands.DBCommand;
import commands.RemoveTagFromObj;

import elbeTor.SimpleTag;

import java.io.File;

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
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class EditGUI implements UserInterface {
	
	private GUI gui = null;
	public static Label Header;
	public static Label File_label;
	private static DBinvokerForGet Btn_remove;
	private static List Tags_list;
	public static Text txtTag;
	public static DBinvoker Add_tag;
	public static String f_name;

	public GUI getGui() {
		return gui;
	}

	public void setGui(GUI gui) {
		this.gui = gui;
	}

	@Override
	public void build() {
		this.setGui(Main.gui);
		Shell shell = new Shell(GUI.display);
		shell.setLayout(new GridLayout(1, false));
		shell.setText("Search Files By Tag");
		shell.setSize(710, 300);
		Header = new Label(shell, SWT.NONE);
		Font f= new Font(null, "Helvetica", 16, 19);
		Header.setFont(f);						
		Header.addListener(SWT.Dispose, e -> ((Label) e.widget).getFont().dispose());
		Header.setText("Edit Panel");
		Group group1 = new Group(shell, SWT.SHADOW_IN);
		group1.setText("File and Tags");
		group1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		group1.setLayout(new GridLayout(2, false));
		File_label = new Label(group1, SWT.NONE);
		f = new Font(null, "Times-Roman", 12, 19);
		File_label.setFont(f);
		File_label.addListener(SWT.Dispose, e -> ((Label) e.widget).getFont().dispose());
		File_label.setText(f_name);
		Tags_list = new List(group1,SWT.BORDER | SWT.V_SCROLL);
		Tags_list.setLayoutData(new GridData(150,80));
		// The command comes from the shared Commands object; addObj gives it this file and execute
		// fills its getTag() list, while a failing execute is only printed and the list is then
		// built from whatever getTag() holds.
		DBCommand c = (DBCommand) gui.getCommands().getCommand("GetTagsFromObj");
		File file= new File(f_name);
		c.addObj(file);
		try {
			c.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
		String[] s = new String[c.getTag().size()];
		for(int i=0; i<(c.getTag().size()); i++){
			s[i] = c.getTag().get(i).toString();
		}
		Tags_list.setItems(s);
		(new Label(group1, SWT.NONE)).setText("");
		// The empty label before this fills the first cell of the two-column grid's second row, so
		// this button sits in the second column, under the tag list.
		Button b1 = new Button(group1, SWT.PUSH);
		b1.setText("Remove Tag");
		Btn_remove = new DBinvokerForGet(b1,gui.getCommands().getCommand("RemoveTagFromObj"));
		Btn_remove.widget.addListener(SWT.Selection, listener);
		
		Group group2 = new Group(shell, SWT.SHADOW_IN);
		group2.setText("Add New Tag");
		group2.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		group2.setLayout(new GridLayout(2, false));
		txtTag = new Text(group2, SWT.BORDER);
		txtTag.setText("");
		txtTag.setLayoutData(new GridData(140, 20));
		Button b = new Button(group2, SWT.PUSH);
		b.setText("Add Tag");
		Add_tag= new DBinvoker(b,gui.getCommands().getCommand("AddTag"));
		Add_tag.widget.addListener(SWT.Selection, listener);
		
		
		shell.open();

		
	}
	
	static Listener listener = new Listener(){

		@Override
		public void handleEvent(Event event) {
			// Typing work with the default suffix _m registers tag work through AddTag, which runs
			// at once, then queues AddTagToObj to attach work_m to the file, and the list shows
			// work_m.
			if(event.widget == Add_tag.widget){
				((AddTag)Add_tag.cmd).addTag(new SimpleTag(txtTag.getText())); 
				Add_tag.DOcommand();
				Command c = Main.gui.getCommands().getCommand("AddTagToObj");
				String tagStr = txtTag.getText()+GUI.getManual();
				((AddTagToObj)c).addTag(new SimpleTag(tagStr));
				((AddTagToObj)c).addObj(f_name);
				Main.gui.getCommands().getcQue().execute(new CommandAdapter(c));
				Tags_list.add(tagStr);
				// The field is cleared only after both commands have read its text.
				txtTag.setText("");
				

			}
			// With no tag selected, Remove Tag does nothing.
			if(event.widget == Btn_remove.widget && Tags_list.getSelectionCount() > 0){
				((RemoveTagFromObj)Btn_remove.cmd).addTag(new SimpleTag(Tags_list.getSelection()[0]));
				((RemoveTagFromObj)Btn_remove.cmd).addObj(f_name);
				Btn_remove.DOcommand();
				// List.remove(String) drops the first item with that text, so with duplicate names
				// it may not be the selected row; it runs even if the command failed, since
				// DOcommand only prints errors.
				Tags_list.remove(Tags_list.getSelection()[0]);
			}
	
		}
		
	};

}
