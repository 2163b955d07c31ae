package autoTag;

import elbeTor.SimpleTag;

import java.io.File;

/**
 * This interface represents tagging algorithm object.
 *
 */
public interface algorithm {
    
    /**
     * This method sets the tags to the specific file.
     * @param file the file to tag
     * @return the tags that were added.
     */
	public SimpleTag[] TagFile(File file);
        
	/**
	 * This method returns the algorithm description.
     * @return the description
     */
    public String getDescription();
}
