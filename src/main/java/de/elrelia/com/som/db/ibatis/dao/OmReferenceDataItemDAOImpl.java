package de.elrelia.com.som.db.ibatis.dao;

import de.elrelia.com.som.db.AbstractDaoImpl;
import de.elrelia.com.som.db.dao.OmReferenceDataItemDAO;
import de.elrelia.com.som.db.model.OmReferenceDataItem;

import java.util.List;

/**
 * DAO für Entität
 */
public class OmReferenceDataItemDAOImpl extends AbstractDaoImpl<OmReferenceDataItem, String> implements OmReferenceDataItemDAO {

	/**
	 * Konstruktor mit Alias
	 */
	public OmReferenceDataItemDAOImpl() {
		super("OM_REFERENCE_DATA_ITEM");
	}

	/**
	 * @param key
	 *            enthält Key für Liste
	 * @return Liste der Entities
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<OmReferenceDataItem> selectList(String key) {
		// Returns the items of the given key through "selectList".
		return getSqlMapClientTemplate().queryForList(prefix + ".selectList", key);
	}

}
