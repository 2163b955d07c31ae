package commands;

/**
 * Executes the GetAllObjs command on the main data base of the program
 * 
 */

public class GetAllObjs extends DBCommand {

	/**
	 * Constructor of the class
	 */
	public GetAllObjs() {
		System.out.println("GetAllObjs created");
	}

	/**
	 * Executes the command
	 * 
	 * @return always true
	 * @throws Exception
	 */
	@Override
	public boolean execute() throws Exception
	{
		// Always reports success and changes no state.
		return true;
	}

	/**
	 * Getter for the key of the command
	 * 
	 * @return key of the command
	 */
	@Override
	public String getKey() {
		return "GetAllObjs";
	}

	@Override
	public DBCommand clone() {
		GetAllObjs c = new GetAllObjs();
		// The copy gets this command's database reference and nothing else.
		c.setDataBase(dataBase);
		return c;
	}

}
