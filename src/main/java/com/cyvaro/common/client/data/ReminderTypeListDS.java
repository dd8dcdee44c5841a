/*
 * Loads reminder types for drop-down lists from the admin business service. Because of
 * setCacheAllData(true), SmartGWT fetches the full list once and answers later requests from its
 * own cache. The field names are ReminderTypeRecord's constants, and only description and
 * intervention are visible. executeFetch sends an unfiltered GetReminderTypeListRequest and hands
 * the response and row window to a ReminderTypeListAsyncCallback. Add, update and remove have
 * empty bodies.
 */
package com.cyvaro.common.client.data;

import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.callbacks.ReminderTypeListAsyncCallback;
import com.cyvaro.common.client.service.AdminBusinessServiceAsync;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetReminderTypeListRequest;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.data.fields.DataSourceTextField;

/**
 * Gets the reminder types to be used in drop down lists.
 * 
 */
public final class ReminderTypeListDS
    extends GwtRpcDataSource
{
    public static final String DS_TYPE = "ReminderTypeListDS";

    private AdminBusinessServiceAsync adminBusinessService = null;
    private EventBus eventBus = null;

    public ReminderTypeListDS(AdminBusinessServiceAsync dataService, EventBus eventBus)
    {
        // Set before the fields so that every request this data source serves goes through the one
        // cached full load.
        setCacheAllData(true);

        adminBusinessService = dataService;
        this.eventBus = eventBus;

        setCanMultiSort(false);

        // These names must match ReminderTypeRecord's attribute keys, or the columns stay empty.
        DataSourceTextField activeField = new DataSourceTextField(ReminderTypeRecord.ACTIVE_CODE, "Active");
        activeField.setCanEdit(false);
        activeField.setHidden(true);

        DataSourceTextField idField = new DataSourceTextField(ReminderTypeRecord.REMINDER_TYPE, "Id");
        idField.setCanEdit(false);
        idField.setHidden(true);

        DataSourceTextField descriptionField = new DataSourceTextField(ReminderTypeRecord.REMINDER_TYPE_DESCRIPTION, "Description");
        descriptionField.setCanEdit(false);

        DataSourceTextField isForInterventionField = new DataSourceTextField(ReminderTypeRecord.REMINDER_TYPE_IS_FOR_INTERVENTION, "Intervention");
        isForInterventionField.setCanEdit(false);

        setFields(new DataSourceField[]{activeField, idField, descriptionField, isForInterventionField});
    }

    @Override
    protected void executeFetch(String requestId, DSRequest request, DSResponse response) throws DataException
    {
        // Start and end are not put into the request, which asks for the whole list; they go only
        // to the callback.
        int start = getStartRow(request);
        int end = getEndRow(request);

        GetReminderTypeListRequest reminderTypeRequest = new GetReminderTypeListRequest(ReminderTypeListAsyncCallback.class.getName());

        // A new GwtLogger is made for each fetch.
        adminBusinessService.execute(reminderTypeRequest,
                                     new ReminderTypeListAsyncCallback(end, response, start, requestId, DS_TYPE, this, new GwtLogger(), reminderTypeRequest, true, false, BusinessServiceType.ADMIN));
    }

    /**
     * Empty, so an update neither calls the server nor processes the response; remove and add
     * below are the same.
     */
    @Override
    protected void executeUpdate(String requestId, DSRequest request, DSResponse response) throws DataException
    {
    }

    @Override
    protected void executeRemove(String requestId, DSRequest request, DSResponse response) throws DataException
    {
    }

    @Override
    protected void executeAdd(String requestId, DSRequest request, DSResponse response) throws DataException
    {
    }

    public AdminBusinessServiceAsync getDataService()
    {
        return adminBusinessService;
    }

    /**
     * Replaces the service; only fetches made after this call use the new one.
     */
    public void setDataService(AdminBusinessServiceAsync dataService)
    {
        this.adminBusinessService = dataService;
    }

    @Override
    protected EventBus getEventBus()
    {
        return eventBus;
    }
}
