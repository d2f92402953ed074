/*
 * Adds no behaviour of its own: it only binds the base DAO to the OM_ACCESS_NUMBER prefix with
 * String keys.
 */
package de.elrelia.com.som.db.ibatis.dao;

import de.elrelia.com.som.db.AbstractDaoImpl;
import de.elrelia.com.som.db.dao.OmAccessNumberDAO;
import de.elrelia.com.som.db.model.OmAccessNumber;

public class OmAccessNumberDAOImpl extends AbstractDaoImpl<OmAccessNumber, String> implements OmAccessNumberDAO {

	public OmAccessNumberDAOImpl() {
		super("OM_ACCESS_NUMBER");
	}
}
