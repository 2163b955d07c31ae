package dataBase;

/**
 * One file name expression of the settings.
 */
public class ExpLine {
	private String name;

	public void setName(String name) {
		this.name = name;
	}
}
