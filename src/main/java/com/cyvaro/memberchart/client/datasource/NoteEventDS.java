/*
 * Supplies a client-only Smart GWT data source for the event lookup; rows are provided locally and
 * no server requests are made. It declares a hidden id key, a date-typed event date, titled text
 * columns for type, authorization number and description, and a hidden display column.
 */
package com.cyvaro.memberchart.client.datasource;

import com.smartgwt.client.data.DataSource;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.data.fields.DataSourceIntegerField;
import com.smartgwt.client.data.fields.DataSourceTextField;
import com.smartgwt.client.types.FieldType;

/**
 * Data source for Event Lookup
 */
public class NoteEventDS extends DataSource {

    public NoteEventDS(){
        // Hidden primary key, so lookup rows are identified by their id attribute.
        DataSourceIntegerField pkField = new DataSourceIntegerField("id");
        pkField.setHidden(true);
        pkField.setPrimaryKey(true);

        // Typed as a date rather than text, so values under eventDate are handled as dates.
        DataSourceField eventDateField = new DataSourceField("eventDate", FieldType.DATE);
        
        DataSourceTextField eventTypeField = new DataSourceTextField("eventType", "Event Type", 90);
        
        DataSourceTextField authorizationNumberField = new DataSourceTextField("authorizationNumber", "Authorization Number", 130);
        
        DataSourceTextField eventDescriptionField = new DataSourceTextField("eventDescription", "Description", 200);
        
        DataSourceTextField eventSeqField = new DataSourceTextField("eventSeq", "");
        
        eventSeqField.setHidden(true);
        

        
        // Hidden column holding the combined text for each lookup entry.
        DataSourceTextField displayField = new DataSourceTextField("display", "");
        displayField.setHidden(true);
        
        // Visible column order is event date, event type, authorization number, then description.
        setFields(pkField, eventDateField, eventTypeField, authorizationNumberField, 
        			eventDescriptionField, displayField);

        // Operations run against client-side data only.
        setClientOnly(true);
    }
}
