package commands;

/**
 * 
 * GetTagsFromObj <br>
 * <br>
 * <b>Description:</b><br>
 * <br>
 * Devuelve los tags de un objeto.
 *
 */
public class GetTagsFromObj extends DBCommand {
	
	/*
	 * Constructor.
	 */
	public GetTagsFromObj() {
		System.out.println("GetTagsFromObj created");
	}
	
	/**
	 * Only the database reference is copied to the clone. Objects or tags added to this instance
	 * are not carried over.
	 */
	public DBCommand clone() {
		GetTagsFromObj clone = new GetTagsFromObj();
		clone.setDataBase(dataBase);
		return clone;
	}
	
	public boolean execute() throws Exception {
		return true;
	}
	
	public String getKey() {
		return "GetTagsFromObj";
	}

}
