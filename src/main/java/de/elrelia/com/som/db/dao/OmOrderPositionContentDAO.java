package de.elrelia.com.som.db.dao;

import de.elrelia.com.som.db.GenericTypedDao;
import de.elrelia.com.som.db.model.OmOrderPositionContent;
import de.elrelia.com.som.db.model.key.OmOrderPositionContentKey;
import de.elrelia.com.som.db.model.key.OmOrderPositionKey;

import java.util.List;

/**
 * DAO for storage of order position contents (i.e. contracts).
 *
 */
public interface OmOrderPositionContentDAO extends GenericTypedDao<OmOrderPositionContent, OmOrderPositionContentKey> {
	
	/**
	 * Selects the contents (contracts) that belong to one order position, given its key.
	 */
	List<OmOrderPositionContent> selectList(OmOrderPositionKey key);

    /**
     * Selects contents through a parameter name, a count and a parameter value. All three are
     * final, so they are not reassigned inside implementations.
     */
    List<OmOrderPositionContent> selectFunction(final String paramName, final Integer count, final String paramValue);

    /**
     * Returns only the content IDs, not the full rows, for a parameter name and value within one
     * order.
     */
    List<String> selectOrderPositionContentIdByParam(final String paramName, final String paramValue, final String orderId);
	
	// sets the CCB ID of the given order position content
	void updateCcbIdConf (String ccbId, String ocPositionId);
}
