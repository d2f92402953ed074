/*
 * Plain bean with one private String field per column and a getter and setter for each. It holds
 * no logic, so every value comes back exactly as it was set, null included, and nothing checks
 * formats or links between the fields.
 */
package de.elrelia.com.som.db.model;

/**
 * Contact details of an individual or organization: contact name, phone, fax, mobile and e-mail.
 */
public class OmAccessInformation {

	private String accessInformationId;
	/**
	 * Order this contact row belongs to; the bean does not check that such an order exists.
	 */
	private String orderId;
	/**
	 * Type code of the contact row, held as free text; this class puts no limit on its values.
	 */
	private String accessInformationTypeRD;
	private String contactName;
	private String phoneNumber;
	private String faxNumber;
	private String mobileNumber;
	private String emailAddress;
	/**
	 * Kept as a String rather than a boolean, so any text or null can be stored, and the bean
	 * gives the value no meaning of its own.
	 */
	private String electronicContactIndicator;

	public String getAccessInformationId() {
		return accessInformationId;
	}

	public void setAccessInformationId(String accessInformationId) {
		this.accessInformationId = accessInformationId;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getAccessInformationTypeRD() {
		return accessInformationTypeRD;
	}

	public void setAccessInformationTypeRD(String accessInformationTypeRD) {
		this.accessInformationTypeRD = accessInformationTypeRD;
	}

	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getFaxNumber() {
		return faxNumber;
	}

	public void setFaxNumber(String faxNumber) {
		this.faxNumber = faxNumber;
	}

	public String getMobileNumber() {
		return mobileNumber;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	public String getEmailAddress() {
		return emailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	public String getElectronicContactIndicator() {
		return electronicContactIndicator;
	}

	public void setElectronicContactIndicator(String electronicContactIndicator) {
		this.electronicContactIndicator = electronicContactIndicator;
	}
}
