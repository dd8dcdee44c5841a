/*
 * Wraps one plan-history row as a grid record whose values live in named record attributes, so the
 * key constants below double as the grid field names. The DTO constructor copies a PlanHistoryDTO
 * into those attributes and turns its string start and end dates into Date values through
 * CalendarUtil; the getters then read the attributes back. The string-date accessors that
 * PlanHistory requires hold nothing, so callers must use the Date getters.
 */
package com.cyvaro.common.client.data;

import com.cyvaro.common.client.util.CalendarUtil;
import com.mckesson.mhs.cmp.dto.shared.providers.PlanHistory;
import com.mckesson.mhs.cmp.dto.shared.providers.PlanHistoryDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.Date;

/**
 * Data record for plan history display
 */
public class PlanRecord extends ListGridRecord implements PlanHistory {

	/**
	 * Attribute names read and written by the accessors below; grid columns bound to these names
	 * show the stored values.
	 */
	public static final String PRIMARY_KEY = "Id";
	public static final String BENEFIT_PLAN = "plan";
	public static final String BENEFIT_PRODUCT = "benefitProduct";
	public static final String BENEFIT_CARRIER = "benefitCarrier";
	public static final String BENEFIT_REGION = "benefitRegion";
	public static final String BENEFIT_SUB_PROGRAM = "benefitSubProgram";
	public static final String START_DATE = "startDate";
	public static final String END_DATE = "endDate";
	public static final String LEVEL_IN_PLAN = "levelInPlan";
	public static final String PARTICIPATION_LEVEL = "participationLevel";
	public static final String FILTER = "planFilter";

	/**
	 * Empty Constructor
	 */
	public PlanRecord() {
		super();
	}

	/**
	 * Constructor
	 * @param result
	 * @param providerId
	 */
	public PlanRecord(PlanHistoryDTO result, String providerId) {
		super();
		// The Id attribute comes from the providerId argument, not from the DTO, so every record
		// built for one provider carries the same Id value.
		this.setId(providerId);
		this.setBenefitProduct(result.getBenefitProduct());
		this.setBenefitCarrier(result.getBenefitCarrier());
		this.setBenefitRegion(result.getBenefitRegion());
		this.setBenefitSubprogram(result.getBenefitSubprogram());
		this.setBenefitPlan(result.getBenefitPlan());
		// The DTO's date strings are parsed here because this record keeps only Date attributes;
		// its string-date getters return null.
		this.setInplanStartDate(CalendarUtil.getDateFromMMddyyyyDateString(result.getInplanStartDateAsString()));
		this.setInplanEndDate(CalendarUtil.getDateFromMMddyyyyDateString(result.getInplanEndDateAsString()));
		this.setLevelInPlan(result.getLevelInPlan());
		this.setParticipationLevelDescription(result.getParticipationLevelDescription());
	}

	/**
	 * Reads the Id attribute as a string; with the DTO constructor this is the provider id passed
	 * in.
	 */
	public String getId() {
		return getAttributeAsString(PRIMARY_KEY);
	}

	public void setId(String providerId) {
		setAttribute(PRIMARY_KEY, providerId);
	}

	public String getBenefitProduct() {
		return getAttributeAsString(BENEFIT_PRODUCT);
	}

	public void setBenefitProduct(String benefitProduct) {
		setAttribute(BENEFIT_PRODUCT, benefitProduct);
	}

	public String getBenefitCarrier() {
		return getAttributeAsString(BENEFIT_CARRIER);
	}

	public void setBenefitCarrier(String benefitCarrier) {
		setAttribute(BENEFIT_CARRIER, benefitCarrier);
	}

	public String getBenefitRegion() {
		return getAttributeAsString(BENEFIT_REGION);
	}

	public void setBenefitRegion(String benefitRegion) {
		setAttribute(BENEFIT_REGION, benefitRegion);
	}

	public String getBenefitSubprogram() {
		return getAttributeAsString(BENEFIT_SUB_PROGRAM);
	}

	public void setBenefitSubprogram(String benefitSubprogram) {
		setAttribute(BENEFIT_SUB_PROGRAM, benefitSubprogram);
	}

	public String getBenefitPlan() {
		return getAttributeAsString(BENEFIT_PLAN);
	}

	public void setBenefitPlan(String benefitPlan) {
		setAttribute(BENEFIT_PLAN, benefitPlan);
	}

	/**
	 * Callers going through the PlanHistory interface get null here and must read
	 * getInplanStartDate instead.
	 */
	public String getInplanStartDateAsString() {
		return null;	//not kept; the start date is stored as a Date attribute
	}

	/**
	 * Has no effect, so a value passed here is lost; use setInplanStartDate with a Date.
	 */
	public void setInplanStartDateAsString(String inplanStartDateAsString) {
		//not kept; the start date is stored as a Date attribute
	}

	public String getInplanEndDateAsString() {
		return null;	//not kept; the end date is stored as a Date attribute
	}

	public void setInplanEndDateAsString(String inplanEndDateAsString) {
		//not kept; the end date is stored as a Date attribute
	}    

	/**
	 * getAttributeAsDate reads the Date stored by setInplanStartDate or by the DTO constructor.
	 */
	public Date getInplanStartDate() {
		return getAttributeAsDate(START_DATE);
	}

	public void setInplanStartDate(Date inplanStartDate) {
		setAttribute(START_DATE, inplanStartDate);
	}

	public Date getInplanEndDate() {
		return getAttributeAsDate(END_DATE);
	}

	public void setInplanEndDate(Date inplanEndDate) {
		setAttribute(END_DATE, inplanEndDate);
	}

	public String getLevelInPlan() {
		return getAttributeAsString(LEVEL_IN_PLAN);
	}

	public void setLevelInPlan(String levelInPlan) {
		setAttribute(LEVEL_IN_PLAN, levelInPlan);
	}

	public String getParticipationLevelDescription() {
		return getAttributeAsString(PARTICIPATION_LEVEL);
	}

	public void setParticipationLevelDescription(
			String participationLevelDescription) {
		setAttribute(PARTICIPATION_LEVEL, participationLevelDescription);
	}

	/**
	 * The constructor never fills the planFilter attribute; it holds only what setFilterBy stores.
	 */
	public String getFilterBy() {
		return getAttributeAsString(FILTER);
	}

	public void setFilterBy(String filterBy) {
		setAttribute(FILTER, filterBy);
	}


}
