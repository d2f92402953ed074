/*
 * Exercises the order store end to end on the database set up by SomTestSupport. Each test stores
 * the example order under its own id with createOrder, then reads it back one order position at a
 * time, as a DOM or a string, and checks single values with the XPath helpers text and count.
 * Other tests check the state rows found after creation, the error codes for bad or unknown ids,
 * the export that Main writes for an id file, and countOrder. Distinct order ids matter because
 * the context and its database are static and shared by every test class in one run.
 */
package de.elrelia.com.som;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.elrelia.com.som.db.dao.OmOrderPositionStateDAO;
import de.elrelia.com.som.db.dao.OmOrderStateDAO;
import de.elrelia.com.som.db.model.OmBillingAccount;
import de.elrelia.com.som.db.model.key.OmOrderPositionStateKey;
import de.elrelia.com.som.internal.Main;
import de.elrelia.com.som.internal.XmlTools;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.w3c.dom.Document;

/**
 * Creating, reading back, exporting and counting orders.
 */
public class OrderJobsTest extends SomTestSupport {

    @Test
    public void createdOrderReadsBackWithBothPositions() throws Exception {
        // The last argument is false here; SchemaTest passes true, and there an order that fails
        // validation is rejected with SOM_NOT_VALID.
        codb.createOrder("ORD-1", exampleOrder("ORD-1"), false);

        // Each call returns one position of the order: position 1 carries the lineCreation and
        // position 2 the termination.
        Document first = codb.getOrderAsDocument("ORD-1", 1, false);
        assertEquals("jdoe", text(first, "/order/entryUser"));
        assertEquals("WEB01", text(first, "/order/salesOrganisation/eShopCode"));
        // Counting rather than reading text checks that these order-level elements appear exactly
        // once in the rebuilt document.
        assertEquals(1, count(first, "/order/expressDelivery"));
        assertEquals(1, count(first, "/order/entryUser"));
        assertEquals("new line", text(first, "/order/lineCreation[@orderPositionNumber='1']/customerIntention"));
        // The access is picked by its ID attribute, and the voice function below refers back to it
        // through refAccessID with the same value.
        String access = "/order/lineCreation/accesses/access[@ID='ACC1']";
        assertEquals("Duesseldorf", text(first, access + "/installationAddress/configured/city"));
        assertEquals("5550100", text(first, access + "/phoneNumber/configured/pilotNumber"));
        assertEquals("49", text(first, access + "/phoneNumber/configured/countryCode"));
        assertEquals("VOICE-FLAT", text(first, "/order/lineCreation/functions/voice[@refAccessID='ACC1']/productCode/configured"));
        assertEquals("WELCOME10", text(first, "/order/lineCreation/discount/discountCode/configured"));
        assertEquals("40210", text(first, "/order/lineCreation/targetLocationAddress/configured/postalCode"));
        // payerAllCharges points to the billing account node by reference id, and its ccbId stays
        // nested under it; the zero count below checks that no ccbId sits directly under
        // lineCreation.
        assertEquals("A2", text(first, "/order/lineCreation/payerAllCharges/billingAccountNodeRefID"));
        assertEquals("BA-200", text(first, "/order/lineCreation/payerAllCharges/ccbId/configured"));
        assertEquals(0, count(first, "/order/lineCreation/ccbId"));
        assertEquals("C-100", text(first, "/order/lineCreation/beneficiary/ccbId/configured"));
        assertEquals("EMAIL", text(first, "/order/lineCreation/billingAccount/invoiceDelivery/invoiceDeliveryType/configured"));

        Document second = codb.getOrderAsDocument("ORD-1", 2, false);
        assertEquals("cancel old line", text(second, "/order/termination[@orderPositionNumber='2']/customerIntention"));
        assertEquals("ISDN", text(second, "/order/termination/accesses/access[@ID='ACC2']/accessType/existing"));

        // The string form is parsed back with XmlTools.string2DOM so that the same XPath checks
        // apply to it.
        String asString = codb.getOrderAsString("ORD-1", false);
        assertEquals("new line", text(XmlTools.string2DOM(asString), "/order/lineCreation/customerIntention"));
        // The variant without order positions keeps only the order-level part, so no lineCreation
        // is found.
        assertEquals(0, count(codb.getOrderAsDocumentWithoutOrderPositions("ORD-1"), "/order/lineCreation"));

        // KBA, the default entry system, gives every position the default state
        OmOrderPositionStateDAO stateDAO = codb.getOmOrderPositionStateDAO();
        // The key is the pair of order id and position number, so position 2 has its own state
        // row; the expected state id is 100.
        assertEquals(Long.valueOf(100), stateDAO.selectByPrimaryKey(new OmOrderPositionStateKey("ORD-1", 2)).getStateId());
    }

