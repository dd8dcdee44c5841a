/*
 * Client data source behind a grid of provider contact addresses. It declares the record fields,
 * keyed jointly by contactId and contactAddressSeq, and turns add, fetch, update and remove
 * requests into asynchronous business service calls. Outgoing request data is converted into a
 * ProviderAddressDTO. Results come back as single-element ProviderContactAddressRecord arrays
 * placed in the DSResponse. The presenter supplies three things: the provider id for fetches, the
 * event bus, and the view whose add-address button is re-enabled once a create finishes. When an
 * add or update fails, the server message is attached as a field error on contactAddress1 and the
 * cached data is invalidated.
 */
package com.cyvaro.common.client.provider;

import com.cyvaro.common.client.core.HasCommonListGrids;
import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.callbacks.CreateProviderContactAddressAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.DeleteProviderContactAddressAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.GetProviderContactAddressesAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.UpdateProviderContactAddressAsyncCallback;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.service.ProvFacBusinessServiceAsync;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.common.shared.service.action.CreateProviderContactAddressRequest;
import com.cyvaro.common.shared.service.action.CreateProviderContactAddressResponse;
import com.cyvaro.common.shared.service.action.DeleteProviderContactAddressRequest;
import com.cyvaro.common.shared.service.action.DeleteProviderContactAddressResponse;
import com.cyvaro.common.shared.service.action.GetProviderContactAddressesRequest;
import com.cyvaro.common.shared.service.action.UpdateProviderContactAddressRequest;
import com.cyvaro.common.shared.service.action.UpdateProviderContactAddressResponse;
import com.google.gwt.core.client.JavaScriptObject;
import com.mckesson.mhs.cmp.dto.shared.providers.ProviderAddressDTO;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.data.Record;
import com.smartgwt.client.data.fields.DataSourceBooleanField;
import com.smartgwt.client.data.fields.DataSourceIntegerField;
import com.smartgwt.client.data.fields.DataSourceTextField;
import com.smartgwt.client.rpc.RPCResponse;
import com.smartgwt.client.util.JSOHelper;
import com.smartgwt.client.util.SC;
import com.smartgwt.client.widgets.form.validator.CustomValidator;
import com.smartgwt.client.widgets.form.validator.Validator;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.HashMap;
import java.util.Map;

public class ProviderContactAddressDS extends GwtRpcDataSource {

	/**
	 * Used only by executeFetch; the add, update and remove paths obtain their service from
	 * BusinessServiceFactory instead.
	 */
	private ProvFacBusinessServiceAsync provFacBusinessService = null;
    private ProviderProfilePresenter presenter;

    /**
     * Validates the whole record being edited rather than the single value passed in. It fails
     * with an error message when contactAddress1 is empty according to StringUtil.isEmpty. A null
     * record passes.
     */
    private class ProviderContactValidator extends CustomValidator {

        @Override
        protected boolean condition(Object o) {
            Record record = getRecord();
            if (record != null) {
                String enteredValue = record.getAttribute("contactAddress1");
                if (StringUtil.isEmpty(enteredValue)) {
                    setErrorMessage("You Must Enter An Address");
                    return false;
                }
            }
            return true;
        }
    }

