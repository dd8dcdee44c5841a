/*
 * Request carrying a new-provider DTO and an Integer ccmsId, implementing Action with
 * CreateNewProviderResponse as its result type. Both fields start null and are filled only through
 * setters.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.providers.NewProviderDTO;

import java.io.Serializable;

public final class CreateNewProviderRequest implements Serializable, Action<CreateNewProviderResponse> {
	private NewProviderDTO _newProvider;
	private Integer _ccmsId;

	public CreateNewProviderRequest() {

	}

	public void setCcmsId(final Integer ccmsId) {
		_ccmsId = ccmsId;
	}

	public Integer getCcmsId() {
		return _ccmsId;
	}

	public NewProviderDTO getNewProvider() {
		return _newProvider;
	}

	public void setNewProvider(final NewProviderDTO newProvider) {
		_newProvider = newProvider;
	}

	@Override
	public String toString() {
		// Null fields are left out. With only ccmsId 5 set, the result is
		// "CreateNewProviderResponse [_ccmsId=5]"; with only the provider set, the ", " separator
		// still follows it.
		return "CreateNewProviderRequest [" + (_newProvider != null ? "_newProvider=" + _newProvider + ", " : "")
				+ (_ccmsId != null ? "_ccmsId=" + _ccmsId : "") + "]";
	}

}
