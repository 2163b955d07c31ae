package commands;

import elbeTor.Tag;

/**
 * Class that implements the command that return all the objects that have none
 * of the tags of the ArrayList of tags
 * 
 * 
 */
public class GetObjsNotFromTags extends DBCommand {

	/**
	 * Constructor of the class
	 */
	public GetObjsNotFromTags() {
		System.out.println("GetObjsNotFromTags created");
	}

	@Override
	public DBCommand clone() {
		GetObjsNotFromTags c = new GetObjsNotFromTags();
		// The copy gets this command's database reference and nothing else.
		c.setDataBase(dataBase);
		return c;
	}
	
	public boolean hasTag(int tag_id)
	{
		// Returns false for every id; the argument is never read.
		return false;
	}

	@Override
	public boolean execute() throws Exception
	{
		return true;
	}
	@Override
	public String getKey() {
		return "GetObjsNotFromTags";
	}
	
	@Override
	public void addTag(Tag t) {
		tag.add(t);		
	}
	

}
