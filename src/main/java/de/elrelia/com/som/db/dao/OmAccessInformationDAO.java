package de.elrelia.com.som.db.dao;

import de.elrelia.com.som.db.GenericTypedXmlDao;
import de.elrelia.com.som.db.model.OmAccessInformation;

/**
 * DAO for storage of XML portions of access information.
 *
 */
public interface OmAccessInformationDAO extends GenericTypedXmlDao<OmAccessInformation, String> {

}
