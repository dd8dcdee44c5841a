/*
 * Carries one server reply value, the event lock status, back to the caller through a single
 * Boolean getter and setter pair; toString renders it for logs.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;

public class GetServerEventLockStatusResponse extends AbstractResponse implements IsSerializable {

	/**
	 * Boxed, so null (never set) stays distinct from false.
	 */
	private Boolean _status;


	//---------------------------------------------------------------------------
	// Public methods
	//---------------------------------------------------------------------------

	public Boolean getServerEventLockStatus() {
		return _status;
	}

	public void setServerEventLockStatus(Boolean status) {
		_status = status;
	}

	//---------------------------------------------------------------------------
	// Object overrides
	//---------------------------------------------------------------------------

	@Override
	public String toString() {
		return "GetServerEventLockStatusResponse [status=" + _status + "]";
	}
}
