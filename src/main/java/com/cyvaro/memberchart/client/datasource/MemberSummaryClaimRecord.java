/*
 * Wraps one member claim, pharmacy or service row as a SmartGWT grid record and keeps every value
 * in the record's attribute map under the string keys declared below. The constructor copies a
 * MemberSummaryClaim into those attributes and derives the exhausted date from the dispense date
 * and days supply. It also turns the compliance code into Yes or No. For rows whose source is
 * Claims, it computes a refill flag by comparing the row with the record built before it for the
 * same drug description. getMemberSummaryClaimDTO reverses the mapping into a new DTO. Records
 * should be built in list order, each passed the one built before it, so the refill check can see
 * the previous fill.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.StringUtil;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryClaim;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryClaimDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Getters and setters share the key constants, so changing a constant's value moves where both
 * read and write that attribute.
 */
public class MemberSummaryClaimRecord extends ListGridRecord implements MemberSummaryClaim {

	// Pharmacy Filtering Fields
	public static final String MEMBER_ID = "memberId";
	public static final String CLAIM_CATEGORY = "cliamCategory";
	public static final String AMOUNT = "amount";
	public static final String DATE_DISPENSED = "dateDispensed";
	public static final String NDC_DESC = "ndcDesc";
	public static final String DAYS_SUPPLY = "daysSupply";
	public static final String DATE_EXHAUSTED = "daysExhausted";
	public static final String COMPUTED_REFILL = "refill";
	public static final String ACTUAL_REFILL = "actualRefill";
	
	// Claims Filtering Fields
	public static final String CLAIM_NUMBER = "claimNumber";
	public static final String CLAIM_STATUS_REASON = "claimsStatusReason";
	public static final String LINE_NUMBER = "Line_number";
	public static final String AUTHORIZATION_NUMBER = "authorizationNumber";
	public static final String PAID_DATE = "paidDate";
	public static final String CLAIM_STATUS = "claimStatus";
	public static final String CLAIM_FACILTY = "claimFacility";
	public static final String FACILITY_DESC = "facilityDesc";
	public static final String PROVIDER = "provider";
	public static final String PROVIDER_DESC = "providerDesc";
	public static final String FROM = "from";
	public static final String TO = "to";
	/**
	 * Date-typed copies of the from and to strings, filled by setFromAsDate and setToAsDate; the
	 * raw strings stay under FROM and TO.
	 */
	public static final String FROM_AS_DATE = "fromAsDate";
	public static final String TO_AS_DATE   = "toAsDate";
	public static final String UNITS = "units";
	
	// Service Filtering Fields
	public static final String PROCEDURE = "procedure";
	public static final String PROCEDURE_DESC = "procedureDesc";
	public static final String DIAGNOSIS_CODE1 = "diagnosisCode1";
	public static final String DIAGNOSIS_CODE1_DESC = "diagnosisCode1Desc";
	public static final String FACILITY_ID = "facilityId";

	// Pharm and Service Common fields
	public static final String THERAPEUTIC_CLASS_CODE = "therapeuticClassCode";
	public static final String THERAPEUTIC_CLASS_DESCRIPTION = "therapeuticClassDescription";
	public static final String FREQUENCY = "doseDescription"; 
	public static final String COMPLIANCE_REASON_DESCRIPTION = "complianceReasonDescription";
	public static final String COMPLIANT_FLAG = "compliantFlag";
	public static final String COMMENTS = "comments";
	public static final String SOURCE = "source";
	
