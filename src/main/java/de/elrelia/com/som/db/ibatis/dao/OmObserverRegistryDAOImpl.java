/*
 * Observer-registry DAO whose key type is the registry entity itself, so a partly filled
 * OmObserverRegistry serves as the query parameter. It adds lookups by order position, by filled
 * key and by waiting event, plus a removal.
 */
package de.elrelia.com.som.db.ibatis.dao;

import de.elrelia.com.som.db.AbstractDaoImpl;
import de.elrelia.com.som.db.dao.OmObserverRegistryDAO;
import de.elrelia.com.som.db.model.OmObserverRegistry;
import de.elrelia.com.som.impl.OrderPosition;

import java.util.List;

public class OmObserverRegistryDAOImpl extends AbstractDaoImpl<OmObserverRegistry, OmObserverRegistry> implements
        OmObserverRegistryDAO {

    public OmObserverRegistryDAOImpl() {
        super("OM_OBSERVER_REGISTRY");
    }

    @Override
    public List<OmObserverRegistry> selectListeningOn(OrderPosition orderPosition) {
        // The OrderPosition is handed to the statement as the parameter unchanged.
        return getSqlMapClientTemplate().queryForList(prefix + ".selectListeningOn", orderPosition);
    }

    @Override
    public List<OmObserverRegistry> selectObservers(OmObserverRegistry key) {
        return getSqlMapClientTemplate().queryForList(prefix + ".selectObservers", key);
    }

    @Override
    public void removeObserver(OmObserverRegistry key) {
        // Removal runs through update(), and the affected row count is discarded.
        getSqlMapClientTemplate().update(prefix + ".removeObserver", key);

    }

    /**
     * The waiting order id, position and the event name go into the key.
     */
    @Override
    public List<OmObserverRegistry> selectObserversByEvent(OrderPosition waitingOrderPosition,
            String event) {
        // Fields not set on this fresh key keep their defaults when the statement reads them.
        OmObserverRegistry key = new OmObserverRegistry();
        key.setWaitingOrderId(waitingOrderPosition.getOrderId());
        key.setWaitingOrderPosition(waitingOrderPosition.getNumber());
        key.setWaitingForEvent(event);
        return getSqlMapClientTemplate().queryForList(prefix + ".selectByEvent", key);

    }
}
