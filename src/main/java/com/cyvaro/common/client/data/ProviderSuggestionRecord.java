/*
 * Wraps a provider search hit as a SmartGWT grid record: each value lives in the record's
 * attribute map under the string keys declared at the bottom of the class, so grids and pick lists
 * can bind columns by those same names. Getters read with getAttributeAsString and setters write
 * with setAttribute, so what a setter stores is exactly what the matching getter and any field
 * bound to that key see. The copying constructor fills the map from another ProviderSearchResult
 * and stamps the search term that produced it, after which the object can sit in a grid or be
 * passed to code that only knows the search-result interface.
 */
package com.cyvaro.common.client.data;

import com.mckesson.mhs.cmp.dto.shared.search.ProviderSearchResult;
import com.smartgwt.client.widgets.grid.ListGridRecord;

/**
 * Being both a ListGridRecord and a ProviderSearchResult lets one object serve as a grid row and
 * as a search result without any conversion step.
 */
public final class ProviderSuggestionRecord extends ListGridRecord implements ProviderSearchResult
{
   // -----------------------------------------------------------------------
   // Public Instance Methods
   // -----------------------------------------------------------------------

   public String getSearch()
   {
      // Returns the term stored by setSearch or by the copying constructor, kept with the provider
      // data so a chosen suggestion still carries the text that found it.
      return (getAttributeAsString( SEARCH ));
   }

   public void setSearch( String search )
   {
      setAttribute( SEARCH, search );
   }

   public String getAddressMashup()
   {
      // ADDRESS holds one combined address string, separate from the address1, address2, city,
      // state and zip attributes; nothing in this class builds it from those parts, so it holds
      // only what setAddressMashup stored.
      return (getAttributeAsString( ADDRESS ));
   }

   @Override
   public String getAddress1()
   {
      return (getAttributeAsString( ADDRESS1 ));
   }

   @Override
   public String getAddress2()
   {
      return (getAttributeAsString( ADDRESS2 ));
   }

   @Override
   public String getCity()
   {
      return (getAttributeAsString( CITY ));
   }

   @Override
   public String getAddressSeq()
   {
      return (getAttributeAsString( ADDRESS_SEQ ));
   }

   public void setAddressSeq( String addressSeq )
   {
      setAttribute( ADDRESS_SEQ, addressSeq );
   }

   @Override
   public String getDisplayName()
   {
      return (getAttributeAsString( DISPLAY_NAME ));
   }

   @Override
   public String getFirstName()
   {
      return (getAttributeAsString( FIRST_NAME ));
   }

   @Override
   public String getNpi()
   {
      return (getAttributeAsString( NPI ));
   }

   @Override
   public String getState()
   {
      return (getAttributeAsString( STATE ));
   }

   @Override
   public String getCounty()
   {
      return (getAttributeAsString( COUNTY ));
   }

   @Override
   public String getTaxId()
   {
      return (getAttributeAsString( TAX_ID ));
   }

   @Override
   public String getType()
   {
      return (getAttributeAsString( TYPE ));
   }

   @Override
   public String getZip()
   {
      return (getAttributeAsString( ZIP ));
   }

   public void setAddressMashup( String address )
   {
      setAttribute( ADDRESS, address );
   }

   public void setAddress1( String address1 )
   {
      setAttribute( ADDRESS1, address1 );
   }

   public void setAddress2( String address2 )
   {
      setAttribute( ADDRESS2, address2 );
   }

   public void setCity( String city )
   {
      setAttribute( CITY, city );
   }

   public void setDisplayName( String name )
   {
      setAttribute( DISPLAY_NAME, name );
   }

   public void setNpi( String npi )
   {
      setAttribute( NPI, npi );
   }

   public void setState( String state )
   {
      setAttribute( STATE, state );
   }

   public void setCounty( String county )
   {
      setAttribute( COUNTY, county );
   }

   public void setTaxId( String taxId )
   {
      setAttribute( TAX_ID, taxId );
   }

   public void setType( String type )
   {
      setAttribute( TYPE, type );
   }

   public void setZip( String zip )
   {
      setAttribute( ZIP, zip );
   }

   /**
    * Empty record for callers that fill the attributes one by one through the setters.
    */
   public ProviderSuggestionRecord()
   {
   }

