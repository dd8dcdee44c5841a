/*
 * Connects an editable grid of one facility's contact addresses to the provider-facility business
 * service through asynchronous calls. A fetch asks for every address of the facility id held by
 * the presenter. Add, update and remove each turn grid data into a FacilityAddressDTO and send it
 * in a typed request. Anonymous callbacks then fill the pending DSResponse with a
 * FacilityContactAddressRecord built from the server's DTO, or with an error, and call
 * processResponse with the same requestId. Fetch uses the service injected in the constructor,
 * while the three write operations obtain one from BusinessServiceFactory; the presenter also
 * supplies the event bus and the view whose add button a create re-enables.
 */
package com.cyvaro.common.client.data;

import com.cyvaro.common.client.core.HasCommonListGrids;
import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.FacilityProfilePresenter;
import com.cyvaro.common.client.mvp.callbacks.CreateFacilityContactAddressAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.DeleteFacilityContactAddressAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.GetFacilityContactAddressesAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.UpdateFacilityContactAddressAsyncCallback;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.service.ProvFacBusinessServiceAsync;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.common.shared.service.action.CreateFacilityContactAddressRequest;
import com.cyvaro.common.shared.service.action.CreateFacilityContactAddressResponse;
import com.cyvaro.common.shared.service.action.DeleteFacilityContactAddressRequest;
import com.cyvaro.common.shared.service.action.DeleteFacilityContactAddressResponse;
import com.cyvaro.common.shared.service.action.GetFacilityContactAddressesRequest;
import com.cyvaro.common.shared.service.action.UpdateFacilityContactAddressRequest;
import com.cyvaro.common.shared.service.action.UpdateFacilityContactAddressResponse;
import com.google.gwt.core.client.JavaScriptObject;
import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityAddressDTO;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.data.Record;
import com.smartgwt.client.data.fields.DataSourceIntegerField;
import com.smartgwt.client.data.fields.DataSourceTextField;
import com.smartgwt.client.rpc.RPCResponse;
import com.smartgwt.client.util.JSOHelper;
import com.smartgwt.client.util.SC;
import com.smartgwt.client.widgets.form.validator.CustomValidator;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.HashMap;
import java.util.Map;

public class FacilityContactAddressDS extends GwtRpcDataSource {
    /**
     * Used only by executeFetch; writes get their service from BusinessServiceFactory.
     */
    private ProvFacBusinessServiceAsync provFacBusinessService = null;
    /**
     * Supplies the facility id, the event bus and the view; fetches, getEventBus and the create
     * callbacks all dereference it, so it must be set before any of them run.
     */
    private FacilityProfilePresenter presenter = null;

    /**
     * Checks the row being validated rather than the value passed in. It fails with a message when
     * the record's contactAddress1 is empty as judged by StringUtil.isEmpty, and it passes when
     * there is no record at all.
     */
    private class FacilityContactValidator extends CustomValidator {

        @Override
        protected boolean condition(Object value) {
            Record record = getRecord();
            String enteredValue;
            if(record != null) {
                enteredValue = record.getAttribute("contactAddress1");
                if (StringUtil.isEmpty(enteredValue)) {
                    setErrorMessage("You Must Enter An Address");
                    return false;
                }
            }
            return true;
        }
    }

