package de.elrelia.com.som.internal;

import de.elrelia.com.som.Codb;
import de.elrelia.com.som.CustomerData;
import de.elrelia.com.som.db.dao.ComSomMiscDAO;
import de.elrelia.com.som.db.dao.OmAccessNumberDAO;
import de.elrelia.com.som.db.dao.OmAddressDAO;
import de.elrelia.com.som.db.dao.OmCcbMasterDataDAO;
import de.elrelia.com.som.db.dao.OmCustomerDAO;
import de.elrelia.com.som.db.dao.OmOnlineAccountDAO;
import de.elrelia.com.som.db.dao.OmOrderDAO;
import de.elrelia.com.som.db.dao.OmOrderLogDAO;
import de.elrelia.com.som.db.dao.OmOrderPosContentParamDAO;
import de.elrelia.com.som.db.dao.OmOrderPositionContentDAO;
import de.elrelia.com.som.db.dao.OmOrderPositionParamDAO;
import de.elrelia.com.som.db.dao.OmReferenceDataGroupDAO;
import de.elrelia.com.som.db.dao.OmReferenceDataItemDAO;
import de.elrelia.com.som.db.dao.RdsSalesOrgNumberDAO;
import de.elrelia.com.som.db.dao.SomBlobDAO;
import de.elrelia.com.som.db.dao.SomDefinitionDAO;
import de.elrelia.com.som.db.dao.SomSchemaDAO;
import de.elrelia.com.som.db.model.OmOrderPosContentParam;
import de.elrelia.com.som.db.model.OmOrderPositionParam;
import de.elrelia.com.som.db.model.key.OmOrderPosContentParamKey;
import de.elrelia.com.som.db.model.key.OmOrderPositionKey;

/**
 * Internal extension of Codb that exposes the DAOs and insert helpers used inside this package,
 * beyond the public facade.
 */
public interface CodbInternal extends Codb {

	CustomerData getCustomerData();


	String getUpdateSystem();


	/**
	 * Stores one content parameter and returns the key of the new row.
	 */
	OmOrderPosContentParamKey insertOrderPosContentParam(OmOrderPosContentParam orderPosContentParam);


	/**
	 * Returns the key of the order position, not a key of the parameter row itself.
	 */
	OmOrderPositionKey insertOrderPositionParam(OmOrderPositionParam orderPositionParam);


	ComSomMiscDAO getComSomMiscDAO();
	
	OmAccessNumberDAO getOmAccessNumberDAO();
	
	OmAddressDAO getOmAddressDAO();
	
	OmCcbMasterDataDAO getOmCcbMasterDataDAO();
	
	OmCustomerDAO getOmCustomerDAO();
	
	OmOnlineAccountDAO getOmOnlineAccountDAO();
	
	OmOrderDAO getOmOrderDAO();
	
	OmOrderLogDAO getOmOrderLogDAO();
	
	OmOrderPosContentParamDAO getOmOrderPosContentParamDAO();
	
	OmOrderPositionContentDAO getOmOrderPositionContentDAO();
	
	OmOrderPositionParamDAO getOmOrderPositionParamDAO();
	
	OmReferenceDataGroupDAO getOmReferenceDataGroupDAO();
	
	OmReferenceDataItemDAO getOmReferenceDataItemDAO();
	
	RdsSalesOrgNumberDAO getRdsSalesOrgNumberDAO();
	
	SomBlobDAO getSomBlobDAO();
	
	SomSchemaDAO getSomSchemaDAO();


	SomDefinitionDAO getSomDefinitionDAO();

	
}
