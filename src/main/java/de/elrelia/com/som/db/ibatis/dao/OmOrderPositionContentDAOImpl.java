/*
 * Reads order-position contents through iBATIS statements and changes one column of a content row.
 * Each query method except selectList packs its arguments into a fresh map. The map keys must
 * match the parameter names used by the mapped statement, and the method returns the list as the
 * mapper builds it. selectList instead passes the position key object itself.
 */
package de.elrelia.com.som.db.ibatis.dao;

import de.elrelia.com.som.db.AbstractDaoImpl;
import de.elrelia.com.som.db.dao.OmOrderPositionContentDAO;
import de.elrelia.com.som.db.model.OmOrderPositionContent;
import de.elrelia.com.som.db.model.key.OmOrderPositionContentKey;
import de.elrelia.com.som.db.model.key.OmOrderPositionKey;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * <pre>
 * Implementierung Interface OmOrderPositionContentDAO
 * </pre>
 */
public class OmOrderPositionContentDAOImpl extends AbstractDaoImpl<OmOrderPositionContent, OmOrderPositionContentKey>
		implements OmOrderPositionContentDAO {

	private static final Logger LOGGER = Logger.getLogger(OmOrderPositionContentDAOImpl.class);

	public OmOrderPositionContentDAOImpl() {
		super("OM_ORDER_POSITION_CONTENT");
	}

	/**
	 * @param orderPositionKey
	 * 
	 * @return result
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<OmOrderPositionContent> selectList(OmOrderPositionKey orderPositionKey) {
		return getSqlMapClientTemplate().queryForList(prefix + ".selectList", orderPositionKey);
	}

	/**
	 * @param orderId
	 * @param orderPositionNumber
	 * @param ssId
	 * @return Liste aller Funktionen
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<OmOrderPositionContent> selectFunction(String orderId, Integer orderPositionNumber, String ssId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("orderId", orderId);
		params.put("orderPositionNumber", orderPositionNumber);
		// The ssId argument is bound under the key "ccbId", so the statement sees it by that name,
		// not as ssId.
		params.put("ccbId", ssId);
		LOGGER.debug("params: " + params);
		// The unchecked cast relies on the selectFunction statement mapping its rows to
		// OmOrderPositionContent.
		List<OmOrderPositionContent> retVal = (List<OmOrderPositionContent>) getSqlMapClientTemplate().queryForList(prefix + ".selectFunction",
				params);

		return retVal;
	}

	/**
	 * @param orderId
	 * @param param
	 * @param valueString
	 * @return Liste der OrderPositionContentIds
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<String> selectOrderPositionContentIdByParam(String orderId, String param, String valueString) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("orderId", orderId);
		params.put("param", param);
		params.put("valueString", valueString);
		LOGGER.error("params: " + params);
		// Returns content ids as strings whose order and duplicates come from the statement. A
		// null valueString is passed on as a null map entry.
		List<String> retVal = (List<String>) getSqlMapClientTemplate().queryForList(prefix + ".selectOrderPositionContentIdByParam", params);

		return retVal;
	}

	/**
	 * @param orderPositionContentId
	 * @param newCcbId
	 */
	@Override
	public void updateCcbIdConf(String orderPositionContentId, String newCcbId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("orderPositionContentId", orderPositionContentId);
		params.put("ccbIdConf", newCcbId);
		// The affected row count from update is not returned, so the caller cannot tell whether
		// any row matched the id.
		getSqlMapClientTemplate().update(prefix + ".updateCcbIdConf", params);

	}

}
