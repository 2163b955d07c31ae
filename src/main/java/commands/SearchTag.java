package commands;

public class SearchTag extends DBCommand {
	private String exp = null;	
	public SearchTag() {System.out.println("SearchTag created");}
	public String getExp() {return exp;}
	public void setExp(String exp) {this.exp = exp;}
	@Override
	public DBCommand clone() {
		// The clone gets only the database reference; exp starts out null.
		SearchTag searchtag = new SearchTag();
		searchtag.setDataBase(dataBase);
		return searchtag;
	}
	@Override
	public boolean execute() throws Exception {return true;}
	@Override
	public String getKey() {return "SearchTag";}

	
}
