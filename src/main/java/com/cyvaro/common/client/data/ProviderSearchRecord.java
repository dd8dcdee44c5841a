/*
 * Turns one provider search result into a grid record, storing each value under the attribute
 * names that ProviderSearchDS uses for its fields. The DTO constructor reformats two values on the
 * way in: a nine-character tax id gets dashes, and semicolons in the address list become HTML line
 * breaks so each address shows on its own line. All other values are copied as given.
 */
package com.cyvaro.common.client.data;

import com.mckesson.mhs.cmp.dto.shared.search.ProviderSearchResultDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;

/**
 * Data record for Provider provider search
 */
public final class ProviderSearchRecord extends ListGridRecord {

	/**
	 * Attribute keys shared with the ProviderSearchDS field definitions and its sort mapping; a
	 * renamed key has to be matched there.
	 */
	public static final String PROVIDER_NAME = "providerName";
	public static final String PROVIDER_ID = "providerId";
	public static final String TAX_ID = "providerTaxId";
	public static final String ADDRESS = "address";
	public static final String PROVIDER_TYPE = "providerType";
	public static final String SPECIALTY = "specialty";
	public static final String PHONE = "phone";
	public static final String NPI = "providerNpi";
	public static final String PARTICIPATING_PROVIDER = "participatingProvider";
	public static final String DEA_NUMBER = "providerDEANumber";
	public static final String CLIENT_NAME = "clientName";
	
	/**
	 * Empty Constructor
	 */
	public ProviderSearchRecord() {
		super();
	}
	
	/**
	 * Constructor
	 */
	public ProviderSearchRecord(ProviderSearchResultDTO result) {
		super();
		this.setProviderName(result.getDisplayName());
		this.setProviderId(result.getProviderId());
		this.setClientName(result.getClientName());
		// A null or blank tax id is stored unchanged and skips reformatting.
		if (result.getTaxId() != null && !result.getTaxId().trim().equals("")) {
			// A tax id whose trimmed length is 9 is split three, two and the rest, so 123456789
			// becomes 123-45-6789; other lengths are kept as they are.
			if (result.getTaxId().trim().length() == 9) {
				String first_part, second_part, third_part;
				first_part = result.getTaxId().substring(0,3);
				second_part = result.getTaxId().substring(3,5);
				third_part = result.getTaxId().substring(5);
				StringBuilder stringBuilder = new StringBuilder();
				stringBuilder.append(first_part).append("-").append(second_part).append("-").append(third_part);
				this.setTaxId(stringBuilder.toString());
			} else {
				this.setTaxId(result.getTaxId());
			}
		} else {
			this.setTaxId(result.getTaxId());
		}
		String addresses = result.getAddressMashup();
		// With no address list the address attribute is never set; otherwise "A;B" is stored as
		// "A<br/>B".
		if(addresses != null) {
			addresses = addresses.replace(";", "<br/>");
			this.setAddress(addresses);
		}
		// setType writes the providerType attribute, which the ProviderSearchDS column titled
		// Speciality shows; setSpecialty fills the separate specialty attribute.
		this.setType(result.getType());
		this.setSpecialty(result.getSpecialty());
		this.setNpi(result.getNpi());
		this.setProviderPhone(result.getProviderPhone());
		this.setParticipatingProvider(result.getParticipatingProvider());
		this.setDeaNumber(result.getDeaNumber());
	}

	public String getProviderName() {
		return getAttributeAsString(PROVIDER_NAME);
	}

	public void setProviderName(String providerName) {
		this.setAttribute(PROVIDER_NAME, providerName);
	}

	public String getProviderId() {
		return getAttributeAsString(PROVIDER_ID);
	}

	public void setProviderId(String providerId) {
		this.setAttribute(PROVIDER_ID, providerId);
	}

	public String getTaxId() {
		return getAttributeAsString(TAX_ID);
	}

	public void setTaxId(String taxId) {
		this.setAttribute(TAX_ID, taxId);
	}

	public String getAddress() {
		return getAttributeAsString(ADDRESS);
	}

	public void setAddress(String address) {
		this.setAttribute(ADDRESS, address);
	}

	public String getType() {
		return getAttributeAsString(PROVIDER_TYPE);
	}

	public void setType(String providerType) {
		this.setAttribute(PROVIDER_TYPE, providerType);
	}
	
	public String getNpi() {
		return getAttributeAsString(NPI);
	}

	public void setNpi(String npi) {
		this.setAttribute(NPI, npi);
	}
	/**
	 * participatingProvider is the one field that ProviderSearchDS marks editable.
	 */
	public String getParticipatingProvider() {
		return getAttributeAsString(PARTICIPATING_PROVIDER);
	}

	public void setParticipatingProvider(String participatingProvider) {
		this.setAttribute(PARTICIPATING_PROVIDER, participatingProvider);
	}
	public String getSpecialty() {
		return getAttributeAsString(SPECIALTY);
	}

	public void setSpecialty(String specialty) {
		this.setAttribute(SPECIALTY, specialty);
	}
	
	public String getProviderPhone() {
		return getAttributeAsString(PHONE);
	}

	public void setProviderPhone(String providerPhone) {
		this.setAttribute(PHONE, providerPhone);
	}
	
	/**
	 * The DEA number is stored here, but ProviderSearchDS declares no field for it.
	 */
	public String getDeaNumber() {
		return getAttributeAsString(DEA_NUMBER);
	}

	public void setDeaNumber(String deaNumber) {
		this.setAttribute(DEA_NUMBER, deaNumber);
	}
	
	public String getClientName() {
		return getAttributeAsString(CLIENT_NAME);
	}

	public void setClientName(String clientName) {
		this.setAttribute(CLIENT_NAME, clientName);
	}
}
