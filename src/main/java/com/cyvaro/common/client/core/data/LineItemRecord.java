/*
 * Holds one service line item as a grid record whose fields are stored as named attributes, and
 * converts it to and from line item transfer objects. The constructor that takes a LineItem copies
 * the fields in through the typed setters. toLineItemDTO reads them back through the getters into
 * a new LineItemDTO, so both directions share the same attribute keys and value encodings. Dates
 * cross as MMddyyyy strings, and prices are held as formatted currency text that is parsed back to
 * BigDecimal. The procedure is held as a combined "id | description" string, which toLineItemDTO
 * splits apart again.
 */
package com.cyvaro.common.client.core.data;

import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.StringUtil;
import com.google.gwt.core.client.JavaScriptObject;
import com.mckesson.mhs.cmp.dto.shared.events.LineItem;
import com.mckesson.mhs.cmp.dto.shared.events.LineItemDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.math.BigDecimal;
import java.util.Date;

public class LineItemRecord extends ListGridRecord {
	/**
	 * Each constant is an attribute key used by the getters and setters, so changing a value
	 * changes where that field is stored and read.
	 */
	public static final String NEW_LINE = "newline";
	public static final String LINE_NUMBER = "lineNumber";
	public static final String LINE_ITEM_SEQ = "lineItemSeq";

	public static final String UNITS_REQ = "unitsRequested";
	public static final String UNITS_AUTH = "unitsAuth";
	public static final String UNITS_TYPE = "unitType";
	public static final String UNITS_TYPE_ID = "unitTypeID";

	public static final String START_DATE = "startDate";
	public static final String END_DATE = "endDate";
	public static final String DECISION_DATE = "decisionDate";

	public static final String SERVICE_TYPE = "serviceType";
	public static final String SERVICE_TYPE_ID = "serviceTypeID";

	public static final String LIST_PRICE = "listPrice";
	public static final String OTHER_PRICE = "otherPrice";
	public static final String NEGOTIATED_PRICE = "negotiatedPrice";

	public static final String STATUS = "status";
	public static final String STATUS_ID = "statusID";

	public static final String PROCEDURE = "procedure";
	public static final String PROCEDURE_ID = "procedureID";

	public static final String ACTION = "lineItemAction";
	public static final String FILTER = "myReferralRemindersFilter";

	public static final String USE_LOGGED_IN_USER_ID = "useLoggedInUserId";
	public static final String LINE_ITEM_COMMENTS = "lineItemComments";
	public static final String LINE_ITEM_COMMENTS_RICH_TEXT = "lineItemCommentsRichText";

	public static final String REQUEST_DATE = "requestDateTime";

	public static final String STATUS_REASON = "statusReason";
	public static final String STATUS_REASON_ID = "statusReasonId";

	public static final String ACTIVE_CODE = "lineItemActiveCode";

	public static final String ACTION_COPY_ALLOWED = "lineItemCopyAllowed";
	public static final String ACTION_DELETE_ALLOWED = "lineItemDeleteAllowed";

	public static final String UNIQUE_IDENTIFIER = "lineItemUniqueIdentifier";
	
	public static final String PLACE_OF_SERVICE = "placeOfService";
	public static final String PLACE_OF_SERVICE_ID = "placeOfServiceId";
	
	public static final String MODIFIER1 = "modifier1";
	public static final String MODIFIER2 = "modifier2";
	public static final String MODIFIER3 = "modifier3";
	public static final String MODIFIER4 = "modifier4";

	public static final String ICD_VERSION = "icdVersion";
	
	/**
	 * Starts with no attributes set, so the getters of the data fields have nothing to return
	 * until a setter runs.
	 */
	public LineItemRecord() {

	}

	/**
	 * Wraps an existing native object, whose attributes are then read and written through the same
	 * keys.
	 */
	public LineItemRecord(JavaScriptObject jsObj) {
		super(jsObj);
	}

