/*
 * Holds the system alert settings sent back for a GetSystemAlertRequest; the public no-argument
 * constructor leaves systemAlertSettings null until the setter runs, and toString prints the DTO's
 * own string form.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.config.SystemAlertDTO;

public class GetSystemAlertResponse extends AbstractResponse implements IsSerializable{

	/** System alert settings */
	private SystemAlertDTO systemAlertSettings;

	/**
	 * GetSystemAlertResponse default constructor
	 */
	public GetSystemAlertResponse() {
	}

	/**
	 * Returns the stored reference, or null if the setter was never called.
	 */
	public SystemAlertDTO getSystemAlertSettings() {
		return systemAlertSettings;
	}

	public void setSystemAlertSettings(SystemAlertDTO systemAlertSettings) {
		this.systemAlertSettings = systemAlertSettings;
	}

	//---------------------------------------------------------------------------
	// Object overrides
	//---------------------------------------------------------------------------

	@Override
	public String toString() {
		return "GetSystemAlertResponse [systemAlertSettings=" + systemAlertSettings + "]";
	}
}
