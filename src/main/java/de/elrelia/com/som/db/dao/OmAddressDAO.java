package de.elrelia.com.som.db.dao;

import de.elrelia.com.som.db.GenericTypedXmlDao;
import de.elrelia.com.som.db.model.OmAddress;

/**
 * DAO for storage of XML portions of addresses.
 *
 */
public interface OmAddressDAO extends GenericTypedXmlDao<OmAddress, String> {

}
