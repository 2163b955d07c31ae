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
	public static final String TAGS_DB = "tagsdb";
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

	@SuppressWarnings("deprecation")
	@Override
	public void initDB() throws SQLException, InstantiationException, IllegalAccessException,
			ClassNotFoundException {
		Class.forName("com.mysql.cj.jdbc.Driver").newInstance();
		try (Connection connection = connect(config, "");
				Statement statement = connection.createStatement()) {
			statement.executeUpdate("CREATE DATABASE IF NOT EXISTS " + TAGS_DB);
			statement.executeUpdate("CREATE TABLE IF NOT EXISTS " + TAGS_DB + ".tags (tag_id INT"
					+ " AUTO_INCREMENT PRIMARY KEY, name VARCHAR(255) NOT NULL UNIQUE)");
			statement.executeUpdate("CREATE TABLE IF NOT EXISTS " + TAGS_DB + ".objs (obj_id INT"
					+ " AUTO_INCREMENT PRIMARY KEY, path VARCHAR(700) NOT NULL UNIQUE)");
			statement.executeUpdate("CREATE TABLE IF NOT EXISTS " + TAGS_DB + ".tagged (tag_id INT"
					+ " NOT NULL, obj_id INT NOT NULL, PRIMARY KEY (tag_id, obj_id))");
		}
	}
}
