/*
 * Setup hook that DataBase.initDataBase calls, plus access to its configuration.
 */
package dataBase;

import java.sql.SQLException;

import org.apache.commons.configuration.XMLConfiguration;

public interface InitDB {
	void initDB() throws SQLException, InstantiationException, IllegalAccessException, ClassNotFoundException;

	XMLConfiguration getConfig();

	void setConfig(XMLConfiguration config);

}
