package commands;

/**
 * 
 * RemoveTagFromObj <br>
 * <br>
 * <b>Description:</b><br>
 * <br>
 * Elimina el tag de un objeto.
 *
 */
public class RemoveTagFromObj extends DBCommand {
	
	/*
	 * Constructor
	 */
	public RemoveTagFromObj() {
		System.out.println("RemoveTagFromObj created");
	}
	
	/**
	 * Only the database reference is copied to the clone. No other state is carried over.
	 */
	public DBCommand clone() {
		RemoveTagFromObj clone = new RemoveTagFromObj();
		clone.setDataBase(dataBase);
		return clone;
	}
	
	public boolean execute() throws Exception {
		return true;
	}
	
	public String getKey() {
		return "RemoveTagFromObj";
	}
	
}
