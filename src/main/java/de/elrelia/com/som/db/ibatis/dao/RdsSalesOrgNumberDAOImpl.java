/*
 * Data access for sales organisation numbers keyed by a String, with every operation inherited
 * from the generic base.
 */
package de.elrelia.com.som.db.ibatis.dao;

import de.elrelia.com.som.db.AbstractDaoImpl;
import de.elrelia.com.som.db.dao.RdsSalesOrgNumberDAO;
import de.elrelia.com.som.db.model.RdsSalesOrgNumber;

public class RdsSalesOrgNumberDAOImpl extends AbstractDaoImpl<RdsSalesOrgNumber, String> implements RdsSalesOrgNumberDAO {
    public RdsSalesOrgNumberDAOImpl() {
        super("RDS_SALES_ORG_NUMBER");
    }
}
