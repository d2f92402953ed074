/*
 * iBATIS-backed DAO for cross-reference items that adds a single-item lookup to the generic
 * operations inherited from AbstractDaoImpl.
 */
package de.elrelia.com.som.db.ibatis.dao;

import de.elrelia.com.som.db.AbstractDaoImpl;
import de.elrelia.com.som.db.dao.OmCrossReferenceItemDAO;
import de.elrelia.com.som.db.model.OmCrossReferenceItem;
import de.elrelia.com.som.db.model.key.OmCrossReferenceItemKey;

public class OmCrossReferenceItemDAOImpl extends
	AbstractDaoImpl<OmCrossReferenceItem, OmCrossReferenceItemKey> implements
	OmCrossReferenceItemDAO {

    public OmCrossReferenceItemDAOImpl() {
	super("OM_CROSS_REFERENCE_ITEM");
    }

    @Override
    public OmCrossReferenceItem selectSingleItem(OmCrossReferenceItemKey key) {
	// The cast relies on the mapped statement's result type, and queryForObject yields null when
	// no row matches the key.
	return (OmCrossReferenceItem) getSqlMapClientTemplate()
		.queryForObject(prefix + ".selectSingleItem", key);
    }

}
