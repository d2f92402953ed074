/*
 * Holds one billing account record as plain fields with getters and setters, combining bank and
 * payment data, invoice and mailing settings, owner and party references, order links and start,
 * end and update stamps. It declares StartTimestamp, EndTimeStamp, UpdateSystem, HasValueState,
 * HasOrderId and SequenceUsing, and the sequence methods at the end read and write
 * billingAccountId itself rather than a separate field. No setter validates or converts its input,
 * and the only field given a value at construction is the value state.
 */
package de.elrelia.com.som.db.model;

import de.elrelia.com.som.db.HasOrderId;
import de.elrelia.com.som.db.HasValueState;
import de.elrelia.com.som.db.SequenceUsing;

import java.util.Date;

public class OmBillingAccount implements StartTimestamp, UpdateSystem, EndTimeStamp, HasValueState, HasOrderId, SequenceUsing {
	/**
	 * Shared with getSequenceId and setSequenceId: setSequenceId("42") followed by
	 * getBillingAccountId() returns "42", and a later setBillingAccountId overwrites it, so
	 * whichever of the two setters runs last wins.
	 */
	private String billingAccountId;
	private String bankAccountNumber;
	private String bankCode;
	private String ccbId;
	private String changeTypeRd;
	/**
	 * This and the timestamp fields are stored and returned as the same Date reference, not
	 * copied, so changing a Date after handing it in changes this account.
	 */
	private Date directDebitAuthorizationDate;
	private String enableItemizedBill;
	private String enableStorage;
	private Date endTimestamp;
	private String invoiceDeliveryType;
	private String mailingDocumentTypeRd;
	private String mailingName;
	private String mailingPrinterDestinationRd;
	/**
	 * Held as text, as are storageDigits and the enable flags; nothing here parses them as numbers
	 * or booleans.
	 */
	private String maskingDigits;
	private String nodeId;
	private String orderId;
	/**
	 * Free text, kept apart from ownerCcbId and ownerNodeRefId below; setting one of these never
	 * fills the others.
	 */
	private String owner;
	private String ownerCcbId;
	private String ownerNodeRefId;
	private String partyCcbId;
	private String partyNodeRefId;
	private String paymentMethod;
	/**
	 * An Integer, so it is null until set rather than starting at 0 as a primitive int would.
	 */
	private Integer orderPositionNumber;
	private String specialInvoiceTemplateName;
	private String storageDigits;
	private Date startTimestamp;
	private String updateSystem;
	private Date updateDateTime;
	/**
	 * Starts as "NONE", so getValueStateRd does not return null on a new object; only an explicit
	 * setValueStateRd(null) makes it null.
	 */
	private String valueStateRd = "NONE";

