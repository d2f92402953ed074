package de.elrelia.com.som;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import de.elrelia.com.som.db.SomDbUtil;
import de.elrelia.com.som.db.model.SomDefinition;
import de.elrelia.com.som.impl.CodbImpl;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

/**
 * Rules of the first commit that need no database.
 */
public class RulesTest {

    @Test
    public void loadReadsDefinitionFile() throws Exception {
        File file = File.createTempFile("definitions", ".txt");
        file.deleteOnExit();
        Files.write(file.toPath(), ("# comment\n\n"
                + "/order;orderID;1;1;attribute;;N;string;the id\n"
                + "/order/entryUser;entryUser;0\n").getBytes("UTF-8"));

        List<SomDefinition> definitions = SomDbUtil.load(file.getPath()).getDefinitions();

        assertEquals(2, definitions.size());
        SomDefinition first = definitions.get(0);
        assertEquals("/order", first.getPath());
        assertEquals("orderID", first.getName());
        assertEquals(Short.valueOf((short) 1), first.getCardinalityMax());
        assertEquals("attribute", first.getXmlNodeTypeRd());
        assertEquals("string", first.getDataType());
        assertEquals("the id", first.getDescription());
        SomDefinition second = definitions.get(1);
        assertEquals(Short.valueOf((short) 0), second.getCardinalityMin());
        assertNull(second.getCardinalityMax());
        assertNull(second.getDescription());
    }

    @Test
    public void versionStringSplitsAtLastDot() throws Exception {
        CodbImpl codb = new CodbImpl();
        assertEquals("orderSchema", codb.getMajorVersionFromVersion("orderSchema.000008"));
        assertEquals(Long.valueOf(8), codb.getMinorVersionFromVersion("orderSchema.000008"));
        assertEquals("a.b", codb.getMajorVersionFromVersion("a.b.3"));
        for (String invalid : new String[] { "orderSchema", "orderSchema.x", "orderSchema." }) {
            try {
                codb.getMinorVersionFromVersion(invalid);
                fail(invalid);
            } catch (CodbException e) {
                assertEquals("SOM_VERSION_INVALID", e.getErrCode());
            }
        }
        try {
            codb.getMajorVersionFromVersion("orderSchema");
            fail();
        } catch (CodbException e) {
            assertEquals("SOM_VERSION_INVALID", e.getErrCode());
        }
    }
}
