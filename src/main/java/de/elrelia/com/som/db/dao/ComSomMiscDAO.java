package de.elrelia.com.som.db.dao;

import java.util.HashMap;
import java.util.List;

/**
 * This is a DAO that is specific to our project and contains some non-generic functionality.
 *
 */
public interface ComSomMiscDAO {

	/**
	 * Select information that is related to a given BAN.
	 *
	 * @param ban  the BAN
	 * @return  a list of rows, where each row is a hash map that has column names as keys
	 */
	List<HashMap<String, Object>> selectCcbid(String ban);

}
