package de.elrelia.com.som.db.dao;

import de.elrelia.com.som.db.GenericTypedDao;
import de.elrelia.com.som.db.model.OmOrderParam;

import java.util.List;

/**
 * DAO for accessing rows in the OmOrderParam table.
 *
 */
public interface OmOrderParamDAO extends GenericTypedDao<OmOrderParam, Long> {

	/**
	 * Constant for the shop key (internal name).
	 */
	public static final String E_SHOP_CODE = "salesOrganisation/eShopCode";
	
	/**
	 * Finds the order parameter list for a given parameter name
	 *
	 * @param parameterName name of order parameter to search for uniquely inside the set of order positions of the order
	 *
	 * @return list of OmOrderParam object containing the searched order parameter
	 */
	public List<OmOrderParam> selectList(String parameterName);
}
