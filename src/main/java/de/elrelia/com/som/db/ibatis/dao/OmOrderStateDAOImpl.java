/*
 * Marks the older state rows of one order by running the updateOldRows statement, with the order
 * id string as its whole parameter object. The affected row count is logged at debug level and
 * then dropped.
 */
package de.elrelia.com.som.db.ibatis.dao;

import de.elrelia.com.som.db.AbstractDaoImpl;
import de.elrelia.com.som.db.dao.OmOrderStateDAO;
import de.elrelia.com.som.db.model.OmOrderState;

import org.apache.log4j.Logger;

/**
 * <pre>
 * Implementierung Interface OmOrderStateDAO
 * </pre>
 */
public class OmOrderStateDAOImpl extends AbstractDaoImpl<OmOrderState, String> implements OmOrderStateDAO {

	private static final Logger LOGGER = Logger.getLogger(OmOrderStateDAOImpl.class);

	public OmOrderStateDAOImpl() {
		super("OM_ORDER_STATE");
	}

	/**
	 * @param orderId
	 *            enthält die OrderId
	 */
	@Override
	public void updateOldRows(String orderId) {
		LOGGER.debug("updateOldRows:" + orderId);
		int rows = getSqlMapClientTemplate().update(prefix + ".updateOldRows", orderId);
		LOGGER.debug("updateOldRows:" + rows);
	}
}
