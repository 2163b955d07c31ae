package commands;

import java.util.NoSuchElementException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.XMLConfiguration;

public class CommandQue
{
	int num; 
	private ExecutorService exe;
	private XMLConfiguration config;

	public CommandQue(XMLConfiguration config)
	{
		this.config=config;
		try{
			// If threadsNum.value is missing, 2 is written into the configuration and used.
			this.num = config.getInt("threadsNum.value");
		} catch(NoSuchElementException e){
			config.addProperty("threadsNum.value", 2);
			this.num = config.getInt("threadsNum.value");
		}
		
		// The pool size is fixed at creation. A count of zero or less makes newFixedThreadPool
		// throw an IllegalArgumentException.
		this.exe=Executors.newFixedThreadPool(this.num);	
		System.out.println("CommandQue created");

	}

	public void execute(CommandAdapter c)
	{	
		exe.execute(c);
	}

	public void shutDown(){
		exe.shutdown();
	}

	/**
	 * If configCommons.xml cannot be loaded, the previous count is kept. Tasks already queued stay
	 * on the earlier pool, which ends once they have run.
	 */
	public void setThreadsNum(){
		try {
			XMLConfiguration config = new XMLConfiguration("configCommons.xml");
			this.num = config.getInt("threadsNum.value");
		} catch (ConfigurationException e) {
		}
		ExecutorService old = this.exe;
		this.exe=Executors.newFixedThreadPool(this.num);
		old.shutdown();

	}

}
