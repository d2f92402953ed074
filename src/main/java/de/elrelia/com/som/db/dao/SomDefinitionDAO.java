package de.elrelia.com.som.db.dao;

import de.elrelia.com.som.db.GenericTypedDao;
import de.elrelia.com.som.db.model.SomDefinition;

import java.util.List;

/**
 * DAO for access to the definitions table.
 *
 */
public interface SomDefinitionDAO extends GenericTypedDao<SomDefinition, Long> {

	/**
	 * Return a list of (immediate) children of the given parent.
	 *
	 * @param parentId the parent id or null if a parent id is undefined or does not apply
	 * @return a possibly empty list with children
	 */
	List<SomDefinition> selectByParentId(Long parentId);

    /**
     * Selects definitions under the given parent that have the given name and type. The result is
     * a list, so a name is not assumed to be unique under one parent.
     */
    List<SomDefinition> selectByName(Long parentId, String name, String type);
}
