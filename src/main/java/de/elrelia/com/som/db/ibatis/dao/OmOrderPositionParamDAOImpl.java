package de.elrelia.com.som.db.ibatis.dao;

import de.elrelia.com.som.db.AbstractDaoImpl;
import de.elrelia.com.som.db.dao.OmOrderPositionParamDAO;
import de.elrelia.com.som.db.model.OmOrderPositionParam;
import de.elrelia.com.som.db.model.key.OmOrderPositionKey;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 * Implementierung Interface de.elrelia.com.som.db.dao.OmOrderPositionParamDAO
 * </pre>
 */

public class OmOrderPositionParamDAOImpl extends AbstractDaoImpl<OmOrderPositionParam, OmOrderPositionKey> implements OmOrderPositionParamDAO {

	public OmOrderPositionParamDAOImpl() {
		super("OM_ORDER_POSITION_PARAM");
	}

	/**
	 * @param orderPosition
	 * 
	 * @return result
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<OmOrderPositionParam> selectList(OmOrderPositionKey orderPosition) {
		return getSqlMapClientTemplate().queryForList(prefix + ".selectList", orderPosition);
	}

	/**
	 * Holt alle Order-Positionen, die über ein Parameter-Pattern zu finden sind. z.B. neuer (d.h. noch nicht dagewesener) subscriberIdCompId-Parameter, der
	 * eine bestimmte subscriberId hat.
	 * 
	 * @param orderId
	 * @param paramName
	 * @param value
	 * @return Parameter
	 */
	@SuppressWarnings({ "unchecked" })
	@Override
	public List<OmOrderPositionParam> selectByParamAndValue(String orderId, String paramName, String value) {
		// The key "param" carries the parameter name and "valueString" the value to match.
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("orderId", orderId);
		param.put("param", paramName);
		param.put("valueString", value);
		// Returns an empty list when no parameter matches.
		return getSqlMapClientTemplate().queryForList(prefix + ".selectByParamAndValue", param);
	}
}
