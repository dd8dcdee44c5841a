/*
 * Client-only SmartGWT data source of event status rows built from EventStatusLookupDTO lists,
 * with no server calls. setData and setEventStatusData replace the test data with a blank row
 * followed by one CostSavingsStatusRecord per DTO. They differ only in that setEventStatusData
 * marks its blank row active with "Y". setDataCache instead puts a "Select..." row first, stores
 * the array as cache data and returns it. In each loader the DTO at list index i lands at array
 * index i + 1.
 */
package com.cyvaro.memberchart.client.datasource;

import com.mckesson.mhs.cmp.dto.shared.events.EventStatusLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventStatusLookupDTO;
import com.smartgwt.client.data.DataSource;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.data.Record;
import com.smartgwt.client.data.fields.DataSourceTextField;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.ArrayList;

/**
 * Client-only data source of event statuses.
 */
public class CostSavingsStatusDS extends DataSource {

    public CostSavingsStatusDS()
    {
        // The record's eventStatusType attribute is shown under the title "Status"; the event
        // status code itself is not declared as a field.
        DataSourceTextField eventStatusTypeField = new DataSourceTextField(CostSavingsStatusRecord.EVENT_STATUS_TYPE, STATUS);

        DataSourceTextField eventDescriptionField = new DataSourceTextField(CostSavingsStatusRecord.DESCRIPTION, DESCRIPTION);
        DataSourceTextField activeCodeField = new DataSourceTextField(ACTIVE_CODE, ACTIVE_CODE);
        setFields(new DataSourceField[]{eventStatusTypeField, eventDescriptionField, activeCodeField});
        setClientOnly(true);
    }

    public void setData(ArrayList<EventStatusLookupDTO> eventStatusData)
    {
        setTestData(toRecords(eventStatusData));
    }

    private Record[] toRecords(ArrayList<EventStatusLookupDTO> eventStatusData)
    {
        int count = eventStatusData.size();
        // One slot more than the list holds, for the blank row; for example 3 DTOs give an array
        // of 4 with the blank at index 0.
        CostSavingsStatusRecord[] records = new CostSavingsStatusRecord[count + 1];

        // Add an empty event status record
        EventStatusLookupDTO blankEventStatus = new EventStatusLookupDTO();
        // An id DTO is needed because the record constructor casts getId() to
        // EventStatusLookupIdDTO and reads its status, which would fail on a null id.
        blankEventStatus.setId(new EventStatusLookupIdDTO());
        blankEventStatus.setEventStatusType("");
        blankEventStatus.setDescription("");
        records[0] = new CostSavingsStatusRecord(blankEventStatus);

        for (int i=0; i < count; i++)
        {
            EventStatusLookupDTO dto = eventStatusData.get(i);
            CostSavingsStatusRecord rec = new CostSavingsStatusRecord(dto);
            records[i + 1] = rec;
        }

        return records;
    }




    public void setEventStatusData(ArrayList<EventStatusLookupDTO> eventStatusData)
    {
        setTestData(toDataClassArray(eventStatusData));
    }



    private Record[] toDataClassArray(ArrayList<EventStatusLookupDTO> eventStatusData)
    {
        int count = eventStatusData.size();

        CostSavingsStatusRecord[] records = new CostSavingsStatusRecord[count + 1];

        // Add an empty event status record
        EventStatusLookupDTO blankStatus = new EventStatusLookupDTO();
        blankStatus.setId(new EventStatusLookupIdDTO());
        blankStatus.setEventStatusType("");
        blankStatus.setDescription("");
        blankStatus.setActiveCode("Y");
        records[0] = new CostSavingsStatusRecord(blankStatus);


        for (int i=0; i < count; i++)
        {
            EventStatusLookupDTO dto = eventStatusData.get(i);
            CostSavingsStatusRecord rec = new CostSavingsStatusRecord(dto);
            records[i+1] = rec;
        }

        return records;
    }

    private CostSavingsStatusRecord getEmptyCostSavingsStatusRecord() {

        EventStatusLookupIdDTO idDTO = new EventStatusLookupIdDTO();
        // The "Select..." row gets a status code of five spaces while its type stays empty.
        idDTO.setEventStatus("     ");
        EventStatusLookupDTO emptyDTO = new EventStatusLookupDTO();
        emptyDTO.setId(idDTO);
        emptyDTO.setEventStatusType("");
        emptyDTO.setDescription("Select...");
        emptyDTO.setActiveCode("Y");
        CostSavingsStatusRecord emptyRecord = new CostSavingsStatusRecord(emptyDTO);

        return emptyRecord;
    }

    public ListGridRecord[] setDataCache(ArrayList<EventStatusLookupDTO> statusLookups)
    {
        CostSavingsStatusRecord[] records = new CostSavingsStatusRecord[statusLookups.size() +1];

        CostSavingsStatusRecord emptyRecord = getEmptyCostSavingsStatusRecord();
        records[0] = emptyRecord;

        for (int i=0; i < statusLookups.size(); i++)
        {
            records[i+1] = new CostSavingsStatusRecord(statusLookups.get(i));
        }

        // setCacheData loads the records straight into this data source's client cache, and the
        // same array object is returned to the caller.
        this.setCacheData(records);

        return records;
    }

    /**
     * Field titles; ACTIVE_CODE serves as both the activeCode field name and its title.
     */
    private static final String STATUS = "Status";
    private static final String DESCRIPTION = "Description";
    private static final String ACTIVE_CODE = "activeCode";

}
