/*
 * Opens the attachment of a consent grid row in a browser window named MemberConsentAttachment.
 * The grid first hands the row to setListGridRecord, which keeps it only if it is a
 * MemberConsentRecord. onClick then reads the row's attachmentRepositoryId attribute and requests
 * the download service with that id.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.extension.client.data.MemberConsentRecord;
import com.cyvaro.extension.client.mvp.handlers.ClickHandlerBase;
import com.cyvaro.extension.client.mvp.handlers.ClickHandlerExtension;
import com.google.gwt.core.client.GWT;
import com.google.gwt.http.client.URL;
import com.google.gwt.user.client.Window;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.grid.ListGridRecord;

public class MemberConsentListGridViewAttachmentClickHandler extends ClickHandlerBase implements ClickHandlerExtension
{

	/**
	 * Holds the last accepted row. A rejected record is only logged and leaves any earlier row in
	 * place.
	 */
	private MemberConsentRecord _record;

	@Override
	public void setListGridRecord(ListGridRecord record)
	{
		if (record != null && record instanceof MemberConsentRecord)
		{
			_record = (MemberConsentRecord) record;
		}
		else
		{
			GWT.log("MemberConsentListGridViewAttachmentClickHandler.setListGridRecord entered with null or non- MemberConsentRecord record");
		}
	}

	@Override
	public void onClick(ClickEvent event)
	{
		GWT.log("MemberConsentListGrid View Attachment action clicked");
		MemberConsentRecord consentRecord = _record;
		// When no row has been set, or the row has no repository id, the click is only logged and
		// no window opens.
		if (consentRecord != null)
		{

			if (consentRecord.getAttribute("attachmentRepositoryId") != null)
			{
				String windowParams = "";
				// The id is query-encoded so it stays a single nodepath parameter value.
				String location = GWT.getHostPageBaseURL() + "." + "/memberChartModule/DownloadService" + "?nodepath="
						+ URL.encodeQueryString(consentRecord.getAttribute("attachmentRepositoryId"));
				Window.open(location, "MemberConsentAttachment", windowParams);
			}
			else
			{
				GWT.log("consentRecord.getAttribute(MemberConsentRecord.ATTACHMENT_REPOSITORY_ID) is null, ignoring");
			}
		}
		else
		{
			GWT.log("consentRecord is null, ignoring");
		}
	}

}