    @Test
    public void orderValuesReadBackUnchanged() throws Exception {
        // The ampersand is written as an entity in the XML, so the read-back text must show the
        // single unescaped character.
        String xml = exampleOrder("ORD-VALUES")
                .replace("<expressDelivery/>", "<remark>call before 5 pm</remark>")
                .replace(">new line<", ">new line &amp; number<");
        codb.createOrder("ORD-VALUES", xml, false);
        // a billing account paid by invoice has no direct debit authorization date
        OmBillingAccount invoice = new OmBillingAccount();
        invoice.setOrderId("ORD-VALUES");
        invoice.setOrderPositionNumber(2);
        invoice.setInvoiceDeliveryType("PAPER");
        invoice.setPaymentMethod("INVOICE");
        // The billing account row for position 2 is inserted through the DAO after createOrder, so
        // the read below shows that rows added later are also picked up.
        codb.getOmBillingAcountDAO().insert(invoice);

        Document doc = codb.getOrderAsDocument("ORD-VALUES", 1, false);
        assertEquals("call before 5 pm", text(doc, "/order/remark"));
        assertEquals("new line & number", text(doc, "/order/lineCreation/customerIntention"));
        Document second = codb.getOrderAsDocument("ORD-VALUES", 2, false);
        String payment = "/order/termination/billingAccount/methodOfPayment";
        assertEquals("INVOICE", text(second, payment + "/paymentMethod/configured"));
        // XPath gives an empty string both for an empty element and for a missing one, so this
        // passes in either case.
        assertEquals("", text(second, payment + "/directDebitAuthorizationDate"));
    }

    @Test
    public void posOrderGetsOrderState() throws Exception {
        // This overload takes an already parsed Document and names the entry system explicitly.
        codb.createOrder("ORD-POS", XmlTools.string2DOM(exampleOrder("ORD-POS")), false, Som.EntrySystem.POS);
        OmOrderStateDAO stateDAO = codb.getOmOrderStateDAO();
        // For a POS order, the state is looked up by order id alone, and its state id is expected
        // to be 200.
        assertEquals(Long.valueOf(200), stateDAO.selectByPrimaryKey("ORD-POS").getStateId());
    }

    @Test
    public void unknownOrderIsNotRead() {
        try {
            codb.getOrderAsDocument("NO-SUCH-ORDER", 1, false);
            fail();
        } catch (CodbException e) {
            // The CodbException thrown to the caller wraps another one, and the error code is read
            // from that cause; a cause of any other type would end the test with a
            // ClassCastException.
            assertEquals("ORDER_ID_NOT_EXISTS", ((CodbException) e.getCause()).getErrCode());
        }
    }

    @Test
    public void mainExportsOrdersOfIdFile() throws Exception {
        codb.createOrder("ORD-MAIN", exampleOrder("ORD-MAIN"), false);
        // One temporary folder holds the id file and also receives the exported files.
        File dir = Files.createTempDirectory("export").toFile();
        File ids = new File(dir, "order_ids.txt");
        Files.write(ids.toPath(), "ORD-MAIN\n".getBytes("UTF-8"));

        // doit takes the path of the id file and the output folder, and writes one file named
        // after each order id with the suffix .xml.
        new Main().doit(ids.getPath(), dir.getPath());

        File out = new File(dir, "ORD-MAIN.xml");
        assertTrue(out.exists());
        Document doc = XmlTools.string2DOM(new String(Files.readAllBytes(out.toPath()), "UTF-8"));
        assertEquals("ORD-MAIN", text(doc, "/order/@orderID"));
        // The export holds the order positions as well, not only the order-level part.
        assertEquals("VOICE-FLAT", text(doc, "/order/lineCreation/functions/voice/productCode/configured"));
    }

    @Test
    public void countOrderCountsStoredOrders() throws Exception {
        // countOrder returns a Long and gives 0 for an id that has never been stored.
        assertEquals(Long.valueOf(0), codb.countOrder("ORD-COUNT"));
        codb.createOrder("ORD-COUNT", exampleOrder("ORD-COUNT"), false);
        assertEquals(Long.valueOf(1), codb.countOrder("ORD-COUNT"));
    }

    @Test
    public void createOrderChecksBeforeStoring() throws Exception {
        final String xml = exampleOrder("ORD-CHECK");
        // Each bad input must be refused with its own error code: a null document, a null id, a
        // blank id, a blank orderID attribute in the XML, and an id that differs from the one in
        // the XML.
        assertFails("DOCUMENT_NULL", () -> codb.createOrder("ORD-CHECK", (Document) null, false));
        assertFails("ORDER_ID_NULL", () -> codb.createOrder(null, xml, false));
        assertFails("ORDER_ID_EMPTY", () -> codb.createOrder("  ", xml, false));
        assertFails("XML_ORDER_ID_EMPTY", () -> codb.createOrder("ORD-CHECK", xml.replace("orderID=\"ORD-CHECK\"", "orderID=\" \""), false));
        assertFails("ORDER_ID_MISSMATCH", () -> codb.createOrder("ORD-OTHER", xml, false));
        // None of the refused calls has left an order behind.
        assertEquals(Long.valueOf(0), codb.countOrder("ORD-CHECK"));
        // The id with surrounding blanks is accepted and matches the XML, so it is trimmed; the
        // ORDER_ID_EXISTS failure that follows shows it was stored trimmed as ORD-CHECK.
        codb.createOrder(" ORD-CHECK ", xml, false);
        assertFails("ORDER_ID_EXISTS", () -> codb.createOrder("ORD-CHECK", xml, false));
    }
}
