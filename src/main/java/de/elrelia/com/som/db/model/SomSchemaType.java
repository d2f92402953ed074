package de.elrelia.com.som.db.model;

/**
 * Schema type (internally: model), the entity type of SomSchemaTypeDAO.
 */
public class SomSchemaType {
}
