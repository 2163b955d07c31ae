package commands;

public class CommandAdapter implements Runnable {
	private Command cmd;

	public CommandAdapter(Command c) {
		this.cmd = c;
	}

	@Override
	public void run() {
		try {
			// Both the result and any exception are discarded, so a failed command leaves no trace
			// here.
			this.cmd.execute();
		} catch (Exception e) {
		}
	}

}
