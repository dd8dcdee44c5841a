/*
 * Feeds clinical variable suggestions to a SmartGWT widget by delegating each search to a
 * ClinicalVariablePresenter, with no direct service call. executeFetch pulls a search term out of
 * the request criteria and asks the presenter to search. In the callback it wraps each result in a
 * ClinicalVariableDescSuggestionRecord and completes the request through processResponse. The
 * presenter also supplies the event bus that the base class asks for.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.callbacks.Callbacks;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.model.Filter;
import com.cyvaro.memberchart.client.mvp.ClinicalVariablePresenter;
import com.mckesson.mhs.cmp.dto.shared.search.ClinicalVariableDescSearchResult;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.types.FieldType;

import java.util.ArrayList;

public class ClinicalVariableSuggestionDS extends GwtRpcDataSource
{
    public final String DS_TYPE = "ClinicalVariableSuggestion";
    private ClinicalVariablePresenter presenter;

    /**
     * Constructor
     */
    public ClinicalVariableSuggestionDS(
            final ClinicalVariablePresenter presenter)
    {
        this.presenter = presenter;

        /**
         * Define all fields associated with a clinical variable suggestion.
         */
        DataSourceField descriptionField = new DataSourceField(
                "description", FieldType.TEXT,
                "Description");
        descriptionField.setCanEdit(false);

        DataSourceField clinicalVariableField = new DataSourceField(
                "clinicalVariable",
                FieldType.TEXT, "Clinical Variable");

        clinicalVariableField.setCanEdit(false);
        // The clinical variable is the primary key, so each suggestion row is identified by its
        // variable and not by its description text.
        clinicalVariableField.setPrimaryKey(true);

        this.setFields(descriptionField, clinicalVariableField);
    }

    @Override
    protected void executeAdd(final String requestId, final DSRequest request,
            final DSResponse response) throws DataException
    {
        GwtLogger
                .debug("ClinicalVariableSuggestionDS.transformRequest.ADD !NOT IMPL'd");
    }

    @Override
    protected void executeFetch(final String requestId,
            final DSRequest request, final DSResponse response)
            throws DataException
    {
        // Defaults to empty, and the empty term is what gets searched for when no criterion names
        // the description field.
        String searchTerm = "";
        ArrayList<Filter> criterionArray = getCriterionArray(request
                .getCriteria());
        // extract the filter from the criteria
        for (Filter f : criterionArray)
        {
            // Only the first filter on the description field is used; any other filters are
            // ignored.
            if ("description".equals(f
                    .getField()))
            {
                searchTerm = f.getValue();
                break;
            }
        }

        presenter
                .searchForClinicalVariables(
                        searchTerm,
                        new Callbacks.ResponseCallback<ArrayList<ClinicalVariableDescSearchResult>>()
                        {

                            @Override
                            public void onSuccess(
                                    final ArrayList<ClinicalVariableDescSearchResult> result)
                            {
                                GwtLogger
                                        .debug("ClinicalVariableSuggestionDS.transformRequest.FETCH.onSuccess");
                                // All results arrive in one reply, so the response reports the
                                // full range. For example, 5 results give start row 0, end row 5
                                // and 5 total rows.
                                response.setStartRow(0);
                                response.setEndRow(result.size());
                                response.setTotalRows(result.size());

                                ClinicalVariableDescSuggestionRecord[] records = new ClinicalVariableDescSuggestionRecord[result
                                        .size()];

                                for (int i = 0; i < result.size(); i++)
                                {
                                    records[i] = new ClinicalVariableDescSuggestionRecord(
                                            result.get(i));
                                }

                                GwtLogger
                                        .debug("ClinicalVariableSuggestionDS.transformRequest.FETCH.onSuccess(total) = "
                                                + result.size());

                                response.setData(records);

                                // processResponse runs on both the success path and the error
                                // path, because otherwise the request would never be completed for
                                // the widget that made it.
                                ClinicalVariableSuggestionDS.this.processResponse(requestId, response);

                            }

                            @Override
                            public void onError()
                            {
                                // A status of -1 marks the response as failed, and no data is set
                                // before it is handed back.
                                response.setStatus(-1);
                                ClinicalVariableSuggestionDS.this.processResponse(requestId, response);
                            }

                        });
    }

    @Override
    protected void executeRemove(final String requestId,
            final DSRequest request, final DSResponse response)
            throws DataException
    {
        GwtLogger
                .debug("ClinicalVariableSuggestionDS.transformRequest.REMOVE !NOT IMPL'd");
    }

    @Override
    protected void executeUpdate(final String requestId,
            final DSRequest request, final DSResponse response)
            throws DataException
    {
        GwtLogger
                .debug("ClinicalVariableSuggestionDS.transformRequest.UPDATE !NOT IMPL'd");
    }

    @Override
    protected EventBus getEventBus()
    {
        // Uses the presenter's bus, so this data source keeps no bus of its own.
        return presenter.getEventBus();
    }
}
