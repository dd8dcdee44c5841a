/*
 * Holds one contact address as a SmartGWT list grid record, with each address part stored as an
 * attribute under the key constants. It also keeps a separately held original address DTO and a
 * delete marker. Static helpers normalize strings: they trim or turn empty strings into null, add
 * or remove the zip code hyphen, and compare strings with null and empty treated alike. These
 * helpers read no record state, so callers can apply them to values before setting them or after
 * reading them.
 */
package com.cyvaro.common.client.data;

import com.mckesson.mhs.cmp.dto.shared.lookups.AddressLookupDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;

public class ContactAddressRecord extends ListGridRecord {
  public static final String CONTACT_ADDRESS_SEQ             = "contactAddressSeq";
  public static final String CONTACT_ADDRESS1                = "contactAddress1";
  public static final String CONTACT_ADDRESS2                = "contactAddress2";
  public static final String CONTACT_CITY                    = "contactCity";
  public static final String CONTACT_STATE                   = "contactState";
  public static final String CONTACT_ZIP                     = "contactZip";
  public static final String CONTACT_COUNTY                  = "contactCounty";
  public static final String CONTACT_PRIMARY                 = "contactPrimary";
  public static final String CONTACT_COMMENT                 = "contactComment";
  public static final String CONTACT_ADDRESS_TYPE            = "contactAddressType";
  public static final String CONTACT_ADDRESS_ACTIVE_CODE     = "contactAddressActiveCode";
  public static final String CONTACT_ID                      = "contactId";
  public static final String DELETE_ACTION                   = "deleteAction";

  /**
   * Kept as a plain Java field rather than a record attribute, so it is not among the values held
   * under the key constants.
   */
  private AddressLookupDTO originalAddress;
  
  public ContactAddressRecord(String type) {
    
  }
  
  public void setContactId(String contactId) {
    setAttribute(CONTACT_ID, contactId);
  }
  
  public String getContactId() {
    return getAttributeAsString(CONTACT_ID);
  }
  
  public void setContactAddressSeq(Integer memberAddressSeq) {
    setAttribute(CONTACT_ADDRESS_SEQ, memberAddressSeq);
  }
  public Integer getContactAddressSeq() {
    return getAttributeAsInt(CONTACT_ADDRESS_SEQ);
  }
  public void setContactAddress1(String memberAddress1) {
      setAttribute(CONTACT_ADDRESS1, memberAddress1);
  }
  public String getContactAddress1() {
      return getAttributeAsString(CONTACT_ADDRESS1);
  }
  public void setContactAddress2(String memberAddress2) {
      setAttribute(CONTACT_ADDRESS2, memberAddress2);
  }
  public String getContactAddress2() {
      return getAttributeAsString(CONTACT_ADDRESS2);
  }
  public void setContactCity(String memberCity) {
      setAttribute(CONTACT_CITY, memberCity);
  }
  public String getContactCity() {
      return getAttributeAsString(CONTACT_CITY);
  }
  public void setContactState(String memberState) {
      setAttribute(CONTACT_STATE, memberState);
  }
  public String getContactState() {
      return getAttributeAsString(CONTACT_STATE);
  }
  public void setContactZip(String memberZip) {
      setAttribute(CONTACT_ZIP, memberZip);
  }
  public String getContactZip() {
      return getAttributeAsString(CONTACT_ZIP);
  }
  
  public void setContactAddressType(String memberAddressType) {
      setAttribute(CONTACT_ADDRESS_TYPE, memberAddressType);
  }
  public String getContactAddressType() {
      return getAttributeAsString(CONTACT_ADDRESS_TYPE);
  }
  
  public void setContactAddressActiveCode(String memberAddressActiveCode) {
      setAttribute(CONTACT_ADDRESS_ACTIVE_CODE, memberAddressActiveCode);
  }
  public String getContactAddressActiveCode() {
      return getAttributeAsString(CONTACT_ADDRESS_ACTIVE_CODE);
  }
  
  public void setContactComment(String contactComment) {
    setAttribute(CONTACT_COMMENT,  contactComment);
  }
  
  public String getContactComment() {
    return getAttribute(CONTACT_COMMENT);
  }
  