    public FacilityContactAddressDS(
            final ProvFacBusinessServiceAsync dataService, final FacilityProfilePresenter presenter) {
        
        // declare the values
        provFacBusinessService = dataService;
        this.presenter = presenter; 
        // Lets a grid bound to this data source sort on several columns at once.
        setCanMultiSort(true);
        
        // build the fields
        DataSourceTextField memberIdField = new DataSourceTextField("contactId");
        // Together with contactAddressSeq this field forms a two-part primary key, so a row is
        // identified by the facility id plus its sequence; both parts are hidden and not editable.
        memberIdField.setCanEdit(false);
        memberIdField.setPrimaryKey(true);
        memberIdField.setHidden(true);
        
        DataSourceIntegerField memberAddressSeqField = new DataSourceIntegerField("contactAddressSeq");
        memberAddressSeqField.setCanEdit(false);
        memberAddressSeqField.setPrimaryKey(true);
        memberAddressSeqField.setHidden(true);
        
        DataSourceTextField address1 = new DataSourceTextField("contactAddress1");
        address1.setCanEdit(true);
        address1.setPrimaryKey(false);
        address1.setHidden(false);
        // Only the first address line carries the validator, so a missing address is reported on
        // this column.
        address1.setValidators(new FacilityContactValidator());
        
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
        
        DataSourceTextField comment = new DataSourceTextField("contactComment");
        comment.setCanEdit(true);
        comment.setPrimaryKey(false);
        comment.setHidden(false);
        
        DataSourceTextField primary = new DataSourceTextField("contactPrimary");
        primary.setCanEdit(true);
        primary.setPrimaryKey(false);
        primary.setHidden(false);
        
        // Hidden and read-only, yet still copied into the DTO on add and update, so its value
        // reaches the server unchanged.
        DataSourceTextField active_code = new DataSourceTextField("contactAddressActiveCode");
        active_code.setCanEdit(false);
        active_code.setPrimaryKey(false);
        active_code.setHidden(true);
        
        // add the fields to the datasource
        setFields(memberIdField, memberAddressSeqField, primary, address1, address2, addressType, city, state, zip, county, comment, active_code);
    }
    
    
    /**
     * Copies the raw request data into a DTO; attributes absent from the data stay null, and a
     * missing contactAddressSeq leaves the sequence null, which executeRemove tests to tell
     * unsaved rows apart.
     */
    private FacilityAddressDTO buildFacilityAddressFromRequestData (
    				JavaScriptObject data) {
    	FacilityAddressDTO facilityAddressDTO =	new FacilityAddressDTO();
    	facilityAddressDTO.setFacilityId(JSOHelper.getAttribute(data, "contactId"));
    	facilityAddressDTO.setAddress1(JSOHelper.getAttribute(data, "contactAddress1"));
    	facilityAddressDTO.setAddress2(JSOHelper.getAttribute(data, "contactAddress2"));
    	facilityAddressDTO.setAddressTypeId(JSOHelper.getAttribute(data, "contactAddressType"));
    	facilityAddressDTO.setAddressSeq(JSOHelper.getAttributeAsInt(data, "contactAddressSeq"));
    	facilityAddressDTO.setCity(JSOHelper.getAttribute(data, "contactCity"));
    	facilityAddressDTO.setStateId(JSOHelper.getAttribute(data, "contactState"));
    	facilityAddressDTO.setZip(JSOHelper.getAttribute(data, "contactZip"));
    	facilityAddressDTO.setCounty(JSOHelper.getAttribute(data, "contactCounty"));
    	facilityAddressDTO.setComment(JSOHelper.getAttribute(data, "contactComment"));
    	facilityAddressDTO.setActiveCode(JSOHelper.getAttribute(data, "contactAddressActiveCode"));

    	String primary = JSOHelper.getAttribute(data, "contactPrimary");
    	// Maps the grid's checkbox value to the DTO flag: "true" or a missing value gives "Y",
    	// while anything else, such as "false", gives "N".
    	facilityAddressDTO.setPrimaryAddress((primary == null || primary.equals("true") ? "Y" : "N"));
    	
    	return facilityAddressDTO;
	}
    
    
    /**
     * Update data may hold only the edited values, so they are overlaid onto oldValues. For
     * example, oldValues {contactCity: A, contactZip: 1} plus data {contactCity: B} gives
     * contactCity B and contactZip 1. Applying oldValues first is what lets the new values win.
     */
    private ListGridRecord getEditedRecord(DSRequest request) {
        // get what we already have...
        JavaScriptObject oldValues = request.getAttributeAsJavaScriptObject("oldValues");
        ListGridRecord newRecord = new ListGridRecord();
        JSOHelper.apply(oldValues, newRecord.getJsObj());
        
        // and then get the new values
        JavaScriptObject data = request.getData();
        JSOHelper.apply(data, newRecord.getJsObj());

        return newRecord;
    }
        