	public LineItemRecord(LineItem dto) {
		// Line number and line sequence both come from the event referral sequence; toLineItemDTO
		// writes only the sequence back out.
		setLineNumber(dto.getEventReferralSeq());
		setLineItemSeq(dto.getEventReferralSeq());
		setUnitsAuth(dto.getUnitsAuth());
		setUnitsReq(dto.getUnitsRequested());
		setNegotiatedPrice(dto.getNegotiatedPrice());
		setListPrice(dto.getListPrice());
		setOtherPrice(dto.getOtherPrice());
		// Dates arrive as MMddyyyy strings and are parsed into Date values for the record.
		setEndDate(CalendarUtil.getDateFromMMddyyyyDateString(dto.getEndDateAsString()));
		setStartDate(CalendarUtil.getDateFromMMddyyyyDateString(dto.getStartDateAsString()));
		setUnitTypeID(dto.getUnitTypeID());
		setUnitType(dto.getUnitType());
		setServiceTypeID(dto.getServiceTypeID());
		setServiceType(dto.getServiceType());
		setProcedureID(dto.getProcedureID());
		// The procedure ID is kept twice: on its own, and inside the combined display string that
		// toLineItemDTO parses first.
		setProcedure(dto.getProcedureID(), dto.getProcedure());
		setStatusID(dto.getStatusID());
		setStatus(dto.getStatus());		
		setStatusReasonID(dto.getStatusReasonID());
		setStatusReason(dto.getStatusReason());
		setActiveCode(dto.getActiveCode());
		setModifier1(dto.getModifier1());
		setModifier2(dto.getModifier2());
		setModifier3(dto.getModifier3());
		setModifier4(dto.getModifier4());
		// The plain comment is the rich text with its HTML removed; toLineItemDTO sends back only
		// the rich text.
		setComments(StringUtil.removeHTML(dto.getEventReferralCommentRichText()));
		setCommentsRichText(dto.getEventReferralCommentRichText());
		setPlaceOfServiceID(dto.getPlaceOfServiceID());
		setPlaceOfService(dto.getPlaceOfService());
		setRequestDateTime(dto.getReferralRequestDate());
		setDecisionDateTime(dto.getDecisionDate());
		setCopyActionAllowed(dto.getCopyActionAllowed());
		setANewLineItem(dto.getIsANewLineItem());
		setIcdVersion(dto.getCodeVersion());
		// Every record built from a DTO allows delete, whatever the DTO holds.
		setActionDeleteAllowed(true);
	}

	/**
	 * Returns true when no user-entered field holds a value. Dates, prices and unit counts count
	 * once non-null, and text fields count once StringUtil.isEmpty is false. Line number,
	 * sequence, unique identifier, active code, plain comments, action flags, new-line flag and
	 * ICD version are not checked, so a row with only those set still counts as empty.
	 */
	public boolean isRecordEmpty() {
		boolean isEmpty = true;
		if (getEndDate() != null || !StringUtil.isEmpty(getCommentsRichText())
				|| getListPrice() != null || !StringUtil.isEmpty(getModifier1())
				|| !StringUtil.isEmpty(getModifier2()) || !StringUtil.isEmpty(getModifier3())
				|| !StringUtil.isEmpty(getModifier4()) || getNegotiatedPrice() != null 
				|| getOtherPrice() != null || !StringUtil.isEmpty(getProcedure())
				|| !StringUtil.isEmpty(getProcedureID()) || !StringUtil.isEmpty(getDecisionDateTime())
				|| !StringUtil.isEmpty(getRequestDateTime()) || !StringUtil.isEmpty(getServiceType())
				|| !StringUtil.isEmpty(getServiceTypeID()) || getStartDate() != null
				|| !StringUtil.isEmpty(getStatus()) || !StringUtil.isEmpty(getStatusID())
				|| !StringUtil.isEmpty(getStatusReason()) || !StringUtil.isEmpty(getStatusReasonID())
				|| getUnitsAuth() != null || getUnitsReq() != null || getUnitsReq() != null
				|| !StringUtil.isEmpty(getUnitType()) || !StringUtil.isEmpty(getUnitTypeID()) 
				|| !StringUtil.isEmpty(getPlaceOfService()) || !StringUtil.isEmpty(getPlaceOfServiceID()) 
				|| !StringUtil.isEmpty(getPlaceOfServiceID())) {
			isEmpty = false;
		}
		return isEmpty;
	}

