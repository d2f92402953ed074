package de.elrelia.com.som.db.dao;

import de.elrelia.com.som.db.GenericTypedXmlDao;
import de.elrelia.com.som.db.model.OmSkeletonContractItem;

/**
 * DAO for storage of XML portions of skeleton contract items.
 *
 */
public interface OmSkeletonContractItemDAO extends GenericTypedXmlDao<OmSkeletonContractItem, Long> {

}
