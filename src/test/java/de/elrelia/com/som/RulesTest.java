/*
 * Checks rules that need no database, so no Spring context is loaded. SomDbUtil.load reads a
 * semicolon-separated definition file, and SomDbUtil.loadByteArray returns file content and must
 * give back its file descriptor. SomBuilder rebuilds a DOM from the flat form produced by
 * SimpleParser, and CodbImpl splits a version string into a major name and a numeric minor part.
 * Each test builds its input in a temporary file or a string.
 */
package de.elrelia.com.som;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import de.elrelia.com.som.db.SomDbUtil;
import de.elrelia.com.som.db.model.SomDefinition;
import de.elrelia.com.som.flatxml.SimpleParser;
import de.elrelia.com.som.flatxml.SomBuilder;
import de.elrelia.com.som.impl.CodbImpl;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.apache.xpath.XPathAPI;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Rules of the first commit that need no database.
 */
public class RulesTest {

    @Test
    public void loadReadsDefinitionFile() throws Exception {
        File file = File.createTempFile("definitions", ".txt");
        file.deleteOnExit();
        // Lines starting with # and blank lines are skipped. The fields read here are path, name,
        // minimum and maximum cardinality, XML node type, data type and description.
        Files.write(file.toPath(), ("# comment\n\n"
                + "/order;orderID;1;1;attribute;;N;string;the id\n"
                + "/order/entryUser;entryUser;0\n").getBytes("UTF-8"));

        List<SomDefinition> definitions = SomDbUtil.load(file.getPath()).getDefinitions();

        // Only the two data lines become definitions; the comment and the blank line yield none.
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
        // Fields missing at the end of a line come back as null, not as empty values.
        assertNull(second.getCardinalityMax());
        assertNull(second.getDescription());
    }

    @Test
    public void loadByteArrayClosesTheFile() throws Exception {
        File file = File.createTempFile("content", ".txt");
        file.deleteOnExit();
        Files.write(file.toPath(), "a\nb".getBytes("UTF-8"));
        // This counts the open descriptors of the process through /proc/self/fd, which exists on
        // Linux; the same count after the call shows the file was closed.
        int open = new File("/proc/self/fd").list().length;

        // The input has no final line break but the result has one, so every line is returned with
        // a newline appended.
        assertEquals("a\nb\n", new String(SomDbUtil.loadByteArray(file.getPath()), "UTF-8"));
        assertEquals(open, new File("/proc/self/fd").list().length);
    }

    @Test
    public void flatXmlBuildsTheDocumentBack() throws Exception {
        // The slash inside "1/2" must remain part of the text and not be taken as a path step, and
        // the two b elements at different depths must stay apart.
        SimpleParser.FlatXml flat = new SimpleParser().parseString("<order><a><b>1/2</b></a><b x=\"y\">3</b></order>");
        SomBuilder builder = new SomBuilder("order");

        Document doc = builder.createDocument(flat);
        assertEquals(1, XPathAPI.selectNodeList(doc, "/order/a/b").getLength());
        assertEquals("1/2", XPathAPI.eval(doc, "/order/a/b").str());
        assertEquals("3", XPathAPI.eval(doc, "/order/b[@x='y']").str());
        // A null Integer value yields an empty element rather than the text "null".
        Element empty = builder.insertElementValue(doc.getDocumentElement(), "c", (Integer) null);
        assertEquals("", empty.getTextContent());
    }

    @Test
    public void versionStringSplitsAtLastDot() throws Exception {
        CodbImpl codb = new CodbImpl();
        // The split is made at the last dot, and the minor part is read as a number: "000008"
        // gives 8, and "a.b.3" gives major "a.b".
        assertEquals("orderSchema", codb.getMajorVersionFromVersion("orderSchema.000008"));
        assertEquals(Long.valueOf(8), codb.getMinorVersionFromVersion("orderSchema.000008"));
        assertEquals("a.b", codb.getMajorVersionFromVersion("a.b.3"));
        // Each of these is rejected: no dot at all, a minor part that is not a number, and an
        // empty minor part.
        for (String invalid : new String[] { "orderSchema", "orderSchema.x", "orderSchema." }) {
            try {
                codb.getMinorVersionFromVersion(invalid);
                fail(invalid);
            } catch (CodbException e) {
                assertEquals("SOM_VERSION_INVALID", e.getErrCode());
            }
        }
        try {
            // The major part also needs a dot to split at.
            codb.getMajorVersionFromVersion("orderSchema");
            fail();
        } catch (CodbException e) {
            assertEquals("SOM_VERSION_INVALID", e.getErrCode());
        }
    }
}
