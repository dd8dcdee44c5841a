/*
 * Defines the grid record for one facility suggestion, whose values live as named SmartGWT
 * attributes. It implements FacilitySearchResult so it can be built from, or read as, any search
 * result. The copying constructor takes its values from another FacilitySearchResult plus the
 * search text that produced it. Its attribute keys match the field names that FacilitySuggestionDS
 * declares.
 */
package com.cyvaro.common.client.data;

import com.mckesson.mhs.cmp.dto.shared.search.FacilitySearchResult;
import com.smartgwt.client.widgets.grid.ListGridRecord;

public final class FacilitySuggestionRecord extends ListGridRecord implements FacilitySearchResult {
	
	/**
	 * The facility id is kept under "id", the data source's primary key, so getFacilityId and
	 * setFacilityId read and write this key.
	 */
	public static final String ID = "id";
	public static final String DISPLAY_NAME = "displayName";
	public static final String FACILITY_NAME = "facilityName";
	public static final String CITY = "city";
	public static final String COUNTY = "county";
	public static final String STATE = "state";
	public static final String ZIP = "zip";
	public static final String ADDRESSES = "addresses";
	public static final String ADDRESS1 = "address1";
	public static final String ADDRESS2 = "address2";
	public static final String ADDRESS_SEQ = "addressSeq";
	public static final String PHONES = "phones";
	public static final String NPI = "npi";
	public static final String TYPE = "type";
	public static final String TAX_ID = "taxId";
	/**
	 * Holds the search text from the fetch that produced this row.
	 */
	public static final String SEARCH = "search";

	public static final String MEMBER_ID = "memberID";
	public static final String PLAN_ID = "planID";
	public static final String PRODUCT_ID = "productID";
	public static final String CARRIER_ID = "carrierID";
	public static final String REGION_ID = "regionID";
	public static final String SUBPROGRAM_ID = "subProgramID";
	public static final String GROUP_ID = "groupID";
	public static final String CLIENT_NAME = "clientName";
	public static final String CLIENT_CODE = "clientCode";
	
	public FacilitySuggestionRecord() {
		
	}
	
	/**
	 * Phones and county are not copied here, so they stay unset unless they are set afterwards.
	 * Null values from the result are written as they are.
	 */
	public FacilitySuggestionRecord(FacilitySearchResult result, String searchTerm) {
				
		setAddresses(result.getAddresses());
		setAddress1(result.getAddress1());
		setAddress2(result.getAddress2());
		setCity(result.getCity());
		setFacilityName(result.getFacilityName());
		setDisplayName(result.getDisplayName());
		setNpi(result.getNpi());
		setFacilityId(result.getFacilityId());
		setClientName(result.getClientName());
		setClientCode(result.getClientCode());
		
		setState(result.getState());
		setTaxId(result.getTaxId());
		setZip(result.getZip());
		// Every row from one fetch gets the same search term; for the text "mercy", each record's
		// getSearch returns "mercy".
		setSearch(searchTerm);
		setType(result.getType());
		setAddressSeq(result.getAddressSeq());
	}
	
	public String getSearch() { return getAttributeAsString(FacilitySuggestionRecord.SEARCH); }
	public void setSearch(String search) { setAttribute(FacilitySuggestionRecord.SEARCH, search); }
	 
	@Override
	public String getAddress1() { return getAttributeAsString(FacilitySuggestionRecord.ADDRESS1); }
	@Override
	public String getAddress2() { return getAttributeAsString(FacilitySuggestionRecord.ADDRESS2); }
	@Override
	public String getCity() { return getAttributeAsString(FacilitySuggestionRecord.CITY); }
	@Override
	public String getFacilityName() { return getAttributeAsString(FacilitySuggestionRecord.FACILITY_NAME); }
	@Override
	public String getDisplayName() { return getAttributeAsString(FacilitySuggestionRecord.DISPLAY_NAME); }
	@Override
	public String getNpi() { return getAttributeAsString(FacilitySuggestionRecord.NPI); }
	/**
	 * Reads the "id" key, not a separate facility-id key.
	 */
	@Override
	public String getFacilityId() { return getAttributeAsString(FacilitySuggestionRecord.ID); }
	@Override
	public String getState() { return getAttributeAsString(FacilitySuggestionRecord.STATE); }
	@Override
	public String getTaxId() { return getAttributeAsString(FacilitySuggestionRecord.TAX_ID); }
	@Override
	public String getType() { return getAttributeAsString(FacilitySuggestionRecord.TYPE); }
	@Override
	public String getZip() { return getAttributeAsString(FacilitySuggestionRecord.ZIP); }
	
	public void setAddress1(String address1) { setAttribute(FacilitySuggestionRecord.ADDRESS1, address1); }
	public void setAddress2(String address2) { setAttribute(FacilitySuggestionRecord.ADDRESS2, address2); }
	public void setCity(String city) { setAttribute(FacilitySuggestionRecord.CITY, city); }
	public void setFacilityName(String facilityName) { setAttribute(FacilitySuggestionRecord.FACILITY_NAME, facilityName); }
	/**
	 * Writes the primary key too, so changing it changes which record the grid takes this row to
	 * be.
	 */
	public void setFacilityId(String facilityId) { setAttribute(FacilitySuggestionRecord.ID, facilityId); }
	public void setDisplayName(String name) { setAttribute(FacilitySuggestionRecord.DISPLAY_NAME, name); }
	public void setNpi(String npi) { setAttribute(FacilitySuggestionRecord.NPI, npi); }	
	public void setState(String state) { setAttribute(FacilitySuggestionRecord.STATE, state); }
	public void setTaxId(String taxId) { setAttribute(FacilitySuggestionRecord.TAX_ID, taxId); }
	public void setType(String type) { setAttribute(FacilitySuggestionRecord.TYPE, type); }
	public void setZip(String zip) { setAttribute(FacilitySuggestionRecord.ZIP, zip); }
	
	
	/**
	 * The address sequence is kept under "addressSeq" and is exposed as the "Address ID" column of
	 * the suggestion data source.
	 */
	@Override
	public String getAddressSeq() { return getAttributeAsString(FacilitySuggestionRecord.ADDRESS_SEQ); }
	public void setAddressSeq(String addressSeq) { setAttribute(FacilitySuggestionRecord.ADDRESS_SEQ, addressSeq); }
	
	@Override
	public String getAddresses() { return getAttributeAsString(FacilitySuggestionRecord.ADDRESSES); }
	public void setAddresses(String address) { setAttribute(FacilitySuggestionRecord.ADDRESSES, address); }
	
	/**
	 * Phones and county have no interface counterpart here; the constructor leaves them unset.
	 */
	public String getPhones() { return getAttributeAsString(FacilitySuggestionRecord.PHONES); }
	public void setPhones(String phones) { setAttribute(FacilitySuggestionRecord.PHONES, phones); }
	
	public String getCounty() { return getAttributeAsString(FacilitySuggestionRecord.COUNTY); }
	public void setCounty(String county) { setAttribute(FacilitySuggestionRecord.COUNTY, county); }

	@Override
	public String getClientName() { return getAttributeAsString(FacilitySuggestionRecord.CLIENT_NAME); }
	public void setClientName(String clientName) { setAttribute(FacilitySuggestionRecord.CLIENT_NAME, clientName); }

	@Override
	public String getClientCode() { return getAttributeAsString(FacilitySuggestionRecord.CLIENT_CODE); }
	public void setClientCode(String clientCode) { setAttribute(FacilitySuggestionRecord.CLIENT_CODE, clientCode); }

	
}
