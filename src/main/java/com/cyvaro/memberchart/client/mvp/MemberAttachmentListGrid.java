/*
 * Grid of a member's attachments, configured entirely in its constructor: columns fit both header
 * and data, the description column takes leftover width, rows grow to wrap text, and data loads in
 * pages through a filter row. Submitting the filter row drops cached rows so the grid fetches
 * again with the new criteria, and cell clicks go to MemberAttachmentCellClickHandler. The upload
 * date column shows each date as MM/dd/yyyy and wraps it in a clickable link when the record
 * carries a repository identifier.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.mvp.ManagedListGrid;
import com.cyvaro.common.client.mvp.helpers.ValueHelper;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.memberchart.client.datasource.MemberAttachmentRecord;
import com.cyvaro.memberchart.client.handler.MemberAttachmentCellClickHandler;
import com.google.gwt.i18n.client.DateTimeFormat;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.AutoFitWidthApproach;
import com.smartgwt.client.types.FetchMode;
import com.smartgwt.client.types.ListGridFieldType;
import com.smartgwt.client.widgets.form.fields.DateItem;
import com.smartgwt.client.widgets.grid.CellFormatter;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.grid.events.FilterEditorSubmitEvent;
import com.smartgwt.client.widgets.grid.events.FilterEditorSubmitHandler;

import java.util.Date;

public class MemberAttachmentListGrid extends ManagedListGrid {

    public MemberAttachmentListGrid(String automationId) {
        setID(automationId);
        setHeaderHeight(24);
        setHeaderSpanHeight(24);
        setAutoFitWidthApproach(AutoFitWidthApproach.BOTH);
        setAutoFitFieldWidths(true);
        setAutoFitFieldsFillViewport(true);
        setAutoFitExpandField("memberAttachmentDesc");
        setFixedRecordHeights(false);
        setWrapCells(true);
        setCellPadding(5);
        setShowFilterEditor(true);
        setAutoFetchData(true);
        // With auto-fetch as filter, the first automatic load goes through the filter path, so the
        // filter row's criteria apply from the start.
        setAutoFetchAsFilter(true);

        setWidth100();
        setHeight100();
        setBorder("0px");
        // Paged mode requests rows from the data source in pages rather than loading the whole
        // list at once.
        setDataFetchMode(FetchMode.PAGED);

        defineFields();

        manageHandler(this.addCellClickHandler(new MemberAttachmentCellClickHandler()));
        manageHandler(this.addFilterEditorSubmitHandler(new FilterEditorSubmitHandler() {

            @Override
            public void onFilterEditorSubmit(final FilterEditorSubmitEvent event) {
                // Invalidating the cache forces a fresh fetch with the submitted criteria instead
                // of filtering only the rows already loaded on the client.
                invalidateCache();
            }
        }));
    }

    private void defineFields() {

        ListGridField uniqueIdField = new ListGridField("uniqueId");
        // Hidden and not hideable, so the unique id stays off screen and cannot be brought back
        // through the column menu.
        uniqueIdField.setHidden(true);
        uniqueIdField.setCanHide(false);

        ListGridField descriptionField = new ListGridField("memberAttachmentDesc", "Description");
        descriptionField.setWidth(200);
        descriptionField.setAutoFitWidth(true);

        ListGridField repositoryIdentifierField = new ListGridField("repositoryIdentifier", "Repository Identifier");
        repositoryIdentifierField.setWidth(200);
        repositoryIdentifierField.setCanHide(false);
        repositoryIdentifierField.setHidden(true);

        ListGridField externalIdentifierField = new ListGridField("externalIdentifier", "External Identifier");
        externalIdentifierField.setAutoFitWidth(true);

        ListGridField uploadDateField = new ListGridField("rowCreated", "Upload Date");
        uploadDateField.setWidth(90);
        uploadDateField.setAlign(Alignment.LEFT);
        uploadDateField.setType(ListGridFieldType.DATE);
        // A DateItem gives this column's filter cell a date picker instead of a text box.
        uploadDateField.setFilterEditorProperties(new DateItem());
        uploadDateField.setAutoFitWidth(false);
        uploadDateField.setCellFormatter(new CellFormatter() {

            @Override
            public String format(final Object value, final ListGridRecord record, final int rowNum, final int colNum) {

                // Records of any other type get an empty cell, because the repository identifier
                // is read from the typed record.
                if (record instanceof MemberAttachmentRecord) {

                    MemberAttachmentRecord attachmentRecord = (MemberAttachmentRecord) record;

                    if (value == null) {
                        return "";
                    }

                    DateTimeFormat dateFormat = DateTimeFormat.getFormat("MM/dd/yyyy");
                    // A record with no upload date gets an empty cell above.
                    String formattedDate = dateFormat.format((Date) value);

                    String repositoryIdentifier = attachmentRecord.getRepositoryIdentifier();

                    // only attachments stored in a repository are shown as a clickable link
                    if (StringUtil.isNotEmpty(repositoryIdentifier)) {
                        return ValueHelper.getClickableValueLink(formattedDate);
                    } else {
                        return value.toString();
                    }
                }
                return "";
            }
        });

        // Columns appear in this argument order, not the order they were built: upload date,
        // external identifier, then description, with the two hidden fields at the ends.
        setFields(uniqueIdField, uploadDateField, externalIdentifierField, descriptionField, repositoryIdentifierField);
    }
}
