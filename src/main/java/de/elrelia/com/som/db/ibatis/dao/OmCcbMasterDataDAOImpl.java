/*
 * Stores CCB master-data values according to their Java type. insert sets the record's value type
 * and value and then delegates to the base insert, once per value. updateOldRows runs a bulk
 * update statement and returns the affected row count, and selectList fetches rows by composite
 * key.
 */
package de.elrelia.com.som.db.ibatis.dao;

import de.elrelia.com.som.db.AbstractDaoImpl;
import de.elrelia.com.som.db.dao.OmCcbMasterDataDAO;
import de.elrelia.com.som.db.model.OmCcbMasterData;
import de.elrelia.com.som.db.model.key.OmCcbMasterDataKey;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

public class OmCcbMasterDataDAOImpl extends AbstractDaoImpl<OmCcbMasterData, OmCcbMasterDataKey>
		implements OmCcbMasterDataDAO {

    private static final Logger LOGGER = Logger.getLogger(OmCcbMasterDataDAOImpl.class);


	public OmCcbMasterDataDAOImpl() {
		super("OM_CCB_MASTER_DATA");
	}

	
	public OmCcbMasterDataKey insert (final OmCcbMasterData record, final Object object){
		LOGGER.debug("param :" + record.getParam());
		LOGGER.debug("object:" + object);

		// Stays null for a null value, an unsupported type or an empty list.
		OmCcbMasterDataKey returnValue = null;
		// handle string, date and list values; each list item is inserted as a string row
		if (object instanceof String) {
			record.setValueTypeRd("S");
			record.setValueString((String) object);
			returnValue = super.insert(record);
		}
		else if (object instanceof Date) {
			LOGGER.warn("param :" + record.getParam());
			record.setValueTypeRd("D");
			record.setValueDate((Date) object);
			returnValue = super.insert(record);
		}
		else if (object instanceof ArrayList) {
			final ArrayList<?> arrayList = (ArrayList<?>) object;
			
			for (final Object item : arrayList) {
				record.setValueTypeRd("S");
				record.setValueString((String) item);
				// The same record object is reused for each item, so the returned key is the one
				// from the last item; for example, [a, b] inserts two rows and returns the key for
				// b.
				returnValue = super.insert(record);
			}
		}
		else if (object == null) {
			LOGGER.error("object == null");
		}
		else {
			LOGGER.warn("unsupported type" + object.getClass() + " for param: " + record.getParam());
		}

		return returnValue;
		
	}
	
	public int updateOldRows(final OmCcbMasterData record) {
		final int rows = this.getSqlMapClientTemplate().update(prefix  + ".updateOldRows", record);
		LOGGER.debug("updateOldRows:" + rows);
		return rows;
	}

	@SuppressWarnings("unchecked")
	public List<OmCcbMasterData> selectList(final OmCcbMasterDataKey ccbMasterDatakey) {
		return (List<OmCcbMasterData>) getSqlMapClientTemplate().queryForList(prefix + ".selectList", ccbMasterDatakey);
	}
	
}
