package de.elrelia.com.som.db.dao;

import java.util.List;

/**
 * DAO for storage of validation rules.
 *
 */
public interface SomValidationRuleDAO {

       
    /**
     * Return all validation rules for the given schema version or NULL
     * @param   schemaVersion either schema version or NULL
     * @return list of validation rule IDs
     */
    List<String> selectRulesBySchemaId(final Long schemaVersion);
}
