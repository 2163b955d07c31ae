package dataBase;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.NoSuchElementException;

import org.apache.commons.configuration.XMLConfiguration;

/**
 * Creates, where missing, the tag database on the MySQL or MariaDB server on localhost: the tags,
 * the tagged objects (file paths) and the links between them.
 */
public class MYSQLInitDB implements InitDB {
	private XMLConfiguration config;

	public XMLConfiguration getConfig() {
		return config;
	}

	public void setConfig(XMLConfiguration config) {
		this.config = config;
	}

	/**
	 * Connects as root with the password of the setting mysqlPassword.value; database "" connects
	 * to the server alone. A wrong password ends in an SQLException.
	 */
	public static Connection connect(XMLConfiguration config, String database) throws SQLException {
		String password = null;
		try {
			password = config.getString("mysqlPassword.value");
		} catch (NoSuchElementException ex) {
		}
		return DriverManager.getConnection("jdbc:mysql://localhost:3306/" + database, "root",
				password == null ? "" : password);
	}

	/**
	 * The name of the tag database, from the setting tagsDataBase.value.
	 */
	public static String tagsDataBase(XMLConfiguration config) {
		try {
			return config.getString("tagsDataBase.value");
		} catch (NoSuchElementException ex) {
			config.addProperty("tagsDataBase.value", "tagsdb");
			return config.getString("tagsDataBase.value");
		}
	}

	public static Connection connectTags(XMLConfiguration config) throws SQLException {
		return connect(config, tagsDataBase(config));
	}

	@SuppressWarnings("deprecation")
	@Override
	public void initDB() throws SQLException, InstantiationException, IllegalAccessException,
			ClassNotFoundException {
		Class.forName("com.mysql.cj.jdbc.Driver").newInstance();
		String db = tagsDataBase(config);
		try (Connection connection = connect(config, "");
				Statement statement = connection.createStatement()) {
			statement.executeUpdate("CREATE DATABASE IF NOT EXISTS " + db);
			statement.executeUpdate("CREATE TABLE IF NOT EXISTS " + db + ".tags (tag_id INT"
					+ " AUTO_INCREMENT PRIMARY KEY, name VARCHAR(255) NOT NULL UNIQUE)");
			statement.executeUpdate("CREATE TABLE IF NOT EXISTS " + db + ".objs (obj_id INT"
					+ " AUTO_INCREMENT PRIMARY KEY, path VARCHAR(700) NOT NULL UNIQUE)");
			statement.executeUpdate("CREATE TABLE IF NOT EXISTS " + db + ".tagged (tag_id INT"
					+ " NOT NULL, obj_id INT NOT NULL, PRIMARY KEY (tag_id, obj_id))");
		}
	}
}
