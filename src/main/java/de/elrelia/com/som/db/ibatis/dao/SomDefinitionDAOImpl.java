/*
 * Looks up schema definitions, either as the children of a parent id or by schema id, name and
 * node type, using statements in the SOM_DEFINITION namespace.
 */
package de.elrelia.com.som.db.ibatis.dao;

import de.elrelia.com.som.db.AbstractDaoImpl;
import de.elrelia.com.som.db.dao.SomDefinitionDAO;
import de.elrelia.com.som.db.model.SomDefinition;

import java.util.HashMap;
import java.util.List;

public class SomDefinitionDAOImpl extends AbstractDaoImpl<SomDefinition, Long> implements SomDefinitionDAO {
    public SomDefinitionDAOImpl() {
        super("SOM_DEFINITION");
    }

    public List<SomDefinition> selectByParentId(Long parentId) {
        List<SomDefinition> list = getSqlMapClientTemplate().queryForList("SOM_DEFINITION.selectByParentId", parentId);
        return list;
    }

    /**
     * The map keys must match the parameter names in the selectByName statement; null values are
     * put into the map unchanged.
     */
    public List<SomDefinition> selectByName(Long somSchemaId, String name, String xmlNodeTypeRd) {
        HashMap<String,Object> params = new HashMap<String,Object>();
        params.put("somSchemaId", somSchemaId);
        params.put("name", name);
        params.put("xmlNodeTypeRd", xmlNodeTypeRd);
        List<SomDefinition> list = getSqlMapClientTemplate().queryForList("SOM_DEFINITION.selectByName", params);
        return list;
    }
}
