/*
 * Sets up one order schema once for the whole class, then checks lookups of that schema and
 * validation of orders against it. storeSchema inserts a first SOM_SCHEMA row, updates the old
 * entries, and inserts the current row, whose generated id it keeps in schemaId. It then attaches
 * two definitions parsed from a temporary file to that id, and stores the XSD as a blob with
 * version orderSchema and minor version 1. The tests look the schema up by full version, as the
 * current schema, by id and by name.
 */
package de.elrelia.com.som;

import static org.junit.Assert.assertEquals;

import de.elrelia.com.som.db.SomDbUtil;
import de.elrelia.com.som.db.dao.SomDefinitionDAO;
import de.elrelia.com.som.db.dao.SomSchemaDAO;
import de.elrelia.com.som.db.model.SomBlob;
import de.elrelia.com.som.db.model.SomDefinition;
import de.elrelia.com.som.db.model.SomSchema;
import de.elrelia.com.som.impl.CodbImpl;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Order schemas stored in SOM_BLOB, SOM_SCHEMA and SOM_DEFINITION, and orders validated against them.
 */
public class SchemaTest extends SomTestSupport {

    /**
     * The path is relative to the working directory; the same file is both stored and compared
     * against.
     */
    private static final String XSD = "src/main/resources/de/elrelia/com/som/impl/customer-data.xsd";

    private static Long schemaId;

    @BeforeClass
    public static void storeSchema() throws Exception {
        // loadContext does nothing when the context already exists, so calling it here only makes
        // sure codb is set before it is used.
        loadContext();
        SomSchemaDAO schemaDAO = codb.getSomSchemaDAO();
        schemaDAO.insert(schema());
        // Exactly one earlier orderSchema row is reported as updated, and only then is the current
        // row inserted.
        assertEquals(1, schemaDAO.updateOldEntries("orderSchema"));
        SomSchema schema = schema();
        schemaDAO.insert(schema);
        schemaId = schema.getSchemaId();

        File definitions = File.createTempFile("definitions", ".txt");
        definitions.deleteOnExit();
        // Two definitions for /order: the attribute orderID and the element entryUser.
        Files.write(definitions.toPath(), ("# order\n/order;orderID;1;1;attribute\n/order;entryUser;1;1;element;;;string\n").getBytes("UTF-8"));
        for (SomDefinition definition : SomDbUtil.load(definitions.getPath()).getDefinitions()) {
            definition.setSchemaId(schemaId);
            codb.getSomDefinitionDAO().insert(definition);
        }

        SomBlob blob = new SomBlob();
        blob.setContentAsByteArray(SomDbUtil.loadByteArray(XSD));
        blob.setVersion("orderSchema");
        // The minor version is stored as a number, which is why both "orderSchema.000001" and
        // "orderSchema.1" find this schema below.
        blob.setMinorVersion(1L);
        codb.getSomBlobDAO().insert(blob);
    }

    private static SomSchema schema() {
        SomSchema schema = new SomSchema();
        schema.setVersion("orderSchema");
        schema.setSchemaTypeRd("ORDER");
        schema.setStartDate(new Date());
        return schema;
    }

    @Test
    public void storedSchemaIsFound() throws Exception {
        String xsd = new String(Files.readAllBytes(new File(XSD).toPath()), "UTF-8");
        // Both sides are trimmed because loadByteArray appends a newline after every line, so the
        // stored content can differ from the file at its end.
        assertEquals(xsd.trim(), codb.getOrderSchema("orderSchema.000001").trim());
        assertEquals(xsd.trim(), codb.getOrderSchema().trim());
        assertEquals(schemaId, codb.getSchemaIdFromSomVersion("orderSchema.1"));

        SomDefinitionDAO definitionDAO = codb.getSomDefinitionDAO();
        List<SomDefinition> definitions = definitionDAO.selectByParentId(schemaId);
        // The definitions come back in file order, which puts entryUser second.
        assertEquals(2, definitions.size());
        assertEquals("entryUser", definitions.get(1).getName());
        assertEquals(1, definitionDAO.selectByName(schemaId, "orderID", "attribute").size());
    }

    @Test
    public void unknownSchemasAreReported() throws Exception {
        // A minor version that is not stored and a schema name that is not stored both yield
        // SCHEMA_NOT_FOUND.
        assertFails("SCHEMA_NOT_FOUND", () -> codb.getOrderSchema("orderSchema.2"));
        assertFails("SCHEMA_NOT_FOUND", () -> codb.getOrderSchema("otherSchema.1"));
        assertFails("SCHEMA_NOT_FOUND", () -> codb.getSchemaIdFromSomVersion("otherSchema.1"));
        assertFails("SOM_VERSON_NULL", () -> codb.getOrderSchema(null));
        // The fresh CodbImpl gets only the schema DAO and a version pattern that matches no stored
        // schema, so asking it for the current schema must fail.
        final CodbImpl other = new CodbImpl();
        other.setSomSchemaDAO(codb.getSomSchemaDAO());
        other.setVersionLike("otherSchema%");
        assertFails("CURRENT_SCHEMA_NOT_FOUND", () -> other.getOrderSchema());
    }

    @Test
    public void orderWithoutCustomerDataIsValidatedAgainstStoredSchema() throws Exception {
        // With (?s), .* also matches line breaks, so the whole customerData block is removed; the
        // greedy match runs to the last closing tag.
        String order = exampleOrder("SCH-VALID").replaceAll("(?s)<customerData>.*</customerData>", "");
        codb.createOrder("SCH-VALID", order, true);

        // Removing entryUser as well makes validation fail.
        final String invalid = exampleOrder("SCH-INVALID").replaceAll("(?s)<customerData>.*</customerData>", "").replace("<entryUser>jdoe</entryUser>", "");
        assertFails("SOM_NOT_VALID", () -> codb.createOrder("SCH-INVALID", invalid, true));
        // An order rejected by validation is not stored.
        assertEquals(Long.valueOf(0), codb.countOrder("SCH-INVALID"));
        assertEquals(Long.valueOf(1), codb.countOrder("SCH-VALID"));
    }
}
