import autoTag.algorithm;

import elbeTor.SimpleTag;

import java.io.File;

/**
 * A tagging algorithm named in the setting Algos.value: tags a file "small" when it is shorter
 * than 1 MiB (1,048,576 bytes) and "large" otherwise.
 */
public class bySize implements algorithm {
	private static final long BOUND = 1024 * 1024;

	public SimpleTag[] TagFile(File file) {
		return new SimpleTag[] {new SimpleTag(file.length() < BOUND ? "small" : "large")};
	}

	public String getDescription() {
		return "Tags a file \"small\" below 1 MiB and \"large\" from 1 MiB on.";
	}
}