    public ProviderContactAddressDS(ProvFacBusinessServiceAsync dataService, ProviderProfilePresenter presenter) {
        this.provFacBusinessService = dataService;
        this.presenter = presenter;
        // Both contactId and contactAddressSeq are marked primary key below, so a row is
        // identified by the pair. Both are hidden and read-only.
        this.setCanMultiSort(true);
    	DataSourceTextField providerIdField = new DataSourceTextField("contactId");                   	//providerId
    	providerIdField.setCanEdit(false);                      
    	providerIdField.setPrimaryKey(true);
    	providerIdField.setHidden(true);
    
    	DataSourceIntegerField providerAddressSeqField = new DataSourceIntegerField("contactAddressSeq"); 				//addressSeq
    	providerAddressSeqField.setCanEdit(false);               
    	providerAddressSeqField.setPrimaryKey(true);
    	providerAddressSeqField.setHidden(true);
    	
    	DataSourceTextField address1 = new DataSourceTextField("contactAddress1");
    	address1.setCanEdit(true);
    	address1.setPrimaryKey(false);
    	address1.setHidden(false);
    	address1.setValidators(new Validator[]{new ProviderContactValidator()});
    	
    	DataSourceTextField address2 = new DataSourceTextField("contactAddress2");
    	address2.setCanEdit(true);
    	address2.setPrimaryKey(false);
    	address2.setHidden(false);
    	
    	DataSourceTextField addressType = new DataSourceTextField("contactAddressType");
    	addressType.setCanEdit(true);
    	addressType.setPrimaryKey(false);
    	addressType.setHidden(false);
    	
    	DataSourceTextField city = new DataSourceTextField("contactCity");
    	city.setCanEdit(true);
    	city.setPrimaryKey(false);
    	city.setHidden(false);
    	
    	DataSourceTextField state = new DataSourceTextField("contactState");
    	state.setCanEdit(true);
    	state.setPrimaryKey(false);
    	state.setHidden(false);
    	
    	DataSourceTextField zip = new DataSourceTextField("contactZip");
    	zip.setCanEdit(true);
    	zip.setPrimaryKey(false);
    	zip.setHidden(false);
    	
    	DataSourceTextField county = new DataSourceTextField("contactCounty");
    	county.setCanEdit(true);
    	county.setPrimaryKey(false);
    	county.setHidden(false);
    	
    	DataSourceBooleanField primary = new DataSourceBooleanField("contactPrimary");
    	primary.setCanEdit(true);
    	primary.setPrimaryKey(false);
    	primary.setHidden(false);
    	
    	DataSourceTextField comment = new DataSourceTextField("contactComment");
    	comment.setCanEdit(true);
    	comment.setPrimaryKey(false);
    	comment.setHidden(false);

        DataSourceTextField active_code = new DataSourceTextField("contactAddressActiveCode");
        active_code.setCanEdit(false);
        active_code.setPrimaryKey(false);
        active_code.setHidden(true);

        // This array fixes the order in which the data source lists its fields, with primary
        // placed before the address lines.
        setFields(new DataSourceField[]{providerIdField,providerAddressSeqField,primary, address1,address2,addressType,city,state,zip,county,comment,active_code});
  
    }

    /**
     * Copies the raw request attributes into a DTO, renaming the contact* fields to the DTO's own
     * names. contactPrimary maps as follows: null or "true" becomes "Y", and any other string,
     * such as "false", becomes "N". contactAddressSeq is read as an Integer, and executeRemove
     * branches on whether it is null.
     */
    private ProviderAddressDTO buildProviderAddressFromRequestData(JavaScriptObject data) {
        ProviderAddressDTO providerAddressDTO = new ProviderAddressDTO();
        String temp;

        temp = JSOHelper.getAttribute(data, "contactId");
        providerAddressDTO.setProviderId(temp);
        temp = JSOHelper.getAttribute(data, "contactAddress1");
        providerAddressDTO.setAddress1(temp);
        temp = JSOHelper.getAttribute(data, "contactAddress2");
        providerAddressDTO.setAddress2(temp);
        temp = JSOHelper.getAttribute(data, "contactAddressType");
        providerAddressDTO.setAddressTypeId(temp);
        Integer addressSeq = JSOHelper.getAttributeAsInt(data, "contactAddressSeq");
        providerAddressDTO.setAddressSeq(addressSeq);
        temp = JSOHelper.getAttribute(data, "contactCity");
        providerAddressDTO.setCity(temp);
        temp = JSOHelper.getAttribute(data, "contactState");
        providerAddressDTO.setStateId(temp);
        temp = JSOHelper.getAttribute(data, "contactZip");
        providerAddressDTO.setZip(temp);
        temp = JSOHelper.getAttribute(data, "contactCounty");
        providerAddressDTO.setCounty(temp);
        temp = JSOHelper.getAttribute(data, "contactComment");
        providerAddressDTO.setComment(temp);
        temp = JSOHelper.getAttribute(data, "contactAddressActiveCode");
        providerAddressDTO.setActiveCode(temp);

        temp = JSOHelper.getAttribute(data, "contactPrimary");
        if ((temp != null)&&(!temp.equals("true"))) providerAddressDTO.setPrimaryAddress("N"); else providerAddressDTO.setPrimaryAddress("Y");

        return providerAddressDTO;
    }

    /**
     * Builds the full edited row by applying oldValues first and the request data second. A field
     * present in both ends up with the request value: an old city "A" with a new city "B" gives
     * "B". Fields found only in oldValues are kept.
     */
    private ListGridRecord getEditedRecord(DSRequest request) {
        JavaScriptObject oldValues = request.getAttributeAsJavaScriptObject("oldValues");

        ListGridRecord newRecord = new ListGridRecord();
        JSOHelper.apply(oldValues, newRecord.getJsObj());

        JavaScriptObject data = request.getData();
        JSOHelper.apply(data, newRecord.getJsObj());

        return newRecord;
    }

