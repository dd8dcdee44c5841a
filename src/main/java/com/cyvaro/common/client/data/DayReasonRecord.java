/*
 * Represents a day reason as a SmartGWT list grid record. Id, description, clinical and financial
 * day types and active code are stored as string attributes. A record can be built from a lookup
 * DTO, wrapped around an existing JavaScript object, or created empty for the setters to fill.
 */
package com.cyvaro.common.client.data;

import com.google.gwt.core.client.JavaScriptObject;
import com.mckesson.mhs.cmp.dto.shared.lookups.DayReasonLookupDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;

public final class DayReasonRecord extends ListGridRecord {

  /**
   * The id is stored under the plain key "id", unlike the prefixed keys used by the other record
   * classes.
   */
  public static final String DAY_REASON_ID = "id";
  public static final String DAY_REASON_DESCRIPTION = "description";
  public static final String CLINICAL_DAY_TYPE = "clinicalDayType";
  public static final String FINANCIAL_DAY_TYPE = "financialDayType";
  public static final String ACTIVE_CODE = "activeCode";

  public DayReasonRecord() {

  }

  public DayReasonRecord(final JavaScriptObject jsObj) {
    super(jsObj);
  }

  public String getDayReasonId() {
    return this.getAttributeAsString(DAY_REASON_ID);
  }

  public void setDayReasonId(final String id) {
    this.setAttribute(DAY_REASON_ID, id);
  }

  public String getDescription() {
    return this.getAttributeAsString(DAY_REASON_DESCRIPTION);
  }

  public void setDescription(final String description) {
    this.setAttribute(DAY_REASON_DESCRIPTION, description);
  }

  public String getClinicalDayType() {
    return this.getAttributeAsString(CLINICAL_DAY_TYPE);
  }

  public void setClinicalDayType(final String clinicalDayType) {
    this.setAttribute(CLINICAL_DAY_TYPE, clinicalDayType);
  }

  public String getFinancialDayType() {
    return this.getAttributeAsString(FINANCIAL_DAY_TYPE);
  }

  public void setFinancialDayType(final String financialDayType) {
    this.setAttribute(FINANCIAL_DAY_TYPE, financialDayType);
  }

  public String getActiveCode() {
    return this.getAttributeAsString(ACTIVE_CODE);
  }

  public void setActiveCode(final String activeCode) {
    this.setAttribute(ACTIVE_CODE, activeCode);
  }

  public DayReasonRecord(final DayReasonLookupDTO dayReason) {

    // A DTO with a null id yields a record with no attributes set, not even the description.
    if (dayReason.getId() == null) {
      return;
    }

    // The id is cast to String, so a DTO whose id is not a String throws ClassCastException here.
    this.setDayReasonId((String) dayReason.getId());
    this.setDescription(dayReason.getDescription());
    this.setClinicalDayType(dayReason.getClinicalDay());
    this.setFinancialDayType(dayReason.getFinancialDay());
    this.setActiveCode(dayReason.getActiveCode());
  }

}
