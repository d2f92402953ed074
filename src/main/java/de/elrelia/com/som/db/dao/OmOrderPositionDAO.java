package de.elrelia.com.som.db.dao;

import de.elrelia.com.som.db.GenericTypedDao;
import de.elrelia.com.som.db.model.OmOrderPosition;
import de.elrelia.com.som.db.model.key.OmOrderKey;
import de.elrelia.com.som.db.model.key.OmOrderPositionKey;

import java.util.List;

/**
 * DAO for storage of order positions.
 *
 */
public interface  OmOrderPositionDAO extends GenericTypedDao<OmOrderPosition, OmOrderPositionKey> {
	
	/**
	 * Select a list of order positions for a given order ID.
	 *
	 * @param orderKey    either the key of the order or null
	 * @return   a possibly empty or null list of matching order positions
	 */
	List<OmOrderPosition> selectList(OmOrderKey orderKey);
}
