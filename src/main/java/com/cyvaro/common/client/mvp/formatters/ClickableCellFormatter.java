/*
 * Renders a grid cell value as HTML-escaped text wrapped in a span with the clickable class, so it
 * shows as a link. Assessment rows whose content type matches AP and whose status is Pending get
 * the escaped text without the span, and a null value renders as an empty string.
 */
package com.cyvaro.common.client.mvp.formatters;

import com.cyvaro.common.client.data.MemberAssessmentRecord;
import com.cyvaro.common.client.data.MemberReviewRecord;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.mckesson.mhs.cmp.dto.shared.types.AssessmentContentType;
import com.smartgwt.client.widgets.grid.CellFormatter;
import com.smartgwt.client.widgets.grid.ListGridRecord;

public class ClickableCellFormatter implements CellFormatter
{

	public String format(Object value, ListGridRecord record, int rowNum, int colNum)
	{
		if (value != null)
		{
			// Starts true, so every record except the AP-pending assessment case keeps the
			// clickable span.
			boolean displayLink = true;
			if(record instanceof MemberReviewRecord)
			{
				MemberReviewRecord memberReviewRecord = (MemberReviewRecord)record;

				String type = memberReviewRecord.getType();
				type = "";

			}
			else if(record instanceof MemberAssessmentRecord)
			{
				MemberAssessmentRecord memberAssessmentRecord = (MemberAssessmentRecord) record;
				//AP Assessment Content Type can not be clickable for "Pending" status
				if ((AssessmentContentType.AP.toString()).equalsIgnoreCase(memberAssessmentRecord.getAssessmentContentTypeAsString()))
				{
					String status = memberAssessmentRecord.getAssessmentStatus();
					
					if ("Pending".equalsIgnoreCase(status))
					{
						displayLink = false;
					}
					
				}
			}
			
			// Escaping comes before wrapping, so markup inside the value shows as text; for
			// example a<b becomes a&lt;b.
			String text = SafeHtmlUtils.htmlEscape(value.toString());
			String id = "<span class=\"clickable\">" + text + "</span>";
			if(!displayLink)
			{
				id = text;
			}
			
			return id;
		}
		return "";
	}
}
