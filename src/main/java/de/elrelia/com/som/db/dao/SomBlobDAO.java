package de.elrelia.com.som.db.dao;

import de.elrelia.com.som.db.GenericTypedDao;
import de.elrelia.com.som.db.model.SomBlob;

/**
 * DAO for storage of blobs.
 *
 */
public interface SomBlobDAO extends GenericTypedDao<SomBlob, Long> {

        /**
	 * This is a workaround for DBs where the blob cannot be written in one atomic command and needs to be
	 * updated in a second step (for example ORACLE). It simply writes a SomBlob back to the database.
	 *
	 * @param somBlob        that contains all necessary data fields besides the main key
	 */
        int updateByPrimaryKey(SomBlob somBlob);

        /**
         * Select the latest minor version of the document
	 * @param mainVersion the main version of a document (i.e. 1.03.00 for version 1.03)
	 * @param underlyingSchemaTypeId the id of the underlying schema type
         * @return the blob with biggest minor version under given main version (null if nothing could be found)
         */
	SomBlob selectMinorVersion (String mainVersion, Long underlyingSchemaTypeId);

        /**
         * Select main version of the document
	 * @param mainVersion the main version of a document (i.e. 1.03)
         * @return the id of the blob with maximum minor version (null if nothing could be found)
         */
	Long selectByMainVersion (String mainVersion);
}
