package commands;

import elbeTor.Tag;

/**
 * Class that implements the command that return all the objects that have any of
 * the tag of the ArrayList of tags
 * 
 * 
 */
public class GetObjsFromTags extends DBCommand {

	/**
	 * Constructor of the class
	 */
	public GetObjsFromTags() {
		System.out.println("GetObjsFromTags created");
	}

	
	@Override
	public DBCommand clone() {
		GetObjsFromTags c = new GetObjsFromTags();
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
		return "GetObjsFromTags";
	}
	
	@Override
	public void addTag(Tag t) {
		tag.add(t);		
	}
	
	
	
}