	// Populates this record from the dto and, for claims, computes the refill flag
	// against the previous record when both have the same drug description.
	public MemberSummaryClaimRecord(MemberSummaryClaim dto, MemberSummaryClaimRecord previousRecord){
		// Pharmacy section mapping
		this.setDateDispensedAsString(dto.getDateDispensedAsString());
		this.setNationalDrugCodeDescription(dto.getNationalDrugCodeDescription());
		this.setMemberId(dto.getMemberId());
		this.setAmount(dto.getAmount());
		this.setClaimCategory(dto.getClaimCategory());
		this.setDaysSupply(dto.getDaysSupply());
		// Called for its side effect of writing DATE_EXHAUSTED into the attribute map; the
		// returned date is not used here.
		this.getDateExhausted();
		this.getDateExhausted();
		
		// Claim section mapping
		this.setActualRefill(dto.getActualRefill());
		// Only rows whose source equals Claims, ignoring case, get a computed refill; other
		// sources leave COMPUTED_REFILL unset. A matching drug description on a non-null previous
		// record goes through the successive-record rule. A null description, no previous record
		// or a different drug copies the actual refill as is.
		if("Claims".equalsIgnoreCase(dto.getSource())) {
			if (previousRecord != null &&  
					dto.getNationalDrugCodeDescription() != null &&
					dto.getNationalDrugCodeDescription().equals(previousRecord.getNationalDrugCodeDescription())){
				this.setRefillForSuccessiveRecord(dto.getActualRefill(), previousRecord);
			}
			else {
				this.setComputedRefill(dto.getActualRefill());
			}
		}
		this.setClaimNumber(dto.getClaimNumber());
		this.setClaimsStatusReason(dto.getClaimsStatusReason());
		this.setLineNumber(dto.getLineNumber());
		this.setAuthorizationNumber(dto.getAuthorizationNumber());
		this.setPaidDate(dto.getPaidDate());
		this.setClaimStatus(dto.getClaimStatus());
		this.setClaimFacility(dto.getClaimFacility());
		this.setFacilityDesc(dto.getFacilityDesc());
		this.setProvider(dto.getProvider());
		this.setProviderDesc(dto.getProviderDesc());
		this.setFrom(dto.getFrom());
		// Both the raw from and to strings and their parsed Date forms are stored; the Date forms
		// are null when the string is empty.
		this.setFromAsDate(dto.getFrom());
		this.setTo(dto.getTo());
		this.setToAsDate(dto.getTo());
		this.setUnits(dto.getUnits());
		
		// Service section mapping
		this.setProcedure(dto.getProcedure());
		this.setProcedureDesc(dto.getProcedureDesc());
		this.setDiagnosisCode1(dto.getDiagnosisCode1());
		this.setDiagnosisCode1Desc(dto.getDiagnosisCode1Desc());
		this.setFacilityId(dto.getFacilityId());
		this.setFacilityDesc(dto.getFacilityDesc());
		
		// Common Pharm and Service section
		this.setTherapeuticClassCode(dto.getTherapeuticClassCode());
		this.setTherapeuticClassDescription(dto.getTherapeuticClassDescription());
		this.setFrequency(dto.getFrequency());
		this.setComplianceReasonDescription(dto.getComplianceReasonDescription());
		// A null flag leaves COMPLIANT_FLAG unset; Y in any case becomes Yes, and every other
		// value, including N or an empty string, becomes No. The display word is what gets stored,
		// so the DTO built later carries Yes or No rather than the original code.
		if (dto.getCompliantFlag() != null) {
			if (dto.getCompliantFlag().equalsIgnoreCase("Y")){
				this.setCompliantFlag("Yes");
			}
			else {
				this.setCompliantFlag("No");
			}
		}
		this.setComments(dto.getComments());
		this.setSource(dto.getSource());
	}
	
