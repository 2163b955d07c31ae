package commands;

import static org.junit.Assert.*;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import uI.Wiring;

public class ThreadsNumTest {
	@Test
	public void aNewThreadNumberKeepsQueuedWorkAndShutDownEndsEveryPool() throws Exception {
		Commands commands = Wiring.start();
		CommandQue cQue = commands.getcQue();
		CountDownLatch go = new CountDownLatch(1), done = new CountDownLatch(2);
		Thread[] ran = new Thread[2];
		cQue.execute(task(() -> {
			go.await();
			ran[0] = Thread.currentThread();
		}, done));
		// as the Options do: the new number is saved, then read by setThreadsNum
		commands.getDb().getConfig().setProperty("threadsNum.value", 3);
		commands.getDb().getConfig().save();
		cQue.setThreadsNum();
		cQue.execute(task(() -> ran[1] = Thread.currentThread(), done));
		go.countDown();
		assertTrue("both tasks ran", done.await(10, TimeUnit.SECONDS));
		cQue.shutDown();
		for (Thread t : ran) {
			t.join(10000);
			assertFalse(t.getName() + " ended", t.isAlive());
		}
	}

	interface Work {
		void run() throws Exception;
	}

	/** A command that does work, then counts down done. */
	private static CommandAdapter task(Work work, CountDownLatch done) {
		return new CommandAdapter(new UserCommand() {
			@Override
			public boolean execute() throws Exception {
				work.run();
				done.countDown();
				return true;
			}

			@Override
			public UserCommand clone() {
				return this;
			}

			@Override
			public String getKey() {
				return "task";
			}
		});
	}
}
