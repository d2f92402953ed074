package de.elrelia.com.som.db.dao;

import de.elrelia.com.som.db.GenericTypedDao;
import de.elrelia.com.som.db.model.OmOrderPosContentParam;
import de.elrelia.com.som.db.model.OmOrderPositionContent;
import de.elrelia.com.som.db.model.key.OmOrderPosContentParamKey;

import java.util.List;

/**
 * DAO for accessing rows in the OmOrderPosContentParam table.
 *
 */
public interface OmOrderPosContentParamDAO extends GenericTypedDao<OmOrderPosContentParam, OmOrderPosContentParamKey> {
	/**
	 * Select a list of parameters for the given order position content ID.
	 *
	 * @param positionContent the order position content the param belongs to
	 * @return the list of parameters of the given order position content
	 */
	List<OmOrderPosContentParam> selectList(OmOrderPositionContent positionContent);
	
	/**
	 * Update the "valid until" field for all values of the given row that have a null value in 
	 * their "until" field. This will be done with the current date.
	 * @param currentValue the value currently set in the stars model (new value to be set)
	 * @return the number of updated rows
	 */
	int updateOldRows(OmOrderPosContentParam currentValue);

	/**
	 * Insert an order position content parameter with the given value.
	 *
	 * @param omOrderPositionContentParam the parameter to insert
	 * @param value the parameter value
	 */
	void insert(OmOrderPosContentParam omOrderPositionContentParam, Object value);
	
}
