package com.cyvaro.common.client.mvp.persisters;

import com.cyvaro.common.client.mvp.FacilityProfilePresenter;
import com.cyvaro.common.client.mvp.FacilityProfileView;
import com.cyvaro.common.client.mvp.callbacks.FacilityDetailsInfoUpdateAsyncCallback;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.shared.service.action.GetFacilityDetailsInfoUpdateRequest;
import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityDetailsDTO;

import java.util.ArrayList;

/**
 * Concrete Persister for persisting Facility Information
 */
public class FacilityPersister implements Persister
{  
    private static final String POPULATE_DTO_FROM_VIEW_ERROR = "populateDTOfromView ERROR"; //$NON-NLS-1$
    private static final boolean FAILURE = false;
    private static final boolean SUCCESS = true;
    private static final String EVENT_REFERRAL_KIND = "R"; //$NON-NLS-1$

    private FacilityProfileView     _view;
    private FacilityProfilePresenter     _presenter;

    private FacilityDetailsDTO _facilityDetailsDTO;

    private ArrayList<String>		_messages		= new ArrayList<String>();

    public FacilityPersister(FacilityProfileView view, FacilityProfilePresenter presenter)
    {
        _view = view;
        _presenter = presenter;
        // The model is read once here, so persist writes into the same DTO instance the presenter
        // holds.
        _facilityDetailsDTO = _presenter.getModel();
    }   
    
    /**
     * persist will save any updates made to the facility details.<br>
     * 
     * @return boolean true if the update was submitted, false otherwise.
     */
    public boolean persist()
    {
	// Update underlying DTO with contents of View, if valid.
	boolean isViewValidForSubmission = false;
	
	// Is view valid.
	if( isValid() == true )
	{
	    // Validation must run first; populateToModel copies view values into the DTO without
	    // checking them.
	    isViewValidForSubmission = populateFacilityDetailsDTO();
	}
	else
	{
	    //Invalid facility information, update the view with the messages
	    _view.setErrorMessages( _messages );
	    // Nothing is sent and the DTO is left untouched when validation reports any message.
	    return(FAILURE);	    
	}
	
	if( isViewValidForSubmission )
	{
	    GetFacilityDetailsInfoUpdateRequest request = new GetFacilityDetailsInfoUpdateRequest();
	    request.setDto(_facilityDetailsDTO);
	    // The call is asynchronous, so SUCCESS means only that the request was submitted; the
	    // callback handles the outcome.
	    BusinessServiceFactory.getProvFacBusinessService().execute(request, 
		    new FacilityDetailsInfoUpdateAsyncCallback(_view, _presenter));
	    return(SUCCESS);
	}
	else
	{
	    return(FAILURE);
	}
    }
    /**
     * populateFacilityDetailsDTO will pull the contents of the view and place them back into the dto.  
     * This should be done only after validation is done on the view.
     * @return boolean - whether or not populate could be done.
     */
    private boolean populateFacilityDetailsDTO()
    {	
	_view.populateToModel( _facilityDetailsDTO );
	return(SUCCESS);
    }

    public void cancelEdit()
    {
    }
    
    /**
     * isValid will ensure that all data within the Facility Profile View is valid
     * @return true if valid, false otherwise
     */
    private boolean isValid()
    {
		// The view's message list replaces the field, so messages from an earlier attempt are not
		// kept.
		_messages = _view.validate();
		return(_messages.isEmpty());
    }

}
