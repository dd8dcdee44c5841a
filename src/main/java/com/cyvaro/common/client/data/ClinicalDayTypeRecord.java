/*
 * Wraps a clinical day type lookup as a SmartGWT list grid record. Active code, id, description
 * and an approval label are stored as string attributes under the four key constants. One
 * constructor copies these values from the DTO and turns its Boolean approval flag into a
 * terminology-adjusted label. The other constructor wraps an existing JavaScript object.
 */
package com.cyvaro.common.client.data;

import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.google.gwt.core.client.JavaScriptObject;
import com.mckesson.mhs.cmp.dto.shared.lookups.ClinicalDayTypeLookupDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;

/**
 * This record definition will be used for rendering clinical day types in a
 * SmartGWT ListGrid.
 * 
 */
public class ClinicalDayTypeRecord extends ListGridRecord {

  public static final String CLINICAL_DAY_TYPE_ACTIVE = "clinicalDayTypeActiveCode";
  public static final String CLINICAL_DAY_TYPE_ID = "clinicalDayTypeId";
  public static final String CLINICAL_DAY_TYPE_APPROVED = "clinicalDayTypeApproved";
  public static final String CLINICAL_DAY_TYPE_DESC = "clinicalDayTypeDescription";
  

  public ClinicalDayTypeRecord(final ClinicalDayTypeLookupDTO clinicalDayType) {
    this.setClinicalDayTypeActiveCode(clinicalDayType.getActiveCode());    
    // The id is cast to String, so a DTO whose id is of another type throws ClassCastException
    // here.
    this.setClinicalDayTypeId((String) clinicalDayType.getId());
    this.setClinicalDayTypeDesc(clinicalDayType.getDescription());    
    this.setClinicalDayTypeApproval(translateStatusType(clinicalDayType.getClinicalDayApproved()));
  }
  
  /**
   * Null maps to an empty string, false to the adjusted form of "Denial" and true to the adjusted
   * form of "Approval". The grid therefore shows a label rather than a Boolean.
   */
  private String translateStatusType(Boolean status) { 
    String returnValue = "";
    if (status != null) { 
	    if (!(status.booleanValue())) { 
	      returnValue = TerminologyHelper.adjustForTerminology("Denial"); 
	    }
	    else if((status.booleanValue())){
	      returnValue = TerminologyHelper.adjustForTerminology("Approval");
	    }
	}
    return returnValue;
  }

  /**
   * Constructor for the ClinicalDayTypeRecord.
   * 
   * @param jsObj
   *          the JS Obj to back the record.
   */
  public ClinicalDayTypeRecord(final JavaScriptObject jsObj) {
    // Wraps an existing JavaScript object, so the getters read whatever attributes it already
    // holds, without copying from a DTO.
    super(jsObj);
  }

  public String getClinicalDayTypeActiveCode() {
    return this.getAttributeAsString(CLINICAL_DAY_TYPE_ACTIVE);
  }

  public void setClinicalDayTypeActiveCode(final String activeCode) {
    this.setAttribute(CLINICAL_DAY_TYPE_ACTIVE, activeCode);
  }

  public String getClinicalDayTypeId() {
    return this.getAttributeAsString(CLINICAL_DAY_TYPE_ID);
  }

  public void setClinicalDayTypeId(final String clinicalDayTypeId) {
    this.setAttribute(CLINICAL_DAY_TYPE_ID, clinicalDayTypeId);
  }
  
  public String getClinicalDayTypeDesc() {
    return this.getAttributeAsString(CLINICAL_DAY_TYPE_DESC);
  }

  public void setClinicalDayTypeDesc(final String clinicalDayTypeDesc) {
    this.setAttribute(CLINICAL_DAY_TYPE_DESC, clinicalDayTypeDesc);
  }

  public String getClinicalDayTypeApproval() {
    return this.getAttributeAsString(CLINICAL_DAY_TYPE_APPROVED);
  }

  public void setClinicalDayTypeApproval(final String clinicalDayTypeApproval) {
    this.setAttribute(CLINICAL_DAY_TYPE_APPROVED, clinicalDayTypeApproval);
  }
  
  @Override
  public String toString() {
    // Builds its text through the getters, so it shows the values currently stored as attributes.
    return "ClinicalDayTypeRecord [getClinicalDayTypeActiveCode()=" + getClinicalDayTypeActiveCode()
        + ", getClinicalDayTypeId()=" + getClinicalDayTypeId() + ", getClinicalDayTypeDesc()="
        + getClinicalDayTypeDesc() + ", getClinicalDayTypeApproval()=" + getClinicalDayTypeApproval() + "]";
  }

  
}
