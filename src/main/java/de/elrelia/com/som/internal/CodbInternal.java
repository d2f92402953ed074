/*
 * Extends the Codb facade with, for each order-management record type, an insert that returns the
 * record's key and a select that reads the record back by that key, plus getters that hand out the
 * DAOs themselves. Keys are typed per record: access numbers and addresses use String ids, online
 * accounts Long, and the other records dedicated key classes. A caller needing an operation not
 * offered as a method can reach the matching DAO through its getter.
 */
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
import de.elrelia.com.som.db.model.OmAccessNumber;
import de.elrelia.com.som.db.model.OmAddress;
import de.elrelia.com.som.db.model.OmBillingAccount;
import de.elrelia.com.som.db.model.OmCcbMasterData;
import de.elrelia.com.som.db.model.OmCustomer;
import de.elrelia.com.som.db.model.OmOnlineAccount;
import de.elrelia.com.som.db.model.OmOrder;
import de.elrelia.com.som.db.model.OmOrderLog;
import de.elrelia.com.som.db.model.OmOrderPosContentParam;
import de.elrelia.com.som.db.model.OmOrderPosition;
import de.elrelia.com.som.db.model.OmOrderPositionContent;
import de.elrelia.com.som.db.model.OmOrderPositionParam;
import de.elrelia.com.som.db.model.key.OmCcbMasterDataKey;
import de.elrelia.com.som.db.model.key.OmCustomerKey;
import de.elrelia.com.som.db.model.key.OmOrderKey;
import de.elrelia.com.som.db.model.key.OmOrderLogKey;
import de.elrelia.com.som.db.model.key.OmOrderPosContentParamKey;
import de.elrelia.com.som.db.model.key.OmOrderPositionContentKey;
import de.elrelia.com.som.db.model.key.OmOrderPositionKey;

public interface CodbInternal extends Codb {

	CustomerData getCustomerData();


	String getUpdateSystem();


	/**
	 * Returns the key type that selectOrderPosContentParam accepts, so the result can be passed
	 * straight back to read the row.
	 */
	OmOrderPosContentParamKey insertOrderPosContentParam(OmOrderPosContentParam orderPosContentParam);


	/**
	 * The result is an OmOrderPositionKey, the same key type selectOrderPosition takes;
	 * selectOrderPositionParam also reads by this type, so parameter lookups are keyed like
	 * positions.
	 */
	OmOrderPositionKey insertOrderPositionParam(OmOrderPositionParam orderPositionParam);

	/**
	 * Stores an access number and returns its generated id.
	 */
	String insertAccessNumber(OmAccessNumber omAccessNumber);

	/**
	 * Stores an address and returns its generated id.
	 */
	String insertAddress(OmAddress omAddress);

	/**
	 * Pairs with selectCcbMasterData through OmCcbMasterDataKey.
	 */
	OmCcbMasterDataKey insertCcbMasterData(OmCcbMasterData omCcbMasterData);

	/**
	 * Stores a customer; the customer itself, with its generated id, is returned as the key.
	 */
	OmCustomerKey insertCustomer(OmCustomer omCustomer);

	/**
	 * Unlike the other inserts, this returns no key to the caller.
	 */
	void insertBillingAccount(OmBillingAccount omBillingAccount);

	/**
	 * The Long returned is the key that selectOnlineAccount takes.
	 */
	Long insertOnlineAccount(OmOnlineAccount omOnlineAccount);

	OmOrderKey insertOrder(OmOrder omOrder);

	OmOrderLogKey insertOrderLog(OmOrderLog omOrderLog);

	OmOrderPositionKey insertOrderPosition(OmOrderPosition omOrderPosition);

	OmOrderPositionContentKey insertOrderPositionContent(OmOrderPositionContent omOrderPositionContent);

	/**
	 * Reads a customer by the key that insertCustomer returns.
	 */
	OmCustomer select(OmCustomerKey key);

	/**
	 * Takes the String id that insertAccessNumber returns; selectAddress does the same with the id
	 * from insertAddress.
	 */
	OmAccessNumber selectAccessNumber(String key);

	OmAddress selectAddress(String key);

	OmCcbMasterData selectCcbMasterData(OmCcbMasterDataKey key);

	OmOnlineAccount selectOnlineAccount(Long key);

	OmOrder selectOrder(OmOrderKey key);

	OmOrderLog selectOrderLog(OmOrderLogKey key);

	OmOrderPosContentParam selectOrderPosContentParam(OmOrderPosContentParamKey key);

	OmOrderPosition selectOrderPosition(OmOrderPositionKey key);

	OmOrderPositionContent selectOrderPositionContent(OmOrderPositionContentKey key);

	OmOrderPositionParam selectOrderPositionParam(OmOrderPositionKey key);


	/**
	 * The getters from here down expose the data-access objects, including reference-data,
	 * sales-org, blob, schema and definition DAOs that have no insert or select method on this
	 * interface.
	 */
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
