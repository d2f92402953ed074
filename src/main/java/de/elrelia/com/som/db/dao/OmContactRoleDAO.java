package de.elrelia.com.som.db.dao;

import de.elrelia.com.som.db.GenericTypedXmlDao;
import de.elrelia.com.som.db.Pair;
import de.elrelia.com.som.db.model.OmContactRole;

import java.util.List;

/**
 * DAO for storage of XML portions of contact roles.
 *
 */
public interface OmContactRoleDAO extends GenericTypedXmlDao<OmContactRole, Long> {

	/**
	 * Set the full-blown individual DAO for querying of the DB.
	 *
	 * @param   omIndividualDAO     the DAO object to use
	 */
	void setOmIndividualDAO(OmIndividualDAO omIndividualDAO);

	/**
	 * Perform pairing on a list of contact roles at once, based on their ccbIds.
	 * Optimized version, avoids multiple DB queries and thus improves performance.
	 *
	 * @param   contactRoles   a list of contact roles to be paired
	 */
	List<Pair<OmContactRole>> doPairing(List<OmContactRole> contactRoles) throws Exception;

}