    /**
     * Same mapping as buildFacilityAddressFromRequestData but read from the merged record, so
     * unedited fields keep their old values; the primary flag follows the same "Y"/"N" rule.
     */
    private FacilityAddressDTO getFacilityAddressDTOfromRecord (ListGridRecord facilityContactAddressRecord) {
    	FacilityAddressDTO facilityContactAddressDTO = new FacilityAddressDTO();
    	facilityContactAddressDTO.setFacilityId(facilityContactAddressRecord.getAttribute("contactId"));
    	facilityContactAddressDTO.setAddressSeq(facilityContactAddressRecord.getAttributeAsInt("contactAddressSeq"));
    	facilityContactAddressDTO.setAddress1(facilityContactAddressRecord.getAttribute("contactAddress1"));
    	facilityContactAddressDTO.setAddress2(facilityContactAddressRecord.getAttribute("contactAddress2"));
    	facilityContactAddressDTO.setAddressTypeId(facilityContactAddressRecord.getAttribute("contactAddressType"));
    	facilityContactAddressDTO.setCity(facilityContactAddressRecord.getAttribute("contactCity"));
    	facilityContactAddressDTO.setStateId(facilityContactAddressRecord.getAttribute("contactState"));
    	facilityContactAddressDTO.setZip(facilityContactAddressRecord.getAttribute("contactZip"));
    	facilityContactAddressDTO.setCounty(facilityContactAddressRecord.getAttribute("contactCounty"));
    	facilityContactAddressDTO.setComment(facilityContactAddressRecord.getAttribute("contactComment"));

    	String primary = facilityContactAddressRecord.getAttribute("contactPrimary");
    	facilityContactAddressDTO.setPrimaryAddress((primary == null || primary.equals("true") ? "Y" : "N"));
    	facilityContactAddressDTO.setActiveCode(facilityContactAddressRecord.getAttribute("contactAddressActiveCode"));
    	
    	return facilityContactAddressDTO;
	}

    @Override
    protected void executeAdd(final String requestId, final DSRequest request, final DSResponse response) throws DataException {
    	// Server errors on create are reported against the first address line.
    	final String designatedErrorField = "contactAddress1";
    	CreateFacilityContactAddressRequest action = new CreateFacilityContactAddressRequest();
    	action.setFacilityAddressToAdd(buildFacilityAddressFromRequestData(request.getData()));

		// The anonymous subclass completes the pending response itself in both outcomes, after the
		// base callback's own handling.
		BusinessServiceFactory.getProvFacBusinessService().execute(action,
			new CreateFacilityContactAddressAsyncCallback(response, requestId, "FacilityContactAddress", this, action, true, false, BusinessServiceType.PROVFAC, presenter) {
				
				@Override
				public String getAsyncClass() {
					return "com.mckesson.mhs.cmp.client.data.FacilityContactAddressDS.CreateFacilityContactAddress";
				}
				@Override									
				public void onFailure(Throwable caught) {
					// After the base handling, the response is marked failed, the exception
					// message is put under contactAddress1, and cached rows are invalidated before
					// processResponse completes the request.
					super.onFailure(caught);							
					response.setStatus(RPCResponse.STATUS_FAILURE);
					Map<String, String> errors = new HashMap<String, String>();
					errors.put(designatedErrorField, caught.getMessage());
					response.setErrors(errors);
					response.setInvalidateCache(true);
					FacilityContactAddressDS.this.processResponse(requestId, response);
					((HasCommonListGrids)FacilityContactAddressDS.this.presenter.getView()).setDisabledAddContactAddressButton(false);
				}								
				@Override
				public void onSuccess(CreateFacilityContactAddressResponse result) {
					super.onSuccess(result);
					// The response data is the record the server returned rather than what the
					// grid sent.
					FacilityContactAddressRecord record = new FacilityContactAddressRecord(result.getAddedFacilityContactAddress());
					response.setData(new FacilityContactAddressRecord[]{record});
					FacilityContactAddressDS.this.processResponse(requestId, response);
					((HasCommonListGrids)FacilityContactAddressDS.this.presenter.getView()).setDisabledAddContactAddressButton(false);
				}						
				@Override
				public String getHumanDescription() { return "Create Facility Contact Address"; }								
			});   	
	}

    @Override
    protected void executeFetch(final String requestId, final DSRequest request, final DSResponse response) throws DataException {
        // The request's criteria, paging and sort are ignored: the server is asked for every
        // address of the presenter's current facility.
        GetFacilityContactAddressesRequest action = new GetFacilityContactAddressesRequest(presenter.getFacilityId(), GetFacilityContactAddressesAsyncCallback.class.getName());
        provFacBusinessService.execute(action, 
            new GetFacilityContactAddressesAsyncCallback(response,requestId, "FacilityContactAddress", this, action, true, false, BusinessServiceType.PROVFAC, presenter));
    }