	public String getBillingAccountId() {
		return billingAccountId;
	}
	public void setBillingAccountId(String billingAccountId) {
		this.billingAccountId = billingAccountId;
	}
	public Date getStartTimestamp() {
		return startTimestamp;
	}
	public void setStartTimestamp(Date startTimestamp) {
		this.startTimestamp = startTimestamp;
	}
	public Date getEndTimestamp() {
		return endTimestamp;
	}
	public void setEndTimestamp(Date endTimestamp) {
		this.endTimestamp = endTimestamp;
	}
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public Integer getOrderPositionNumber() {
		return orderPositionNumber;
	}
	public void setOrderPositionNumber(Integer orderPositionNumber) {
		this.orderPositionNumber = orderPositionNumber;
	}
	public String getCcbId() {
		return ccbId;
	}
	public void setCcbId(String ccbId) {
		this.ccbId = ccbId;
	}
	public String getInvoiceDeliveryType() {
		return invoiceDeliveryType;
	}
	public void setInvoiceDeliveryType(String invoiceDeliveryType) {
		this.invoiceDeliveryType = invoiceDeliveryType;
	}
	public String getSpecialInvoiceTemplateName() {
		return specialInvoiceTemplateName;
	}
	public void setSpecialInvoiceTemplateName(String specialInvoiceTemplateName) {
		this.specialInvoiceTemplateName = specialInvoiceTemplateName;
	}
	public String getEnableItemizedBill() {
		return enableItemizedBill;
	}
	public void setEnableItemizedBill(String enableItemizedBill) {
		this.enableItemizedBill = enableItemizedBill;
	}
	public String getMaskingDigits() {
		return maskingDigits;
	}
	public void setMaskingDigits(String maskingDigits) {
		this.maskingDigits = maskingDigits;
	}
	public String getEnableStorage() {
		return enableStorage;
	}
	public void setEnableStorage(String enableStorage) {
		this.enableStorage = enableStorage;
	}
	public String getStorageDigits() {
		return storageDigits;
	}
	public void setStorageDigits(String storageDigits) {
		this.storageDigits = storageDigits;
	}
	public String getPaymentMethod() {
		return paymentMethod;
	}
	public void setPaymentMethod(String paymentMethod) {
		this.paymentMethod = paymentMethod;
	}
	public String getBankCode() {
		return bankCode;
	}
	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}
	public String getBankAccountNumber() {
		return bankAccountNumber;
	}
	public void setBankAccountNumber(String bankAccountNumber) {
		this.bankAccountNumber = bankAccountNumber;
	}
	public String getOwner() {
		return owner;
	}
	public void setOwner(String owner) {
		this.owner = owner;
	}
	public Date getDirectDebitAuthorizationDate() {
		return directDebitAuthorizationDate;
	}
	public void setDirectDebitAuthorizationDate(Date directDebitAuthorizationDate) {
		this.directDebitAuthorizationDate = directDebitAuthorizationDate;
	}
	public String getUpdateSystem() {
		return updateSystem;
	}
	public void setUpdateSystem(String updateSystem) {
		this.updateSystem = updateSystem;
	}
	public Date getUpdateDateTime() {
		return updateDateTime;
	}
	public void setUpdateDateTime(Date updateDateTime) {
		this.updateDateTime = updateDateTime;
	}
	public String getChangeTypeRd() {
		return changeTypeRd;
	}
	public void setChangeTypeRd(String changeTypeRd) {
		this.changeTypeRd = changeTypeRd;
	}
	public String getMailingDocumentTypeRd() {
		return mailingDocumentTypeRd;
	}
	public void setMailingDocumentTypeRd(String mailingDocumentTypeRd) {
		this.mailingDocumentTypeRd = mailingDocumentTypeRd;
	}
	public String getMailingName() {
		return mailingName;
	}
	public void setMailingName(String mailingName) {
		this.mailingName = mailingName;
	}
	public String getMailingPrinterDestinationRd() {
		return mailingPrinterDestinationRd;
	}
	public void setMailingPrinterDestinationRd(String mailingPrinterDestinationRd) {
		this.mailingPrinterDestinationRd = mailingPrinterDestinationRd;
	}
	public String getNodeId() {
		return nodeId;
	}
	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}
	public String getOwnerCcbId() {
		return ownerCcbId;
	}
	public void setOwnerCcbId(String ownerCcbId) {
		this.ownerCcbId = ownerCcbId;
	}
	public String getOwnerNodeRefId() {
		return ownerNodeRefId;
	}
	public void setOwnerNodeRefId(String ownerNodeRefId) {
		this.ownerNodeRefId = ownerNodeRefId;
	}
	public String getPartyCcbId() {
		return partyCcbId;
	}
	public void setPartyCcbId(String partyCcbId) {
		this.partyCcbId = partyCcbId;
	}
	public String getPartyNodeRefId() {
		return partyNodeRefId;
	}
	public void setPartyNodeRefId(String partyNodeRefId) {
		this.partyNodeRefId = partyNodeRefId;
	}
	public String getValueStateRd() {
		return valueStateRd;
	}
	public void setValueStateRd(String valueStateRd) {
		this.valueStateRd = valueStateRd;
	}
	/**
	 * Exposes the primary id for SequenceUsing, so a value given through the sequence methods
	 * lands in billingAccountId.
	 */
	@Override
	public String getSequenceId() {
		return billingAccountId;
	}
	/**
	 * There is no null check, so setSequenceId(null) clears the billing account id.
	 */
	@Override
	public void setSequenceId(String seqValue) {
		this.billingAccountId = seqValue;
	}
}
