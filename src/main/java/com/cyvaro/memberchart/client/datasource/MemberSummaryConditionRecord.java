/*
 * Grid record for one member condition, keeping each value in the record's attribute map under the
 * key constants below, which the condition data source also uses as its field names. The copying
 * constructor reads every field from any MemberSummaryCondition, while the no-argument one leaves
 * all attributes unset.
 */
package com.cyvaro.memberchart.client.datasource;

import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryCondition;
import com.smartgwt.client.widgets.grid.ListGridRecord;

public class MemberSummaryConditionRecord extends ListGridRecord
		implements MemberSummaryCondition {
	public static final String CONDITION_NAME = "conditionName";
	public static final String CONFIRMED = "confirmed";
	public static final String DENIED = "denied";
	/**
	 * The source is kept under sourceName, the same key the data source's Source column reads.
	 */
	public static final String SOURCE = "sourceName";
	public static final String DRIVER = "driver";

	public MemberSummaryConditionRecord (){
		
	}
	
	/**
	 * dto must not be null; each value, including a null confirmed or denied Boolean, is stored
	 * exactly as the dto returns it.
	 */
	public MemberSummaryConditionRecord(MemberSummaryCondition dto) {

		this.setConditionName(dto.getConditionName());
		this.setConfirmed(dto.getConfirmed());
		this.setDenied(dto.getDenied());
		this.setSource(dto.getSource());
		this.setDriver(dto.getDriver());
	}

	@Override
	public String getConditionName() {
		return this.getAttributeAsString(CONDITION_NAME);
	}

	public void setConditionName(String conditionName) {
		this.setAttribute(CONDITION_NAME, conditionName);
	}

	@Override
	public Boolean getConfirmed() {
		return this.getAttributeAsBoolean(CONFIRMED);
	}

	public void setConfirmed(Boolean confirmed) {
		this.setAttribute(CONFIRMED, confirmed);
	}

	@Override
	public Boolean getDenied() {
		return this.getAttributeAsBoolean(DENIED);
	}

	public void setDenied(Boolean denied) {
		this.setAttribute(DENIED, denied);
	}

	@Override
	public String getSource() {
		return this.getAttributeAsString(SOURCE);
	}

	public void setSource(String source) {
		this.setAttribute(SOURCE, source);
	}

	@Override
	public String getDriver() {
		return this.getAttributeAsString(DRIVER);
	}

	public void setDriver(String driver) {
		this.setAttribute(DRIVER, driver);
	}

	
}