  public void setContactCounty(String contactCounty) {
    setAttribute(CONTACT_COUNTY,  contactCounty);
  }
    
  public String getContactCounty() {
    return getAttribute(CONTACT_COUNTY);
  }
  
  public Boolean getContactPrimary() {
    return getAttributeAsBoolean(CONTACT_PRIMARY);
  }
  
  public void setContactPrimary(Boolean contactPrimary) {
    setAttribute(CONTACT_PRIMARY, contactPrimary);
  }

  /*
   * Trims input string. If the result is an empty string, sets to null.
   */
  public static String trimmedAndEmptyToNull(String string) {

    // Null passes through unchanged. Otherwise "  " becomes null and " Main St " becomes "Main
    // St".
    if (string == null) {
      return string;
    }

    string = string.trim();
    if (string.isEmpty()) {
      string = null;
    }

    return string;
  }

  /*
   * Sets empty strings to null. If null or string of any length, returns string
   * unchanged.
   */
  public static String emptyToNull(String string) {

    // Unlike trimmedAndEmptyToNull, whitespace is kept: "" becomes null, but " " is returned as
    // is.
    if (string == null) {
      return string;
    }

    if (string.isEmpty()) {
      string = null;
    }

    return string;
  }

  public static String formatZipCode(String rawZip) {

    // Null or whitespace-only input yields null.
    if (rawZip == null || rawZip.trim().isEmpty()) {
      return null;
    }

    // If 5 characters or fewer, return as provided
    if (rawZip.length() <= 5) {
      // The length tested is that of the untrimmed input, and short values are also returned
      // untrimmed.
      return rawZip;
    }

    // truncate overly long zipcodes to 9 characters
    if (rawZip.length() > 9) {
      // Example: "1234567890" is cut to "123456789" and then becomes "12345-6789". A six-character
      // "123456" becomes "12345-6".
      rawZip = rawZip.substring(0, 9);
    }

    // otherwise insert hyphen
    String returnString = rawZip.substring(0, 5) + "-" + rawZip.substring(5);

    return returnString;
  }

  public static String rawZipCode(String zip) {

    if (zip == null) {
      return zip;
    }

    // Removes the sequence space-hyphen-space and any bare hyphen such as in "12345-6789",
    // and the result is then cut to 9 characters.
    zip = zip.replaceAll(" - ", "");
    // Runs after the space-hyphen-space removal so that the spaces in "12345 - 6789" are removed
    // along with the hyphen. In the reverse order, the result would keep two spaces inside the
    // zip.
    zip = zip.replace("-", "");

    // Example: "12345-67890" becomes "1234567890" and is then cut to "123456789".
    if (zip.length() > 9) {
      zip = zip.substring(0, 9);
    }

    return zip;
  }

  /*
   * Compares 2 strings using equals.
   * 
   * @return If the strings are different, return true, else return false.
   */
  public static boolean isChanged(String a, String b) {
    // Follows the null-and-empty rule of equals, so isChanged(null, "") is false while
    // isChanged("a", " ") is true.
    return !equals(a, b);
  }

  /*
   * Compare 2 strings for equality. Nulls and empty strings will be treated the
   * same.
   */
  public static boolean equals(String a, String b) {

    // Treat nullOrEmpty as null
    if ("".equals(a)) {
      // Only the exact empty string is folded to null; whitespace-only strings still compare by
      // value.
      a = null;
    }
    if ("".equals(b)) {
      b = null;
    }

    // Check both
    if (a == null && b == null) {
      return true;
    }
    // Reached when exactly one side is null, which counts as different. For example, equals(null,
    // "x") is false.
    if (a == null || b == null) {
      return false;
    }

    return a.equals(b);
  }

  public AddressLookupDTO getOriginalAddress() {
    return originalAddress;
  }
  public void setOriginalAddress(AddressLookupDTO originalAddress) {
    this.originalAddress = originalAddress;
  }
  
  public String getDelete() {
    return getAttributeAsString(DELETE_ACTION);
  }
  
  public void setDelete() {
    // The marker is stored as "Y", and getDelete returns it once this has been called.
    setAttribute(DELETE_ACTION, "Y");
  }

}
