package commands;

/**
 * 
 * InitTagsDB <br>
 * <br>
 * <b>Description:</b><br>
 * <br>
 * Elimina todos los tags del database.
 */
public class InitTagsDB extends DBCommand {
	
	/*
	 * Constructor
	 */
	public InitTagsDB() {
		System.out.println("InitTagsDB created");
	}

	public boolean execute() throws Exception {
		return true;
	}

	public String getKey() {
		return "InitTagsDB";
	}

	@Override
	public DBCommand clone() {
		// The clone shares the same database reference. No other state is copied.
		InitTagsDB clone = new InitTagsDB();
		clone.setDataBase(dataBase);
		return clone;
	}

}
