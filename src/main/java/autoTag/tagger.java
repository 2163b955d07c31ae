package autoTag;

import commands.Commands;

import java.io.File;

/**
 * This class represents tagging process.
 *
 */
public class tagger {

    /**
     * Null until setCommands is called.
     */
    private Commands commands;
    
    /**
     * This method is used to tag files.
     * @param file the file to tag
     */
    public void tagIt(File file){
    }
    
    /**
     * This method is used to get the commands object.
     * @return the commands object
     */
	public Commands getCommands() {
		return commands;
	}
	
	/**
	 * This method is used to set the commands object.
	 * @param commands the commands object to set.
	 */
	public void setCommands(Commands commands) {
		this.commands = commands;
	}
}
