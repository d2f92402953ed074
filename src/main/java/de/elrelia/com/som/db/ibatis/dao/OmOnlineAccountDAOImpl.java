/*
 * DAO for online accounts with Long keys that adds nothing to the generic operations inherited
 * from AbstractDaoImpl.
 */
package de.elrelia.com.som.db.ibatis.dao;

import de.elrelia.com.som.db.AbstractDaoImpl;
import de.elrelia.com.som.db.dao.OmOnlineAccountDAO;
import de.elrelia.com.som.db.model.OmOnlineAccount;

public class OmOnlineAccountDAOImpl extends AbstractDaoImpl<OmOnlineAccount, Long> implements OmOnlineAccountDAO {

    public OmOnlineAccountDAOImpl() {
        super("OM_ONLINE_ACCOUNT");
    }
}
