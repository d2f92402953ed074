/*
 * Data access for validation rules whose own query returns the rule texts of a schema as strings.
 */
package de.elrelia.com.som.db.ibatis.dao;

import de.elrelia.com.som.db.AbstractDaoImpl;
import de.elrelia.com.som.db.dao.SomValidationRuleDAO;
import de.elrelia.com.som.db.model.SomDefinition;

import java.util.List;

public class SomValidationRuleDAOImpl extends AbstractDaoImpl<SomDefinition, Long> implements SomValidationRuleDAO {
    public SomValidationRuleDAOImpl() {
        super("SOM_VALIDATION_RULE");
    }

    /**
     * The id is passed as the parameter of selectRulesBySchemaId, and each result row is expected
     * to map to a String.
     */
    public List<String> selectRulesBySchemaId(Long parentId) {
        List<String> list = getSqlMapClientTemplate().queryForList(prefix + ".selectRulesBySchemaId", parentId);
        return list;
    }

}
