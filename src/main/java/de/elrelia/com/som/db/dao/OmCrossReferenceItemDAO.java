package de.elrelia.com.som.db.dao;

import de.elrelia.com.som.db.GenericTypedDao;
import de.elrelia.com.som.db.model.OmCrossReferenceItem;
import de.elrelia.com.som.db.model.key.OmCrossReferenceItemKey;

/**
 * DAO for storage of cross-reference items.
 *
 */
public interface OmCrossReferenceItemDAO extends GenericTypedDao<OmCrossReferenceItem, OmCrossReferenceItemKey> {
  
    /**
     * Returns one cross-reference item for the given key. selectList may return a 
     * list with more or less than one result if the key contains wildcards. Some
     * readers may call this method when at any one level wildcards are used. 
     */
    OmCrossReferenceItem selectSingleItem(OmCrossReferenceItemKey key);
}
