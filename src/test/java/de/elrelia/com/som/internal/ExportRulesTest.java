/*
 * Checks export helpers that need no database: decimal parsing in AbstractDomParser, consistent
 * ordering in ParamPositionComparator, and how Main reports a failed write.
 */
package de.elrelia.com.som.internal;

import static org.junit.Assert.assertEquals;

import de.elrelia.com.som.db.model.OmOrderPositionParam;
import de.elrelia.com.som.db.model.SomDefinition;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

/**
 * Rules of the export helpers that need no database.
 */
public class ExportRulesTest {

    @Test
    public void zeroPaddedNumbersAreDecimal() {
        // An empty anonymous subclass is enough, since only toShort is called.
        AbstractDomParser parser = new AbstractDomParser() {
        };
        assertEquals(Short.valueOf((short) 10), parser.toShort("010"));
        // In octal, "08" would not be a valid number, so the expected 8 shows that leading zeros
        // are read as decimal.
        assertEquals(Short.valueOf((short) 8), parser.toShort("08"));
    }

    @Test
    public void paramsWithoutPositionSortTheSameWayRound() {
        SomDefinition placed = new SomDefinition();
        placed.setName("placed");
        placed.setPosition((short) 5);
        SomDefinition unplaced = new SomDefinition();
        unplaced.setName("unplaced");
        // One definition has position 5 and the other has none.
        ParamPositionComparator comparator = new ParamPositionComparator(Arrays.asList(placed, unplaced));
        OmOrderPositionParam a = new OmOrderPositionParam();
        a.setParam("placed");
        OmOrderPositionParam b = new OmOrderPositionParam();
        b.setParam("unplaced");

        // Swapping the arguments must flip the sign of the result, as the Comparator contract
        // requires for sorting, even when only one of the two has a position.
        assertEquals(-Integer.signum(comparator.compare(a, b)), Integer.signum(comparator.compare(b, a)));
    }

    @Test(expected = RuntimeException.class)
    public void failedWriteIsReported() throws Exception {
        // The folder "missing" is never created, so the write has no folder to write into and must
        // end in a RuntimeException.
        File missing = new File(Files.createTempDirectory("export").toFile(), "missing/order.xml");
        new Main().writeXmlFile(XmlTools.string2DOM("<order/>"), missing);
    }
}
