/*
 * Holds one contact phone entry as a SmartGWT list grid record. Id, sequence, type, number,
 * primary flag, comment, active code and a delete marker are stored as attributes under the key
 * constants. The static trimmedAndEmptyToNull and emptyToNull helpers work like the same-named
 * helpers in ContactAddressRecord and read no record state.
 */
package com.cyvaro.common.client.data;

import com.smartgwt.client.widgets.grid.ListGridRecord;

public class ContactPhoneRecord extends ListGridRecord {
  public static final String CONTACT_ID = "contactId";
  public static final String CONTACT_PHONE_SEQ = "contactPhoneSeq";
  public static final String CONTACT_PHONE_TYPE = "contactPhoneType";
  public static final String CONTACT_PHONE_NUMBER = "contactPhone";
  public static final String CONTACT_PRIMARY_PHONE = "primaryPhone";
  public static final String CONTACT_PHONE_COMMENT = "contactPhoneComment";
  public static final String CONTACT_ACTIVE_CODE = "activeCode";
  public static final String DELETE_ACTION = "deleteAction";
  public static final String TRUE = "true";

  public ContactPhoneRecord(String type) {

  }

  public String getActiveCode() {
    return this.getAttribute(CONTACT_ACTIVE_CODE);
  }

  public void setActiveCode(String activeCode) {
    this.setAttribute(CONTACT_ACTIVE_CODE, activeCode);
  }

  public String getContactId() {
    return getAttributeAsString(CONTACT_ID);
  }

  public void setContactId(String contactId) {
    setAttribute(CONTACT_ID, contactId);
  }

  public Integer getContactPhoneSeq() {
    return getAttributeAsInt(CONTACT_PHONE_SEQ);
  }

  public void setContactPhoneSeq(Integer phoneSeq) {
    setAttribute(CONTACT_PHONE_SEQ, phoneSeq);
  }

  public String getContactPhoneType() {
    return getAttributeAsString(CONTACT_PHONE_TYPE);
  }

  public void setContactPhoneType(String ContactPhoneType) {
    setAttribute(CONTACT_PHONE_TYPE, ContactPhoneType);
  }

  /**
   * Reads the "contactPhone" key, which setContactPhone writes, even though the getter and setter
   * names differ.
   */
  public String getContactPhoneNumber() {
    return getAttributeAsString(CONTACT_PHONE_NUMBER);
  }

  public void setContactPhone(String ContactPhone) {
    setAttribute(CONTACT_PHONE_NUMBER, ContactPhone);
  }

  public Boolean getContactPrimaryPhone() {
    return getAttributeAsBoolean(CONTACT_PRIMARY_PHONE);
  }

  public void setContactPrimaryPhone(Boolean contactPrimaryPhone) {
    setAttribute(CONTACT_PRIMARY_PHONE, contactPrimaryPhone);
  }

  public String getContactPhoneComment() {
    return getAttribute(CONTACT_PHONE_COMMENT);
  }

  public void setContactPhoneComment(String contactPhoneComment) {
    setAttribute(CONTACT_PHONE_COMMENT, contactPhoneComment);
  }

  /*
   * Trims input string. If the result is an empty string, sets to null.
   */
  public static String trimmedAndEmptyToNull(String string) {

    if (string == null) {
      return string;
    }

    // Trims before the empty check, so "   " becomes null while " 555 " becomes "555".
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

    if (string == null) {
      return string;
    }

    // No trimming happens here, so " " is returned unchanged.
    if (string.isEmpty()) {
      string = null;
    }

    return string;
  }

  /**
   * Stores "Y" under the deleteAction key, and getDelete returns that string from then on.
   */
  public void setDelete() {
    setAttribute(DELETE_ACTION, "Y");
  }

  public String getDelete() {
    return getAttributeAsString(DELETE_ACTION);
  }

}
