package autoTag;

import commands.AddTagToObj;
import commands.Commands;

import elbeTor.SimpleTag;

import java.io.File;
import java.util.NoSuchElementException;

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
     * This method is used to tag files: each algorithm named in the setting Algos.value is
     * loaded, and the tags it gives are linked to the file. A name that cannot be loaded is
     * skipped.
     * @param file the file to tag
     */
    public void tagIt(File file){
        String algos;
        try {
            algos = commands.getDb().getConfig().getString("Algos.value");
        } catch (NoSuchElementException e) {
            commands.getDb().getConfig().addProperty("Algos.value", "byPath bySize");
            algos = commands.getDb().getConfig().getString("Algos.value");
        }
        AddTagToObj addTagToObj = (AddTagToObj) commands.getCommand("AddTagToObj");
        addTagToObj.addObj(file);
        for (String name : algos.trim().split(" +")) {
            algoreader reader = new algoreader();
            reader.Load(name);
            if (reader.getalgo() == null) continue;
            for (SimpleTag tag : reader.getalgo().TagFile(file)) {
                addTagToObj.addTag(tag);
            }
        }
        try {
            addTagToObj.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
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
