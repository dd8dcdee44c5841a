/*
 * Opens a clicked attachment in a browser window named Member_Attachment by requesting the
 * download service with the record's repository identifier as the nodepath parameter.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.memberchart.client.datasource.MemberAttachmentRecord;
import com.google.gwt.core.client.GWT;
import com.google.gwt.http.client.URL;
import com.google.gwt.user.client.Window;
import com.smartgwt.client.widgets.grid.events.CellClickEvent;
import com.smartgwt.client.widgets.grid.events.CellClickHandler;

public final class MemberAttachmentCellClickHandler implements CellClickHandler
{

	@Override
	public void onCellClick(final CellClickEvent event)
	{
		// Clicks on rows that are not MemberAttachmentRecord instances are ignored.
		if (event.getRecord() instanceof MemberAttachmentRecord)
		{
			final MemberAttachmentRecord attachmentRecord = (MemberAttachmentRecord) event.getRecord();
			final String windowParams = "";
			final String repositoryIdentifier = attachmentRecord.getRepositoryIdentifier();

			// Without a repository identifier no window opens. The identifier is query-encoded so
			// characters such as & or spaces stay inside the nodepath value.
			if (StringUtil.isNotEmpty(repositoryIdentifier))
			{
				final String location = GWT.getHostPageBaseURL() + "." + "/memberChartModule/DownloadService" + "?nodepath=" + URL.encodeQueryString(repositoryIdentifier);
				// A fixed window name makes later clicks load into the same named browser window
				// rather than opening another one.
				Window.open(location, "Member_Attachment", windowParams);
			}
		}
	}
}
