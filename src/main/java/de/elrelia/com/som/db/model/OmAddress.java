/*
 * Mutable bean for one address row, with ten String fields and a getter and setter for each. It
 * does no validation or normalisation, so empty, null or mixed inputs pass through unchanged, such
 * as a post office box given next to a street.
 */
package de.elrelia.com.som.db.model;

/**
 * Postal address row; every part is kept as text, so postal codes and street numbers keep leading zeros.
 */
public class OmAddress {

	/**
	 * Row key, a String like every other field here; this class never fills it in itself.
	 */
	private String addressId;
	private String streetName;
	private String streetNumber;
	/**
	 * Kept apart from streetNumber, so a house number such as 12a can be held as 12 and a without
	 * losing either part.
	 */
	private String streetNumberSuffix;
	/**
	 * Sits beside the street fields; nothing here requires that only one of the two forms is
	 * filled.
	 */
	private String postOfficeBox;
	private String postalCode;
	private String cityName;
	private String citySuffixName;
	/**
	 * This description line and the second one are both optional free text as far as this class is
	 * concerned.
	 */
	private String addAddressDescription;
	private String secondAddAddressDescription;

	public String getAddressId() {
		return addressId;
	}

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}

	public String getStreetName() {
		return streetName;
	}

	public void setStreetName(String streetName) {
		this.streetName = streetName;
	}

	public String getStreetNumber() {
		return streetNumber;
	}

	public void setStreetNumber(String streetNumber) {
		this.streetNumber = streetNumber;
	}

	public String getStreetNumberSuffix() {
		return streetNumberSuffix;
	}

	public void setStreetNumberSuffix(String streetNumberSuffix) {
		this.streetNumberSuffix = streetNumberSuffix;
	}

	public String getPostOfficeBox() {
		return postOfficeBox;
	}

	public void setPostOfficeBox(String postOfficeBox) {
		this.postOfficeBox = postOfficeBox;
	}

	public String getPostalCode() {
		return postalCode;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCitySuffixName() {
		return citySuffixName;
	}

	public void setCitySuffixName(String citySuffixName) {
		this.citySuffixName = citySuffixName;
	}

	public String getAddAddressDescription() {
		return addAddressDescription;
	}

	public void setAddAddressDescription(String addAddressDescription) {
		this.addAddressDescription = addAddressDescription;
	}

	public String getSecondAddAddressDescription() {
		return secondAddAddressDescription;
	}

	public void setSecondAddAddressDescription(String secondAddAddressDescription) {
		this.secondAddAddressDescription = secondAddAddressDescription;
	}
}
