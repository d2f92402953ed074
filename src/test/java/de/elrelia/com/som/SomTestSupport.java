/*
 * Base class for the database tests. It holds the Spring context from som-config.xml and its codb
 * bean in static fields, so they are built at most once per JVM and every subclass shares one
 * database. It also offers helpers that derive test orders from the example file and evaluate
 * XPath.
 */
package de.elrelia.com.som;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import de.elrelia.com.som.impl.CodbImpl;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.apache.xpath.XPathAPI;
import org.junit.BeforeClass;
import org.springframework.context.support.FileSystemXmlApplicationContext;
import org.w3c.dom.Node;

/**
 * Loads the project's som-config.xml once, as Main does, on a fresh Derby database in a temporary
 * folder.
 */
public abstract class SomTestSupport {

    protected static FileSystemXmlApplicationContext context;

    protected static CodbImpl codb;

    @BeforeClass
    public static void loadContext() throws Exception {
        // The null check keeps later test classes from starting a second context on another
        // database.
        if (context == null) {
            // The Derby home must be set before the context starts, so that the database is
            // created in the fresh temporary folder.
            System.setProperty("derby.system.home", Files.createTempDirectory("somdb").toString());
            context = new FileSystemXmlApplicationContext("som-config.xml");
            codb = (CodbImpl) context.getBean("codb");
        }
    }

    /** The example order under another order id. */
    protected static String exampleOrder(String orderId) throws Exception {
        String xml = new String(Files.readAllBytes(Paths.get("example/order.xml")), "UTF-8");
        // Only the orderID attribute is replaced; if the example no longer contains EX-1001, the
        // id stays unchanged.
        return xml.replace("orderID=\"EX-1001\"", "orderID=\"" + orderId + "\"");
    }

    @SuppressWarnings("unchecked")
    protected static <T> T bean(String name) {
        return (T) context.getBean(name);
    }

    protected static String text(Node node, String xpath) throws Exception {
        // An XPath that matches no node yields an empty string rather than an error.
        return XPathAPI.eval(node, xpath).str();
    }

    protected static int count(Node node, String xpath) throws Exception {
        return XPathAPI.selectNodeList(node, xpath).getLength();
    }

    /**
     * Only a CodbException is caught; any other exception, and the AssertionError thrown by fail,
     * pass through to the test.
     */
    protected static void assertFails(String errCode, Runnable call) {
        try {
            call.run();
            fail("expected " + errCode);
        } catch (CodbException e) {
            assertEquals(errCode, e.getErrCode());
        }
    }
}
