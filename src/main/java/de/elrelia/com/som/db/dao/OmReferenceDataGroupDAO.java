/*
 * Binds GenericTypedDao to OmReferenceDataGroup with String keys and adds no methods of its own.
 */
package de.elrelia.com.som.db.dao;

import de.elrelia.com.som.db.GenericTypedDao;
import de.elrelia.com.som.db.model.OmReferenceDataGroup;

public interface OmReferenceDataGroupDAO extends GenericTypedDao<OmReferenceDataGroup, String> {

}
