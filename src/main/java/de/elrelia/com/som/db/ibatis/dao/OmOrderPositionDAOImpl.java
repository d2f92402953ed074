/*
 * Lists the positions of one order by handing the order key to the iBATIS statement named
 * selectList under the inherited prefix. Other operations are inherited from AbstractDaoImpl.
 */
package de.elrelia.com.som.db.ibatis.dao;

import de.elrelia.com.som.db.AbstractDaoImpl;
import de.elrelia.com.som.db.dao.OmOrderPositionDAO;
import de.elrelia.com.som.db.model.OmOrderPosition;
import de.elrelia.com.som.db.model.key.OmOrderKey;
import de.elrelia.com.som.db.model.key.OmOrderPositionKey;

import java.util.List;

/**
 * <pre>
 * Implementierung Interface OmOrderPositionDAO
 * </pre>
 */
public class OmOrderPositionDAOImpl extends AbstractDaoImpl<OmOrderPosition, OmOrderPositionKey> implements OmOrderPositionDAO {

	public OmOrderPositionDAOImpl() {
		super("OM_ORDER_POSITION");
	}

	/**
	 * @param omOrderKey
	 * 
	 * @return result
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<OmOrderPosition> selectList(OmOrderKey omOrderKey) {
		// The order key object itself is the statement parameter, so the mapping reads its
		// properties directly.
		return getSqlMapClientTemplate().queryForList(prefix + ".selectList", omOrderKey);
	}

}
