/*
 * Declares the customer-data side of an order: DAO getters for customers, individuals,
 * organizations, contracts, billing accounts, contact roles, access information and PSM codes,
 * plus saving customer data from a document and writing it back into order XML.
 */
package de.elrelia.com.som;

import de.elrelia.com.som.db.dao.OmAccessInformationDAO;
import de.elrelia.com.som.db.dao.OmBillingAccountDAO;
import de.elrelia.com.som.db.dao.OmContactRoleDAO;
import de.elrelia.com.som.db.dao.OmCustomerDAO;
import de.elrelia.com.som.db.dao.OmIndividualDAO;
import de.elrelia.com.som.db.dao.OmOrganizationDAO;
import de.elrelia.com.som.db.dao.OmPsmCodeListDAO;
import de.elrelia.com.som.db.dao.OmSkeletonContractDAO;
import de.elrelia.com.som.db.dao.OmSkeletonContractItemDAO;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public interface CustomerData {

    public OmOrganizationDAO getOmOrganizationDAO();

    public OmIndividualDAO getOmIndividualDAO();

    public OmCustomerDAO getOmCustomerDAO();

    public OmSkeletonContractDAO getOmSkeletonContractDAO();

    public OmSkeletonContractItemDAO getOmSkeletonContractItemDAO();

    public OmBillingAccountDAO getOmBillingAccountDAO();

    public OmContactRoleDAO getOmContactRoleDAO();

    public OmAccessInformationDAO getOmAccessInformationDAO();

    public OmPsmCodeListDAO getOmPsmCodeListDAO();

    /**
     * Reads customer details from the order document and stores them under the given customer
     * number; any failure surfaces as a checked Exception.
     */
    public void saveCustomerData(Document document, String customerNumber) throws Exception;

    /**
     * Adds the order's customer data to the given element and returns an element; callers must
     * handle the checked Exception.
     */
    public Element addCustomerDataElement(Element element, String orderId) throws Exception;
}
