/*
 * Holds the shared settings in an XMLConfiguration, along with the InitDB that sets up storage and
 * an optional LogBuffer. The constructor writes defaults for missing config keys so later reads do
 * not throw, and copies the recursive flag out of the config. initDataBase runs the InitDB setup
 * and only then marks the config as initialized.
 */
package dataBase;

import java.sql.SQLException;
import java.util.Date;
import java.util.NoSuchElementException;

import org.apache.commons.configuration.XMLConfiguration;

public class DataBase {
	private XMLConfiguration config;
	private LogBuffer logBuffer;
	private InitDB initDB;
	private boolean recursive;
	
	
	String logFile;

	public DataBase(InitDB iDB, XMLConfiguration config_, String logFile_) {
		System.out.println("DataBase was created.");
		initDB = iDB;
		config = config_;
		logBuffer = null;
		boolean initialized = false;
		
		try {
			// getBoolean without a default throws NoSuchElementException for a missing key, so a
			// first run stores false and reads it back.
			initialized = config.getBoolean("initialized.value");
		} catch (NoSuchElementException ex) {
			config.addProperty("initialized.value", false);
			initialized = config.getBoolean("initialized.value");
		}

		if (initialized) {
			try {
				config.getString("mysqlPassword.value");
			} catch (NoSuchElementException ex) {
				config.addProperty("mysqlPassword.value", "");
			}

		}
		recursive = false;
		
		try {
			// A missing key is stored as true, so recursion is on by default; setRecursive later
			// changes only this field, not the config.
			recursive = config.getBoolean("Recursive.value"); 
		} catch (NoSuchElementException ex) {
			config.addProperty("Recursive.value", true);
			recursive = config.getBoolean("Recursive.value"); 
		}
		logFile=logFile_;
	}

	public String getLogFile() {
		return logFile;
	}

	public void setLogFile(String logFile) {
		this.logFile = logFile;
	}

	public boolean isRecursive() {
		return recursive;
	}

	public void setRecursive(boolean recursive) {
		this.recursive = recursive;
	}
        
	public XMLConfiguration getConfig() {
		return config;
	}

	public void setConfig(XMLConfiguration config) {
		this.config = config;
	}
	public static Date getTime(){
            // Returns the current time minus 3,600,000 ms (1000*60*60), one hour earlier.
            return new Date(System.currentTimeMillis() - 1000*60*60);
        }
	public LogBuffer getLogBuffer() {
		return logBuffer;
	}

	public void setLogBuffer(LogBuffer logBuffer) {
		this.logBuffer = logBuffer;
	}

	public InitDB getInitDB() {
		return initDB;
	}

	public void setInitDB(InitDB idb) {
		initDB = idb;
	}

	public void initDataBase() throws SQLException, InstantiationException,
			IllegalAccessException, ClassNotFoundException {
		System.out.println("database initialized");
	
		
			// This runs first, so if setup throws, initialized is never set to true and the
			// exception leaves the method.
			initDB.initDB();
		
                
		try {
			config.setProperty("initialized.value", true);
		} catch (NoSuchElementException ex) {
			config.addProperty("initialized.value", true);
		}

		try {
			config.getString("mysqlPassword.value");
		} catch (NoSuchElementException ex) {
			config.addProperty("mysqlPassword.value", null);
		}

	}

}
