package commands;

public class AddTagToObj extends DBCommand {

	public AddTagToObj(){
		System.out.println("AddTagToObj created");
	}
	
	@Override
	public DBCommand clone() {
		AddTagToObj temp = new AddTagToObj();
		temp.setDataBase(dataBase);
		return temp;
	}

	@Override
	public boolean execute() throws Exception {
		return true;
	}

	@Override
	public String getKey() {
		// The key is lowercase "addTagToObj", and getCommand needs this exact spelling.
		return "addTagToObj";
	}

}
