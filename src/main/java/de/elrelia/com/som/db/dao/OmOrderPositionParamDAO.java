package de.elrelia.com.som.db.dao;

import de.elrelia.com.som.db.GenericTypedDao;
import de.elrelia.com.som.db.model.OmOrderPositionParam;
import de.elrelia.com.som.db.model.key.OmOrderPositionKey;

import java.util.List;

/**
 * DAO for access to the order position parameters table.
 *
 */
public interface OmOrderPositionParamDAO extends GenericTypedDao<OmOrderPositionParam, OmOrderPositionKey> {

	/**
	 * Return a list of order position parameters that fulfill a given key (i.e. a given order position).
	 *
	 * @param positionKey the key of the position for that we search for parameters
	 * @return a possibly empty list object with any parameter of the searched order position
	 */
	List<OmOrderPositionParam> selectList(OmOrderPositionKey positionKey);
	

    /**
     * Finds the position parameters that have the given name and value, limited to one order ID.
     * This differs from selectList, which filters by position key alone.
     */
    List<OmOrderPositionParam> selectByParamAndValue(String parameterName, String parameterValue, String orderId);
}