   /**
    * Copies each listed ProviderSearchResult value through the matching setter, so a source that
    * is itself a ProviderSuggestionRecord is copied attribute by attribute rather than shared. The
    * address mashup and participating-provider attributes are not copied here. result is
    * dereferenced at once, so passing null throws NullPointerException.
    */
   public ProviderSuggestionRecord( ProviderSearchResult result, String searchTerm )
   {
      setAddress1( result.getAddress1() );
      setAddress2( result.getAddress2() );
      setCity( result.getCity() );
      setDisplayName( result.getDisplayName() );
      setFirstName( result.getFirstName() );
      setLastName( result.getLastName() );
      setNpi( result.getNpi() );
      setDeaNumber( result.getDeaNumber() );
      setProviderId( result.getProviderId() );
      setClientCode( result.getClientCode() );
      setClientName( result.getClientName() );
      setState( result.getState() );
      setCounty( result.getCounty() );
      setTaxId( result.getTaxId() );
      setType( result.getType() );
      setZip( result.getZip() );
      // Search term comes from the caller, not from result, so the same result can be wrapped
      // under different terms.
      setSearch( searchTerm );
      setSpecialty( result.getSpecialty() );
      setAddressSeq( result.getAddressSeq() );
   }

   public void setFirstName( String firstName )
   {
      setAttribute( FIRST_NAME, firstName );
   }

   @Override
   public String getLastName()
   {
      return (getAttributeAsString( LAST_NAME ));
   }

   public void setLastName( String lastName )
   {
      setAttribute( LAST_NAME, lastName );
   }

   @Override
   public String getProviderId()
   {
      // Provider id is stored under the generic id key, so a grid or data source that treats id as
      // its key column identifies these rows by provider id.
      return (getAttributeAsString( ID ));
   }

   public void setProviderId( String id )
   {
      setAttribute( ID, id );
   }

   @Override
   public String getSpecialty()
   {
      return (getAttributeAsString( SPECIALTY ));
   }

   public void setSpecialty( String specialty )
   {
      setAttribute( SPECIALTY, specialty );
   }

   public String getParticipatingProvider()
   {
      // Only setParticipatingProvider writes this attribute; the copying constructor does not.
      return (getAttributeAsString( PARTICIPATING_PROVIDER ));
   }

   public void setParticipatingProvider( String participatingProvider )
   {
      setAttribute( PARTICIPATING_PROVIDER, participatingProvider );
   }

   public String getProviderPhone()
   {
      return null;
   }

   public void setProviderPhone( String providerPhone )
   {
   }

   @Override
   public String getDeaNumber()
   {
      return (getAttributeAsString( DEA_NUMBER ));
   }

   public void setDeaNumber( String deaNumber )
   {
      setAttribute( DEA_NUMBER, deaNumber );
   }

   @Override
   public String getClientCode()
   {
      return (getAttributeAsString( CLIENT_CODE ));
   }

   public void setClientCode( String clientCode )
   {
      setAttribute( CLIENT_CODE, clientCode );
   }

   @Override
   public String getClientName()
   {
      return (getAttributeAsString( CLIENT_NAME ));
   }

   public void setClientName( String clientName )
   {
      setAttribute( CLIENT_NAME, clientName );
   }

   // -----------------------------------------------------------------------
   // Public Constants
   // -----------------------------------------------------------------------

   public static final String ID = "id";
   /**
    * These strings are the attribute names in the record's map and also the field names a grid or
    * form must use to show the values; changing one breaks any binding that still uses the old
    * text.
    */
   public static final String DISPLAY_NAME = "displayName";
   public static final String CITY = "city";
   public static final String STATE = "state";
   public static final String COUNTY = "county";
   public static final String ZIP = "zip";
   public static final String ADDRESS = "address"; // Address Mashup
   public static final String ADDRESS1 = "address1";
   public static final String ADDRESS2 = "address2";
   public static final String NPI = "npi";
   public static final String TYPE = "type";
   public static final String SPECIALTY = "specialty";
   public static final String TAX_ID = "taxId";
   public static final String FIRST_NAME = "firstName";
   public static final String LAST_NAME = "lastName";
   public static final String SEARCH = "search";
   public static final String MEMBER_ID = "memberID";
   public static final String PLAN_ID = "planID";
   public static final String PRODUCT_ID = "productID";
   public static final String CARRIER_ID = "carrierID";
   public static final String REGION_ID = "regionID";
   public static final String SUBPROGRAM_ID = "subProgramID";
   public static final String GROUP_ID = "groupID";
   public static final String PARTICIPATING_PROVIDER = "participatingProvider";
   public static final String ADDRESS_SEQ = "addressSeq";
   public static final String DEA_NUMBER = "deaNumber";
   public static final String CLIENT_CODE = "clientCode";
   public static final String CLIENT_NAME = "clientName";
}
