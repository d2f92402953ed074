/*
 * Gives reference data groups the generic data access inherited from AbstractDaoImpl, adding
 * nothing beyond the name passed to the base constructor.
 */
package de.elrelia.com.som.db.ibatis.dao;

import de.elrelia.com.som.db.AbstractDaoImpl;
import de.elrelia.com.som.db.dao.OmReferenceDataGroupDAO;
import de.elrelia.com.som.db.model.OmReferenceDataGroup;

/**
 * DAO für Entität
 */
public class OmReferenceDataGroupDAOImpl extends AbstractDaoImpl<OmReferenceDataGroup, String> implements OmReferenceDataGroupDAO {

	/**
	 * Konstruktor mit Alias
	 */
	public OmReferenceDataGroupDAOImpl() {
		super("OM_REFERENCE_DATA_GROUP");
	}

}
