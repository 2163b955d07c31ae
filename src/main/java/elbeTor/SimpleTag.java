package elbeTor;

public class SimpleTag implements Tag {
	StringBuffer name;

	public StringBuffer getName() {
		return name;
	}

	public void setName(StringBuffer name) {
		this.name = name;
	}

	public SimpleTag() {
		name = new StringBuffer();
	}

	/**
	 * Orders tags by their names; 0 for the same name.
	 */
	public int compareTo(Tag o) {
		return getName().toString().compareTo(o.getName().toString());
	}

	public void renameTo(String newName) {
		name = new StringBuffer(newName);

	}

	/*
	 * Get name of tag
	 */
	public String toString() {
		return name.toString();	
	}

	/**
	 * Stores the given buffer as-is, so later changes to it change this tag's name.
	 */
	public SimpleTag(StringBuffer name_) {
		name = name_;
	}

	public SimpleTag(String name_) {
		name = new StringBuffer(name_);
	}
}
