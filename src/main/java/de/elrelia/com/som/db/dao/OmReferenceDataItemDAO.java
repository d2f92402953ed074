package de.elrelia.com.som.db.dao;

import de.elrelia.com.som.db.GenericTypedDao;
import de.elrelia.com.som.db.model.OmReferenceDataItem;

import java.util.List;

/**
 * DAO for storage of reference data items.
 *
 */
public interface OmReferenceDataItemDAO extends GenericTypedDao<OmReferenceDataItem, String> {

	/**
	 * Select a list of reference data items for a given group ID.
	 *
	 * @param   groupId      the group ID
	 * @return  a possibly empty list of matching reference data items
	 */
	public List<OmReferenceDataItem> selectList(String groupId);
	
}