	/**
	 * Builds a fresh DTO from the current attributes, so values changed through the setters after
	 * construction are carried over. Derived values leave in derived form: the computed refill as
	 * the constructor set it, the compliant flag as Yes or No, and the exhausted date recomputed
	 * on the spot. The parsed from and to dates are not copied; only their strings are.
	 */
	public MemberSummaryClaimDTO getMemberSummaryClaimDTO() {
		MemberSummaryClaimDTO memberSummaryClaimDTO = new MemberSummaryClaimDTO();
		memberSummaryClaimDTO.setDateDispensedAsString(this.getDateDispensedAsString());
		memberSummaryClaimDTO.setNationalDrugCodeDescription(this.getNationalDrugCodeDescription());
		memberSummaryClaimDTO.setMemberId(this.getMemberId());
		memberSummaryClaimDTO.setClaimCategory(this.getClaimCategory());
		memberSummaryClaimDTO.setDaysSupply(this.getDaysSupply());
		memberSummaryClaimDTO.setClaimNumber(this.getClaimNumber());
		memberSummaryClaimDTO.setLineNumber(this.getLineNumber());
		memberSummaryClaimDTO.setClaimStatus(this.getClaimStatus());
		memberSummaryClaimDTO.setPaidDate(this.getPaidDate());
		memberSummaryClaimDTO.setAuthorizationNumber(this.getAuthorizationNumber());
		memberSummaryClaimDTO.setClaimsStatusReason(this.getClaimsStatusReason());
		memberSummaryClaimDTO.setAmount(this.getAmount());
		memberSummaryClaimDTO.setClaimFacility(this.getClaimFacility());
		memberSummaryClaimDTO.setFacilityId(this.getFacilityId());
		memberSummaryClaimDTO.setFacilityDesc(this.getFacilityDesc());
		memberSummaryClaimDTO.setProvider(this.getProvider());
		memberSummaryClaimDTO.setProviderDesc(this.getProviderDesc());
		memberSummaryClaimDTO.setFrom(this.getFrom());
		memberSummaryClaimDTO.setTo(this.getTo());
		memberSummaryClaimDTO.setUnits(this.getUnits());
		memberSummaryClaimDTO.setActualRefill(this.getActualRefill());
		memberSummaryClaimDTO.setComputedRefill(this.getComputedRefill());
		memberSummaryClaimDTO.setProcedure(this.getProcedure());
		memberSummaryClaimDTO.setProcedureDesc(this.getProcedureDesc());
		memberSummaryClaimDTO.setDiagnosisCode1(this.getDiagnosisCode1());
		memberSummaryClaimDTO.setDiagnosisCode1Desc(this.getDiagnosisCode1Desc());
		memberSummaryClaimDTO.setProcedureDesc(this.getProcedureDesc());
		// getDateExhausted recomputes from the dispense date and days supply here and rewrites the
		// attribute; it returns null when either input is missing.
		memberSummaryClaimDTO.setDateExhausted(this.getDateExhausted());
		memberSummaryClaimDTO.setTherapeuticClassCode(this.getTherapeuticClassCode());
		memberSummaryClaimDTO.setTherapeuticClassDescription(this.getTherapeuticClassDescription());
		memberSummaryClaimDTO.setFrequency(this.getFrequency());
		memberSummaryClaimDTO.setComplianceReasonDescription(this.getComplianceReasonDescription());
		memberSummaryClaimDTO.setCompliantFlag(this.getCompliantFlag());
		memberSummaryClaimDTO.setComments(this.getComments());
		memberSummaryClaimDTO.setSource(this.getSource());
		return memberSummaryClaimDTO;
	}

	/**
	 * Decides COMPUTED_REFILL for a Claims row whose drug description matches previousRecord,
	 * using the configured refill window in days and the gap between this fill and the end of the
	 * previous supply.
	 */
	private void setRefillForSuccessiveRecord(String actualRefill,
	                   MemberSummaryClaimRecord previousRecord) {
		// An actual refill of Y in any letter case is copied as given, so a lower-case y stays
		// lower case, and the configuration is not read.
		if ((actualRefill != null)&&(actualRefill.equalsIgnoreCase("Y"))) {
			this.setComputedRefill(actualRefill);
		}
		else {
			// The cache entry under configSettings must exist and be a ConfigSettingsDTO with a
			// member configuration and a non-null refill day count; otherwise the cast, a
			// dereference or the unboxing below throws.
			ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager
		                                        .getInstance().get("configSettings");
			Integer configDays =  configSettings.getMemberConfiguration().getPharmacyRefillInDays();
			// A refill window of zero or less forces N whatever the dates are.
			if (configDays.intValue() > 0) {
				// The description is compared again using this record's stored value; a null
				// description gives N.
				if ((this.getNationalDrugCodeDescription() != null) && 
						    this.getNationalDrugCodeDescription().equals(
									previousRecord.getNationalDrugCodeDescription())){
					Date dateDispensed = this.getDateDispensed();
					Date previousDayExhausted = previousRecord.getDateExhausted();
					// If either date is missing, the dto's actual refill is stored instead; on
					// this path that value is not Y and may be null.
					if (dateDispensed != null && previousDayExhausted != null)   {
						// A fill dispensed before the previous supply ran out counts as a refill,
						// e.g. a previous exhausted date five days after this dispense date gives
						// Y without consulting the window.
						if (dateDispensed.before(previousDayExhausted)){
							this.setComputedRefill("Y");
						}
						else {
							// Dispensed on or after the previous exhausted date: the
							// CalendarUtil.dayDiff result is compared with the configured window,
							// with equality counting as Y and a larger difference giving N.
							Integer daysDiff = CalendarUtil.dayDiff(this.getDateDispensed(), previousRecord.getDateExhausted());
							if (daysDiff <= configDays){
								this.setComputedRefill("Y");
							}
							else {
								this.setComputedRefill("N");
							}
						}
					}
					else {
						this.setComputedRefill(actualRefill);
					}
				}
				else{
					this.setComputedRefill("N");
				}
			}
			else {
				this.setComputedRefill("N");
			}
		}
	}

