/*
 * Stores and reads order-position content parameters through iBATIS statements addressed by the
 * inherited prefix. insert(record, obj) picks the value column from the runtime type of obj, tags
 * the record with a matching value type code and then hands it to the inherited insert. selectList
 * and updateOldRows pass their argument straight to named statements, and updateOldRows returns
 * the affected row count.
 */
package de.elrelia.com.som.db.ibatis.dao;

import de.elrelia.com.som.db.AbstractDaoImpl;
import de.elrelia.com.som.db.dao.OmOrderPosContentParamDAO;
import de.elrelia.com.som.db.model.OmAccessNumber;
import de.elrelia.com.som.db.model.OmOrderPosContentParam;
import de.elrelia.com.som.db.model.OmOrderPositionContent;
import de.elrelia.com.som.db.model.key.OmOrderPosContentParamKey;

import java.util.Date;
import java.util.List;

/**
 * <pre>
 * Implementierung Interface OmOrderPosContentParamDAO
 * </pre>
 */
public class OmOrderPosContentParamDAOImpl extends AbstractDaoImpl<OmOrderPosContentParam, OmOrderPosContentParamKey>
		implements OmOrderPosContentParamDAO {

	public OmOrderPosContentParamDAOImpl() {
		super("OM_ORDER_POS_CONTENT_PARAM");
	}

	/**
	 * @param orderPosContentNumber
	 * 
	 * @return result
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<OmOrderPosContentParam> selectList(OmOrderPositionContent orderPosContentNumber) {
		return getSqlMapClientTemplate().queryForList(prefix + ".selectList", orderPosContentNumber);
	}

	@Override
	public void insert(OmOrderPosContentParam record, Object obj) {
		// The branches dispatch on type. A java.sql.Timestamp counts as a Date and gets "D". A
		// Long or a null value matches no branch and ends in the exception below, so nothing is
		// written.
		if (obj instanceof String) {
			record.setValueString((String) obj);
			record.setValueTypeRd("S");
		} else if (obj instanceof Date) {
			record.setValueDate((Date) obj);
			record.setValueTypeRd("D");
		} else if (obj instanceof Integer) {
			record.setValueNumber((Integer) obj);
			record.setValueTypeRd("N");
		} else if (obj instanceof OmAccessNumber) {
			OmAccessNumber omAccessNumber = (OmAccessNumber) obj;
			record.setAccessNumberId(omAccessNumber.getAccessNumberId());
			// An access number stores only its id, plus the fixed string "all" in valueString.
			record.setValueTypeRd("ACCNUM");
			record.setValueString("all");
		} else {
			throw new RuntimeException("Do not know where to store " + obj);
		}
		super.insert(record);
	}

	/**
	 * @param record
	 * @return Anzahl der geupdateten Rows
	 */
	@Override
	public int updateOldRows(OmOrderPosContentParam record) {
		return getSqlMapClientTemplate().update(prefix + ".updateOldRows", record);
	}
}
