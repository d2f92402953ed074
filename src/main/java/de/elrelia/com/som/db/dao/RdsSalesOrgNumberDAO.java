/*
 * Binds GenericTypedDao to RdsSalesOrgNumber with String keys and declares no extra methods.
 */
package de.elrelia.com.som.db.dao;

import de.elrelia.com.som.db.GenericTypedDao;
import de.elrelia.com.som.db.model.RdsSalesOrgNumber;

public interface RdsSalesOrgNumberDAO extends GenericTypedDao<RdsSalesOrgNumber, String> {

}
