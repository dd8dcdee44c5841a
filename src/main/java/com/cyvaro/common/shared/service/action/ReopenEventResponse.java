/*
 * Returns the case manager lookup stored in _lockedBy from the reopen-event call, beside the state
 * inherited from AbstractResponse. The field stays null unless setLockedBy runs.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.lookups.CaseManagerLookupDTO;

import java.io.Serializable;

/**
 * Request/Response for Reopen event service
 */

public class ReopenEventResponse extends AbstractResponse implements Serializable
	{

	private CaseManagerLookupDTO _lockedBy;

	public CaseManagerLookupDTO getLockedtBy()
		{

		return _lockedBy;
		}

	public void setLockedBy(CaseManagerLookupDTO lockedBy)
		{
		this._lockedBy = lockedBy;
		}

	}
