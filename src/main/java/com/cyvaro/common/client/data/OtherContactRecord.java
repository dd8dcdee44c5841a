/*
 * Extends the contact address record with the fields of an "other contact" row: who the contact
 * is, how they are reached, and the phone and email details, each kept as a record attribute under
 * the constants below. The setters and getters read and write those attributes directly, except
 * the relationship type, which is passed through StringUtil.getComboBoxIdUnkludge. toString lists
 * the fields for display, and isEmptyAddress checks a separate address lookup object without
 * reading the record.
 */
package com.cyvaro.common.client.data;

import com.cyvaro.common.client.util.StringUtil;
import com.mckesson.mhs.cmp.dto.shared.lookups.AddressLookupDTO;

public class OtherContactRecord extends ContactAddressRecord
{

  /**
   * Attribute keys; callers must use the constants, as some key texts differ from what the
   * constant name suggests, for example CONTACT_NAME and PHONE_INDEX.
   */
  public static final String PHONE_INDEX = "contactPhoneIndex";  
  public static final String CONTACT_ID = "contactId";
  public static final String CONTACT_SEQ = "contactSeq";
  public static final String CONTACT_PREFIX = "contactPrefix";
  public static final String CONTACT_NAME = "conntactName";
  public static final String CONTACT_RELATIONSHIP= "contactRelationship";
  public static final String CONTACT_METHOD = "contactMethod";
  public static final String CONTACT_INFO = "contactInfo";
  public static final String CONTACT_PHONE_NUMBER = "contactPhone";
  public static final String CONTACT_PHONE_SEQ = "contactPhoneSeq";
  
  public static final String CONTACT_PHONE_TYPE = "contactPhoneType";  
  public static final String CONTACT_ACTIONS = "contactActions";  
  public static final String CONTACT_METHOD_TYPE = "contactMethodType";
  public static final String CONTACT_ACTIVE = "contactActive";
  public static final String CONTACT_EMAIL = "contactEmail";
  
  /**
   * Values for the contact method, not attribute keys; the method attribute itself is stored under
   * CONTACT_METHOD.
   */
  public static final String CONTACT_METHOD_ADDRESS = "ADDRESS";
  public static final String CONTACT_METHOD_ADDRESS_DESCRIPTION = "Address";
  public static final String CONTACT_METHOD_EMAIL = "EMAIL";
  public static final String CONTACT_METHOD_EMAIL_DESCRIPTION = "Email";
  public static final String CONTACT_METHOD_PHONE = "PHONE";
  /**
   * Used as the attribute key for the phone-is-text flag by setPhoneIsText and getPhoneIsText.
   */
  public static final String PHONE_TEXT = "Text";
  public static final String NEW_RECORD = "newRecord";
  
  /**
   * The type is handed unchanged to the ContactAddressRecord constructor.
   */
  public OtherContactRecord(String type)
  {
    super(type);
  }
  
  @Override
  public void setContactId(String contactId)
  {
    setAttribute(CONTACT_ID, contactId);
  }

  @Override
  public String getContactId()
  {
    return getAttributeAsString(CONTACT_ID);
  }
  
  public void setContactActive(String contactActive)
  {
    setAttribute(CONTACT_ACTIVE, contactActive);
  }
  
  public String getContactActive()
  {
    return getAttributeAsString(CONTACT_ACTIVE);
  }
  
  public void setContactSeq(Integer contactSeq)
  {
    setAttribute(CONTACT_SEQ, contactSeq);
  }

  public Integer getContactSeq()
  {
    return getAttributeAsInt(CONTACT_SEQ);
  }

  public String getContactName()
  {
    return getAttribute(CONTACT_NAME);
  }
  
  public void setContactPrefix(String prefix)
  {
    setAttribute(CONTACT_PREFIX, prefix);
  }
  
  public String getContactPrefix()
  {
    return getAttribute(CONTACT_PREFIX);
  }

  public void setContactName(String name)
  {
    setAttribute(CONTACT_NAME, name);
  }

  public String getContactRelationshipType()
  {
    // This is a combo box - unwrap the stored id
    return StringUtil.getComboBoxIdUnkludge(getAttribute(CONTACT_RELATIONSHIP));
  }

