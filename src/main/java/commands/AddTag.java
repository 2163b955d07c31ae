package commands;

import elbeTor.Tag;

/**
 * execute does nothing and always returns true.
 */
public class AddTag extends DBCommand {

	public AddTag() {
		System.out.println("AddTag created");
	}
	
	public DBCommand clone() {
		AddTag temp = new AddTag();
		temp.setDataBase(dataBase);
		return temp;
	}

	@Override
	public boolean execute() throws Exception {
		return true;
	}

	@Override
	public String getKey() {
		// The key is lowercase "addTag", and getCommand needs this exact spelling.
		return "addTag";
	}


	public void addTag(Tag t) {
		this.tag.add(t);
	}

}
