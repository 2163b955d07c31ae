/*
 * Tests CommandQue and CommandAdapter. Changing the thread count while a task still waits must
 * keep that task, and shutDown must end the threads of both the old and the new pool. A command
 * that fails inside CommandAdapter.run is printed as a report instead of thrown.
 */
package commands;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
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
		// The first task blocks on go, so it still holds a thread of the old pool when
		// setThreadsNum replaces the count.
		cQue.execute(task(() -> {
			go.await();
			ran[0] = Thread.currentThread();
		}, done));
		// as the Options do: the new number is saved, then read by setThreadsNum
		commands.getDb().getConfig().setProperty("threadsNum.value", 3);
		commands.getDb().getConfig().save();
		cQue.setThreadsNum();
		// The second task goes to the new pool, and go is released only after it is queued. done
		// reaches zero only if the blocked task of the old pool also survived and finished.
		cQue.execute(task(() -> ran[1] = Thread.currentThread(), done));
		go.countDown();
		assertTrue("both tasks ran", done.await(10, TimeUnit.SECONDS));
		cQue.shutDown();
		// ran holds the thread each task ran on. Both must end within 10 seconds of shutDown,
		// which covers the old pool and the new one.
		for (Thread t : ran) {
			t.join(10000);
			assertFalse(t.getName() + " ended", t.isAlive());
		}
	}

	@Test
	public void aQueuedCommandThatFailsIsReported() throws Exception {
		Commands commands = Wiring.start();
		PrintStream out = System.out;
		ByteArrayOutputStream seen = new ByteArrayOutputStream();
		// System.out is swapped for a buffer to capture the report; the finally block restores it
		// even if run throws.
		System.setOut(new PrintStream(seen, true));
		try {
			// AddLogs with no entry throws
			new CommandAdapter(commands.getCommand("AddLogs")).run();
		} finally {
			System.setOut(out);
		}
		assertTrue(seen.toString(), seen.toString().contains("AddLogs failed: elbeTor.GenException"));
	}

	interface Work {
		void run() throws Exception;
	}

	/** A command that does work, then counts down done. */
	private static CommandAdapter task(Work work, CountDownLatch done) {
		// done counts down only after work returns normally, so a failing task leaves the latch
		// short and the 10-second wait fails.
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
