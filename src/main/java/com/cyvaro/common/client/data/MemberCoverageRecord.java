/*
 * Represents one member coverage as a SmartGWT grid row, with ids, HTML-encoded descriptions and
 * dates kept as named attributes. The DTO constructor copies the lookup id fields and
 * descriptions. It then builds a pipe-separated display line and a composite record id by reading
 * those stored values back through the getters, so the order of the setter calls matters.
 * convertToMemberCoverageLookupId goes the other way, rebuilding a lookup id DTO from the stored
 * attributes with the dates formatted again as strings.
 */
package com.cyvaro.common.client.data;

import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.StringUtil;
import com.google.gwt.core.client.JavaScriptObject;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.types.MemberCoverageType;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.Date;

public final class MemberCoverageRecord extends ListGridRecord {

	public static final String TYPE = "Type";
	public static final String PRIMARY_SECONDARY = "PrimarySecondary";
	public static final String BENEFIT_PLAN = "benefitPlan";
	public static final String BENEFIT_PRODUCT = "benefitProduct";
	public static final String BENEFIT_GROUP = "benefitGroup";
	public static final String BENEFIT_CARRIER = "benefitCarrier";
	public static final String BENEFIT_REGION = "benefitRegion";
	public static final String BENEFIT_SUB_PROGRAM = "benefitSubProgram";
	/**
	 * Key for the composite id that the DTO constructor builds last.
	 */
	public static final String ID = "memberCoverageRecordId";

	/**
	 * Raw ids copied from the lookup id. These are what convertToMemberCoverageLookupId sends
	 * back, while the keys above hold description text.
	 */
	public static final String BENEFIT_PLAN_ID = "benefitPlanId";
	public static final String BENEFIT_PRODUCT_ID = "benefitProductId";
	public static final String BENEFIT_GROUP_ID = "benefitGroupId";
	public static final String BENEFIT_CARRIER_ID = "benefitCarrierId";
	public static final String BENEFIT_REGION_ID = "benefitRegionId";
	public static final String BENEFIT_SUB_PROGRAM_ID = "benefitSubProgramId";
	public static final String RELATIONSHIP_TYPE_ID = "relationshipTypeId";

	public static final String MEMBER_ID = "memberID";
	/**
	 * Holds either the effective or the enrollment date, depending on the coverage type; see the
	 * DTO constructor.
	 */
	public static final String PREVIOUS_EFFECTIVE_ENROLLMENT_DATE = "previousEffectiveEnrollmentDate";
	public static final String EFFECTIVE_DATE = "effectiveDate";
	public static final String ENROLLMENT_DATE = "enrollmentDate";
	public static final String EXIT_DATE = "exitDate";
	public static final String DISPLAY = "display";
	/**
	 * The active flag is a Boolean stored under this key, whose name differs from the getIsActive
	 * accessor name.
	 */
	public static final String ACTIVE_CODE = "activeCode";

	public MemberCoverageRecord() {
		super();
	}

	/**
	 * Wraps an existing JavaScript record object instead of creating a new one.
	 */
	public MemberCoverageRecord(
			com.google.gwt.core.client.JavaScriptObject jsObj) {
		super(jsObj);
	}

	public String getMemberId() {
		return getAttributeAsString(MEMBER_ID);
	}

	public void setMemberId(String id) {
		setAttribute(MEMBER_ID, id);
	}

	public String getBenefitPlanId() {
		return getAttributeAsString(BENEFIT_PLAN_ID);
	}

	public void setBenefitPlanId(String plan) {
		setAttribute(BENEFIT_PLAN_ID, plan);
	}

	public String getBenefitProductId() {
		return getAttributeAsString(BENEFIT_PRODUCT_ID);
	}

	public void setBenefitProductId(String product) {
		setAttribute(BENEFIT_PRODUCT_ID, product);
	}

	public String getBenefitGroupId() {
		return getAttributeAsString(BENEFIT_GROUP_ID);
	}

	public void setBenefitGroupId(String group) {
		setAttribute(BENEFIT_GROUP_ID, group);
	}

	public String getBenefitCarrierId() {
		return getAttributeAsString(BENEFIT_CARRIER_ID);
	}

	public void setBenefitCarrierId(String carrier) {
		setAttribute(BENEFIT_CARRIER_ID, carrier);
	}

	public String getBenefitRegionId() {
		return getAttributeAsString(BENEFIT_REGION_ID);
	}

	public void setBenefitRegionId(String region) {
		setAttribute(BENEFIT_REGION_ID, region);
	}

	public String getBenefitSubProgramId() {
		return getAttributeAsString(BENEFIT_SUB_PROGRAM_ID);
	}

	public void setBenefitSubProgramId(String subProgram) {
		setAttribute(BENEFIT_SUB_PROGRAM_ID, subProgram);
	}

	public String getRelationshipTypeId() {
		return getAttributeAsString(RELATIONSHIP_TYPE_ID);
	}

	public void setRelationshipTypeId(String relationshipType) {
		setAttribute(RELATIONSHIP_TYPE_ID, relationshipType);
	}

