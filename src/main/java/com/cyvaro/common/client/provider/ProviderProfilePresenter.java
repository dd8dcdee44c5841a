package com.cyvaro.common.client.provider;

import com.cyvaro.common.client.core.ProfilePresenter;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ProtectedFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ProviderDetailsProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.providers.ProviderDetailsDTO;

import java.util.ArrayList;

/**
 * Presenter for the provider profile screen; supplies protected-field lists for each contact
 * section and the custom labels.
 */
public interface ProviderProfilePresenter extends ProfilePresenter<ProviderProfileView, ProviderDetailsDTO, ProviderDetailsProfileDTO> {

	/**
	 * @return the provider id from the provider details model
	 */
	public String getProviderId();

	/**
	 * @return the provider risk group protected field list.
	 */
	public ArrayList<ProtectedFieldDTO> getProviderRiskGroupProtectedFieldList();

	/**
	 * @return the provider phone protected field list.
	 */
	public ArrayList<ProtectedFieldDTO> getProviderPhoneProtectedFieldList();

	/**
	 * @return the provider address protected field list.
	 */
	public ArrayList<ProtectedFieldDTO> getProviderAddressProtectedFieldList();

	/**
	 * @return the provider other contact protected field list.
	 */
	public ArrayList<ProtectedFieldDTO> getProviderOtherContactProtectedFieldList();

	/**
	 * @return the provider custom label
	 */
	public ArrayList<EventLabelDTO> getCustomLabelList();
	
	/**
	 * sets the Required Field and Overflow Messages
	 */
	public void setRequiredFields();
	

}
