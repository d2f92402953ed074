package de.elrelia.com.som.db.dao;

import de.elrelia.com.som.db.GenericTypedDao;
import de.elrelia.com.som.db.model.OmCcbMasterData;
import de.elrelia.com.som.db.model.key.OmCcbMasterDataKey;

import java.util.List;

/**
 * DAO for access to the table om_ccb_master_data.
 */
public interface OmCcbMasterDataDAO extends GenericTypedDao<OmCcbMasterData, OmCcbMasterDataKey> {

	/**
	 * Value type "S" stands for the usual string or clob values. 
	 */
	public final static String VALUETYPE_S = "S";
	/**
	 * Value type "D" stands for a date value. 
	 */
	public final static String VALUETYPE_D = "D";

	/**
	 * Write a master data entry into the database. The "actual" field will automatically
	 * written with the current date.
	 * @param masterDataEntry the master data entry to write
	 * @param value the used column's value (type "Object" allows for different column types defined by valuetype attribute)
	 * @return the key of the entry written (the "actual" field will be the insert date)
	 */
	OmCcbMasterDataKey insert(OmCcbMasterData masterDataEntry, Object value);
	
	/**
	 * Update the "valid until" field for all values that are not recurring (all values that are 
	 * not constraints).
	 * @param currentValue the new non-recurring value (value dependent columns will be filtered out)
	 * @return the number of updated rows
	 */
	int updateOldRows(OmCcbMasterData currentValue);

	/**
	 * Selects a list of master data entries following the given key. Only the fields 
	 * orderId and the various instanceId fields provide a selection criteria, all 
	 * other fields are simply ignored. If the actual field is null, the current 
	 * entries at this level are returned. A non-null "actual" field causes the 
	 * output to be filtered (elements are actual at the given date).
	 * @param key a key pointing to hierarchy levels above the level indicated by the column name
	 * @return a list containing all master data entries found applying to the given key recursively
	 */
	List<OmCcbMasterData> selectList(OmCcbMasterDataKey key);
}