	public LineItemDTO toLineItemDTO() {
		LineItemDTO serviceLineItem = new LineItemDTO();
		// The LineItem constructor never fills the unique identifier, so it reaches the DTO only
		// if setUniqueIdentifier was called.
		serviceLineItem.setUniqueIdentifier(this.getUniqueIdentifier());
		serviceLineItem.setActiveCode(this.getActiveCode());
		// getANewLineItem returns false without reading the stored flag; the stored flag goes out
		// through setIsANewLineItem below.
		serviceLineItem.setANewLineItem(this.getANewLineItem());
		// Dates go back out as MMddyyyy strings, mirroring the parse in the constructor.
		serviceLineItem.setEndDateAsString(CalendarUtil.convertDateToMMddyyyyString(getEndDate()));
		serviceLineItem.setEventReferralCommentRichText(this.getCommentsRichText());
		// The one stored sequence fills both sequence fields of the DTO.
		serviceLineItem.setEventServiceLineItemSequence(this.getLineItemSeq());
		serviceLineItem.setEventReferralSeq(this.getLineItemSeq());
		serviceLineItem.setListPrice(this.getListPrice());
		serviceLineItem.setModifier1(this.getModifier1());
		serviceLineItem.setModifier2(this.getModifier2());
		serviceLineItem.setModifier3(this.getModifier3());
		serviceLineItem.setModifier4(this.getModifier4());
		serviceLineItem.setNegotiatedPrice(this.getNegotiatedPrice());
		serviceLineItem.setOtherPrice(this.getOtherPrice());

		String procedure = this.getProcedure();
		String[] values;
		String procedureDesc = "";
		String procedureId = "";
		// indexOf must be greater than zero, so some text has to come before the separator; a bare
		// ID, or text that starts with " | ", leaves both parts empty. Splitting "99213 | Office
		// visit" on the escaped pipe gives "99213 " and " Office visit". The ID is trimmed below
		// while the description is passed on as split, and any text after a second pipe is
		// dropped.
		if (procedure != null && procedure.indexOf(" | ") > 0) {
			values = procedure.split("\\|");
			if (values.length > 1) {
				procedureId = values[0];
				procedureDesc = values[1];
			}
		}
		// the procedure could be null or unparsable... so use the stored ID
		if(StringUtil.isEmpty(procedureId)) {
			serviceLineItem.setProcedureID(this.getProcedureID());
		} else {
			serviceLineItem.setProcedureID(procedureId.trim());
		}
		
		// Empty when the combined string did not parse. When the record was built with an ID but
		// no description, this holds the placeholder text written by setProcedure.
		serviceLineItem.setProcedure(procedureDesc);
		serviceLineItem.setDecisionDate(this.getDecisionDateTime());
		serviceLineItem.setReferralRequestDate(this.getRequestDateTime());
		serviceLineItem.setServiceType(this.getServiceType());
		serviceLineItem.setServiceTypeID(this.getServiceTypeID());
		serviceLineItem.setStartDateAsString(CalendarUtil.convertDateToMMddyyyyString(getStartDate()));
		serviceLineItem.setStatus(this.getStatus());
		serviceLineItem.setStatusID(this.getStatusID());
		serviceLineItem.setStatusReason(this.getStatusReason());
		serviceLineItem.setStatusReasonID(this.getStatusReasonID());
		serviceLineItem.setUnitsAuth(this.getUnitsAuth());
		serviceLineItem.setUnitsRequested(this.getUnitsReq());
		// Only the unit type ID is copied; the unit type name is not set on the DTO here.
		serviceLineItem.setUnitTypeID(this.getUnitTypeID());
		serviceLineItem.setPlaceOfService(this.getPlaceOfService());
		serviceLineItem.setPlaceOfServiceID(this.getPlaceOfServiceID());
		serviceLineItem.setCopyActionAllowed(this.getCopyActionAllowed());
		serviceLineItem.setIsANewLineItem(this.isANewLineItem());
		// The record's ICD version is carried as the DTO's code version.
		serviceLineItem.setCodeVersion(this.getIcdVersion());
		return serviceLineItem;
	}

	

