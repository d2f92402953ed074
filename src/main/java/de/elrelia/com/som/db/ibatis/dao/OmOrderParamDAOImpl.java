/*
 * Order-parameter DAO that skips six named parameters on both insert paths and lists all
 * parameters of an order.
 */
package de.elrelia.com.som.db.ibatis.dao;

import de.elrelia.com.som.db.AbstractDaoImpl;
import de.elrelia.com.som.db.dao.OmOrderParamDAO;
import de.elrelia.com.som.db.model.OmOrderParam;

import java.util.List;

public class OmOrderParamDAOImpl extends AbstractDaoImpl<OmOrderParam, Long> implements OmOrderParamDAO {

    public OmOrderParamDAOImpl() {
        super("OM_ORDER_PARAM");
    }

    @Override
    public Long insert(OmOrderParam record) {
        // Skipped records are never written and return null instead of a key, so callers must
        // accept a null result.
        if (ignore(record.getParam())) {
            return null;
        }
        return super.insert(record);
    }

    @Override
    public Long insertReturningGeneratedKey(OmOrderParam record) {
        // Same skip rule as insert, so both insert paths ignore the same names.
        if (ignore(record.getParam())) {
            return null;
        }
        return super.insertReturningGeneratedKey(record);
    }

    /**
     * Exact, case-sensitive match against six fixed names; a null param throws
     * NullPointerException from param.equals.
     */
    private boolean ignore(String param) {
        boolean returnValue = false;
        if (param.equals("entryUser")) {
            returnValue = true;
        } else if (param.equals("entryRole")) {
            returnValue = true;
        } else if (param.equals("entrySystem")) {
            returnValue = true;
        } else if (param.equals("entryDateTime")) {
            returnValue = true;
        } else if (param.equals("customerContactPoint")) {
            returnValue = true;
        } else if (param.equals("salesOrganisation")) {
            returnValue = true;
        }
        return returnValue;
    }

    @Override
    public List<OmOrderParam> selectList(String orderId) {

        return getSqlMapClientTemplate().queryForList(prefix + ".selectList", orderId);
    }
}