  /**
   * Unwraps the combo box id before storing, and the getter unwraps again on read, so the stored
   * attribute already holds the unwrapped id.
   */
  public void setContactRelationshipType(String relationshipType)
  {
    setAttribute(CONTACT_RELATIONSHIP, StringUtil.getComboBoxIdUnkludge(relationshipType));
  }
  
  public String getContactMethod() 
  {
    return getAttribute(CONTACT_METHOD);
  }

  public void setContactMethod(String contactMethodType)
  {
    setAttribute(CONTACT_METHOD, contactMethodType);
  }
  
  public String getContactMethodType()
  {
    return getAttribute(CONTACT_METHOD_TYPE);
  }

  public void setContactMethodType(String contactMethodType)
  {
    setAttribute(CONTACT_METHOD_TYPE, contactMethodType);
  }
  
  public String getContactInfo()
  {
    return getAttribute(CONTACT_INFO);
  }

  public void setContactInfo(String contactInfo)
  {
    setAttribute(CONTACT_INFO, contactInfo);
  }

  public Integer getContactPhoneIndex()
  {
    return getAttributeAsInt(PHONE_INDEX);
  }

  public void setContactPhoneIndex(Integer phoneIndex)
  {
    setAttribute(PHONE_INDEX, phoneIndex);
  }
  
  public Integer getContactPhoneSeq()
  {
    return getAttributeAsInt(CONTACT_PHONE_SEQ);
  }

  public void setContactPhoneSeq(Integer phoneSeq)
  {
    setAttribute(CONTACT_PHONE_SEQ, phoneSeq);
  }
  
  public String getContactPhoneNumber()
  {
    return getAttribute(CONTACT_PHONE_NUMBER);
  }

  public void setContactPhoneNumber(String phoneNumber)
  {
    setAttribute(CONTACT_PHONE_NUMBER, phoneNumber);
  }
  
  public String getContactPhoneType()
  {
    return getAttribute(CONTACT_PHONE_TYPE);
  }

  public void setContactPhoneType(String phoneType)
  {
    setAttribute(CONTACT_PHONE_TYPE, phoneType);
  }
  
  public String getContactEmail()
  {
    return getAttribute(CONTACT_EMAIL);
  }

  public void setContactEmail(String email)
  {
    setAttribute(CONTACT_EMAIL, email);
  }
  /**
   * Returns the Boolean form of the NEW_RECORD attribute set through setNewRecord.
   */
  public Boolean isNewRecord()
  {
    return getAttributeAsBoolean(NEW_RECORD);
  }

  public void setNewRecord(Boolean newRecord)
  {
    setAttribute(NEW_RECORD, newRecord);
  }

  public void setPhoneIsText(Boolean text)
  {
    setAttribute(PHONE_TEXT, text);
  }
  public Boolean getPhoneIsText()
  {
    return getAttributeAsBoolean(PHONE_TEXT);
  }
  /**
   * Includes getContactPrimary from the parent record along with this record's fields; the address
   * and email method fields appear only through their own getters.
   */
  @Override
  public String toString()
  {
    return "OtherContactRecord [ContactPrefix=" + getContactPrefix()
        + ", ContactName=" + getContactName()
        + ", ContactPrimary = "+ getContactPrimary()
        + ", ContactRelationshipType="
        + getContactRelationshipType()
        + ", ContactMethod=" + getContactMethod() + ", ContactInfo="
        + getContactInfo() + ", ContactPhoneIndex=" + getContactPhoneIndex()
        + ", ContactPhoneSeq=" + getContactPhoneSeq() + ", ContactPhoneNumber="
        + getContactPhoneNumber() + ", ContactPhoneType="
        + getContactPhoneType() + ", ContactEmail=" + getContactEmail()
        + ", NewRecord=" + isNewRecord() + "]";
  }
  
  public boolean isEmptyAddress(AddressLookupDTO address)
  {
    return (address == null) || (StringUtil.isBlank(address.getAddress1()) && StringUtil.isBlank(address.getAddress2()) &&
            StringUtil.isBlank(address.getCity()) && StringUtil.isBlank(address.getStateId()) && StringUtil.isBlank(address.getZip()));
  }
}