    /**
     * Same field mapping as buildProviderAddressFromRequestData, but read from a merged record.
     * The primary rule is identical: null or "true" gives "Y", anything else gives "N".
     */
    private ProviderAddressDTO getProviderAddressDTOfromRecord(final ListGridRecord providerContactAddressRecord){
        ProviderAddressDTO providerAddressDTO = new ProviderAddressDTO();

        providerAddressDTO.setProviderId(providerContactAddressRecord.getAttribute("contactId"));
        providerAddressDTO.setAddressSeq(providerContactAddressRecord.getAttributeAsInt("contactAddressSeq"));

        providerAddressDTO.setAddress1(providerContactAddressRecord.getAttribute("contactAddress1"));
        providerAddressDTO.setAddress2(providerContactAddressRecord.getAttribute("contactAddress2"));

        providerAddressDTO.setAddressTypeId(providerContactAddressRecord.getAttribute("contactAddressType"));
        providerAddressDTO.setCity(providerContactAddressRecord.getAttribute("contactCity"));
        providerAddressDTO.setStateId(providerContactAddressRecord.getAttribute("contactState"));

        providerAddressDTO.setZip(providerContactAddressRecord.getAttribute("contactZip"));
        providerAddressDTO.setCounty(providerContactAddressRecord.getAttribute("contactCounty"));
        providerAddressDTO.setComment(providerContactAddressRecord.getAttribute("contactComment"));
        providerAddressDTO.setActiveCode(providerContactAddressRecord.getAttribute("contactAddressActiveCode"));

        String primary = providerContactAddressRecord.getAttribute("contactPrimary");
        if ((primary != null)&&(!primary.equals("true"))) providerAddressDTO.setPrimaryAddress("N"); else providerAddressDTO.setPrimaryAddress("Y");

        return providerAddressDTO;
    }

    @Override
    protected void executeAdd(final String requestId, final DSRequest request, final DSResponse response) throws DataException {
        // Server errors are not tied to a particular field, so they are reported against
        // contactAddress1 so the grid can show them on a visible column.
        final String designatedErrorField = "contactAddress1"; //where to put generic errors
    	CreateProviderContactAddressRequest action = new CreateProviderContactAddressRequest();
        ProviderAddressDTO providerAddressDTO = buildProviderAddressFromRequestData(request.getData());
		action.setProviderAddressToAdd(providerAddressDTO);

        BusinessServiceFactory.getProvFacBusinessService().execute(action, new CreateProviderContactAddressAsyncCallback(response, requestId,  "ProviderContactAddress", this, action, true, false, BusinessServiceType.PROVFAC, presenter) {

            @Override
            public String getAsyncClass() {
                return "com.cyvaro.common.client.data.ProviderContactAddressDS.CreateProviderContactAddress";
            }

			@Override
			public void onFailure(Throwable caught) {
				super.onFailure(caught);
				response.setStatus(RPCResponse.STATUS_FAILURE);
                Map<String,String> errors = new HashMap<>();
                errors.put(designatedErrorField,caught.getMessage());
                response.setErrors(errors);
				response.setInvalidateCache(true);
                ProviderContactAddressDS.this.processResponse(requestId, response);
                ((HasCommonListGrids) ProviderContactAddressDS.this.presenter.getView()).setDisabledAddContactAddressButton(false);
			}

			// Returns the server's stored address as a single record so the new row picks up its
			// assigned key values. The add button is re-enabled here as well, so both outcomes
			// restore it.
			public void onSuccess(CreateProviderContactAddressResponse result) {
				super.onSuccess(result);
                ProviderAddressDTO providerAddressDTO = result.getAddedProviderContactAddress();
                ProviderContactAddressRecord providerContactAddressRecord = new ProviderContactAddressRecord(providerAddressDTO);
                ProviderContactAddressRecord[] providerContactAddressRecordArray = new ProviderContactAddressRecord[1];
                providerContactAddressRecordArray[0] = providerContactAddressRecord;
                response.setData(providerContactAddressRecordArray);
                ((HasCommonListGrids) ProviderContactAddressDS.this.presenter.getView()).setDisabledAddContactAddressButton(false);
            }

            @Override
            public String getHumanDescription() {
                return "Create Provider Contact Address";
            }
        });
    }

    @Override
    protected void executeFetch(final String requestId, DSRequest request, final DSResponse response) throws DataException {

        GetProviderContactAddressesRequest action = new GetProviderContactAddressesRequest(presenter.getProviderId(),GetProviderContactAddressesAsyncCallback.class.getName());
        provFacBusinessService.execute(action, new GetProviderContactAddressesAsyncCallback(response, requestId,  "ProviderContactAddress", this, action, true, false, BusinessServiceType.PROVFAC, presenter));
    }

