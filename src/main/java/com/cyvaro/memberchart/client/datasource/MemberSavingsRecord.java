/*
 * Holds one member savings row for the grid and converts it back for the service. The DTO
 * constructor copies the values into attributes, picks the savings source type from the exact
 * comment text, parses the care date strings into Date values, and disables the row when the
 * member is locked. It then builds the unique id from attributes already stored.
 * getMemberSavingsDTO rebuilds a full DTO from those attributes, turning dates back into strings,
 * while getMemberSavingsPersistDTO carries only the member and sequence values.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.util.CalendarUtil;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSavingsDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSavingsPersistDTO;
import com.mckesson.mhs.cmp.dto.shared.types.SavingsType;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.math.BigDecimal;
import java.util.Date;

public final class MemberSavingsRecord extends ListGridRecord {

  // Constants.
  public static final String UNIQUE_ID = "uniqueId";
  /**
   * These names are the attribute keys read and written by the accessors below; MEMBER_LOCKED
   * holds the lock flag that setMemberLock stores.
   */
  public static final String MEMBER_ID = "memberId";
  public static final String SAVINGS_SOURCE_DESC = "sourceDesc";
  public static final String SAVINGS_SOURCE_TYPE_ID = "sourceTypeId";
  public static final String SAVINGS_SOURCE_TYPE_NAME = "sourceTypeName";
  public static final String CASE_SAVINGS_SEQ = "caseSavingsSeq";
  public static final String CASE_SEQ = "caseSeq";
  public static final String EVENT_SEQ = "eventSeq";
  public static final String INTERVENTION_ID = "interventionId";
  public static final String SAVINGS_ITEM_MANAGER_NAME = "managerName";
  public static final String SAVINGS_COMMENTS = "comments";

  public static final String SAVINGS_TYPE_DESC = "savingsTypeDesc";
  public static final String SAVINGS_REASON_DESC = "savingsReasonDesc";

  public static final String TOTAL_SAVINGS_DOLLARS = "totalSavingsDollars";
  public static final String CARE_BEGIN_DATE = "careStartDate";
  public static final String CARE_END_DATE = "careEndDate";

  public static final String SAVINGS_ACTIONS = "savingsActions";
  public static final String MEMBER_LOCKED = "memberLocked";

  public MemberSavingsRecord() {

  }

  /**
   * Copies the DTO into attributes; setTypeByCommentState and setSavingsSourceDesc must run before
   * the unique id line, because that line reads their attributes back.
   */
  public MemberSavingsRecord(MemberSavingsDTO result) {
    this.setMemberId(result.getMemberId());
    this.setSavingsSourceDesc(result.getSourceDesc());
    this.setTypeByCommentState(result);
    this.setCaseSavingsSeq(result.getCaseSavingsSeq());
    this.setCaseSeq(result.getCaseSeq());
    this.setEventSeq(result.getEventSeq());
    this.setInterventionId(result.getInterventionId());
    this.setSavingsItemManagerName(result.getSavingsItemManagerName());
    this.setTotalSavingsDollars(result.getTotalSavingsDollars());
    this.setSavingsComments(result.getComments());
    this.setSavingsTypeDesc(result.getSavingsTypeDesc());
    this.setSavingsReasonDesc(result.getSavingsReasonDesc());
    // Care dates arrive as strings and are stored as Date values parsed by the setters.
    this.setCareBeginDate(result.getCareBeginDateAsString());
    this.setCareEndDate(result.getCareEndDateAsString());
    // A locked member's row is disabled and flagged; an unlocked one is enabled.
    this.setMemberLock(result.isMemberLocked());

    // Joins source description, source type id and case savings sequence with underscores; for
    // description D, type id T and sequence 7 the id is "D_T_7". Member id and case sequence are
    // not part of it.
    this.setUniqueId(this.getSavingsSourceDesc() + "_" + this.getSavingsSourceTypeId() + "_" + this.getCaseSavingsSeq());
  }

  private void setMemberLock(boolean isMemberLocked) {
    this.setEnabled(!isMemberLocked);
    this.setIsLocked(isMemberLocked);
  }

  private void setTypeByCommentState(MemberSavingsDTO result) {
    // Only these four comment texts keep the DTO's own source type, and they are compared exactly:
    // "Case Cost/Savings" keeps it, while "case cost/savings" or a trailing space falls to the
    // user type, as does a null comment.
    if (result.getComments() != null && (result.getComments().equals("Admission Cost/Savings") || result.getComments().equals("Case Cost/Savings")
                                         || result.getComments().equals("Intervention Savings") || result.getComments().equals("Negotiated Savings"))) {
      this.setSavingsSourceTypeId(result.getSourceTypeId());
      this.setSavingsSourceTypeName(TerminologyHelper.adjustForTerminology(result.getSourceTypeName()));
    } else {
      // Any other comment makes the row a user savings entry, using the key and description of
      // SavingsType.USER.
      this.setSavingsSourceTypeId(SavingsType.USER.getKey());
      this.setSavingsSourceTypeName(SavingsType.USER.getDescription());
    }
  }

  /**
   * Rebuilds a full DTO from the attributes; the source type id and name are the ones chosen in
   * setTypeByCommentState, so a row classed as user savings sends the USER key, not the value the
   * DTO first held, and the lock flag is not carried.
   */
  public MemberSavingsDTO getMemberSavingsDTO() {
    MemberSavingsDTO savingsDTO = new MemberSavingsDTO();
    savingsDTO.setMemberId(this.getMemberId());
    savingsDTO.setCaseSeq(this.getCaseSeq());
    savingsDTO.setEventSeq(this.getEventSeq());
    savingsDTO.setInterventionId(this.getInterventionId());
    savingsDTO.setCaseSavingsSeq(this.getCaseSavingsSeq());
    savingsDTO.setSourceTypeId(this.getSavingsSourceTypeId());
    savingsDTO.setSourceTypeName(this.getSavingsSourceTypeName());
    savingsDTO.setSourceDesc(this.getSavingsSourceDesc());
    savingsDTO.setSavingsItemManagerName(this.getSavingsItemManagerName());
    savingsDTO.setComments(this.getSavingsComments());

    savingsDTO.setSavingsTypeDesc(this.getSavingsTypeDesc());
    savingsDTO.setSavingsReasonDesc(this.getSavingsReasonDesc());

    // Dates go back out as strings through CalendarUtil, the reverse of the parsing in the care
    // date setters.
    String careBeginDate = CalendarUtil.convertDateToMMddyyyyString(this.getCareBeginDate());
    savingsDTO.setCareBeginDateAsString(careBeginDate);
    String careEndDate = CalendarUtil.convertDateToMMddyyyyString(this.getCareEndDate());
    savingsDTO.setCareEndDateAsString(careEndDate);

    // Total savings may be missing on the record.
    BigDecimal totalSavingsValue = (BigDecimal) this.getAttributeAsObject(TOTAL_SAVINGS_DOLLARS);
    if (totalSavingsValue != null) {
      // The stored BigDecimal is passed through as is, so no digits are lost to float precision.
      savingsDTO.setTotalSavingsDollars(totalSavingsValue);
    }
    return savingsDTO;
  }

  /**
   * Carries only member id, case sequence and case savings sequence; every other attribute is left
   * out.
   */
  public MemberSavingsPersistDTO getMemberSavingsPersistDTO() {
    MemberSavingsPersistDTO savingsDTO = new MemberSavingsPersistDTO();
    savingsDTO.setMemberId(this.getMemberId());
    savingsDTO.setCaseSeq(this.getCaseSeq());
    savingsDTO.setCaseSavingsSeq(this.getCaseSavingsSeq());
    return savingsDTO;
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

  public String getSavingsSourceDesc() {
    return this.getAttributeAsString(SAVINGS_SOURCE_DESC);
  }

  public void setSavingsSourceDesc(String sourceDesc) {
    this.setAttribute(SAVINGS_SOURCE_DESC, sourceDesc);
  }

  public String getSavingsSourceTypeId() {
    return this.getAttributeAsString(SAVINGS_SOURCE_TYPE_ID);
  }

  public void setSavingsSourceTypeId(String sourceTypeId) {
    this.setAttribute(SAVINGS_SOURCE_TYPE_ID, sourceTypeId);
  }

  public String getSavingsSourceTypeName() {
    return this.getAttributeAsString(SAVINGS_SOURCE_TYPE_NAME);
  }

  public void setSavingsSourceTypeName(String sourceTypeName) {
    this.setAttribute(SAVINGS_SOURCE_TYPE_NAME, sourceTypeName);
  }

  public Integer getCaseSavingsSeq() {
    return this.getAttributeAsInt(CASE_SAVINGS_SEQ);
  }

  public void setCaseSavingsSeq(Integer sourceSeqId) {
    this.setAttribute(CASE_SAVINGS_SEQ, sourceSeqId);
  }

  public Integer getCaseSeq() {
    return this.getAttributeAsInt(CASE_SEQ);
  }

  public void setCaseSeq(Integer caseSeq) {
    this.setAttribute(CASE_SEQ, caseSeq);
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

  public String getSavingsItemManagerName() {
    return this.getAttributeAsString(SAVINGS_ITEM_MANAGER_NAME);
  }

  public void setSavingsItemManagerName(String savingsItemManagerName) {
    this.setAttribute(SAVINGS_ITEM_MANAGER_NAME, savingsItemManagerName);
  }

  public String getSavingsComments() {
    return this.getAttributeAsString(SAVINGS_COMMENTS);
  }

  public void setSavingsComments(String savingsComments) {
    this.setAttribute(SAVINGS_COMMENTS, savingsComments);
  }

  /**
   * Returns null when no amount is stored; otherwise floatValue narrows the BigDecimal, so
   * 12345678.91 comes back as 1.2345679E7.
   */
  public Float getTotalSavingsDollars() {
    if (this.getAttributeAsObject(TOTAL_SAVINGS_DOLLARS) != null) {
      BigDecimal savings = (BigDecimal) this.getAttributeAsObject(TOTAL_SAVINGS_DOLLARS);
      if (savings != null) {
        return savings.floatValue();
      }
    }
    return null;
  }

  public void setTotalSavingsDollars(BigDecimal totalSavingsDollars) {
    this.setAttribute(TOTAL_SAVINGS_DOLLARS, totalSavingsDollars);
  }

  public Date getCareBeginDate() {
    return this.getAttributeAsDate(CARE_BEGIN_DATE);
  }

  /**
   * Tries the MMddyyyy form first and falls back to the MMddyyyyhhmma form only when that gives
   * null; if both give null, null is stored.
   */
  public void setCareBeginDate(final String careBeginDate) {
    Date beginDate = CalendarUtil.getDateFromMMddyyyyDateString(careBeginDate);
    if (beginDate == null) {
      beginDate = CalendarUtil.getDateFromMMddyyyyhhmmaDateString(careBeginDate);
    }
    this.setAttribute(CARE_BEGIN_DATE, beginDate);
  }

  public Date getCareEndDate() {
    return this.getAttributeAsDate(CARE_END_DATE);
  }

  /**
   * Parses the same way as setCareBeginDate: MMddyyyy first, then MMddyyyyhhmma, storing null when
   * neither yields a date.
   */
  public void setCareEndDate(final String careEndDate) {
    Date endDate = CalendarUtil.getDateFromMMddyyyyDateString(careEndDate);
    if (endDate == null) {
      endDate = CalendarUtil.getDateFromMMddyyyyhhmmaDateString(careEndDate);
    }
    this.setAttribute(CARE_END_DATE, endDate);
  }

  public String getSavingsReasonDesc() {
    return this.getAttributeAsString(SAVINGS_REASON_DESC);
  }

  public void setSavingsReasonDesc(String savingsReasonDesc) {
    this.setAttribute(SAVINGS_REASON_DESC, savingsReasonDesc);
  }

  public String getSavingsTypeDesc() {
    return this.getAttributeAsString(SAVINGS_TYPE_DESC);
  }

  public void setSavingsTypeDesc(String savingsTypeDesc) {
    this.setAttribute(SAVINGS_TYPE_DESC, savingsTypeDesc);
  }

  public boolean isLocked() {
    return this.getAttributeAsBoolean(MEMBER_LOCKED);
  }

  public void setIsLocked(boolean memberLocked) {
    this.setAttribute(MEMBER_LOCKED, memberLocked);
  }

  @Override
  public String toString() {
    // Builds two new DTOs on every call through getMemberSavingsDTO and getMemberSavingsPersistDTO
    // and includes their text; the record itself is not changed.
    return "MemberSavingsRecord [getMemberSavingsDTO()=" + getMemberSavingsDTO() + ", getMemberSavingsPersistDTO()=" + getMemberSavingsPersistDTO() + ", getUniqueId()=" + getUniqueId()
           + ", getMemberId()=" + getMemberId() + ", getSavingsSourceDesc()=" + getSavingsSourceDesc() + ", getSavingsSourceTypeId()=" + getSavingsSourceTypeId() + ", getSavingsSourceTypeName()="
           + getSavingsSourceTypeName() + ", getCaseSavingsSeq()=" + getCaseSavingsSeq() + ", getCaseSeq()=" + getCaseSeq() + ", getEventSeq()=" + getEventSeq() + ", getInterventionId()="
           + getInterventionId() + ", getSavingsItemManagerName()=" + getSavingsItemManagerName() + ", getSavingsComments()=" + getSavingsComments() + ", getTotalSavingsDollars()="
           + getTotalSavingsDollars() + ", getCareBeginDate()=" + getCareBeginDate() + ", getCareEndDate()=" + getCareEndDate() + ", getSavingsReasonDesc()=" + getSavingsReasonDesc()
           + ", getSavingsTypeDesc()=" + getSavingsTypeDesc() + "]";
  }

}
