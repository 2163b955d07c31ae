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
	 * StringBuffer does not override equals, so this returns 1 only when both tags share one
	 * buffer object, and 0 otherwise.
	 */
	public int compareTo(Tag o) {
		if (getName().equals(o.getName()))
			return 1;
		else
			return 0;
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