	public Date getPreviousEffectiveEnrollmentDate() {
		return getAttributeAsDate(PREVIOUS_EFFECTIVE_ENROLLMENT_DATE);
	}

	public void setPreviousEffectiveEnrollmentDate(Date date) {
		setAttribute(PREVIOUS_EFFECTIVE_ENROLLMENT_DATE, date);
	}

	public Date getEffectiveDate() {
		return getAttributeAsDate(EFFECTIVE_DATE);
	}

	/**
	 * Formats the stored Date through CalendarUtil, and unlike getExitDateAsString it has no null
	 * check of its own.
	 */
	public String getEffectiveDateAsString() {
		return CalendarUtil.convertDateToMMddyyyyString(getEffectiveDate());
	}

	public void setEffectiveDate(Date date) {
		setAttribute(EFFECTIVE_DATE, date);
	}

	/**
	 * Parses the string through CalendarUtil and stores only the resulting Date, so the getter
	 * later returns a freshly formatted string.
	 */
	public void setEffectiveDateAsString(String dateAsString) {
		setAttribute(EFFECTIVE_DATE, CalendarUtil.getDateFromMMddyyyyDateString(dateAsString));
	}

	public Date getEnrollmentDate() {
		return getAttributeAsDate(ENROLLMENT_DATE);
	}

	public String getEnrollmentDateAsString() {
		return CalendarUtil.convertDateToMMddyyyyString(getEnrollmentDate());
	}

	public void setEnrollmentDate(Date date) {
		setAttribute(ENROLLMENT_DATE, date);
	}

	public void setEnrollmentDateAsString(String dateAsString) {
		setAttribute(ENROLLMENT_DATE, CalendarUtil.getDateFromMMddyyyyDateString(dateAsString));
	}

	public Date getExitDate() {
		return getAttributeAsDate(EXIT_DATE);
	}

	/**
	 * A missing exit date gives an empty string, so an open-ended coverage ends the display line
	 * with an empty final field.
	 */
	public String getExitDateAsString() {
		if (getExitDate() == null)
			return "";
		return CalendarUtil.convertDateToMMddyyyyString(getExitDate());
	}

	/**
	 * These setter names drop the "Date" suffix that the getters use.
	 */
	public void setExit(Date dt) {
		setAttribute(EXIT_DATE, dt);
	}

	public void setExitAsString(String dateAsString) {
		setAttribute(EXIT_DATE, CalendarUtil.getDateFromMMddyyyyDateString(dateAsString));
	}

	public String getDisplay() {
		return getAttributeAsString(DISPLAY);
	}

	public void setDisplay(String display) {
		setAttribute(DISPLAY, display);
	}

	public String getBenefitPlan() {
		return getAttributeAsString(BENEFIT_PLAN);
	}

	public void setBenefitPlan(String plan) {
		// Descriptions are stored HTML-encoded through StringUtil.encodeHtml, so the getters, the
		// display line and the composite id all carry the encoded text.
		setAttribute(BENEFIT_PLAN, StringUtil.encodeHtml(plan));
	}

	public String getBenefitProduct() {
		return getAttributeAsString(BENEFIT_PRODUCT);
	}

	public void setBenefitProduct(String product) {
		setAttribute(BENEFIT_PRODUCT, StringUtil.encodeHtml(product));
	}

	public String getBenefitGroup() {
		return getAttributeAsString(BENEFIT_GROUP);
	}

	public void setBenefitGroup(String group) {
		setAttribute(BENEFIT_GROUP, StringUtil.encodeHtml(group));
	}

	public String getBenefitCarrier() {
		return getAttributeAsString(BENEFIT_CARRIER);
	}

	public void setBenefitCarrier(String carrier) {
		setAttribute(BENEFIT_CARRIER, StringUtil.encodeHtml(carrier));
	}

	public String getBenefitRegion() {
		return getAttributeAsString(BENEFIT_REGION);
	}

	public void setBenefitRegion(String region) {
		setAttribute(BENEFIT_REGION, StringUtil.encodeHtml(region));
	}

	public String getBenefitSubProgram() {
		return getAttributeAsString(BENEFIT_SUB_PROGRAM);
	}

	public void setBenefitSubProgram(String subProgram) {
		setAttribute(BENEFIT_SUB_PROGRAM, StringUtil.encodeHtml(subProgram));
	}

	public Boolean getIsActive() {
		return getAttributeAsBoolean(ACTIVE_CODE);
	}

	public void setIsActive(Boolean isActive) {
		setAttribute(ACTIVE_CODE, isActive);
	}

	public String getId() {
		return getAttributeAsString(ID);
	}

	public void setId(String id) {
		setAttribute(ID, id);
	}

	public String getType() {
		return getAttributeAsString(TYPE);
	}

	public void setType(String type) {
		setAttribute(TYPE, type);
	}

	public String getPrimarySecondary() {
		return getAttributeAsString(PRIMARY_SECONDARY);
	}

	public void setPrimarySecondary(String primarySecondary) {
		setAttribute(PRIMARY_SECONDARY, primarySecondary);
	}

