/*
 * Runs the single mapped iBATIS query COM_SOM_MISC.selectCcbid with an order id as its parameter
 * and returns the matching rows as maps from column name to value.
 */
package de.elrelia.com.som.db.ibatis.dao;

import de.elrelia.com.som.db.dao.ComSomMiscDAO;

import java.util.HashMap;
import java.util.List;

import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

public class ComSomMiscDAOImpl extends SqlMapClientDaoSupport implements ComSomMiscDAO {

	
    protected String prefix = "COM_SOM_MISC";


    @SuppressWarnings("unchecked")
    public List<HashMap<String, Object>> selectCcbid(final String orderId) {
    	// The unchecked cast relies on the mapped statement returning map rows, and the list is
    	// returned as it comes.
    	final List<HashMap<String, Object>> list = (List<HashMap<String, Object>>) this.getSqlMapClientTemplate().queryForList(
    			prefix + ".selectCcbid",orderId);
        return list;
    }
}
