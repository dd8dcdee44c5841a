/*
 * Grid record that also implements MemberMedicalClaim, so the same object can fill a grid and be
 * passed wherever a claim is expected. Every value is kept in a record attribute under the key
 * constants. The copy constructor reads the source claim's getters and stores each value. Service
 * dates are kept as Date attributes while the interface exposes them as strings, so the string
 * getters and setters convert through CalendarUtil on each call. The Date accessors read the same
 * attributes directly.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.util.CalendarUtil;
import com.mckesson.mhs.cmp.dto.shared.members.MemberMedicalClaim;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Grid record for a member medical claim.
 */
public class MedicalClaimRecord extends ListGridRecord implements
		MemberMedicalClaim {
	/**
	 * These are attribute keys; a grid field must use the same name to show each value.
	 */
	public static final String MEMBER_ID = "memberId";
	public static final String CATEGORY = "cliamCategory";
	public static final String SERVICE_FROM = "serviceFrom";
	public static final String SERVICE_TO = "serviceTo";
	public static final String STATUS = "status";
	public static final String AMOUNT_PAID = "amountPaid";

	public static final String UNIT_QUANTITY = "unit";

	public static final String PROCEDURE_CODE = "procedureCode";
	public static final String PROCEDURE_DESCRIPTION = "procedureDesc";

	public static final String DIAGNOSIS_CODE = "diagnosisCode";
	public static final String DIAGNOSIS_DESCRIPTION = "diagnosisDesc";

	public static final String PROVIDER_NAME = "providerName";

	/**
	 * Leaves every attribute unset, so the string and date getters return null until a setter
	 * runs.
	 */
	public MedicalClaimRecord() {

	}

	/**
	 * A null source claim throws NullPointerException on the first getter call.
	 */
	public MedicalClaimRecord(MemberMedicalClaim dto) {
		setAmountPaid(dto.getAmountPaid());
		setUnitQuantity(dto.getUnitQuantity());
		setCategory(dto.getCategory());
		setServiceFromDateAsString(dto.getServiceFromDateAsString());
		setServiceToDateAsString(dto.getServiceToDateAsString());
		setStatus(dto.getStatus());
		setProcedureCode(dto.getProcedureCode());
		setProcedureDescription(dto.getProcedureDescription());
		setDiagnosisCode(dto.getDiagnosisCode());
		setDiagnosisDescription(dto.getDiagnosisDescription());
		setProviderName(dto.getProviderName());
	}

	@Override
	public String getServiceFromDateAsString() {

		// The string is formatted on every call from the stored Date, and setServiceFrom and
		// setServiceFromDateAsString both write that same attribute.
		return CalendarUtil.convertDateToMMddyyyyString(getAttributeAsDate(SERVICE_FROM));
	}

	public void setServiceFromDateAsString(String serviceFromDateAsString) {
		// The string is parsed before it is stored, so a value set here can be read back through
		// getServiceFrom as a Date.
		setAttribute(SERVICE_FROM, CalendarUtil.getDateFromMMddyyyyDateString(serviceFromDateAsString));
	}

	@Override
	public String getServiceToDateAsString() {
		return CalendarUtil.convertDateToMMddyyyyString(getAttributeAsDate(SERVICE_TO));
	}

	public void setServiceToDateAsString(String serviceToDateAsString) {

		// Same parse as the from-date, so the to-date is also stored as a Date and readable
		// through getServiceTo.
		setAttribute(SERVICE_TO, CalendarUtil.getDateFromMMddyyyyDateString(serviceToDateAsString));
	}

	public Date getServiceFrom() {
		return getAttributeAsDate(SERVICE_FROM);
	}

	public void setServiceFrom(Date serviceFrom) {
		setAttribute(SERVICE_FROM, serviceFrom);
	}

	public Date getServiceTo() {
		return getAttributeAsDate(SERVICE_TO);
	}

	public void setServiceTo(Date serviceTo) {
		setAttribute(SERVICE_TO, serviceTo);
	}

	@Override
	public String getCategory() {
		return getAttributeAsString(CATEGORY);
	}

	public void setCategory(String category) {
		setAttribute(CATEGORY, category);
	}

	public void setAmountPaid(BigDecimal amount) {
		setAttribute(AMOUNT_PAID, amount);
	}

	@Override
	public BigDecimal getAmountPaid() {
		// The stored object is cast back to BigDecimal, which matches the type that setAmountPaid
		// puts in.
		return (BigDecimal) getAttributeAsObject(AMOUNT_PAID);
	}

	/**
	 * The member id is only filled through this setter; the copy constructor does not set it.
	 */
	public void setMemberId(String memberId) {
		setAttribute(MEMBER_ID, memberId);
	}

	public String getMemberId() {
		return getAttributeAsString(MEMBER_ID);
	}

	@Override
	public String getStatus() {
		return getAttributeAsString(STATUS);
	}

	public void setStatus(String status) {
		setAttribute(STATUS, status);
	}

	public void setUnitQuantity(Integer unit) {
		setAttribute(UNIT_QUANTITY, unit);

	}

	@Override
	public Integer getUnitQuantity() {
		// Read back as an Integer, matching the Integer stored by setUnitQuantity.
		return getAttributeAsInt(UNIT_QUANTITY);
	}

	@Override
	public String getProcedureCode() {
		return getAttributeAsString(PROCEDURE_CODE);
	}

	public void setProcedureCode(String procedureCode) {
		setAttribute(PROCEDURE_CODE, procedureCode);
	}

	@Override
	public String getProcedureDescription() {
		return getAttributeAsString(PROCEDURE_DESCRIPTION);
	}

	public void setProcedureDescription(String procedureDescription) {
		setAttribute(PROCEDURE_DESCRIPTION, procedureDescription);
	}

	@Override
	public String getDiagnosisCode() {
		return getAttributeAsString(DIAGNOSIS_CODE);
	}

	public void setDiagnosisCode(String diagnosisCode) {
		setAttribute(DIAGNOSIS_CODE, diagnosisCode);
	}

	@Override
	public String getDiagnosisDescription() {
		return getAttributeAsString(DIAGNOSIS_DESCRIPTION);
	}

	public void setDiagnosisDescription(String diagnosisDescription) {
		setAttribute(DIAGNOSIS_DESCRIPTION, diagnosisDescription);
	}

	@Override
	public String getProviderName() {
		return getAttributeAsString(PROVIDER_NAME);
	}

	public void setProviderName(String providerName) {
		setAttribute(PROVIDER_NAME, providerName);
	}

}
