package de.elrelia.com.som.db.dao;

import de.elrelia.com.som.db.GenericTypedDao;
import de.elrelia.com.som.db.model.OmObserverRegistry;
import de.elrelia.com.som.impl.OrderPosition;

import java.util.List;

/**
 * DAO for storage of information about registered systems that want to be informed about specific state changes.
 *
 */
public interface OmObserverRegistryDAO extends GenericTypedDao<OmObserverRegistry, OmObserverRegistry> {


    /**
     * Selects the observer registrations that listen on the given order position.
     */
    List<OmObserverRegistry> selectListeningOn(OrderPosition key);

    /**
     * Selects the observers that match the given registry entry, which also serves as this DAO's
     * key type.
     */
    List<OmObserverRegistry> selectObservers(OmObserverRegistry key);

    /**
     * Removes the registration that matches the given registry entry.
     */
    void removeObserver(OmObserverRegistry key);
    /**
     * Narrows the observers of an order position to those registered for one event name.
     */
    List<OmObserverRegistry> selectObserversByEvent(OrderPosition oKey, String event);

}
