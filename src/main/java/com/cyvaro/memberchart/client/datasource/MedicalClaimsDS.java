/*
 * Supplies a read-only grid data source of medical claims. The constructor declares ten
 * non-editable fields. A fetch asks the presenter for the claim list, wraps each claim in a
 * MedicalClaimRecord and answers the pending request with all of them at once. The presenter
 * passed to the constructor is kept for the object's whole life, and both fetches and getEventBus
 * go through it, so it has to be non-null before either runs.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.callbacks.Callbacks;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.memberchart.client.mvp.MedicalClaimsPresenter;
import com.mckesson.mhs.cmp.dto.shared.members.MemberMedicalClaim;
import com.mckesson.mhs.cmp.dto.shared.members.MemberMedicalClaimDTO;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.data.fields.DataSourceDateField;
import com.smartgwt.client.data.fields.DataSourceTextField;
import com.smartgwt.client.rpc.RPCResponse;

import java.util.ArrayList;

public final class MedicalClaimsDS extends GwtRpcDataSource
{

    /**
     * Public identifier string for this kind of data source.
     */
    public static final String                              DS_TYPE         = "MedicalClaimsDS";
    /** The presenter. */
    private MedicalClaimsPresenter                          presenter;


    /**
     * Instantiates a new MedicalClaims DS.
     * 
     * @param presenter
     *            the presenter
     */
    public MedicalClaimsDS(MedicalClaimsPresenter presenter)
    {
        this.presenter = presenter;

        // Every field is marked non-editable, so grids bound to this data source show claims for
        // reading only. Each field name is the record attribute a column reads its value from.
        DataSourceTextField categoryField = new DataSourceTextField("cliamCategory", "Category");
        categoryField.setCanEdit(false);

        DataSourceDateField serviceFromDateField = new DataSourceDateField("serviceFrom", "Service From");
        serviceFromDateField.setCanEdit(false);

        DataSourceDateField serviceToDateField = new DataSourceDateField("serviceTo", "Service To");
        serviceToDateField.setCanEdit(false);

        DataSourceTextField statusField = new DataSourceTextField("status", "Status");
        statusField.setCanEdit(false);

        DataSourceTextField amountField = new DataSourceTextField("amountPaid", "Amount Paid");
        amountField.setCanEdit(false);

        DataSourceTextField procedureCodeField = new DataSourceTextField("procedureCode", "Procedure Code");
        procedureCodeField.setCanEdit(false);

        DataSourceTextField procedureDescriptionField = new DataSourceTextField("procedureDesc", "Procedure Description");
        procedureDescriptionField.setCanEdit(false);

        DataSourceTextField diagnosisCodeField = new DataSourceTextField("diagnosisCode", "Diagnosis Code");
        diagnosisCodeField.setCanEdit(false);

        DataSourceTextField diagnosisDescriptionField = new DataSourceTextField("diagnosisDesc", "Diagnosis Description");
        diagnosisDescriptionField.setCanEdit(false);

        DataSourceTextField providerNameField = new DataSourceTextField("providerName", "Provider Name");
        providerNameField.setCanEdit(false);

        // The array order sets the field order, and it differs from the order of declaration
        // above: amount paid comes before status.
        setFields(new DataSourceField[] {
                categoryField,
                serviceFromDateField,
                serviceToDateField,
                amountField,
                statusField,
                procedureCodeField,
                procedureDescriptionField,
                diagnosisCodeField,
                diagnosisDescriptionField,
                providerNameField});
    }


    /**
     * Execute fetch.
     * 
     * @param requestId
     *            the request id
     * @param request
     *            the request
     * @param response
     *            the response
     * @throws DataException
     *             the data exception
     */
    @Override
    protected void executeFetch(final String requestId, final DSRequest request, final DSResponse response) throws DataException
    {
        // Request criteria and paging are not passed on. The presenter loads the full claim list,
        // and the answer arrives through this callback.
        presenter.loadMedicalClaims(new Callbacks.ResponseCallback<ArrayList<MemberMedicalClaimDTO>>()
        {

            @Override
            public void onSuccess(ArrayList<MemberMedicalClaimDTO> medicalClaims)
            {
                // The whole list goes back in one response. For 25 claims this gives start row 0,
                // end row 25 and total rows 25, so total and end row agree and there is no further
                // range to fetch.
                response.setStartRow(0);
                response.setEndRow(medicalClaims.size());
                response.setTotalRows(medicalClaims.size());

                // One record per claim, in the list's order. Each DTO is cast to
                // MemberMedicalClaim before it is wrapped, so an element not of that type would
                // throw a ClassCastException.
                MedicalClaimRecord[] records = new MedicalClaimRecord[medicalClaims.size()];
                for (int i = 0; i < medicalClaims.size(); i++)
                {
                    records[i] = new MedicalClaimRecord((MemberMedicalClaim) medicalClaims.get(i));
                }

                // The data is set before processResponse hands the response back to the waiting
                // request, since the data is what that request receives.
                response.setData(records);
                processResponse(requestId, response);

                GwtLogger.debug("MedicalClaimsDSDS.executeFetch.onSuccess(size) = " + medicalClaims.size());
            }


            @Override
            public void onError()
            {
                // On failure the request is still completed, with a failure status and no data, so
                // the waiting component is not left pending.
                response.setStatus(RPCResponse.STATUS_FAILURE);
                processResponse(requestId, response);
            }
        });
    }


    @Override
    protected void executeRemove(String requestId, DSRequest request, DSResponse response) throws DataException
    {
        GwtLogger.debug("MedicalClaimsDSDS.transformRequest.REMOVE !NOT IMPL\'d");
    }


    @Override
    protected void executeUpdate(String requestId, DSRequest request, DSResponse response) throws DataException
    {
        GwtLogger.debug("MedicalClaimsDSDS.transformRequest.UPDATE !NOT IMPL\'d");
    }


    @Override
    protected void executeAdd(String requestId, DSRequest request, DSResponse response) throws DataException
    {
        GwtLogger.debug("MedicalClaimsDSDS.transformRequest.ADD !NOT IMPL\'d");
    }


    @Override
    protected EventBus getEventBus()
    {
        // Delegates to the presenter, so it relies on the presenter given to the constructor.
        return presenter.getEventBus();
    }

}