	/**
	 * The dispense date is stored as a Date and formatted through CalendarUtil on each read, so
	 * the string form is never cached.
	 */
	@Override
	public String getDateDispensedAsString() {
		return CalendarUtil.convertDateToMMddyyyyString(this.getAttributeAsDate(DATE_DISPENSED));
	}

	/**
	 * Parses the string with CalendarUtil before storing, so the attribute holds a Date that
	 * getDateDispensed and getDateExhausted can use directly.
	 */
	public void setDateDispensedAsString(String dateDispensedAsString) {
		this.setAttribute(DATE_DISPENSED, CalendarUtil.getDateFromMMddyyyyDateString(dateDispensedAsString));
		
	}

	@Override
	public String getNationalDrugCodeDescription() {
		return this.getAttributeAsString(NDC_DESC);
	}

	public void setNationalDrugCodeDescription(String nationalDrugCodeDescription) {
		this.setAttribute(NDC_DESC, nationalDrugCodeDescription);
	}

	@Override
	public String getClaimCategory() {
		return this.getAttributeAsString(CLAIM_CATEGORY);
	}

	public void setClaimCategory(String claimCategory) {
		this.setAttribute(CLAIM_CATEGORY, claimCategory);
	}

	public void setAmount(BigDecimal amount) {
		this.setAttribute(AMOUNT, amount);
	}

	/**
	 * Cast from the raw attribute; values written through setAmount are BigDecimal and read back
	 * unchanged.
	 */
	@Override
	public BigDecimal getAmount() {
		return (BigDecimal) this.getAttributeAsObject(AMOUNT);
	}

	public void setMemberId(String memberId) {
		this.setAttribute(MEMBER_ID, memberId);
	}
	
	@Override
	public String getMemberId() {
		return this.getAttributeAsString(MEMBER_ID);
	}

	@Override
	public Integer getDaysSupply() {
		return this.getAttributeAsInt(DAYS_SUPPLY);
	}
	
	public void setDaysSupply(Integer daysSupply) {
		this.setAttribute(DAYS_SUPPLY, daysSupply);
	}
	
	/**
	 * Computes the dispense date plus days supply with CalendarUtil.addDays and, as a side effect,
	 * writes the result into DATE_EXHAUSTED. If either input is missing it returns null and leaves
	 * any earlier stored value in place. setRefillForSuccessiveRecord calls it on the previous
	 * record, which recomputes that record's value the same way.
	 */
	public Date getDateExhausted() {
	   Date dateExhausted = null;
	   if (this.getDaysSupply() != null && this.getDateDispensed() != null){
		   dateExhausted = CalendarUtil.addDays(this.getDateDispensed(), this.getDaysSupply());
		   this.setAttribute(DATE_EXHAUSTED, dateExhausted);
	   }
	   return dateExhausted;
	}
		
	/**
	 * The exhausted date is derived only from the dispense date and days supply; a value passed
	 * here is discarded.
	 */
	public void setDateExhausted(Date dateExhausted) {
		// Do nothing
	}

