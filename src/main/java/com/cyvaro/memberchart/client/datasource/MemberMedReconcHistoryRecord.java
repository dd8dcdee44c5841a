/*
 * Holds one medication reconciliation history entry as a SmartGWT grid record whose attribute keys
 * match the field names MemberMedReconcHistoryDS declares. The constructor converts the DTO's date
 * and 24-hour date-time strings through CalendarUtil and copies the comment and creator as given.
 * The getters read the stored attributes back.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.util.CalendarUtil;
import com.mckesson.mhs.cmp.dto.shared.members.MemberMedReconcHistoryDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.Date;

public class MemberMedReconcHistoryRecord extends ListGridRecord {

	public static final String RECONCILIATION_DATE = "reconciled_date";
	public static final String RECONCILIATION_TIME = "reconciled_time";
	public static final String RECONCILIATION_COMMENT = "reconciled_comment";
	public static final String CREATED_BY = "created_by";


    public MemberMedReconcHistoryRecord(MemberMedReconcHistoryDTO memberMedReconcHistoryDTO){
    	
    	// The date string becomes a Date for the DATE field, and the 24-hour date-time string is
    	// reduced to a time string for the TEXT field.
    	setReconciliationDate(CalendarUtil.getDateFromMMddyyyyDateString(
    			memberMedReconcHistoryDTO.getReconciliationDateAsString()));

    	setReconciliationTime(CalendarUtil.getTime24StringFromMMddyyyyHHmmDateString(
    			memberMedReconcHistoryDTO.getReconciliationDateTime24AsString()));
      
      setReconciliationComment(memberMedReconcHistoryDTO.getReconciliationComment());
      setCreatedBy(memberMedReconcHistoryDTO.getCreatedBy());
    }

    public String getReconciliationComment() {
        return getAttributeAsString(RECONCILIATION_COMMENT);
    }

    public void setReconciliationComment(String reconciledComment) {
        setAttribute(RECONCILIATION_COMMENT, reconciledComment);
    }

    /**
     * Returns the Date stored by the constructor, typed to match the data source's DATE field.
     */
    public Date getReconciliationDate() {
        return getAttributeAsDate(RECONCILIATION_DATE);
    }

    public void setReconciliationDate(Date reconciledDate) {
        setAttribute(RECONCILIATION_DATE, reconciledDate);
    }

    public String getReconciliationTime() {
        return getAttributeAsString(RECONCILIATION_TIME);
    }

    public void setReconciliationTime(String reconciliationTime) {
        setAttribute(RECONCILIATION_TIME, reconciliationTime);
    }

    public String getCreatedBy() {
        return getAttributeAsString(CREATED_BY);
    }

    public void setCreatedBy(String createdBy) {
        setAttribute(CREATED_BY, createdBy);
    }
  }
