/*
 * Mutable key bean for a local area code, made of a country code and the local code, both nullable
 * strings.
 */
package de.elrelia.com.som.db.model.key;

public class RdsLocalAreaCodeKey {
  private String countryCode;
  private String localAreaCode;
  
  public String getCountryCode() {
    return countryCode;
  }
  
  public String getLocalAreaCode() {
    return localAreaCode;
  }
  
  public void setCountryCode(String countryCode) {
    this.countryCode = countryCode;
  }
  
  public void setLocalAreaCode(String localAreaCode) {
    this.localAreaCode = localAreaCode;
  }
}
