/*
 * Keeps the state history of order positions: it inserts new state rows, updates older rows and
 * looks up states by order. insert stamps the end timestamp and update system itself, then runs
 * the insert statement directly rather than through the inherited insert.
 */
package de.elrelia.com.som.db.ibatis.dao;

import de.elrelia.com.som.db.AbstractDaoImpl;
import de.elrelia.com.som.db.dao.OmOrderPositionStateDAO;
import de.elrelia.com.som.db.model.OmOrderPositionState;
import de.elrelia.com.som.db.model.key.OmOrderPositionStateKey;

import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * <pre>
 * Implementierung Interface OmOrderPositionStateDAO
 * </pre>
 */
public class OmOrderPositionStateDAOImpl extends AbstractDaoImpl<OmOrderPositionState, OmOrderPositionStateKey>
		implements OmOrderPositionStateDAO {

	private static final Logger LOGGER = Logger.getLogger(OmOrderPositionStateDAOImpl.class);

	protected OmOrderPositionStateDAOImpl() {
		super("OM_ORDER_POSITION_STATE");
	}

	/**
	 * @param stateExample
	 */
	@Override
	public void updateOldRows(OmOrderPositionState stateExample) {
		LOGGER.debug("updateOldRows:" + stateExample);
		// The row count is only logged at debug level and is not returned to the caller.
		int rows = getSqlMapClientTemplate().update(prefix + ".updateOldRows", stateExample);
		LOGGER.debug("updateOldRows:" + rows);
	}

	@Override
	public OmOrderPositionStateKey insert(OmOrderPositionState stateObject) {
		// Both values overwrite whatever the caller set. The key returned is whatever the insert
		// statement yields, cast to OmOrderPositionStateKey.
		stateObject.setEndTimestamp(getCurrentEndDate(null));
		stateObject.setUpdateSystem("OP");
		return (OmOrderPositionStateKey) getSqlMapClientTemplate().insert(prefix + ".insert", stateObject);
	}

	@Override
	public OmOrderPositionState selectStateFromHistory(String orderId, String stateName) {
		HashMap<String, Object> params = new HashMap<>();
		params.put("orderId", orderId);
		params.put("stateName", stateName);
		// queryForObject returns null when no row matches both orderId and stateName.
		return (OmOrderPositionState) getSqlMapClientTemplate().queryForObject(prefix + ".selectStateFromHistory", params);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<OmOrderPositionState> selectOrderPositionStates(String orderId) {
		return getSqlMapClientTemplate().queryForList(prefix + ".selectAllOrderPositionStates", orderId);
	}
}
