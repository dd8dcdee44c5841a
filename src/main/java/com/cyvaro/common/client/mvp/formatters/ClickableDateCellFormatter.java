/*
 * Formats a date cell through the inherited date formatter, then turns it into a clickable link
 * for member summary event rows when the view-access flag for that row's event type is on. There
 * are six flags, one each for admission, prenatal, referral, service, QA and birth events. They
 * all start false and are set by callers, so until then every event date shows as plain text. Rows
 * that are not summary event records, or whose base formatting yields null, produce null.
 */
package com.cyvaro.common.client.mvp.formatters;

import com.cyvaro.common.client.data.MemberSummaryEventRecord;
import com.cyvaro.common.client.mvp.helpers.ValueHelper;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;
import com.smartgwt.client.widgets.grid.CellFormatter;
import com.smartgwt.client.widgets.grid.ListGridRecord;

public class ClickableDateCellFormatter extends DateCellFormatter implements CellFormatter
{
	
	/**
	 * Per-event-type flags checked by format; a flag left false keeps that event type's dates
	 * unlinked.
	 */
	private boolean _allowViewAccessForAdmission = false;
	private boolean _allowViewAccessForPrenatal = false;
	private boolean _allowViewAccessForReferral = false;
	private boolean _allowViewAccessForService = false;
	private boolean _allowViewAccessForBirth = false;
	private boolean _allowViewAccessForQA = false;

	@Override
	public String format(Object value, ListGridRecord record, int rowNum, int colNum)
	{
		String formattedDateValue = super.format(value, record, rowNum, colNum);
		// Records of any other type return null here even when the date itself formatted fine, so
		// plain-date grids need the base formatter instead.
		if (formattedDateValue!=null && record instanceof MemberSummaryEventRecord)
		{
			MemberSummaryEventRecord memberSummaryEventRecord = (MemberSummaryEventRecord)record;
			// Must be non-null, since equals is called on it against each EventType key; a type
			// matching no key falls through to plain text.
			String eventTypeAsString = memberSummaryEventRecord.getEventType();
			
			if ((eventTypeAsString.equals(EventType.ADMISSION.getKey()) && _allowViewAccessForAdmission) ||
					(eventTypeAsString.equals(EventType.PRENATAL.getKey()) && _allowViewAccessForPrenatal)	||
					(eventTypeAsString.equals(EventType.REFERRAL.getKey()) && this.isAllowViewAccessForReferral())	||
					(eventTypeAsString.equals(EventType.SERVICE.getKey()) && this.isAllowViewAccessForService())	||
					(eventTypeAsString.equals(EventType.QA_EVENT.getKey()) && this.isAllowViewAccessForQA())	||
					(eventTypeAsString.equals(EventType.BIRTH.getKey()) && this.isAllowViewAccessForBirth()))
			{
				// Wraps the already formatted date text from the base class in the helper's link
				// markup, leaving the date text itself unchanged.
				return ValueHelper.getClickableValueLink(formattedDateValue);
			}
			else
			{
				return formattedDateValue;
			}
		}
		else
		{
			return null;
		}
	}
	
	public void setAllowViewAccessForAdmission(boolean allowViewAccessForAdmission)
	{
		this._allowViewAccessForAdmission = allowViewAccessForAdmission;
	}

	public void setAllowViewAccessForPrenatal(boolean allowViewAccessForPrenatal)
	{
		this._allowViewAccessForPrenatal = allowViewAccessForPrenatal;
	}

	public boolean isAllowViewAccessForReferral() {
		return _allowViewAccessForReferral;
	}

	public void setAllowViewAccessForReferral(boolean _allowViewAccessForReferral) {
		this._allowViewAccessForReferral = _allowViewAccessForReferral;
	}

	public boolean isAllowViewAccessForService() {
		return _allowViewAccessForService;
	}

	public void setAllowViewAccessForService(boolean _allowViewAccessForService) {
		this._allowViewAccessForService = _allowViewAccessForService;
	}

	public boolean isAllowViewAccessForQA() {
		return _allowViewAccessForQA;
	}

	public void setAllowViewAccessForQA(boolean _allowViewAccessForQA) {
		this._allowViewAccessForQA = _allowViewAccessForQA;
	}

	public boolean isAllowViewAccessForBirth() {
		return _allowViewAccessForBirth;
	}

	public void setAllowViewAccessForBirth(boolean _allowViewAccessForBirth) {
		this._allowViewAccessForBirth = _allowViewAccessForBirth;
	}


}
