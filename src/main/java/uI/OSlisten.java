/*
 * Queues StartWatch or StopWatch on the command queue according to the stored lisenerOn.value,
 * where 0 means start.
 */
package uI;

import commands.CommandAdapter;
import commands.StartWatch;
import commands.StopWatch;

import java.util.NoSuchElementException;

public class OSlisten implements UserInterface{

	private GUI gui = null;
	public GUI getGui() {
		return gui;
	}

	public void setGui(GUI gui) {
		this.gui = gui;
	}
	
	@Override
	public void build(){
		setGui(Main.gui);
		int value = 0; 
		try{
			value = Main.gui.getCommands().getDb().getConfig().getInt("lisenerOn.value");
		
		}catch (NoSuchElementException e) {
			// A missing key is stored as 0 and read back, so a first run starts watching.
			Main.gui.getCommands().getDb().getConfig().addProperty("lisenerOn.value",0);
			value = Main.gui.getCommands().getDb().getConfig().getInt("lisenerOn.value");
		}
		if (value == 0){
			StartWatch sw= (StartWatch) gui.getCommands().getCommand("StartWatch");
			// Each command gets the registry before it is wrapped in a CommandAdapter and queued.
			sw.setCommands(gui.commands);
			Main.gui.getCommands().getcQue().execute(new CommandAdapter(sw));
		}
		else{
			StopWatch sw= (StopWatch) gui.getCommands().getCommand("StopWatch");
			sw.setCommands(gui.commands);
			Main.gui.getCommands().getcQue().execute(new CommandAdapter(sw));
		}


	}

}
