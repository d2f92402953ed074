/*
 * DAO for order log entries keyed by OmOrderLogKey, relying entirely on the operations inherited
 * from AbstractDaoImpl.
 */
package de.elrelia.com.som.db.ibatis.dao;

import de.elrelia.com.som.db.AbstractDaoImpl;
import de.elrelia.com.som.db.dao.OmOrderLogDAO;
import de.elrelia.com.som.db.model.OmOrderLog;
import de.elrelia.com.som.db.model.key.OmOrderLogKey;

public class OmOrderLogDAOImpl extends AbstractDaoImpl<OmOrderLog, OmOrderLogKey> implements
    OmOrderLogDAO {

  public OmOrderLogDAOImpl() {
    super("OM_ORDER_LOG");
  }

}
