/*
 * Named, renamable tag that can be ordered against other tags.
 */
package elbeTor;

public interface Tag extends Comparable<Tag> {
	StringBuffer getName();

	void setName(StringBuffer name);

	public int compareTo(Tag o);

	public void renameTo(String newName);

}
