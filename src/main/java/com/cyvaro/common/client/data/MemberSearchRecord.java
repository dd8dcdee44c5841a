/*
 * Wraps one member search result as a SmartGWT grid row: each value is stored as a named record
 * attribute under the string constants below, and the getters and setters read and write those
 * attributes. One constructor fills the row from a MemberSearchResultDTO, turning the date strings
 * into Date attributes and adding a combined display name. toMemberSearchResult goes the other way
 * and builds a fresh DTO from the current attributes. Because setters for the string and Date
 * forms of a date share one attribute, either form can be read after the other is set.
 */
package com.cyvaro.common.client.data;

import com.cyvaro.common.client.util.CalendarUtil;
import com.mckesson.mhs.cmp.dto.shared.search.MemberSearchResult;
import com.mckesson.mhs.cmp.dto.shared.search.MemberSearchResultDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.Date;

public final class MemberSearchRecord extends ListGridRecord implements MemberSearchResult
{
  
  /**
   * Attribute names under which values are kept in the record; any code reading the row must use
   * these constants, since the getters only see values stored under exactly these keys.
   */
  public static final String ID = "member_id";
  public static final String NAME = "name";
  public static final String FIRST_NAME = "firstName";
  public static final String LAST_NAME = "lastName";
  public static final String MIDDLE_NAME = "middleName";
  public static final String BIRTH_DATE = "birthDate";
  public static final String DECEASED_DATE = "deceasedDate";
  public static final String GENDER = "gender";
  public static final String CITY = "city";
  public static final String STATE = "state";
  public static final String ALTERNATE_ID = "alternateId";
  public static final String SECURITY_PROPERTY = "securityProperty";
  public static final String CHECKED_OUT = "checkedOut";
  public static final String CLIENT_CODE = "clientCode";
  public static final String CLIENT_NAME = "client_name";
  
  public MemberSearchRecord()
  {
  }
  
  /**
   * Copies each DTO field through the matching setter, so every value ends up as a record
   * attribute. Clients code is not filled here and stays unset until setClientCode is called.
   */
  public MemberSearchRecord(MemberSearchResultDTO result)
  {
    setMemberId(result.getMemberId());
    setFirstName(result.getFirstName());
    setMiddleName(result.getMiddleName());
    setLastName(result.getLastName());
    // Display name is built once as "last, first", for example "Smith" and "Ann" give "Smith,
    // Ann". A null part shows as the text null through Java string concatenation, and later name
    // setters do not rebuild it.
    setName(result.getLastName() + ", " + result.getFirstName());
    setGender(result.getGender());
    
    // Each date string goes through getDateFromMMddyyyyDateString and then jsCorrectedDate before
    // being stored as a Date attribute; the deceased date below takes the same path.
    Date jsCorrectedDateOfBirth = CalendarUtil.jsCorrectedDate(CalendarUtil.getDateFromMMddyyyyDateString(result.getDateOfBirthAsString()));
    setDateOfBirth(jsCorrectedDateOfBirth);
    Date jsCorrectedDeceasedDate = CalendarUtil.jsCorrectedDate(CalendarUtil.getDateFromMMddyyyyDateString(result.getDeceasedDateAsString()));
    setDeceasedDate(jsCorrectedDeceasedDate);

    setCity(result.getCity());
    setState(result.getState());
    setSecurityProperty(result.getSecurityProperty());
    setAltMemberId(result.getAltMemberId());
    setCheckedOut(result.getCheckedOut());
    setClientName(result.getClientName());
  }
  

  /**
   * Copies the member id, the three name parts, gender, both dates, city, state, checked-out flag
   * and client name into a new MemberSearchResultDTO. The dates are produced as strings by
   * formatting the stored Date attributes.
   */
  public MemberSearchResult toMemberSearchResult()
  {
    MemberSearchResult result = new MemberSearchResultDTO();
    
    result.setMemberId(getMemberId());
    result.setFirstName(getFirstName());
    result.setMiddleName(getMiddleName());
    result.setLastName(getLastName());
    result.setGender(getGender());
    result.setDateOfBirthAsString(getDateOfBirthAsString());
    result.setDeceasedDateAsString(getDeceasedDateAsString());
    result.setCity(getCity());
    result.setState(getState());
    result.setCheckedOut(getCheckedOut());
    result.setClientName(getClientName());
    
    return result;
  }
  public String getMemberId()
  {
    return getAttributeAsString(ID);
  }
  
