/*
 * Defines a grid record for one facility search hit, whose values live as named attributes on a
 * SmartGWT ListGridRecord. It also implements the FacilitySearchResult interface. The DTO
 * constructor copies each value across through the setters. It turns the semicolon-separated
 * address list into HTML line breaks. Accessors that the interface requires but the record does
 * not keep return null and ignore writes.
 */
package com.cyvaro.common.client.data;

import com.mckesson.mhs.cmp.dto.shared.search.FacilitySearchResult;
import com.mckesson.mhs.cmp.dto.shared.search.FacilitySearchResultDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;

/**
 * Each getter reads and each setter writes the attribute key named by one of the constants below,
 * so grid field names must use the same strings.
 */
public final class FacilitySearchRecord extends ListGridRecord implements FacilitySearchResult {
		
	/**
	 * Attribute keys under which the record keeps its values; grid fields bound to this record
	 * must use these names.
	 */
	public static final String FACILITY_NAME = "facilityName";
	public static final String FACILITY_ID = "facilityId";
	public static final String TAX_ID = "facilityTaxId";
	public static final String CITY = "facilityCity";
	public static final String STATE = "facilityState";
	public static final String ZIP = "facilityZip";
	public static final String ADDRESSES = "addresses";
	public static final String ADDRESS1 = "address1";
	public static final String ADDRESS2 = "address2";
	public static final String FACILITY_TYPE = "facilityType";
	public static final String NPI = "facilityNpi";
	public static final String PHONE = "phones";
	public static final String COUNTY = "facilityCounty";
	public static final String CLIENT_NAME = "clientName";
	public static final String CLIENT_CODE = "clientCode";
		
	/**
	 * Empty record for callers that set attributes themselves.
	 */
	public FacilitySearchRecord() {
		
	}

	/**
	 * Copies every DTO value across, including nulls, because each setter writes its value even
	 * when it is null.
	 */
	public FacilitySearchRecord(FacilitySearchResultDTO result) {
		
		setFacilityName(result.getFacilityName());
		setFacilityId(result.getFacilityId());
		setTaxId(result.getTaxId());
		setCity(result.getCity());
		setState(result.getState());
		setZip(result.getZip());
		setAddress1(result.getAddress1());
		setAddress2(result.getAddress2());
		setFacilityType(result.getType());
		setNpi(result.getNpi());
		setPhones(result.getPhones());
		setCounty(result.getCounty());
		setClientName(result.getClientName());
		setClientCode(result.getClientCode()); 
		// Only a non-null list is converted, so a null list leaves the attribute unset. "1 Main
		// St;2 Oak Ave" becomes "1 Main St<br/>2 Oak Ave", and a list without semicolons is stored
		// unchanged.
		if (result.getAddresses() != null) {
			String addresses = result.getAddresses();
			addresses = addresses.replace(";", "<br/>");
			setAddresses(addresses);
		}
	}
	
	@Override
	public String getFacilityName() { return getAttributeAsString(FacilitySearchRecord.FACILITY_NAME); }
	public void setFacilityName(String facilityName) { setAttribute(FacilitySearchRecord.FACILITY_NAME, facilityName); }
	
	@Override
	public String getFacilityId() { return getAttributeAsString(FacilitySearchRecord.FACILITY_ID); }
	public void setFacilityId(String facilityId) { setAttribute(FacilitySearchRecord.FACILITY_ID, facilityId); }
	
	@Override
	public String getTaxId() { return getAttributeAsString(FacilitySearchRecord.TAX_ID); }
	public void setTaxId(String taxId) { setAttribute(FacilitySearchRecord.TAX_ID, taxId); }
	
	@Override
	public String getCity() { return getAttributeAsString(FacilitySearchRecord.CITY); }
	public void setCity(String city) { setAttribute(FacilitySearchRecord.CITY, city); }
	
	@Override
	public String getState() { return getAttributeAsString(FacilitySearchRecord.STATE); }
	public void setState(String state) { setAttribute(FacilitySearchRecord.STATE, state); }
	
	@Override
	public String getZip() { return getAttributeAsString(FacilitySearchRecord.ZIP); }
	public void setZip(String zip) { setAttribute(FacilitySearchRecord.ZIP, zip); }
	
	@Override
	public String getAddress1() { return getAttributeAsString(FacilitySearchRecord.ADDRESS1); }
	public void setAddress1(String address1) { setAttribute(FacilitySearchRecord.ADDRESS1, address1); }
		
	@Override
	public String getAddress2() { return getAttributeAsString(FacilitySearchRecord.ADDRESS2); }
	public void setAddress2(String address2) { setAttribute(FacilitySearchRecord.ADDRESS2, address2); }
	 
	/**
	 * Not an interface method; the constructor fills it from the DTO's getType().
	 */
	public String getFacilityType() { return getAttributeAsString(FacilitySearchRecord.FACILITY_TYPE); }
	public void setFacilityType(String facilityType) { setAttribute(FacilitySearchRecord.FACILITY_TYPE, facilityType); }	
	
	@Override
	public String getNpi() { return getAttributeAsString(FacilitySearchRecord.NPI); }
	public void setNpi(String npi) { setAttribute(FacilitySearchRecord.NPI, npi); }
	
	// the type is kept under FACILITY_TYPE instead
	@Override
	public String getType() {
		return null;
	}
	/**
	 * Ignores its argument, so the interface-facing type stays null.
	 */
	public void setType(String type) { 
	}

	/**
	 * The record keeps no display name, so this always returns null and the setter below stores
	 * nothing.
	 */
	@Override
	public String getDisplayName() {
		return null;
	}
	public void setDisplayName(String displayName) {
	}

	/**
	 * Phones are kept as one string under the "phones" key.
	 */
	public String getPhones() { return getAttributeAsString(FacilitySearchRecord.PHONE); }
	public void setPhones(String phone) { setAttribute(FacilitySearchRecord.PHONE, phone); }
	
	@Override
	public String getAddresses() {
		return getAttributeAsString(FacilitySearchRecord.ADDRESSES);
	}

	public void setAddresses(String addresses) {
		setAttribute(FacilitySearchRecord.ADDRESSES, addresses);
	}

	/**
	 * No address sequence is kept here; it always returns null and the setter drops its value.
	 */
	@Override
	public String getAddressSeq() {
		return null;
	}

	public void setAddressSeq(String addressSeq) {

	}

	/**
	 * County uses the "facilityCounty" key.
	 */
	public String getCounty() { return getAttributeAsString(FacilitySearchRecord.COUNTY); }
	public void setCounty(String county) { setAttribute(FacilitySearchRecord.COUNTY, county); }

	@Override
	public String getClientName() { return getAttributeAsString(FacilitySearchRecord.CLIENT_NAME); }
	public void setClientName(String clientName) { setAttribute(FacilitySearchRecord.CLIENT_NAME, clientName); }
	
	@Override
	public String getClientCode() { return getAttributeAsString(FacilitySearchRecord.CLIENT_CODE); }
	public void setClientCode(String clientCode) { setAttribute(FacilitySearchRecord.CLIENT_CODE, clientCode); }
}