	public String getUniqueIdentifier() {
		return getAttributeAsString(LineItemRecord.UNIQUE_IDENTIFIER);
	}

	public void setUniqueIdentifier(String uniqueIdentifier) {
		setAttribute(LineItemRecord.UNIQUE_IDENTIFIER, uniqueIdentifier);
	}

	public String getRequestDateTime() {
		return getAttributeAsString(LineItemRecord.REQUEST_DATE);
	}

	public void setRequestDateTime(String requestDateTime) {
		setAttribute(LineItemRecord.REQUEST_DATE, requestDateTime);
	}

	public String getDecisionDateTime() {
		return getAttributeAsString(LineItemRecord.DECISION_DATE);
	}

	public void setDecisionDateTime(String decisionDateTime) {
		setAttribute(LineItemRecord.DECISION_DATE, decisionDateTime);
	}

	public String getComments() {
		return getAttributeAsString(LineItemRecord.LINE_ITEM_COMMENTS);
	}

	public void setComments(String lineItemComments) {
		setAttribute(LineItemRecord.LINE_ITEM_COMMENTS, lineItemComments);
	}

	public String getCommentsRichText() {
		return getAttributeAsString(LineItemRecord.LINE_ITEM_COMMENTS_RICH_TEXT);
	}

	public void setCommentsRichText(String lineItemCommentsRichText) {
		setAttribute(LineItemRecord.LINE_ITEM_COMMENTS_RICH_TEXT, lineItemCommentsRichText);
	}
	
	public Integer getUnitsAuth() {
		return getAttributeAsInt(LineItemRecord.UNITS_AUTH);
	}

	public void setUnitsAuth(Integer unitsAuth) {
		setAttribute(LineItemRecord.UNITS_AUTH, unitsAuth);
	}

	public String getUnitType() {
		return getAttribute(LineItemRecord.UNITS_TYPE);
	}

	public void setUnitType(String unitType) {
		setAttribute(LineItemRecord.UNITS_TYPE, unitType);
	}

	public String getUnitTypeID() {
		return getAttribute(LineItemRecord.UNITS_TYPE_ID);
	}

	public void setUnitTypeID(String unitTypeID) {
		setAttribute(LineItemRecord.UNITS_TYPE_ID, unitTypeID);
	}

	public Date getStartDate() {
		return getAttributeAsDate(LineItemRecord.START_DATE);
	}

	public void setStartDate(Date startDate) {
		setAttribute(LineItemRecord.START_DATE, startDate);
	}

	public Date getEndDate() {
		return getAttributeAsDate(LineItemRecord.END_DATE);
	}

	public void setEndDate(Date endDate) {
		setAttribute(LineItemRecord.END_DATE, endDate);
	}

	public String getServiceType() {
		return getAttribute(LineItemRecord.SERVICE_TYPE);
	}
	
	public void setServiceTypeID(String serviceTypeID) {
		setAttribute(LineItemRecord.SERVICE_TYPE_ID, serviceTypeID);
	}

	public String getServiceTypeID() {
		return getAttribute(LineItemRecord.SERVICE_TYPE_ID);
	}

	public void setServiceType(String serviceType) {
		setAttribute(LineItemRecord.SERVICE_TYPE, serviceType);
	}

	public BigDecimal getListPrice() {
        // The setter stores formatted currency text, so commas are removed before parsing:
        // "1,234.50" becomes 1234.50. Any other non-numeric character left in the text makes the
        // BigDecimal constructor throw NumberFormatException, and an unset attribute returns null.
        String price = getAttribute(LineItemRecord.LIST_PRICE);
        if (price != null) {
            return new BigDecimal(price.replace(",", ""));
        }
		return null;
	}

	public void setListPrice(BigDecimal listPrice) {
		// toPlainString avoids exponent notation, so a value of 1E+3 reaches the formatter as
		// "1000"; null is passed on as null.
		setAttribute(LineItemRecord.LIST_PRICE, StringUtil.formatToCurrency(listPrice != null?listPrice.toPlainString():null));
	}

