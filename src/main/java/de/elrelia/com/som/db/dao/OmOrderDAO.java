package de.elrelia.com.som.db.dao;

import de.elrelia.com.som.db.GenericTypedDao;
import de.elrelia.com.som.db.model.OmOrder;
import de.elrelia.com.som.db.model.key.OmOrderKey;

/**
 * DAO for storage of order information.
 *
 */
public interface OmOrderDAO extends GenericTypedDao<OmOrder, OmOrderKey> {
    /**
     * count order by order ID from db
     *
     */
    Long countByOrderId(String orderId);

    /**
     * Sets the start timestamp of the current row of the order on the given key and returns it.
     */
    OmOrderKey current(OmOrderKey key);

}