    @Override
    protected void executeRemove(final String requestId, final DSRequest request, final DSResponse response) throws DataException {
    	
    	FacilityAddressDTO facilityAddressDTO = 
    			buildFacilityAddressFromRequestData(request.getData());
    	
    	//verify whether the facility contact that is being removed exists in data store 
    	if (facilityAddressDTO.getAddressSeq() == null) {
    		//This is a brand new facility address being canceled out.
    		//There is no need to go to the server.
    		
    		response.setStatus(RPCResponse.STATUS_SUCCESS);
    		// Returns the row itself as the removed record and completes the request at once.
    		FacilityContactAddressRecord record = new FacilityContactAddressRecord(facilityAddressDTO);
    		response.setData(new FacilityContactAddressRecord[]{record});
    		processResponse(requestId, response);
    	} else {
			// A saved row is deleted on the server; response data is set only on success, from the
			// DTO the server reports as deleted.
			DeleteFacilityContactAddressRequest action = new DeleteFacilityContactAddressRequest();
			action.setFacilityContactAddressToDelete (facilityAddressDTO);
			
			BusinessServiceFactory.getProvFacBusinessService().execute(action,
				new DeleteFacilityContactAddressAsyncCallback(response, requestId, "FacilityContactAddress", this, action, true, false, BusinessServiceType.PROVFAC, presenter) {
					
					@Override
					public String getAsyncClass() {
						return "com.mckesson.mhs.cmp.client.data.FacilityContactAddressDS.DeleteFacilityContactAddress";
					}									
					@Override
					public void onFailure(Throwable caught) {
						super.onFailure(caught);
						// Unlike create and update, a failed delete is shown in a dialog instead
						// of as a field error, and the request is then completed as failed.
						SC.say("Delete facility address failed: " + caught.getMessage());
						response.setStatus(RPCResponse.STATUS_FAILURE);
						FacilityContactAddressDS.this.processResponse(requestId, response);
					}								
					@Override
					public void onSuccess(DeleteFacilityContactAddressResponse result) {
						super.onSuccess(result);
						FacilityContactAddressRecord record = new FacilityContactAddressRecord(result.getDeletedFacilityContactAddress());
						response.setData(new FacilityContactAddressRecord[]{record});
						FacilityContactAddressDS.this.processResponse(requestId, response);								
					}						
					@Override
					public String getHumanDescription() { return "Remove Facility Contact Address"; }								
				});    	
    	}
    }

    @Override
    protected void executeUpdate(final String requestId, final DSRequest request, final DSResponse response) throws DataException {
    	final String designatedErrorField = "contactAddress1";
    	// The merged record, not request.getData(), is converted, so the DTO sent carries every
    	// field of the row.
    	ListGridRecord facilityContactAddressRecord = getEditedRecord(request);
    	UpdateFacilityContactAddressRequest action = new UpdateFacilityContactAddressRequest();
    	action.setFacilityAddressToUpdate(getFacilityAddressDTOfromRecord(facilityContactAddressRecord));
		
		BusinessServiceFactory.getProvFacBusinessService().execute(action,
			new UpdateFacilityContactAddressAsyncCallback(response, requestId, "FacilityContactAddress", this, action, true, false, BusinessServiceType.PROVFAC, presenter) {
				
				@Override
				public String getAsyncClass() {
					return "com.mckesson.mhs.cmp.client.data.FacilityContactAddressDS.UpdateFacilityContactAddress.Update";
				}									
				@Override
				public void onFailure(Throwable caught) {
					super.onFailure(caught);
					// Handled like a failed create, except that there is no add button to
					// re-enable.
					response.setStatus(RPCResponse.STATUS_FAILURE);
					Map<String, String> errors = new HashMap<String, String>();
					errors.put(designatedErrorField, caught.getMessage());
					response.setErrors(errors);
					response.setInvalidateCache(true);
					FacilityContactAddressDS.this.processResponse(requestId, response);
				}
								
				@Override
				public void onSuccess(UpdateFacilityContactAddressResponse result) {
					super.onSuccess(result);
					// The grid receives the server's updated copy of the address.
					FacilityContactAddressRecord record = new FacilityContactAddressRecord(result.getFacilityUpdatedAddress());
					response.setData(new FacilityContactAddressRecord[]{record});
					FacilityContactAddressDS.this.processResponse(requestId, response);
				}						
				@Override
				public String getHumanDescription() { return "Update Facility Contact Address"; }								
			});    	
	}

    @Override
    protected EventBus getEventBus() {
        // The bus comes from the presenter, so it follows whatever bus the presenter holds at call
        // time.
        return presenter.getEventBus();
    }

}