	public BigDecimal getNegotiatedPrice() {
        // Same comma-stripping parse as getListPrice.
        String price = getAttribute(LineItemRecord.NEGOTIATED_PRICE);
        if (price != null) {
            return new BigDecimal(price.replace(",", ""));
        }
        return null;
	}

	public void setNegotiatedPrice(BigDecimal negotiatedPrice) {
		// Same plain-string conversion as setListPrice.
		setAttribute(LineItemRecord.NEGOTIATED_PRICE, StringUtil.formatToCurrency(negotiatedPrice != null ? negotiatedPrice.toPlainString() : null));
	}

	public BigDecimal getOtherPrice() {
        // Same comma-stripping parse as getListPrice.
        String price = getAttribute(LineItemRecord.OTHER_PRICE);
        if (price != null) {
            return new BigDecimal(price.replace(",", ""));
        }
        return null;
	}

	public void setOtherPrice(BigDecimal otherPrice) {
		setAttribute(LineItemRecord.OTHER_PRICE, StringUtil.formatToCurrency(otherPrice != null?otherPrice.toPlainString():null));
	}

	public String getStatus() {
		return getAttribute(LineItemRecord.STATUS);
	}

	public void setStatus(String status) {
		setAttribute(LineItemRecord.STATUS, status);
	}

	public String getStatusID() {
		return getAttribute(LineItemRecord.STATUS_ID);
	}

	public void setStatusID(String statusID) {
		setAttribute(LineItemRecord.STATUS_ID, statusID);
	}

	public String getStatusReason() {
		return getAttribute(LineItemRecord.STATUS_REASON);
	}

	public void setStatusReason(String statusReason) {
		setAttribute(LineItemRecord.STATUS_REASON, statusReason);
	}

	public String getStatusReasonID() {
		return getAttribute(LineItemRecord.STATUS_REASON_ID);
	}

	public void setStatusReasonID(String statusReasonID) {
		setAttribute(LineItemRecord.STATUS_REASON_ID, statusReasonID);
	}

	public String getPlaceOfService() {
		return getAttribute(LineItemRecord.PLACE_OF_SERVICE);
	}
	
	public void setPlaceOfService(String placeOfService) {
		setAttribute(LineItemRecord.PLACE_OF_SERVICE, placeOfService);
	}
	
	public String getPlaceOfServiceID() {
		return getAttribute(LineItemRecord.PLACE_OF_SERVICE_ID);
	}
	
	public void setPlaceOfServiceID(String placeOfServiceID) {
		setAttribute(LineItemRecord.PLACE_OF_SERVICE_ID, placeOfServiceID);
	}
	
	
	public String getProcedure() {
		return getAttribute(LineItemRecord.PROCEDURE);
	}

	/**
	 * Builds the combined string that toLineItemDTO splits. ("99213", "Office visit") gives "99213
	 * | Office visit", and ("99213", empty) gives "99213 | <no description found>". An empty ID
	 * gives "" even when a description is present.
	 */
	public void setProcedure(String id, String description) {
		if(StringUtil.isNotEmpty(id) && StringUtil.isNotEmpty(description)) {
			setAttribute(LineItemRecord.PROCEDURE, id + " | " + description);
		} else if(StringUtil.isNotEmpty(id)) {
			setAttribute(LineItemRecord.PROCEDURE, id + " | " + "<no description found>");
		} else {
			setAttribute(LineItemRecord.PROCEDURE, "");
		}
	}
	
	/**
	 * Sets the whole "id | desc" procedure string as given.
	 * 
	 * @param value the combined "id | desc" string
	 */
	public void setProcedure(String value) {
		// Callers must keep the " | " separator with text before it; otherwise toLineItemDTO falls
		// back to the stored procedure ID and sends an empty description.
		setAttribute(LineItemRecord.PROCEDURE, value);
	}

	public String getProcedureID() {
		return getAttribute(LineItemRecord.PROCEDURE_ID);
	}

	/**
	 * This stored ID is what toLineItemDTO sends when the combined procedure string cannot be
	 * parsed.
	 */
	public void setProcedureID(String procedureID) {
		setAttribute(LineItemRecord.PROCEDURE_ID, procedureID);
	}
	
