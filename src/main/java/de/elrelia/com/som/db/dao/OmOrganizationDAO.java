package de.elrelia.com.som.db.dao;

import de.elrelia.com.som.ValueState;
import de.elrelia.com.som.db.GenericTypedXmlDao;
import de.elrelia.com.som.db.model.OmOrganization;

import java.util.List;

/**
 * DAO for storage of XML portions of organizations.
 *
 */
public interface OmOrganizationDAO extends GenericTypedXmlDao<OmOrganization, String> {

	/**
	 * Set the address DAO for querying of the DB.
	 *
	 * @param   omAddressDAO     the DAO object to use
	 */
	void setOmAddressDAO(OmAddressDAO omAddressDAO);

	/**
	 * Set the access information DAO for querying of the DB.
	 *
	 * @param   omAccessInformationDAO     the DAO object to use
	 */
	void setOmAccessInformationDAO(OmAccessInformationDAO omAccessInformationDAO);

        
        /**
         * Assign a CCB ID and optionally a value state to an organization.
         *
         * @param id         ID
         * @param ccbId      CCB ID (may be null)
         * @param valueState new value state (may be null)
         * @param valueComment value comment (may be null to keep current)
         */	
	int updateCcbId(String id, String ccbId, ValueState valueState, String valueComment);

    /**
     * Finds organizations for a given node ID. The extra param narrows the query. This mirrors
     * OmIndividualDAO.selectByNodeId, which has the same signature, and may return an empty list.
     */
    List<OmOrganization> selectByNodeId(String nodeId, String param);

	/**
	 * Selects one row by its id.
	 */
	OmOrganization select(Long id);
}
