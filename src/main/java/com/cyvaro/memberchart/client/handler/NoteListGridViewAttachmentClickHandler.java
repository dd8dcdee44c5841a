/*
 * Opens a note attachment in a new browser window when a grid record is clicked. The window points
 * at the module's download service, with the record's repository identifier as the nodepath
 * parameter.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.extension.client.data.FileUploadRecord;
import com.cyvaro.extension.client.mvp.handlers.RecordClickHandlerBase;
import com.cyvaro.extension.client.mvp.handlers.RecordClickHandlerExtension;
import com.google.gwt.core.client.GWT;
import com.google.gwt.http.client.URL;
import com.google.gwt.user.client.Window;
import com.smartgwt.client.widgets.grid.events.RecordClickEvent;

public class NoteListGridViewAttachmentClickHandler extends RecordClickHandlerBase implements RecordClickHandlerExtension {

    public NoteListGridViewAttachmentClickHandler() {

        super();

    }

    @Override
    public void onRecordClick(RecordClickEvent event) {

        FileUploadRecord fileUploadRecord = (FileUploadRecord) (Object) event.getRecord();
        String windowParams = "";

        // Records without a repository identifier are ignored, so clicking them does nothing.
        if (fileUploadRecord.getNoteRepositoryIdentifier() != null){

            // The identifier is appended as the nodepath query parameter, encoded as a query
            // string value.
            String location = GWT.getHostPageBaseURL() + "./memberChartModule/DownloadService"
                    + "?nodepath=" + URL.encodeQueryString(fileUploadRecord.getNoteRepositoryIdentifier());

            // windowParams stays empty, so the browser's default window features apply.
            Window.open(location,"_blank",windowParams);

        }

    }
}