	public Integer getLineItemSeq() {
		return getAttributeAsInt(LineItemRecord.LINE_ITEM_SEQ);
	}
	
	public void setLineItemSeq(Integer lineItemSeq) {
		setAttribute(LineItemRecord.LINE_ITEM_SEQ, lineItemSeq);
	}
	
	public Integer getLineNumber() {
		return getAttributeAsInt(LineItemRecord.LINE_NUMBER);
	}
	
	public void setLineNumber(Integer lineNumber) {
		setAttribute(LineItemRecord.LINE_NUMBER, lineNumber);
	}

	/**
	 * Reads the stored flag that toLineItemDTO passes to setIsANewLineItem.
	 */
	public Boolean isANewLineItem() {
		return getAttributeAsBoolean(LineItemRecord.NEW_LINE);
	}
	
	/**
	 * Returns false without looking at the NEW_LINE attribute.
	 */
	private boolean getANewLineItem() {
		return false;
	}
	
	public void setANewLineItem(Boolean newline) {
		setAttribute(LineItemRecord.NEW_LINE, newline);
	}
	
	public Integer getUnitsReq() {
		return getAttributeAsInt(LineItemRecord.UNITS_REQ);
	}
	
	public void setUnitsReq(Integer unitsReq) {
		setAttribute(LineItemRecord.UNITS_REQ, unitsReq);
	}
	
	public void setModifier1(String modifier1) {
		setAttribute(LineItemRecord.MODIFIER1, modifier1);
	}

	public String getModifier1() {
		return getAttributeAsString(LineItemRecord.MODIFIER1);
	}

	public void setModifier2(String modifier2) {
		setAttribute(LineItemRecord.MODIFIER2, modifier2);
	}

	public String getModifier2() {
		return getAttributeAsString(LineItemRecord.MODIFIER2);
	}

	public void setModifier3(String modifier3) {
		setAttribute(LineItemRecord.MODIFIER3, modifier3);
	}

	public String getModifier3() {
		return getAttributeAsString(LineItemRecord.MODIFIER3);
	}

	public void setModifier4(String modifier4) {
		setAttribute(LineItemRecord.MODIFIER4, modifier4);
	}

	public String getModifier4() {
		return getAttributeAsString(LineItemRecord.MODIFIER4);
	}
	
	/**
	 * The filter value is kept on the record but is not part of either DTO conversion.
	 */
	public String getFilterBy() {
		return getAttributeAsString(LineItemRecord.FILTER);
	}

	public void setFilterBy(String value) {
		setAttribute(LineItemRecord.FILTER, value);
	}

	public String getActiveCode() {
		return getAttributeAsString(LineItemRecord.ACTIVE_CODE);
	}

	public void setActiveCode(String value) {
		setAttribute(LineItemRecord.ACTIVE_CODE, value);
	}
	public String getCopyActionAllowed() {
		return getAttributeAsString(LineItemRecord.ACTION_COPY_ALLOWED);
	}

	public void setCopyActionAllowed(String value) {
		setAttribute(LineItemRecord.ACTION_COPY_ALLOWED, value);
	}

	public void setIcdVersion(Integer value) {
		setAttribute(LineItemRecord.ICD_VERSION, value);
	}
	
	public Integer getIcdVersion() {
		return getAttributeAsInt(LineItemRecord.ICD_VERSION);
	}
	
	public Boolean getActionDeleteAllowed() {
		// True only when the stored text is "Y" in any letter case; "N", any other text, or an
		// unset attribute gives false.
		return "Y".equalsIgnoreCase(getAttributeAsString(LineItemRecord.ACTION_DELETE_ALLOWED));
		
	}
	public void setActionDeleteAllowed(Boolean value) {
		// A null argument throws NullPointerException when it is unboxed here; otherwise the flag
		// is stored as "Y" or "N" text.
		if (value) {
			setAttribute(LineItemRecord.ACTION_DELETE_ALLOWED, "Y");
		} else {
			setAttribute(LineItemRecord.ACTION_DELETE_ALLOWED, "N");
		}
		
	}
}