	public MemberCoverageRecord(MemberCoverageLookupDTO dto) {
		super();
		// With no id, the record keeps no attributes at all, including no display text and no
		// composite id.
		if (dto.getId() == null)
			return;

		setMemberId(dto.getId().getMemberId());

		if (dto.getId().getMemberCoverageType() != null)
			setType(dto.getId().getMemberCoverageType().getDescription());

		// Only these two labels are possible, and any coverage not marked primary is labelled
		// Secondary.
		if (dto.getIsMarkedAsPrimaryCoverage())
			setPrimarySecondary("Primary");
		else
			setPrimarySecondary("Secondary");
		
		// Dates are parsed here and formatted again later by the getters, so the display line and
		// the id use the CalendarUtil string form.
		setEffectiveDateAsString(dto.getId().getEffectiveDateAsString());
		setEnrollmentDateAsString(dto.getId().getEnrollmentDateAsString());
		setExitAsString(dto.getId().getExitDateAsString());
		setIsActive(dto.getId().getIsActive());					
		setRelationshipTypeId(dto.getId().getRelationshipTypeId());
		setBenefitCarrierId(dto.getId().getCarrierId());
		setBenefitGroupId(dto.getId().getGroupId());
		setBenefitPlanId(dto.getId().getPlanId());
		setBenefitProductId(dto.getId().getProductId());
		setBenefitRegionId(dto.getId().getRegionId());
		setBenefitSubProgramId(dto.getId().getSubprogramId());
		// Descriptions must be set before the display line and id are built, because both read
		// them back through the getters.
		setBenefitCarrier(dto.getCarrierDescription());
		setBenefitGroup(dto.getGroupDescription());
		setBenefitPlan(dto.getPlanDescription());
		setBenefitProduct(dto.getProductDescription());
		setBenefitRegion(dto.getRegionDescription());
		setBenefitSubProgram(dto.getSubprogramDescription());

		// For MEMBER_COVERAGE_OTHER, the effective date is used as both the previous date and the
		// date shown on the display line. Every other type, including a null type, uses the
		// enrollment date. For example, plan P, product R, group G, carrier C, region N,
		// sub-program S and no exit date give "P | R | G | C | N | S | start | " with an empty
		// last field.
		if (dto.getId().getMemberCoverageType() == MemberCoverageType.MEMBER_COVERAGE_OTHER) {
			setPreviousEffectiveEnrollmentDate(CalendarUtil.getDateFromMMddyyyyDateString(dto.getId().getEffectiveDateAsString()));		
			setDisplay( 
					getBenefitPlan() + " | " +
					getBenefitProduct() + " | " +
					getBenefitGroup() + " | " +
					getBenefitCarrier() + " | " +
					getBenefitRegion() + " | " +
					getBenefitSubProgram() + " | " +
					getEffectiveDateAsString()  + " | " + 
					getExitDateAsString());
		}
		else {
			setPreviousEffectiveEnrollmentDate(CalendarUtil.getDateFromMMddyyyyDateString(dto.getId().getEnrollmentDateAsString()));		
			setDisplay( 
					getBenefitPlan() + " | " +
					getBenefitProduct() + " | " +
					getBenefitGroup() + " | " +
					getBenefitCarrier() + " | " +
					getBenefitRegion() + " | " +
					getBenefitSubProgram() + " | " +
					getEnrollmentDateAsString()  + " | " + 
					getExitDateAsString());
		}
		// Joins effective date, enrollment date, plan, product, group, carrier and sub-program
		// with no separator. Region, exit date and member id are not part of it, so coverages that
		// differ only in those get the same id.
		setId(getEffectiveDateAsString() + getEnrollmentDateAsString() + getBenefitPlan() + 
				getBenefitProduct() + getBenefitGroup() + getBenefitCarrier() + getBenefitSubProgram());						
	}

	/**
	 * Maps the stored attributes back into a lookup id, the reverse of the DTO constructor's id
	 * copying; descriptions and display text are not included.
	 */
	public MemberCoverageLookupIdDTO convertToMemberCoverageLookupId()
	{
		MemberCoverageLookupIdDTO result = new MemberCoverageLookupIdDTO();
		result.setMemberId(getMemberId());		
		// Sends whichever date the constructor chose from the coverage type.
		result.setPreviousEffectiveEnrollmentDate(getPreviousEffectiveEnrollmentDate());
		result.setEffectiveDateAsString(getEffectiveDateAsString());
		result.setEnrollmentDateAsString(getEnrollmentDateAsString());

		result.setCarrierId(getBenefitCarrierId());
		result.setGroupId(getBenefitGroupId());
		result.setPlanId(getBenefitPlanId());
		result.setProductId(getBenefitProductId());
		result.setRegionId(getBenefitRegionId());
		result.setSubprogramId(getBenefitSubProgramId());				
		// A missing exit date is sent as an empty string, because it comes through
		// getExitDateAsString.
		result.setExitDateAsString(getExitDateAsString());
		result.setIsActive(getIsActive());					
		result.setRelationshipTypeId(getRelationshipTypeId());

		return result;
	}
}
