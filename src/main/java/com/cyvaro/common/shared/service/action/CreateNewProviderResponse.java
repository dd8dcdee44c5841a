/*
 * Response carrying back one provider DTO on top of AbstractResponse; setNewProvider fills it.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.providers.NewProviderDTO;

import java.io.Serializable;

public class CreateNewProviderResponse extends AbstractResponse implements Serializable {

	private NewProviderDTO _newProvider;

	public NewProviderDTO getNewProvider() {
		return _newProvider;
	}

	public void setNewProvider(final NewProviderDTO newProvider) {
		this._newProvider = newProvider;
	}

	@Override
	public String toString() {
		// A null provider yields just "CreateNewProviderResponse []".
		return "CreateNewProviderResponse [" + (_newProvider != null ? "_newProvider=" + _newProvider : "") + "]";
	}

	

}
