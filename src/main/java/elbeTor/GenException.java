package elbeTor;

/**
 * The exception the commands throw with a message for the user.
 */
public class GenException extends Exception {
	private static final long serialVersionUID = 1L;

	public GenException(String message) {
		super(message);
	}
}
