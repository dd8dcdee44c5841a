/*
 * Holds one member savings detail row for the grid, storing each value as a record attribute under
 * the name constants at the top. The DTO constructor copies the values through the setters, shows
 * the item description with the item id in front when both are present, and builds the unique id
 * from the stored attributes. The no-argument constructor leaves every attribute unset. Getters
 * read the attributes back, with dollar amounts returned as Float.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.util.StringUtil;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSavingsDetailDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.math.BigDecimal;

public final class MemberSavingsDetailRecord extends ListGridRecord {

  // Constants.
  public static final String UNIQUE_ID = "uniqueId";
  /**
   * These values are the attribute keys on each record, and MemberSavingsDetailDS uses the same
   * constants as its field names, filter keys and sort names, so changing one value changes all of
   * them together.
   */
  public static final String MEMBER_ID = "memberId";
  public static final String CASE_SEQ = "caseSeq";
  public static final String CASE_SAVINGS_SEQ = "caseSavingsSeq";
  public static final String EVENT_SEQ = "eventSeq";
  public static final String INTERVENTION_ID = "interventionId";
  public static final String ITEM_ID = "itemId";
  public static final String ITEM_DESC = "itemDesc";

  public static final String WITH_CM_DOLLARS = "withCMDollars";
  public static final String WITHOUT_CM_DOLLARS = "withoutCMDollars";


  public MemberSavingsDetailRecord() {

  }

  /**
   * The unique id is set last because it is built by reading back attributes the setters above
   * have just stored.
   */
  public MemberSavingsDetailRecord(MemberSavingsDetailDTO result) {
    this.setMemberId(result.getMemberId());
    this.setCaseSeq(result.getCaseSeq());
    this.setCaseSavingsSeq(result.getCaseSavingsSeq());
    this.setEventSeq(result.getEventSeq());
    this.setInterventionId(result.getInterventionId());
    this.setSavingsItemId(result.getItemId());
    // The displayed description may carry the item id in front, while ITEM_ID keeps the bare id.
    this.setSavingsItemDesc(getItemDesc(result.getItemId(), result.getItemDesc()));
    this.setWithCMDollars(result.getWithCMDollars());
    this.setWithoutCMDollars(result.getWithoutCMDollars());

    // Event sequence and intervention id are left out of the key. A null part appears as the text
    // "null", for example "M1_null_3_A12".
    this.setUniqueId(this.getMemberId() + "_" + this.getCaseSeq() + "_" + this.getCaseSavingsSeq() + "_" + this.getSavingsItemId());
  }

  /**
   * Joins id and description with " | " only when both pass StringUtil.isNotEmpty; for id A12 and
   * description Bandage it returns "A12 | Bandage", and with an empty id it returns the
   * description as given.
   */
  private String getItemDesc(String itemId, String itemDesc) {
    if (StringUtil.isNotEmpty(itemId) && StringUtil.isNotEmpty(itemDesc)) {
      return itemId + " | " + itemDesc;
    }
    return itemDesc;
  }

  public String getUniqueId() {
    return this.getAttributeAsString(UNIQUE_ID);
  }

  public void setUniqueId(String uniqueId) {
    this.setAttribute(UNIQUE_ID, uniqueId);
  }

  public String getMemberId() {
    return this.getAttributeAsString(MEMBER_ID);
  }

  public void setMemberId(String memberId) {
    this.setAttribute(MEMBER_ID, memberId);
  }

  public Integer getCaseSeq() {
    return this.getAttributeAsInt(CASE_SEQ);
  }

  public void setCaseSeq(Integer caseSeq) {
    this.setAttribute(CASE_SEQ, caseSeq);
  }

  public Integer getCaseSavingsSeq() {
    return this.getAttributeAsInt(CASE_SAVINGS_SEQ);
  }

  public void setCaseSavingsSeq(Integer caseSavingsSeq) {
    this.setAttribute(CASE_SAVINGS_SEQ, caseSavingsSeq);
  }

  public Integer getEventSeq() {
    return this.getAttributeAsInt(EVENT_SEQ);
  }

  public void setEventSeq(Integer eventSeq) {
    this.setAttribute(EVENT_SEQ, eventSeq);
  }

  public Integer getInterventionId() {
    return this.getAttributeAsInt(INTERVENTION_ID);
  }

  public void setInterventionId(Integer interventionId) {
    this.setAttribute(INTERVENTION_ID, interventionId);
  }

  public String getSavingsItemId() {
    return this.getAttributeAsString(ITEM_ID);
  }

  public void setSavingsItemId(String itemId) {
    this.setAttribute(ITEM_ID, itemId);
  }

  public String getSavingsItemDesc() {
    return this.getAttributeAsString(ITEM_DESC);
  }

  public void setSavingsItemDesc(String itemDesc) {
    this.setAttribute(ITEM_DESC, itemDesc);
  }

  /**
   * The amount is stored from a BigDecimal but read back as Float, so the returned value holds
   * only float precision.
   */
  public Float getWithCMDollars() {
    return this.getAttributeAsFloat(WITH_CM_DOLLARS);
  }

  public void setWithCMDollars(BigDecimal withCMDollars) {
    this.setAttribute(WITH_CM_DOLLARS, withCMDollars);
  }

  public Float getWithoutCMDollars() {
    return this.getAttributeAsFloat(WITHOUT_CM_DOLLARS);
  }

  public void setWithoutCMDollars(BigDecimal withoutCMDollars) {
    this.setAttribute(WITHOUT_CM_DOLLARS, withoutCMDollars);
  }

  @Override
  public String toString() {
    // Reads every value through its getter, so amounts print as Float and the description as the
    // combined id and text.
    return "MemberSavingsDetailRecord [getUniqueId()=" + getUniqueId() + ", getMemberId()=" + getMemberId() + ", getCaseSeq()=" + getCaseSeq() + ", getCaseSavingsSeq()=" + getCaseSavingsSeq()
           + ", getEventSeq()=" + getEventSeq() + ", getInterventionId()=" + getInterventionId() + ", getSavingsItemId()=" + getSavingsItemId() + ", getSavingsItemDesc()=" + getSavingsItemDesc()
           + ", getWithCMDollars()=" + getWithCMDollars() + ", getWithoutCMDollars()=" + getWithoutCMDollars() + "]";
  }

}
