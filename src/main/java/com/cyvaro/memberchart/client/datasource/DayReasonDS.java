/*
 * Client-only data source that answers fetches from a day reason lookup list handed in at
 * construction, with no service call. executeFetch reads clinicalDayType and financialDayType from
 * the request criteria. It keeps the DTOs whose clinical and financial day both match, or all DTOs
 * when neither criterion is present. The kept DTOs come back as DayReasonRecords in one page
 * starting at row 0. Add, update and remove only log.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.data.DayReasonRecord;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.model.Filter;
import com.mckesson.mhs.cmp.dto.shared.lookups.DayReasonLookupDTO;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.data.fields.DataSourceIntegerField;
import com.smartgwt.client.data.fields.DataSourceTextField;
import com.smartgwt.client.types.FieldType;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.ArrayList;

public class DayReasonDS extends GwtRpcDataSource {
    private static final String DS_TYPE = "DayReason";

    /**
     * The caller's list itself is kept, not copied, so later changes to it show up in the next
     * fetch.
     */
    private final ArrayList<DayReasonLookupDTO> _dayReasonLookupList;

    public DayReasonDS(final ArrayList<DayReasonLookupDTO> dayReasonLookupList) {
        this.setClientOnly(true);

		DataSourceIntegerField pkField = new DataSourceIntegerField("id");
		pkField.setHidden(true);
		pkField.setPrimaryKey(true);

		this._dayReasonLookupList = dayReasonLookupList;

        DataSourceField dayReasonId = new DataSourceField("id", FieldType.TEXT, "dayReasonId");
		DataSourceTextField dayReasonActiveField = new DataSourceTextField("activeCode", "Active");
        dayReasonActiveField.setHidden(true);
        dayReasonId.setCanEdit(false);

        DataSourceField dayReasonDescription = new DataSourceField("description", FieldType.TEXT, "dayReasonDescription");
        dayReasonDescription.setCanEdit(false);

        // The two day type fields point at reviewDetailDS through foreign keys and are the ones
        // executeFetch filters on.
        DataSourceField clinicalDay = new DataSourceField("clinicalDayType", FieldType.TEXT, "clinicalDay");
        clinicalDay.setCanEdit(false);
        clinicalDay.setForeignKey("reviewDetailDS.clinicalDayType");

        DataSourceField financialDay = new DataSourceField("financialDayType", FieldType.TEXT, "financialDay");
        financialDay.setCanEdit(false);
        financialDay.setForeignKey("reviewDetailDS.financialDayType");

        // Setting the base set of fields for our datasource.
        this.setFields(pkField, dayReasonActiveField, dayReasonId, dayReasonDescription, clinicalDay, financialDay);
    }

    @Override
    protected void executeAdd(String requestId, DSRequest request, DSResponse response) throws DataException {
		GwtLogger.debug("DayReasonDS.transformRequest.ADD !NOT IMPL'd");
	}

    @Override
	protected void executeFetch(String requestId, DSRequest request, DSResponse response) throws DataException {
		GwtLogger.debug("DayReasonDS.transformRequest.FETCH");
        ArrayList<DayReasonRecord> dayReasonList  = new ArrayList<DayReasonRecord>();

        String clinicalDay = null;
        String financialDay = null;

        final ArrayList<Filter> criterionArray = this.getCriterionArray(request.getCriteria());
        // Filters with a null field are skipped; when one field appears more than once the last
        // value wins, because the loop does not stop early.
        for(Filter filterItem: criterionArray)
        {
            if (filterItem.getField() != null)
            {
                if (filterItem.getField().equals("clinicalDayType"))
                {
                    clinicalDay = filterItem.getValue();
                }
                else if (filterItem.getField().equals("financialDayType"))
                {
                    financialDay = filterItem.getValue();
                }
            }
        }

        // Now do our filtering in java.
        for (DayReasonLookupDTO dto : _dayReasonLookupList) {
            // Both criteria have to be present and equal to the DTO's values, e.g. clinicalDay "X"
            // and financialDay "Y" keep only rows with X and Y. If just one criterion is given,
            // neither branch matches and the fetch returns no rows.
            if ( dto.getClinicalDay() != null  && clinicalDay != null && dto.getClinicalDay().equals(clinicalDay)
                    && dto.getFinancialDay() != null  && financialDay != null && dto.getFinancialDay().equals(financialDay)) {
                dayReasonList.add(new DayReasonRecord(dto));
            } else if (clinicalDay == null && financialDay == null) {
                dayReasonList.add(new DayReasonRecord(dto)); // no filter given: add them all
			}
		}

        // The whole filtered list is one page: total and end row are its size and the start row is
        // 0, so a list of 4 gives rows 0 to 4.
        response.setData(dayReasonList.toArray(new ListGridRecord[0]));
        response.setTotalRows(dayReasonList.size());
        response.setStartRow(0);
        response.setEndRow(dayReasonList.size());
        // Called synchronously, so the response is complete before executeFetch returns.
        processResponse(requestId, response);
	}

    @Override
	protected void executeRemove(String requestId, DSRequest request, DSResponse response) throws DataException {
		GwtLogger.debug("DayReasonDS.transformRequest.REMOVE !NOT IMPL'd");
	}

    @Override
	protected void executeUpdate(String requestId, DSRequest request, DSResponse response) throws DataException {
		GwtLogger.debug("DayReasonDS.transformRequest.UPDATE !NOT IMPL'd");
	}

    @Override
    protected EventBus getEventBus() {
        // No event bus is supplied for this client-only source.
        return null;  
    }
}
