/*
 * Order DAO that adds a row count per order id and a lookup of the current start timestamp for a
 * key.
 */
package de.elrelia.com.som.db.ibatis.dao;

import de.elrelia.com.som.db.AbstractDaoImpl;
import de.elrelia.com.som.db.dao.OmOrderDAO;
import de.elrelia.com.som.db.model.OmOrder;
import de.elrelia.com.som.db.model.key.OmOrderKey;

import java.util.Date;

public class OmOrderDAOImpl extends AbstractDaoImpl<OmOrder, OmOrderKey> implements OmOrderDAO {

    public OmOrderDAOImpl() {
        super("OM_ORDER");
    }

    @Override
    public Long countByOrderId(String orderId) {
        // The mapped statement must return a Long-compatible value or the cast fails.
        return (Long) getSqlMapClientTemplate().queryForObject(prefix + ".countByOrderId",
                orderId);
    }

    @Override
    public OmOrderKey current(final OmOrderKey key) {
        // The timestamp is written into the caller's key, which is itself returned; it is null
        // when no row matches.
        Date startTimestamp = (Date) getSqlMapClientTemplate().queryForObject(prefix + ".current",
                key);
        key.setStartTimestamp(startTimestamp);
        return key;
    }
}