    @Override
    protected void executeRemove(final String requestId, final DSRequest request, final DSResponse response) throws DataException {
       // A row without an address sequence is removed locally. It is answered with success and the
       // same data, and the service is never called. Only rows that carry a sequence go through
       // the delete service.
       final ProviderAddressDTO deletedProviderAddressDTO = buildProviderAddressFromRequestData(request.getData());
       if (deletedProviderAddressDTO.getAddressSeq() == null) {
            response.setStatus(RPCResponse.STATUS_SUCCESS);
            final ProviderContactAddressRecord deletedProviderContactAddressDTO = new ProviderContactAddressRecord(deletedProviderAddressDTO);
            ProviderContactAddressRecord[] providerContactAddressRecordArray = new ProviderContactAddressRecord[1];
            providerContactAddressRecordArray[0] = deletedProviderContactAddressDTO;
            response.setData(providerContactAddressRecordArray);
            processResponse(requestId, response);
            
        } else {
            DeleteProviderContactAddressRequest action = new DeleteProviderContactAddressRequest();
            action.setProviderContactAddressToDelete(deletedProviderAddressDTO);

            BusinessServiceFactory.getProvFacBusinessService().execute(action, new DeleteProviderContactAddressAsyncCallback(response,  requestId,  "ProviderContactAddress", this,  action,  true,  false, BusinessServiceType.PROVFAC, presenter){
                
                @Override
                public String getAsyncClass() {
                    return "com.cyvaro.common.client.data.ProviderContactAddressDS.DeleteProviderContactAddress";
                }

                @Override
                public void onFailure(Throwable caught) {
                    super.onFailure(caught);
                    SC.say("Delete provider address failed: " + caught.getMessage());
                    response.setStatus(RPCResponse.STATUS_FAILURE);
                    ProviderContactAddressDS.this.processResponse(requestId, response);
                }

                public void onSuccess(DeleteProviderContactAddressResponse result) {
                    // Answers with the record the server reports as deleted, letting the grid
                    // match and drop the row by its key.
                    super.onSuccess(result);
                    final ProviderContactAddressRecord deletedProviderContactAddressDTO = new ProviderContactAddressRecord(result.getDeletedProviderContactAddress());
                    ProviderContactAddressRecord[] providerContactAddressRecordArray = new ProviderContactAddressRecord[1];
                    providerContactAddressRecordArray[0] = deletedProviderContactAddressDTO;
                    response.setData(providerContactAddressRecordArray);
                    ProviderContactAddressDS.this.processResponse(requestId, response);
                }

                @Override
                public String getHumanDescription() {
                    return "Remove Provider Contact Address";
                }
            });
        }
    }    
 
    @Override 
    protected void executeUpdate(final String requestId, final DSRequest request, final DSResponse response) throws DataException {
        final String designatedErrorField = "contactAddress1";
        // The update is built from the merged old and new values, so the DTO carries every field
        // and not only the edited ones.
        final ListGridRecord providerContactAddressRecord = getEditedRecord(request);

        UpdateProviderContactAddressRequest action = new UpdateProviderContactAddressRequest();
        action.setProviderContactAddressToUpdate(getProviderAddressDTOfromRecord(providerContactAddressRecord));

        BusinessServiceFactory.getProvFacBusinessService().execute(action, new UpdateProviderContactAddressAsyncCallback(response, requestId,  "ProviderContactAddress", this, action, true, false, BusinessServiceType.PROVFAC, presenter) {

            @Override
            public String getAsyncClass() {
                return "com.cyvaro.common.client.data.ProviderContactAddressDS.UpdateProviderContactAddress.Update";
            }
            
			@Override
			public void onFailure(Throwable caught) {
				super.onFailure(caught);
				response.setStatus(RPCResponse.STATUS_FAILURE);
                Map<String,String> errors = new HashMap<>();
                errors.put(designatedErrorField,caught.getMessage());
                response.setErrors(errors);
				response.setInvalidateCache(true);
                ProviderContactAddressDS.this.processResponse(requestId, response);
			}

            // Replaces the grid row with the server's version of the updated address.
            public void onSuccess(UpdateProviderContactAddressResponse result) {
            	super.onSuccess(result);
                final ProviderContactAddressRecord updatedProviderContactAddressDTO = new ProviderContactAddressRecord(result.getUpdatedContactAddress());
                ProviderContactAddressRecord[] providerContactAddressRecordArray = new ProviderContactAddressRecord[1];
                providerContactAddressRecordArray[0] = updatedProviderContactAddressDTO;
                response.setData(providerContactAddressRecordArray);
                
                ProviderContactAddressDS.this.processResponse(requestId, response);
            }
            
            @Override
            public String getHumanDescription() {
            	return "Update Provider Contact Address";
            }

        });
    }

    @Override
    protected EventBus getEventBus() {
        return presenter.getEventBus();
    }
}
