/*
 * Builds the options window on a three-column grid: tables of watched source dirs and of
 * expressions, a checklist of tagging algorithms, remove buttons, and groups for adding a dir or
 * an expression, setting the command thread count and setting the log buffer size. Both tables are
 * filled by running GetDirs and GetExps. The algorithm list joins the two built-in names with the
 * class files found in algo/. Every button and the checklist report to one static listener, which
 * runs the matching command or writes and saves a config key such as Algos.value, threadsNum.value
 * or logBufferSize.value. build blocks in its own event loop until the window closes.
 */
package uI;

import commands.AddDir;
import commands.AddExp;
import commands.GetDirs;
import commands.GetExps;
import commands.GetTargetDirsFromDir;
import commands.RemDir;
import commands.RemExp;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.NoSuchElementException;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

import org.apache.commons.configuration.ConfigurationException;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public class OptionGUI implements UserInterface{

	/**
	 * Widgets are static so the shared static listener can tell which one fired by comparing
	 * e.widget. They are set only by build, so events can arrive only after build has run.
	 */
	public static Label Header;	
	private GUI gui = null;
    public static Text txtSource,txtTarget,txtExp,txtBuf;
    public static DBinvoker Add_Dir,Add_Exp;
    public static Button chose_Dir,chose_Dir2,cng_num,cng_buf;
    public static Combo Cmb_num;
	static Shell shell;
	static Table table,table_exp,table_alg;
	static DBinvoker Btn_rmv_dir,Btn_rmv_exp;

	
	public GUI getGui() {
		return gui;
	}


	public void setGui(GUI gui) {
		this.gui = gui;
	}

	@Override
	public void build() {
		setGui(Main.gui);
		shell = new Shell(GUI.display);
        // Three equal columns. Each widget below fills the next cell, so blank labels are added
        // where a cell must stay empty.
        shell.setLayout(new GridLayout(3, true));
        shell.setText("Option");
        shell.setSize(920,550);
        Header = new Label(shell, SWT.NONE);
        Font f = new Font(null,"Helvetica",16,19);
        Header.setFont(f);
        // The font holds a system resource, so it is released when the header label is disposed.
        Header.addListener(SWT.Dispose, e -> f.dispose());
        Header.setText("Options And Settings Panel");
        // The blank labels fill the rest of the first row, which puts the three tables together on
        // the second row.
        new Label(shell, SWT.NONE).setText("");
        new Label(shell, SWT.NONE).setText("");


        
        table = new Table(shell,
                 SWT.VIRTUAL | SWT.BORDER);
        table.setHeaderVisible(true);
        table.setLinesVisible(true);
        table.setLayoutData(new GridData(270,200));
        // This listener only prints the selected index.
        table.addSelectionListener(selectionListener);
        
        TableColumn colDir1 = new TableColumn(table, SWT.NONE);
        colDir1.setWidth(300);        
        colDir1.setText("dirs");

        // Rows come from GetDirs. A failed execute is printed, and the table is then filled from
        // whatever getDir holds.
        GetDirs getdir =(GetDirs) gui.getCommands().getCommand("GetDirs");
        try {
			getdir.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
        int size = getdir.getDir().size();
        int i;
        for (i = 0 ; i < size ; i++){
        	String str = getdir.getDir().get(i);
            TableItem item = new TableItem(table, SWT.NONE);
            item.setText(0 , str);
        }
        table.getColumn(0).pack();

        table_exp = new Table(shell,
                SWT.VIRTUAL | SWT.BORDER);
       table_exp.setHeaderVisible(true);
       table_exp.setLinesVisible(true);
       table_exp.setLayoutData(new GridData(270,200));
       
       TableColumn colDir0 = new TableColumn(table_exp, SWT.NONE);
       colDir0.setWidth(300);        
       colDir0.setText("Exps");

       // Loaded the same way as the dirs table, from GetExps.
       GetExps getexp =(GetExps) gui.getCommands().getCommand("GetExps");
       try {
			getexp.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
       size = getexp.getExp().size();
       for (i = 0 ; i < size ; i++){
       	String str = getexp.getExp().get(i);
           TableItem item = new TableItem(table_exp, SWT.NONE);
           item.setText(0 , str);
       }
       table_exp.getColumn(0).pack();

       // Checkbox rows, one for each algorithm. Its Selection events go to the shared listener,
       // which rewrites Algos.value from every checked row.
       table_alg = new Table(shell, SWT.BORDER | SWT.CHECK | SWT.FULL_SELECTION);
       table_alg.setLinesVisible(true);
       table_alg.setHeaderVisible(true);
       table_alg.setLayoutData(new GridData(270,200));
       table_alg.addListener(SWT.Selection, listener);
    	   

       
       String[] titles = { "Target dir" };
       for (i=0; i<titles.length; i++) {
           TableColumn column = new TableColumn(table_alg, SWT.FILL);
           column.setText(titles[i]);
       }
       for (i=0; i<titles.length; i++) {
           table_alg.getColumn (i) .pack ();
       }

       // one row for each algorithm the tagger can load: the program's own and each class in algo/
       ArrayList<String> algs = new ArrayList<String>(Arrays.asList("byPath", "bySize"));
       // list returns null when there is no algo directory, which the loop guard treats as no
       // files. A file named MyAlgo.class gives the row MyAlgo; other files are skipped.
       String[] algoFiles = new File("algo").list();
       for (i = 0 ; algoFiles != null && i < algoFiles.length ; i++){
           if (algoFiles[i].endsWith(".class"))
               algs.add(algoFiles[i].substring(0, algoFiles[i].length() - ".class".length()));
       }
       for (i = 0 ; i < algs.size() ; i++){
           TableItem item = new TableItem(table_alg, SWT.NONE);
           item.setText(0 , algs.get(i));
       }

       String strAlg = null;
    	try {
    		// Algos.value is a space-separated list of checked names. When the key is missing it
    		// is set to byPath bySize, which checks both built-in rows.
    		strAlg = Main.gui.getCommands().getDb().getConfig().getString("Algos.value");
    	}
    	catch(NoSuchElementException e){
       	Main.gui.getCommands().getDb().getConfig().setProperty("Algos.value", "byPath bySize");
       	strAlg = (String)Main.gui.getCommands().getDb().getConfig().getProperty("Algos.value");
    	}
    	   
       // Each stored name checks every row with exactly that text. Names with no matching row are
       // ignored.
       String[] tmpAlgs = strAlg.split(" ");
       for (i=0; i<tmpAlgs.length; i++){
           for (int j=0; j<table_alg.getItemCount(); j++){
        	   if(table_alg.getItem(j).getText().equals(tmpAlgs[i])){
        		   table_alg.getItem(j).setChecked(true);
        	   }
           }
       }
 
       
        Button b_rmv_dir = new Button(shell, SWT.PUSH);
        b_rmv_dir.setText("Remove Dir");
        // DBinvoker pairs the button with its command; the listener matches on its widget and runs
        // the command through DOcommand. The assignment through this sets the static field.
        this.Btn_rmv_dir = new DBinvoker(b_rmv_dir,gui.getCommands().getCommand("RemDir"));
        Btn_rmv_dir.widget.addListener(SWT.Selection, listener);
        


        Button b_rmv_exp = new Button(shell, SWT.PUSH);
        b_rmv_exp.setText("Remove Exp");
        this.Btn_rmv_exp = new DBinvoker(b_rmv_exp,gui.getCommands().getCommand("RemExp"));
        Btn_rmv_exp.widget.addListener(SWT.Selection, listener);
     

        // The blank label completes the row of remove buttons, in the cell under the algorithm
        // table.
        new Label(shell, SWT.NONE).setText("");
        Group addDirGroup = new Group(shell, SWT.SHADOW_IN);
        addDirGroup.setText("Add dir to Watch");
        addDirGroup.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, true));
        addDirGroup.setLayout(new GridLayout(2, false));
        new Label(addDirGroup, SWT.NONE).setText("Source Dir: ");
        chose_Dir = new Button(addDirGroup, SWT.PUSH);
        chose_Dir.setText("Chose Dir");
        chose_Dir.addListener(SWT.Selection, listener);
        // Read-only, so the source is set only through the chooser; it is cleared after Add Dir.
        txtSource = new Text(addDirGroup, SWT.READ_ONLY | SWT.BORDER);
        txtSource.setText("");
        GridData gd_txt = new GridData();
        gd_txt.widthHint = 260;
        gd_txt.heightHint = 20;
        txtSource.setLayoutData(gd_txt);
        
        // The blank labels keep each text field alone on its row of the two-column group.
        new Label(addDirGroup, SWT.NONE).setText("");
        new Label(addDirGroup, SWT.NONE).setText("Target Dir: ");
        chose_Dir2 = new Button(addDirGroup, SWT.PUSH);
        chose_Dir2.setText("Chose Dir");
        chose_Dir2.addListener(SWT.Selection, listener);
        txtTarget = new Text(addDirGroup, SWT.READ_ONLY | SWT.BORDER);
        txtTarget.setText("");
        gd_txt = new GridData();
        gd_txt.widthHint = 260;
        gd_txt.heightHint = 20;        
        txtTarget.setLayoutData(gd_txt);
        
        new Label(addDirGroup, SWT.NONE).setText("");
        Button ADD_Dir = new Button(addDirGroup, SWT.PUSH);
        ADD_Dir.setText("Add Dir");
        this.Add_Dir = new DBinvoker(ADD_Dir,gui.getCommands().getCommand("AddDir"));
        Add_Dir.widget.addListener(SWT.Selection, listener);
        
        // group Add Exp

        Group groupAddExp = new Group(shell, SWT.SHADOW_IN);
        groupAddExp.setText("Add Exp to Watch");
        groupAddExp.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        groupAddExp.setLayout(new GridLayout(1, false));
        txtExp = new Text(groupAddExp, SWT.BORDER);
        txtExp.setText("");
        GridData gd_txt2 = new GridData();
        gd_txt2.widthHint = 140;
        gd_txt2.heightHint = 20;        
        txtExp.setLayoutData(gd_txt2);
        Button addExp_Btn = new Button(groupAddExp, SWT.PUSH);
        addExp_Btn.setText("Add Exp");
        AddExp exp = (AddExp) gui.getCommands().getCommand("AddExp");
        // AddExp gets the registry once here, while AddDir gets it again on each click.
        exp.setCommands(gui.commands);
        this.Add_Exp = new DBinvoker(addExp_Btn, exp);
        Add_Exp.widget.addListener(SWT.Selection, listener);
        
        // group set Commands Thread Number
        
        Group cmdThreads = new Group(shell, SWT.SHADOW_IN);
        cmdThreads.setText("Set Commands Thread Number");
        cmdThreads.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
        cmdThreads.setLayout(new GridLayout(2, false));
        Cmb_num = new Combo(cmdThreads, SWT.DROP_DOWN);
        String[] items = new String[] { "1", "2", "3", "4","5","6","7","8","9","10" };
        Cmb_num.setItems(items);
        try{
        	// Item i shows the number i+1, so a stored count of 2 selects index 1.
        	Cmb_num.select(Main.gui.getCommands().getDb().getConfig().getInt("threadsNum.value")-1);
        }
        catch (NoSuchElementException e){
        	// A missing key defaults to 2 threads.
        	Main.gui.getCommands().getDb().getConfig().addProperty("threadsNum.value",2);
        	Cmb_num.select(Main.gui.getCommands().getDb().getConfig().getInt("threadsNum.value")-1);
        }
        cng_num = new Button(cmdThreads, SWT.PUSH);
        cng_num.setText("change");
        cng_num.addListener(SWT.Selection, listener);

        //group set BufferLog Size
        
        Group groupSetBuf = new Group(shell, SWT.SHADOW_IN);
        groupSetBuf.setText("Set BufferLog size");
        groupSetBuf.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
        groupSetBuf.setLayout(new GridLayout(2, false));
        txtBuf = new Text(groupSetBuf, SWT.BORDER);
        txtBuf.setText("");
        gd_txt2 = new GridData();
        gd_txt2.widthHint = 140;
        gd_txt2.heightHint = 20;        
        txtBuf.setLayoutData(gd_txt2);
        cng_buf = new Button(groupSetBuf, SWT.PUSH);
        cng_buf.setText("cng Buf");
        cng_buf.addListener(SWT.Selection, listener);
         
        // This is a blocking event loop; build returns only after the options window closes, and
        // then the main shell is shown again. The window is sized to hold every control.
        shell.pack();
        shell.open();
        while (!shell.isDisposed()) {
            if (!GUI.display.readAndDispatch())
            {
               GUI.display.sleep();
            }
         }
        GUI.shell.setVisible(true);
	
	}
	
    /**
     * One listener serves every button and the algorithm table. Each branch tests e.widget against
     * one static widget, and the remove branches also need a selected row.
     */
    static Listener listener = new Listener() {
    	@Override
    	public void handleEvent(Event e) {        
    		if(e.widget == chose_Dir){
    			// The Swing chooser needs a parent frame and starts in the tmp folder under the
    			// root. After it closes, the frame is disposed and the options shell is brought
    			// forward again.
    			JFrame frame = new JFrame();
    			String filename = File.separator+"tmp";
    			JFileChooser fc = new JFileChooser(new File(filename));
    			fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    			// A cancelled chooser keeps the field as it was.
    			boolean chosen = fc.showOpenDialog(frame) == JFileChooser.APPROVE_OPTION;
    			String dir = chosen ? fc.getSelectedFile().toString() : txtSource.getText();
				frame.dispose();
				shell.forceActive();
    			txtSource.setText(dir);
    			
    		}
    		if(e.widget == chose_Dir2){
    			JFrame frame = new JFrame();
    			String filename = File.separator+"tmp";
    			JFileChooser fc = new JFileChooser(new File(filename));
    			fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    			boolean chosen = fc.showOpenDialog(frame) == JFileChooser.APPROVE_OPTION;
    			String dir = chosen ? fc.getSelectedFile().toString() : txtTarget.getText();
				frame.dispose();
				shell.forceActive();
    			txtTarget.setText(dir);
    		}
    		
    		// Only the source field is cleared and the target is kept, so several sources can be
    		// added with one target. The new row comes from the typed source text, not from a
    		// reread of the store.
    		if(e.widget == Add_Dir.widget){
    			String str = txtSource.getText();
    			String strTarget = txtTarget.getText();
    			((AddDir)Add_Dir.cmd).setCommands(Main.gui.getCommands());
    			((AddDir)Add_Dir.cmd).setSourceDir(str);
    			((AddDir)Add_Dir.cmd).setTargetDir(strTarget);
    			Add_Dir.DOcommand();
    	        txtSource.setText("");
    			TableItem item = new TableItem(table, SWT.NONE);
    			item.setText(0,str);
    			table.getColumn(0).pack();	
    		}
    		
    		if(e.widget == Add_Exp.widget){
    			// The expression goes to AddExp as a StringBuffer, and the same text becomes the
    			// new row.
    			StringBuffer str = new StringBuffer(txtExp.getText());
    			((AddExp)Add_Exp.cmd).setExpression(str);
    			Add_Exp.DOcommand();
    	        txtExp.setText("");
    			TableItem item = new TableItem(table_exp, SWT.NONE);
    			item.setText(0,str.toString());
    			table_exp.getColumn(0).pack();
    		}
    		
    		if(e.widget == cng_num){
				MessageBox messageBox = new MessageBox(shell, SWT.OK| SWT.CANCEL | SWT.ICON_WARNING);
				messageBox.setText("Warning");
				// The number shown is the one stored, also where it was typed in.
				messageBox.setMessage("You are about to change CommandQue thread num to  "
						+ Cmb_num.getText());
				// A value is stored only after OK, and only for 1 to 9 digits with no leading
				// zero. Nine digits stay below the int limit, so parseInt cannot overflow. For 4,
				// threadsNum.value becomes 4 and the file is saved.
				if (messageBox.open() == SWT.OK && Cmb_num.getText().matches("[1-9][0-9]{0,8}")){
					Main.gui.getCommands().getDb().getConfig().setProperty("threadsNum.value",Integer.parseInt(Cmb_num.getText()));
					try {
						Main.gui.getCommands().getDb().getConfig().save();
					} catch (ConfigurationException e1) {
						e1.printStackTrace();
					}
				}
				// setThreadsNum is called whether or not a new value was stored.
				Main.gui.getCommands().getcQue().setThreadsNum();
			}
    		
    		// With no row selected, the remove buttons do nothing.
    		if(e.widget == Btn_rmv_dir.widget && table.getSelectionIndex() >= 0){
   	    		// A source watched into two target dirs gives two RemDir runs, one for each pair.
   	    		int itemNum = table.getSelectionIndex();
   	    		// RemDir removes one source|target pair: one run for each target of the source
   	    		GetTargetDirsFromDir targets = (GetTargetDirsFromDir) Main.gui.getCommands().getCommand("GetTargetDirsFromDir");
   	    		targets.setDir(table.getItem(itemNum).getText());
   	    		try {
   	    			targets.execute();
   	    			for (String target : targets.getDirs()) {
   	    				((RemDir) Btn_rmv_dir.cmd).setSourceDir(table.getItem(itemNum).getText());
   	    				((RemDir) Btn_rmv_dir.cmd).setTargetDir(target);
   	    				Btn_rmv_dir.DOcommand();
   	    			}
   	    		} catch (Exception e1) {
   	    			e1.printStackTrace();
   	    		}
    			// The row is removed even when the lookup or a RemDir run threw.
    			table.remove(itemNum);
    		}
    		
    		// Only the selected expression's text is passed to RemExp.
    		if(e.widget == Btn_rmv_exp.widget && table_exp.getSelectionIndex() >= 0){
   	    		int itemNum = table_exp.getSelectionIndex();
    			((RemExp) Btn_rmv_exp.cmd).setExp(new StringBuffer (table_exp.getItem(itemNum).getText()));
    			Btn_rmv_exp.DOcommand();
    			table_exp.remove(itemNum);
    	        
    		}
    		if(e.widget == cng_buf){
				MessageBox messageBox = new MessageBox(shell, SWT.OK| SWT.CANCEL | SWT.ICON_WARNING);
				messageBox.setText("Warning");
				messageBox.setMessage("You are about to change LogBuffer size to  "
						+ txtBuf.getText());
				// Text that is not a number stores nothing.
				if (messageBox.open() == SWT.OK && txtBuf.getText().matches("[0-9]{1,9}")){
    				
					// 0 passes the digit check. After a successful save the log buffer is told to
					// update; a failed save skips the update.
					Main.gui.getCommands().getDb().getConfig().setProperty("logBufferSize.value",Integer.parseInt(txtBuf.getText()));
					try {
						Main.gui.getCommands().getDb().getConfig().save();
						Main.gui.getCommands().getDb().getLogBuffer().update();
					} catch (ConfigurationException e1) {
						e1.printStackTrace();
					}
				}
    		}
    		
    		if(e.widget == table_alg){
    			// Each checked name is followed by a space, so checking byPath and bySize gives
    			// "byPath bySize ". On reload, split drops the trailing empty piece. A plain row
    			// selection also fires this and rewrites the same list.
    			String str = new String();
       	       for  (int i=0; i<table_alg.getItemCount(); i++){
       	    	   if(table_alg.getItem(i).getChecked() == true){
       	    		   str = str + table_alg.getItem(i).getText() + " ";
       	    	   }
       	       }
       	       System.out.println(str);
       	       Main.gui.getCommands().getDb().getConfig().setProperty("Algos.value", str);
               try {
                   Main.gui.getCommands().getDb().getConfig().save();
               } catch (ConfigurationException ex) {
                   ex.printStackTrace();
               }
    		}        

    	}
    };
    

	/**
	 * Prints the selected index of the dirs table, which is -1 when no row is selected, for both
	 * single and default selection.
	 */
	static SelectionListener selectionListener = new SelectionListener()  {
		@Override
		public void widgetDefaultSelected(SelectionEvent e) {
			if (e.widget == table) {
				int x = table.getSelectionIndex();
    			System.out.println("table index1: "+x);
			}
			
		}

		@Override
		public void widgetSelected(SelectionEvent e) {
			if (e.widget == table) {
				int x = table.getSelectionIndex();
    			System.out.println("table index2: "+x);
			}
			
		}
	};


}
