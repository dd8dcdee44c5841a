/*
 * Holds one member condition as named attributes on a SmartGWT grid record, and its constants are
 * the attribute names shared with MemberConditionDS's fields and its add-request parsing. The DTO
 * constructor turns server data into display values: the source name goes through
 * TerminologyHelper, sensitive info through ValueHelper, and date strings are parsed into Date
 * objects. Each getter and setter pair reads and writes one of these attributes.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.helpers.ValueHelper;
import com.cyvaro.common.client.util.CalendarUtil;
import com.google.gwt.core.client.JavaScriptObject;
import com.mckesson.mhs.cmp.dto.shared.members.MemberConditionDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.Date;

public class MemberConditionRecord extends ListGridRecord {
	/**
	 * Each constant must equal the matching field name declared in MemberConditionDS, or grid
	 * columns for that field stay empty.
	 */
	public static final String MEMBER_CONDITION_MEMBER_ID = "memberId";
	public static final String MEMBER_CONDITION_CODE = "conditionCode";
	public static final String MEMBER_CONDITION_NAME = "conditionName";
	public static final String MEMBER_CONDITION_CONFIRMED = "confirmed";
	public static final String MEMBER_CONDITION_DENIED = "denied";
	public static final String MEMBER_CONDITION_DRIVER = "driver";
	public static final String MEMBER_CONDITION_SOURCE_CODE = "sourceCode";
	public static final String MEMBER_CONDITION_SOURCE_NAME = "sourceName";
	public static final String MEMBER_CONDITION_IDENTIFIED_BY = "identifiedBy";
	public static final String MEMBER_CONDITION_IDENTIFIED_DATE = "identifiedDate";
	public static final String MEMBER_CONDITION_ROW_CREATED = "rowCreated";
	public static final String MEMBER_CONDITION_MODULE = "module";
	/**
	 * The letter value is stored under "confirmedLetter" even though its accessors are named
	 * getConditionLetter and setConditionLetter.
	 */
	public static final String MEMBER_CONDITION_LETTER = "confirmedLetter";
    public static final String MEMBER_CONDITION_SENSITIVE_INFO = "sensitiveInfo";
	
	public MemberConditionRecord() {
		super();
	}

	/**
	 * Wraps an existing JavaScript object, so setters write straight into that object.
	 */
	public MemberConditionRecord( JavaScriptObject jsObj) {
		super(jsObj);
	}

	/**
	 * Fills attributes from a server DTO. The confirmedLetter attribute comes from
	 * getMemberConfirmed, and MemberConditionDS sends it back via setMemberConfirmed, so the value
	 * makes the round trip unchanged.
	 */
	public MemberConditionRecord(MemberConditionDTO result) {
        setModule(result.getModule());
		setMemberId(result.getMemberId());
		setConditionCode(result.getConditionCode());
		setConditionName(result.getConditionName());
		setConfirmed(result.getConfirmed());
		setDenied(result.getDenied());
		setSourceCode(result.getSourceCode());
        // Only the displayed source name is adjusted; the source code stored beside it stays as
        // the DTO gave it.
        setSourceName( TerminologyHelper.adjustForTerminology(result.getSourceName()));
		setDriver(result.getDriverScoreAsString());
		setIdentifiedBy(result.getIdentifiedBy());
        setConditionLetter(result.getMemberConfirmed());
        // Stores translated descriptions instead of the DTO's raw value, and MemberConditionDS
        // never reads this attribute back into a DTO.
        setSensitiveInfo(ValueHelper.translateToSensitiveInformationDescriptions((result.getSensitiveInfo())));

        // rowCreated is parsed date-only and identifiedDate with time; executeUpdate formats them
        // back to strings with the matching CalendarUtil methods, so the two formats must stay
        // paired.
        setRowCreated(CalendarUtil.getDateFromMMddyyyyDateString(result.getRowCreatedAsString()));
        setIdentifiedDate(CalendarUtil.getDateWithTimeFromMMddyyyyhhmmaDateString(result.getIdentifiedDateAndTimeAsString()));
	}

	public String getConditionCode() {
		return getAttributeAsString( MEMBER_CONDITION_CODE );
	}

	public void setConditionCode( String conditionCode ) {
		setAttribute( MEMBER_CONDITION_CODE, conditionCode );
	}

	public String getConditionName() {
		return getAttributeAsString( MEMBER_CONDITION_NAME );
	}

	public void setConditionName( String conditionName ) {
		setAttribute( MEMBER_CONDITION_NAME, conditionName );
	}

	public Boolean getConfirmed() {
		return getAttributeAsBoolean( MEMBER_CONDITION_CONFIRMED );
	}

	public void setConfirmed( Boolean confirmed ) {
		setAttribute( MEMBER_CONDITION_CONFIRMED, confirmed );
	}

	public Boolean getDenied() {
		return getAttributeAsBoolean( MEMBER_CONDITION_DENIED );
	}

	public void setDenied( Boolean denied ) {
		setAttribute( MEMBER_CONDITION_DENIED, denied );
	}

	public String getSourceCode() {
		return getAttributeAsString( MEMBER_CONDITION_SOURCE_CODE );
	}

	public void setSourceCode( String sourceCode ) {
		setAttribute( MEMBER_CONDITION_SOURCE_CODE, sourceCode );
	}

	public String getSourceName() {
		return getAttributeAsString( MEMBER_CONDITION_SOURCE_NAME );
	}

	public void setSourceName( String sourceName ) {
		setAttribute( MEMBER_CONDITION_SOURCE_NAME, sourceName );
	}

	public String getDriver() {
		return getAttributeAsString( MEMBER_CONDITION_DRIVER );
	}

	public void setDriver( String driver ) {
		setAttribute( MEMBER_CONDITION_DRIVER, driver );
	}

	public String getMemberId() {
		return getAttributeAsString( MEMBER_CONDITION_MEMBER_ID );
	}

	public void setMemberId( String memberId ) {
		setAttribute( MEMBER_CONDITION_MEMBER_ID, memberId );
	}

	public Boolean getModule() {
		return getAttributeAsBoolean( MEMBER_CONDITION_MODULE );
	}

	public void setModule( Boolean module ) {
		setAttribute( MEMBER_CONDITION_MODULE, module );
	}

	public Date getIdentifiedDate() {
		return getAttributeAsDate( MEMBER_CONDITION_IDENTIFIED_DATE );
	}

	public void setIdentifiedDate( Date identifiedDate ) {
		setAttribute( MEMBER_CONDITION_IDENTIFIED_DATE, identifiedDate );
	}

	public Date getRowCreated() {
		return getAttributeAsDate( MEMBER_CONDITION_ROW_CREATED );
	}

	public void setRowCreated( Date rowCreated ) {
		setAttribute( MEMBER_CONDITION_ROW_CREATED, rowCreated );
	}

	public Integer getIdentifiedBy() {
		return getAttributeAsInt( MEMBER_CONDITION_IDENTIFIED_BY );
	}

	public void setIdentifiedBy( Integer identifiedBy ) {
		setAttribute( MEMBER_CONDITION_IDENTIFIED_BY, identifiedBy );
	}

    public String getConditionLetter() {
        return getAttributeAsString( MEMBER_CONDITION_LETTER );
    }

    public void setConditionLetter( String conditionLetter ) {
        setAttribute( MEMBER_CONDITION_LETTER, conditionLetter );
    }

    public String getSensitiveInfo() {
        return getAttributeAsString( MEMBER_CONDITION_SENSITIVE_INFO);
    }

    public void setSensitiveInfo( String sensitiveInfo ) {
        setAttribute( MEMBER_CONDITION_SENSITIVE_INFO, sensitiveInfo );
    }
}
