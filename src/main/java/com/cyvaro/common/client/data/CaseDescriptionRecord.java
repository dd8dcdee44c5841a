package com.cyvaro.common.client.data;

import com.mckesson.mhs.cmp.dto.shared.lookups.CaseLookupDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;

/**
 * Grid row for one case lookup; the "display" attribute holds the label shown to users, built from
 * the reference id and description.
 */
public class CaseDescriptionRecord extends ListGridRecord {

  /**
   * SEPARATOR.
   */
  public static final String SEPARATOR = " | ";

  /**
   * ID.
   */
  public static final String ID = "id";
  /**
   * CASE_REFERENCE_ID.
   */
  public static final String CASE_REFERENCE_ID = "caseReferenceId";
  /**
   * CASE_DESCRIPTION.
   */
  public static final String CASE_DESCRIPTION = "caseDescription";

  /**
   * CASE_SEQ.
   */
  public static final String CASE_SEQ = "caseSeq";

  /**
   * DISPLAY.
   */
  public static final String DISPLAY = "display";

  /**
   * Constructor for the CaseDescriptionRecord.
   */
  public CaseDescriptionRecord(final CaseLookupDTO _case) {
    // The id is cast to Integer, so a lookup whose id is another type fails with a
    // ClassCastException here.
    this.setId((Integer) _case.getId());
    // The case sequence is stored as the same value as the id, so both attributes always match for
    // records built from a lookup.
    this.setCaseSeq((Integer) _case.getId());
    this.setCaseReferenceId(_case.getCaseReferenceId());
    this.setCaseDescription(_case.getDescription());
    // Runs after the other setters but reads the lookup directly, not the attributes already set.
    this.setDisplay(_case);
  }

  /**
   * Constructor for the CaseDescriptionRecord.
   */
  public CaseDescriptionRecord() {

  }

  /**
   * Gets ID.
   *
   * @return the ID
   */
  public Integer getId() {
    return this.getAttributeAsInt(ID);
  }

  /**
   * Sets ID.
   *
   * @param id
   *          the new ID
   */
  public void setId(final Integer id) {
    this.setAttribute(ID, id);
  }

  /**
   * Gets CASE SEQ.
   *
   * @return the CASE SEQ
   */
  public Integer getCaseSeq() {
    return this.getAttributeAsInt(CASE_SEQ);
  }

  /**
   * Sets CASE SEQ.
   *
   * @param caseSeq
   *          the new CASE SEQ
   */
  public void setCaseSeq(final Integer caseSeq) {
    this.setAttribute(CASE_SEQ, caseSeq);
  }

  /**
   * Gets EVENT SEQ.
   *
   * @return the EVENT SEQ
   */
  public Integer getEventSeq() {
    return this.getAttributeAsInt("eventSeq");
  }

  /**
   * Sets EVENT SEQ.
   *
   * @param eventSeq
   *          the new EVENT SEQ
   */
  public void setEventSeq(final Integer eventSeq) {
    this.setAttribute("eventSeq", eventSeq);
  }

  /**
   * Gets CASE REFERENCE ID.
   *
   * @return the CASE REFERENCE ID
   */
  public String getCaseReferenceId() {
    return this.getAttributeAsString(CASE_REFERENCE_ID);
  }

  /**
   * Sets CASE REFERENCE ID.
   *
   * @param ref
   *          the new CASE REFERENCE ID
   */
  public void setCaseReferenceId(final Integer ref) {
    this.setAttribute(CASE_REFERENCE_ID, ref);
  }

  /**
   * Gets CASE DESCRIPTION.
   *
   * @return the CASE DESCRIPTION
   */
  public String getCaseDescription() {
    return this.getAttributeAsString(CASE_DESCRIPTION);
  }

  /**
   * Sets CASE DESCRIPTION.
   *
   * @param caseDescription
   *          the new CASE DESCRIPTION
   */
  public void setCaseDescription(final String caseDescription) {
    this.setAttribute(CASE_DESCRIPTION, caseDescription);
  }

  /**
   * Builds the label "ref | description", for example reference 42 and "Fall" give "42 | Fall". A
   * null or zero reference gives only the description, which may itself be null.
   */
  public void setDisplay(CaseLookupDTO _case) {
    String display = "";

    // Zero is treated like a missing reference so that no "0 | " prefix appears.
    if (_case.getCaseReferenceId() != null && _case.getCaseReferenceId() != 0) {
      display = _case.getCaseReferenceId() + SEPARATOR + _case.getDescription();
    } else {
      display = _case.getDescription();
    }
    this.setAttribute(DISPLAY, display);
  }
}
