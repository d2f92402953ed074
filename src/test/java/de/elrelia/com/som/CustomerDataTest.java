/*
 * Stores the shared example order and reads it back through the facade, checking values of each
 * customer-data entity by XPath. A second test stores orders with validation on and expects orders
 * with malformed customer data to be refused without leaving a row. Both tests rely on codb,
 * exampleOrder, text, count and assertFails from SomTestSupport.
 */
package de.elrelia.com.som;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.w3c.dom.Document;

/**
 * Customer data of an order: stored on create, written back into the order XML, and checked
 * against customer-data.xsd.
 */
public class CustomerDataTest extends SomTestSupport {

    @Test
    public void customerDataReadsBack() throws Exception {
        // false turns validation off, so this test covers only storing the order and reading it
        // back; the validating path is covered below.
        codb.createOrder("CD-1", exampleOrder("CD-1"), false);

        // Reads position 1 back as a DOM; every XPath below is absolute and starts at the order
        // root.
        Document doc = codb.getOrderAsDocument("CD-1", 1, false);
        String data = "/order/customerData";
        assertEquals("C-100", text(doc, data + "/customer[@ID='CU1']/ccbId/configured"));
        assertEquals("PRIVATE", text(doc, data + "/customer[@ID='CU1']/classification/configured"));
        String individual = data + "/customer[@ID='CU1']/individual[@ID='I1']";
        assertEquals("Doe", text(doc, individual + "/name/configured"));
        assertEquals("1970-05-17", text(doc, individual + "/birthDate/configured"));
        assertEquals("Duesseldorf", text(doc, individual + "/address/configured/city"));
        assertEquals("john.doe@example.org", text(doc, individual + "/accessInformation/configured/emailAddress"));
        String organization = data + "/customer[@ID='CU2']/organization[@ID='O1']";
        assertEquals("Example Trading GmbH", text(doc, organization + "/name/configured"));
        assertEquals("50667", text(doc, organization + "/address/configured/postalCode"));
        assertEquals("Example Trading GmbH", text(doc, data + "/billingAccount[@ID='BA1']/mailing/mailingName/configured"));
        // Attributes come back as well: the billing account BA1 names CU2, the second customer
        // checked above, as its owner.
        assertEquals("CU2", text(doc, data + "/billingAccount[@ID='BA1']/@ownerNodeRefID"));
        assertEquals("TECHNICAL", text(doc, data + "/contactRole[@ID='CR1']/contactRoleTypeRd/configured"));
        assertEquals("Muster", text(doc, data + "/contactRole[@ID='CR1']/individual[@ID='I2']/name/configured"));
        String contract = data + "/skeletonContract[@ID='SC1']";
        assertEquals("K-300", text(doc, contract + "/ccbId/configured"));
        assertEquals("Frame contract 2024", text(doc, contract + "/contractName/configured"));
        // XPath counts from 1, so tariffCode[2] must be the second of the two codes, which shows
        // that list order survives the round trip.
        assertEquals(2, count(doc, contract + "/skeletonContractItem/tariffCodeList/configured/tariffCode"));
        assertEquals("T200", text(doc, contract + "/skeletonContractItem/tariffCodeList/configured/tariffCode[2]"));
    }

    @Test
    public void orderWithCustomerDataIsValidatedAgainstClasspathSchema() throws Exception {
        // With validation on, a complete order is stored; countOrder returns a Long, hence
        // Long.valueOf(1).
        codb.createOrder("CD-VALID", exampleOrder("CD-VALID"), true);
        assertEquals(Long.valueOf(1), codb.countOrder("CD-VALID"));

        // Removing the ID attribute from the first customer makes the document break the schema,
        // so createOrder must throw with SOM_NOT_VALID.
        final String withoutId = exampleOrder("CD-INVALID").replace("<customer ID=\"CU1\">", "<customer>");
        assertFails("SOM_NOT_VALID", () -> codb.createOrder("CD-INVALID", withoutId, true));
        final String unknownEntity = exampleOrder("CD-INVALID").replace("<customerData>", "<customerData><supplier ID=\"S1\"/>");
        assertFails("SOM_NOT_VALID", () -> codb.createOrder("CD-INVALID", unknownEntity, true));
        // Both rejected attempts used the same order id, so a count of 0 shows that neither of
        // them left a row behind.
        assertEquals(Long.valueOf(0), codb.countOrder("CD-INVALID"));
    }
}
