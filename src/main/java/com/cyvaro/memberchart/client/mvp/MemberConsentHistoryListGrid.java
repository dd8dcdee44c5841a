/*
 * Lays out the read-only consent history table: date, user, action, category, consent, validity
 * period, state, comments and attachment columns, with a filter row above them and per-cell record
 * components. The grid has no data source of its own; the window that creates it attaches one and
 * starts the fetch. Rows first appear newest action first.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.mvp.ManagedListGrid;
import com.smartgwt.client.data.SortSpecifier;
import com.smartgwt.client.types.ListGridFieldType;
import com.smartgwt.client.types.SortDirection;
import com.smartgwt.client.widgets.form.fields.DateItem;
import com.smartgwt.client.widgets.grid.ListGridField;

public class MemberConsentHistoryListGrid extends ManagedListGrid {

	public MemberConsentHistoryListGrid() {

		this.setHeaderHeight(24);
		this.setHeaderSpanHeight(24);

		this.setShowRecordComponents(true);
        this.setShowRecordComponentsByCell(true);

        this.setShowFilterEditor(true);
        
        // Passing null leaves cell hovering at the grid default, while hover text and hover
        // components stay on.
        this.setCanHover(null);
        this.setShowHover(true);
        this.setShowHoverComponents(true);

        this.setBorder("0px");

        ListGridField actionDateField = new ListGridField("action_date");
        actionDateField.setType(ListGridFieldType.DATE);
        // The three date fields use a DateItem in the filter row, so they are filtered with a date
        // picker rather than typed text.
        actionDateField.setFilterEditorProperties(new DateItem());
        actionDateField.setAttribute("align", "left");
        actionDateField.setWidth(100);
        
        ListGridField actionTimeField = new ListGridField("action_time");
        actionTimeField.setWidth(75);

        ListGridField actionByUserField = new ListGridField("action_by_user");
        actionByUserField.setWidth(130);
        
        ListGridField actionCodeField = new ListGridField("action_code");
        actionCodeField.setWidth(80);
        
        ListGridField categoryNameField = new ListGridField("category_name");
        categoryNameField.setWidth(130);
        
        ListGridField consentRequiredField = new ListGridField("consent_required");
        consentRequiredField.setWidth(120);
        
        ListGridField consentProvidedField = new ListGridField("consent_provided");
        consentProvidedField.setWidth(120);

        ListGridField startDateField = new ListGridField("start_date");
        startDateField.setType(ListGridFieldType.DATE);
        startDateField.setFilterEditorProperties(new DateItem());
        startDateField.setAttribute("align", "left");
        startDateField.setWidth(95);

        ListGridField endDateField = new ListGridField("end_date");
        endDateField.setType(ListGridFieldType.DATE);
        endDateField.setFilterEditorProperties(new DateItem());
        endDateField.setAttribute("align", "left");
        endDateField.setWidth(95);

        ListGridField stateField = new ListGridField("state");
        stateField.setWidth(50);
        
        ListGridField commentsField = new ListGridField("comments");
        commentsField.setWidth(200);

        ListGridField attachmentRepositoryIdField = new ListGridField("attachment_repository_id");
        attachmentRepositoryIdField.setWidth(100);
        
        // identified_by is in the field list so its value stays on each row, but it is never shown
        // as a column.
        ListGridField identifiedByField = new ListGridField("identified_by");
        identifiedByField.setHidden(true);
        

        // The array order is the left-to-right column order.
        this.setFields(new ListGridField[] {
        		actionDateField, actionTimeField, actionByUserField, actionCodeField, categoryNameField,
        		consentRequiredField, consentProvidedField, startDateField, endDateField,
        		stateField, commentsField, attachmentRepositoryIdField, identifiedByField });

        // Rows sort by action date, then action time, both newest first. Rows with the same date
        // and time sort by category name A to Z.
        this.setInitialSort(new SortSpecifier[] { new SortSpecifier("action_date", SortDirection.DESCENDING), new SortSpecifier("action_time", SortDirection.DESCENDING), new SortSpecifier("category_name", SortDirection.ASCENDING) });

	}

}