  @Override
  public void setMemberId(String memberId)
  {
    setAttribute(ID, memberId);    
  }
  
  public String getClientCode()
  {
    return getAttributeAsString(CLIENT_CODE);
  }
  
  public void setClientCode(String clientCode)
  {
    setAttribute(CLIENT_CODE, clientCode);   
  }
  public String getClientName()
  {
    return getAttributeAsString(CLIENT_NAME);
  }
  
  @Override
  public void setClientName(String clientName)
  {
    setAttribute(CLIENT_NAME, clientName);   
  }
  
  public String getFirstName()
  {
    return getAttributeAsString(FIRST_NAME);
  }
  
  @Override
  public void setFirstName(String firstName)
  {
    setAttribute(FIRST_NAME, firstName);    
  }
  
  public String getMiddleName()
  {
    return getAttributeAsString(MIDDLE_NAME);
  }
  
  @Override
  public void setMiddleName(String middleName)
  {
    setAttribute(MIDDLE_NAME, middleName);    
  }
  
  public String getLastName()
  {
    return getAttributeAsString(LAST_NAME);
  }
  
  @Override
  public void setLastName(String lastName)
  {
    setAttribute(LAST_NAME, lastName);    
  }

  /**
   * Reads the same BIRTH_DATE attribute as getDateOfBirth and formats it through
   * convertDateToMMddyyyyString, so both getters see whichever setter ran last.
   */
  public String getDateOfBirthAsString()
  {
    return CalendarUtil.convertDateToMMddyyyyString(
        getAttributeAsDate(BIRTH_DATE));
  }

  @Override
  public void setDateOfBirthAsString(String dateOfBirthAsString)
  {
    setAttribute(BIRTH_DATE, CalendarUtil.
        getDateFromMMddyyyyDateString(dateOfBirthAsString));    
  }
  
  public Integer getSecurityProperty()
  {
    return getAttributeAsInt(SECURITY_PROPERTY);
  }
  
  public void setSecurityProperty(Integer securityproperty)
  {
    setAttribute(SECURITY_PROPERTY, securityproperty);    
  }
  
  public String getGender()
  {
    return getAttributeAsString(GENDER);
  }

  @Override
  public void setGender(String gender)
  {
    setAttribute(GENDER, gender);    
  }
  
  public String getCity()
  {
    return getAttributeAsString(CITY);
  }
  
  @Override
  public void setCity(String city)
  {
    setAttribute(CITY, city);    
  }

  public String getState()
  {
    return getAttributeAsString(STATE);
  }
  
  @Override
  public void setState(String state){
    setAttribute(STATE, state);    
  }
  
  public String getAltMemberId()
  {
    return getAttributeAsString(ALTERNATE_ID);
  }
  
  public void setAltMemberId(String altMemberId){
    setAttribute(ALTERNATE_ID, altMemberId);    
  }
  
  /**
   * NAME is written only by setName and the DTO constructor, so it can differ from the separate
   * name attributes once they are changed.
   */
  public String getName()
  {
    return getAttributeAsString(NAME);
  }

  public void setName(String name)
  {
    setAttribute(NAME, name);    
  }
  
  public Date getDateOfBirth()
  {
    return getAttributeAsDate(BIRTH_DATE);
  }
  
  public void setDateOfBirth(Date dateofbirth)
  {
    setAttribute(BIRTH_DATE, dateofbirth);    
  }
  
  public Date getDeceasedDate()
  {
    return getAttributeAsDate(DECEASED_DATE);
  }
  
  public void setDeceasedDate(Date deceasedDate)
  {
    setAttribute(DECEASED_DATE, deceasedDate);    
  }
  
  public String getDeceasedDateAsString()
  {
    return CalendarUtil.convertDateToMMddyyyyString(getAttributeAsDate(DECEASED_DATE));
  }
  
  @Override
  public void setDeceasedDateAsString(String deceasedDateAsString)
  {
    setAttribute(DECEASED_DATE, CalendarUtil.getDateFromMMddyyyyDateString(deceasedDateAsString));
  }

  public String getCheckedOut()
  {
    return getAttributeAsString(CHECKED_OUT);
  }

  @Override
  public void setCheckedOut(String checkedOut)
  {
    setAttribute(CHECKED_OUT, checkedOut);    
  }


  /**
   * Risk level is not kept in this record: the getter always returns null and the setter discards
   * its argument.
   */
  public Integer getRiskLevel()
  {
    return null;
  }


  public void setRiskLevel(Integer riskLevel)
  {
  }
}
