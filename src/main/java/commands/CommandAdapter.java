package commands;

public class CommandAdapter implements Runnable {
	private Command cmd;

	public CommandAdapter(Command c) {
		this.cmd = c;
	}

	@Override
	public void run() {
		try {
			// The result is discarded; a failed command is printed with its cause.
			this.cmd.execute();
		} catch (Exception e) {
			System.out.println(cmd.getKey() + " failed: " + e);
			e.printStackTrace();
		}
	}

}
