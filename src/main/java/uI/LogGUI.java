/*
 * Shows the command log as a paged table in its own window, 50 rows a page. build lays out the
 * table with Back and Next buttons, loads the first page and then runs a blocking event loop until
 * the window closes, after which the main shell is shown again. Each page comes from buildTable,
 * which fills the table from the GetLog command for an inclusive index range. The two buttons move
 * that range and keep firstOnScreen and lastOnScreen in step with what is shown.
 */
package uI;

import commands.Commands;
import commands.GetLog;

import dataBase.LogLine;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

public class LogGUI implements UserInterface{
	
	public static Label Header;
	private Table table;
	Commands commands;
	/**
	 * Page length. Every range is this many indexes wide, so pages start at multiples of it: 0,
	 * 50, 100.
	 */
	int ResultsOnPage = 50;	
	/**
	 * Inclusive index range of the rows now shown, updated only after buildTable has loaded them.
	 */
	long firstOnScreen; 
	long lastOnScreen; 
	public LogGUI(){
		// Main.gui must already be set, since the command registry is taken from it here.
		commands = Main.gui.commands;
		firstOnScreen = 0;
		lastOnScreen = ResultsOnPage - 1;		
	}

	public void build(){


		Shell shell = new Shell(GUI.display);
    	shell.setText("Log");
    	shell.setSize(750, 350);
    	RowLayout lay = new RowLayout();
    	shell.setLayout(lay);
    	
    	Composite skeleton = new Composite(shell,SWT.SHADOW_IN);
    	GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 2;
        gridLayout.makeColumnsEqualWidth = false;
        skeleton.setLayout(gridLayout);

    	table = new Table(skeleton, SWT.BORDER|SWT.MULTI);
    	table.setHeaderVisible(true);
        table.setLinesVisible(true);
        table.setLayoutData(new GridData(720,200));
        

        TableColumn col0 = new TableColumn(table, SWT.NONE);
        col0.setWidth(100);
        col0.setText("Index");

        TableColumn col1 = new TableColumn(table, SWT.NONE);
        col1.setWidth(250);
        col1.setText("Command");

        TableColumn col2 = new TableColumn(table, SWT.NONE);
        col2.setWidth(100);
        col2.setText("User");
        
        TableColumn col3 = new TableColumn(table, SWT.NONE);
        col3.setWidth(220);
        col3.setText("time");
       
       
        new Label(skeleton, SWT.NONE).setText("");

        
        Button up = new Button(skeleton, SWT.PUSH);
        up.setText("Back");
        up.addListener(SWT.Selection, new Listener() {
			@Override
			public void handleEvent(Event event) {
				// The first page has nothing before it. Otherwise the range steps back one page,
				// so showing 50..99 gives 0..49.
				if (firstOnScreen <= 0) return;
				long firstIndex = 0;
				long lastIndex = 0;
				lastIndex = firstOnScreen - 1;
				firstIndex = firstOnScreen - ResultsOnPage;
				buildTable(firstIndex, lastIndex);
	        	firstOnScreen = firstIndex;
	        	lastOnScreen = lastIndex;
			}        	
        });
        
        Button down = new Button(skeleton, SWT.PUSH);
        down.setText("Next");
        down.addListener(SWT.Selection, new Listener() {
			@Override
			public void handleEvent(Event event) {
				long firstIndex = 0;
				long lastIndex = 0;
				// Steps forward one page from the last shown index, so showing 0..49 gives 50..99.
				firstIndex = lastOnScreen + 1;
				lastIndex = lastOnScreen + ResultsOnPage;
				System.out.println("firstIndex = " + firstIndex
						+ " ,lastIndex = " + lastIndex);
				buildTable(firstIndex, lastIndex);
	        	firstOnScreen = firstIndex;
	        	lastOnScreen = lastIndex;
			}        	
        });
      
        buildTable(0, ResultsOnPage - 1);
        // Next stands right of the table, so the window is sized to hold it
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
	
	public void buildTable(long firstIndex, long lastIndex){
		// Clears the previous page so rows never pile up across pages.
		table.removeAll();
		int i=0;
        LogLine log = null;
        // The one GetLog instance from the registry is reused, with its bounds set before each
        // execute. A failing execute is only printed, and the table is then filled from whatever
        // getLogs returns.
        GetLog getlog =(GetLog) commands.getCommand("GetLog");
        getlog.setFirstIndex(firstIndex);
        getlog.setLastIndex(lastIndex);
        try {
			getlog.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
        int size = getlog.getLogs().size();
        System.out.println("size = " + size);
        for (i = 0 ; i < size ; i++){
        	log = getlog.getLogs().get(i);
        	TableItem item = new TableItem(table, SWT.NONE);
            item.setText(0 , log.getId()+"");
            item.setText(1 , log.getCmd());
            item.setText(2 , log.getUser());
            // The time parts are joined as day.month.year at hour:min:sec, with no padding added.
            item.setText(3 , log.getDay()+"."+log.getMonth()+"."+log.getYear()+" at "+log.getHour()+":"+log.getMin()+":"+log.getSec());
        }
        
        // Packing after the rows are in makes each of the four columns fit its contents, replacing
        // the starting widths.
        for (i = 0 ; i < 4 ; i++){
        	table.getColumn(i).pack();
        }
	}

}
