import autoTag.algorithm;

import elbeTor.SimpleTag;

import java.io.File;

/**
 * A tagging algorithm named in the setting Algos.value: tags a file with the name of the folder
 * that holds it.
 */
public class byPath implements algorithm {

	public SimpleTag[] TagFile(File file) {
		File folder = file.getAbsoluteFile().getParentFile();
		if (folder == null || folder.getName().isEmpty()) return new SimpleTag[0];
		return new SimpleTag[] {new SimpleTag(folder.getName())};
	}

	public String getDescription() {
		return "Tags a file with the name of the folder that holds it.";
	}
}
