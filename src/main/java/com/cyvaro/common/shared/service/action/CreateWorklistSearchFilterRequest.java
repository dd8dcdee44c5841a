package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistSearchFilterDTO;

import java.io.Serializable;

/**
 * Saves new worklist search filter
 */
public final class CreateWorklistSearchFilterRequest implements Serializable, Action<CreateWorklistSearchFilterResponse>
{
    /**
     * The worklist search filter to save
     */
	private WorklistSearchFilterDTO _worklistSearchFilter;

    /**
     * Empty Constructor
     */
    public CreateWorklistSearchFilterRequest ()
    {
        // Leaves the filter null; a caller must use the setter before sending.
        super ();
    }

    /**
     * Constructor to create CreateWorklistSearchFilterRequest object
     * @param worklistSearchFilter
     */
    public CreateWorklistSearchFilterRequest (WorklistSearchFilterDTO worklistSearchFilter)
    {
        super ();
        // Stores the given reference as it is, so later changes to the DTO by the caller show in
        // this request; null is accepted.
        _worklistSearchFilter = worklistSearchFilter;
    }
    
	public WorklistSearchFilterDTO getWorklistSearchFilter() {
		return _worklistSearchFilter;
	}

	public void setWorklistSearchFilter(WorklistSearchFilterDTO worklistSearchFilter) {
		this._worklistSearchFilter = worklistSearchFilter;
	}		
	
    /* (non-Javadoc)
     * Overriden to provide details toString method for CreateWorklistSearchFilterRequest
     */
    @Override
    public String toString()
    {
        // The label reads worklistSearchFilter without the underscore, so it differs from the
        // field name.
        return "CreateWorklistSearchFilterRequest [worklistSearchFilter=" + _worklistSearchFilter + "]";
    }
}
