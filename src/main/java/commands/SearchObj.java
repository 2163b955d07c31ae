package commands;

public class SearchObj extends DBCommand {
	private String exp = null;	
	public SearchObj() {System.out.println("SearchObj created");}
	public String getExp() {return exp;}

	
	@SuppressWarnings("deprecation")
	public void setExp(String exp) {this.exp = exp;}

	@Override
	public DBCommand clone() {
		// The clone gets only the database reference; exp starts out null.
		SearchObj searchobj = new SearchObj();
		searchobj.setDataBase(dataBase);
		return searchobj;
	}

	@Override
	public boolean execute() throws Exception {	
		return true;
	}

	@Override
	public String getKey() {
		return "SearchTag";
	}

	
}