	/**
	 * Holds Y or N from the successive-record rule, the copied actual refill otherwise, or nothing
	 * for rows whose source is not Claims.
	 */
	public String getComputedRefill() {
		return this.getAttributeAsString(COMPUTED_REFILL);
	}

	public void setComputedRefill(String refill) {
		this.setAttribute(COMPUTED_REFILL, refill);
	}

	@Override
	public String getActualRefill() {
		return this.getAttributeAsString(ACTUAL_REFILL);
	}

	public void setActualRefill(String refill) {
		this.setAttribute(ACTUAL_REFILL, refill);
	}

	/**
	 * Raw Date accessor used by the refill and exhausted-date calculations, with no formatting,
	 * unlike getDateDispensedAsString.
	 */
	public Date getDateDispensed () {
		return this.getAttributeAsDate(DATE_DISPENSED);
	}
	
	/**
	 * Stores a Date directly and skips the string parsing; DATE_EXHAUSTED is not refreshed until
	 * getDateExhausted is next called.
	 */
	public void setDateDispensed(Date dateDispensed) {
		this.setAttribute(DATE_DISPENSED, dateDispensed);
	}
	
	@Override
	public String getClaimNumber() {
		return this.getAttributeAsString(CLAIM_NUMBER);
	}
	
	public void setClaimNumber (String claimNumber) {
		this.setAttribute(CLAIM_NUMBER, claimNumber);
	}

	@Override
	public String getClaimsStatusReason() {
		return this.getAttributeAsString(CLAIM_STATUS_REASON);
	}

	public void setClaimsStatusReason(String claimStatusReason) {
		this.setAttribute(CLAIM_STATUS_REASON, claimStatusReason);
	}

	@Override
	public String getLineNumber() {
		return this.getAttributeAsString(LINE_NUMBER);
	}

	public void setLineNumber(String lineNumber) {
		this.setAttribute(LINE_NUMBER, lineNumber);
	}

	@Override
	public String getAuthorizationNumber() {
		return this.getAttributeAsString(AUTHORIZATION_NUMBER);
	}

	public void setAuthorizationNumber(String authNum) {
		this.setAttribute(AUTHORIZATION_NUMBER, authNum);
	}

	@Override
	public String getPaidDate() {
		return this.getAttributeAsString(PAID_DATE);
	}

	public void setPaidDate(String paidDate) {
		this.setAttribute(PAID_DATE, paidDate);
	}

	@Override
	public String getClaimStatus() {
		return this.getAttributeAsString(CLAIM_STATUS);
	}

	public void setClaimStatus(String claimStatus) {
		this.setAttribute(CLAIM_STATUS, claimStatus);
	}

	@Override
	public String getClaimFacility() {
		return this.getAttributeAsString(CLAIM_FACILTY);
	}

	public void setClaimFacility(String claimFacility) {
		this.setAttribute(CLAIM_FACILTY, claimFacility);
	}
	
	@Override
	public String getFacilityDesc() {
		return this.getAttributeAsString(FACILITY_DESC);
	}

	public void setFacilityDesc(String facilityDesc) {
		this.setAttribute(FACILITY_DESC, facilityDesc);
	}

	@Override
	public String getProvider() {
		return this.getAttributeAsString(PROVIDER);
	}

	public void setProvider(String provider) {
		this.setAttribute(PROVIDER, provider);
	}

	@Override
	public String getProviderDesc() {
		return this.getAttributeAsString(PROVIDER_DESC);
	}

	public void setProviderDesc(String providerDesc) {
		this.setAttribute(PROVIDER_DESC, providerDesc);
	}

	@Override
	public String getFrom() {
		return this.getAttributeAsString(FROM);
	}

	public void setFrom(String from) {
		this.setAttribute(FROM, from);
	}

	@Override
	public String getTo() {
		return this.getAttributeAsString(TO);
	}
	
	public void setTo(String to) {
		this.setAttribute(TO, to);
	}

	/**
	 * An empty or null string stores null. Otherwise the date-only parser runs first, and if it
	 * returns null the date-and-time parser is tried and its result is stored.
	 */
	public void setFromAsDate(String from) {
		Date fromDate = null;
		if (!StringUtil.isEmpty(from)){
			fromDate  = CalendarUtil.getDateFromMMddyyyyDateString(from);
			if (fromDate == null) {
				fromDate = CalendarUtil.getDateFromMMddyyyyhhmmaDateString(from);
			}
		}
		this.setAttribute(FROM_AS_DATE, fromDate);
	}

