package commands;

import elbeTor.Tag;

/**
 * Class that implements the command that return all the objects that have any of
 * the tag of the ArrayList of tags
 * 
 * 
 */
public class GetObjsFromTag extends DBCommand {

	/**
	 * Constructor of the class
	 */
	public GetObjsFromTag() {
		System.out.println("GetObjsFromTags created");
	}

	@Override
	public DBCommand clone() {
		GetObjsFromTag c = new GetObjsFromTag();
		// The copy gets this command's database reference and nothing else.
		c.setDataBase(dataBase);
		return c;
	}
	
	@Override
	public boolean execute() throws Exception
	{
		// Always reports success and leaves obj as it is.
		return true;
	}

	@Override
	public String getKey() {
		return "GetObjsFromTag";
	}
	
	@Override
	public void addTag(Tag t) {
		tag.add(t);		
	}
	
	
	
}