	/**
	 * Same two-step parse as setFromAsDate, applied to the to value and stored under TO_AS_DATE.
	 */
	public void setToAsDate(String to) {
		Date toDate = null;
		if (!StringUtil.isEmpty(to)){
		    toDate  = CalendarUtil.getDateFromMMddyyyyDateString(to);
			if (toDate == null) {
				toDate = CalendarUtil.getDateFromMMddyyyyhhmmaDateString(to);
			}
		}
		this.setAttribute(TO_AS_DATE, toDate);
	}

	@Override
	public String getUnits() {
		return this.getAttributeAsString(UNITS);
	}

	public void setUnits(String units) {
		this.setAttribute(UNITS, units);
	}

	@Override
	public String getProcedure() {
		return this.getAttributeAsString(PROCEDURE);
	}

	public void setProcedure(String procedure) {
		this.setAttribute(PROCEDURE, procedure);
	}

	@Override
	public String getProcedureDesc() {
		return this.getAttributeAsString(PROCEDURE_DESC);
	}

	public void setProcedureDesc(String procedureDesc) {
		this.setAttribute(PROCEDURE_DESC, procedureDesc);
	}

	@Override
	public String getFacilityId() {
		return this.getAttributeAsString(FACILITY_ID);
	}

	public void setFacilityId(String facilityId) {
		this.setAttribute(FACILITY_ID, facilityId);
	}

	@Override
	public String getTherapeuticClassDescription() {
		return this.getAttributeAsString(THERAPEUTIC_CLASS_DESCRIPTION);
	}

	public void setTherapeuticClassDescription(String therapeuticClassDescription) {
		this.setAttribute(THERAPEUTIC_CLASS_DESCRIPTION, therapeuticClassDescription);
	}

	@Override
	public String getFrequency() {
		return this.getAttributeAsString(FREQUENCY);
	}

	public void setFrequency(String frequency) {
		this.setAttribute(FREQUENCY, frequency);
	}

	@Override
	public String getComplianceReasonDescription() {
		return this.getAttributeAsString(COMPLIANCE_REASON_DESCRIPTION);
	}

	public void setComplianceReasonDescription(String complianceReasonDescription) {
		this.setAttribute(COMPLIANCE_REASON_DESCRIPTION, complianceReasonDescription);
	}

	@Override
	public String getCompliantFlag() {
		return this.getAttributeAsString(COMPLIANT_FLAG);
	}

	public void setCompliantFlag(String compliantFlag) {
		this.setAttribute(COMPLIANT_FLAG, compliantFlag);
	}
	
	@Override
	public String getSource() {
		return this.getAttributeAsString(SOURCE);

	}

	public void setSource(String source) {
		this.setAttribute(SOURCE, source);
	}

	@Override
	public String getComments() {
		return this.getAttributeAsString(COMMENTS);
	}

	public void setComments(String comments) {
		this.setAttribute(COMMENTS, comments);
	}

	@Override
	public String getTherapeuticClassCode() {
		return this.getAttributeAsString(THERAPEUTIC_CLASS_CODE);
	}

	public void setTherapeuticClassCode(String therapeuticClassCode) {
		this.setAttribute(THERAPEUTIC_CLASS_CODE, therapeuticClassCode);
		
	}

	@Override
	public String getDiagnosisCode1() {
		return this.getAttributeAsString(DIAGNOSIS_CODE1);
	}

	public void setDiagnosisCode1(String diagnosisCode1) {
		this.setAttribute(DIAGNOSIS_CODE1, diagnosisCode1);
	}

	@Override
	public String getDiagnosisCode1Desc() {
		return this.getAttributeAsString(DIAGNOSIS_CODE1_DESC);
	}

	public void setDiagnosisCode1Desc(String diagnosisCode1Desc) {
		this.setAttribute(DIAGNOSIS_CODE1_DESC, diagnosisCode1Desc);
	}
	



}
