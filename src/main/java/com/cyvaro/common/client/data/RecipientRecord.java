/*
 * Builds recipient rows for SmartGWT grids: every constructor except the empty one sets id,
 * display name and type through the three-argument constructor, and the other attributes depend on
 * the source. Each lookup DTO constructor picks a RecipientType text for the type attribute:
 * external reviewers get External Users plus phone and address parts, case and event managers get
 * Users, and review and reminder groups get Groups. isExternalRecipient later compares against
 * that stored type text, and the attribute keys match the fields RecipientSourceListDS declares,
 * so these records can serve as its data.
 */
package com.cyvaro.common.client.data;

import com.mckesson.mhs.cmp.dto.shared.lookups.CaseManagerLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventManagerLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ExternalReviewerLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReminderGroupLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewGroupLookupDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;

public final class RecipientRecord extends ListGridRecord
{
   // -----------------------------------------------------------------------
   // Public Constants
   // -----------------------------------------------------------------------

   public static final String ID               = "id";
   public static final String DISPLAY_NAME     = "displayName";
   public static final String TYPE             = "type";
   public static final String PHONE            = "phone";
   public static final String ADDRESS          = "address";
   public static final String CITY             = "city";
   public static final String STATE            = "state";
   public static final String ZIP              = "zip";
   /**
    * The key text is groupNAME in mixed case; any code reading this attribute by a literal key
    * must use the same case.
    */
   public static final String GROUP_NAME        = "groupNAME";
   public static final String GROUP_ID         = "groupId";
   /**
    * No constructor sets this attribute; it holds only what setSecurityPermissions stored.
    */
   public static final String SECURITY_PERMISSIONS= "securityPermissions";

   // -----------------------------------------------------------------------
   // Public Instance Methods
   // -----------------------------------------------------------------------

   public RecipientRecord()
   {
      super();
   }

   public RecipientRecord( String id, String displayName, String type )
   {
      setID( id );
      setDisplayName( displayName );
      setType( type );
   }
   
   /**
    * Rebuilds a recipient from any grid record that uses these keys, copying id, display name,
    * type, group id and group name; phone, address parts and security permissions are not carried
    * over.
    */
   public RecipientRecord( ListGridRecord rec )
   {
      this( rec.getAttribute(ID), rec.getAttribute(DISPLAY_NAME), rec.getAttribute(TYPE) );
      setGroupId( rec.getAttribute(GROUP_ID) );
      setGroupName( rec.getAttribute(GROUP_NAME) );
   }
   

   public RecipientRecord( ExternalReviewerLookupDTO dto )
   {
      // The id is turned into text with String.valueOf, so an id of 42 is stored as "42"; the
      // External Users type is what makes isExternalRecipient return true for this record.
      this( String.valueOf( dto.getId() ), dto.getDescription(), RecipientType.External.getText() );
      setPhone( dto.getPhone() );
      setAddress( dto.getAddress() );
      setCity( dto.getCity());
      setState(dto.getState());
      setZip(dto.getZip());
   }

   /**
    * Same as the single-argument case manager constructor, but also records the group id and name
    * passed in by the caller.
    */
   public RecipientRecord( CaseManagerLookupDTO dto, String groupId, String groupName)
   {
      this( String.valueOf( dto.getId() ), dto.getDescription(), RecipientType.Users.getText() );
      setGroupId( groupId );
      setGroupName( groupName );
   }

   public RecipientRecord( CaseManagerLookupDTO dto )
   {
      this( String.valueOf( dto.getId() ), dto.getDescription(), RecipientType.Users.getText() );
   }

   public RecipientRecord( EventManagerLookupDTO dto )
   {
       this( String.valueOf( dto.getId() ), dto.getDescription(), RecipientType.Users.getText() );
   }
   
   public RecipientRecord( ReviewGroupLookupDTO dto ) {
       // The id is cast rather than converted, so getId must already return a String or this
       // throws ClassCastException.
       this((String)dto.getId(), dto.getDescription(), RecipientType.Groups.getText());
   }
   
   public RecipientRecord( ReminderGroupLookupDTO dto ) {
       // Reminder groups are typed Groups, not ReminderGroups, so RecipientType.fromText on this
       // record's type yields Groups.
       this((String)dto.getId(), dto.getDescription(), RecipientType.Groups.getText());
   }
   
   public String getID()
   {
      return (getAttribute( ID ));
   }

   public void setID( String id )
   {
      setAttribute( ID, id );
   }

   public String getDisplayName()
   {
      return (getAttributeAsString( DISPLAY_NAME ));
   }

   public void setDisplayName( String name )
   {
      setAttribute( DISPLAY_NAME, name );
   }

   public String getType()
   {
      return (getAttributeAsString( TYPE ));
   }

   public void setType( String type )
   {
      setAttribute( TYPE, type );
   }
   
   public String getPhone()
   {
      return (getAttribute( PHONE ));
   }

   public void setPhone( String phone )
   {
      setAttribute( PHONE, phone );
   }
   
   public String getAddress()
   {
      return (getAttribute( ADDRESS ));
   }

   public void setAddress( String address )
   {
      setAttribute( ADDRESS, address );
   }
   
   public String getCity()
   {
      return (getAttribute( CITY ));
   }

   public void setCity( String city )
   {
      setAttribute( CITY, city );
   }
   
   public String getState()
   {
      return (getAttribute( STATE ));
   }

   public void setState( String state )
   {
      setAttribute( STATE, state );
   }
   
   public String getZip()
   {
      return (getAttribute( ZIP ));
   }

   public void setZip( String zip )
   {
      setAttribute( ZIP, zip );
   }
   
   public String getGroupName()
   {
      return (getAttribute( GROUP_NAME ));
   }

   public void setGroupName( String group_name )
   {
      setAttribute( GROUP_NAME, group_name );
   }
   
   public String getGroupId()
   {
      return (getAttribute( GROUP_ID ));
   }

   public void setGroupId( String group_id )
   {
      setAttribute( GROUP_ID, group_id );
   }
   
   public String getSecurityPermissions()
   {
      return getAttribute( SECURITY_PERMISSIONS );
   }

   public void setSecurityPermissions( String securityPermissions )
   {
      setAttribute( SECURITY_PERMISSIONS, securityPermissions );
   }

@Override
public String toString() {
	// Lists every getter plus the derived external flag in one string, with unset values printed
	// as null by string concatenation.
	return "RecipientRecord [getID()=" + getID() + ", getDisplayName()="
			+ getDisplayName() + ", getType()=" + getType() + ", getPhone()="
			+ getPhone() + ", getAddress()=" + getAddress() + ", getCity()="
			+ getCity() + ", getState()=" + getState() + ", getZip()="
			+ getZip() + ", getGroupName()=" + getGroupName()
			+ ", getGroupId()=" + getGroupId() + ", securityPermissions()=" 
			+ getSecurityPermissions() 
			+ ", isExternalRecipient()=" + isExternalRecipient()
			+ "]";
}

public boolean isExternalRecipient() {
	// Calling equals on the constant keeps a null type from throwing; it just yields false.
	return (RecipientType.External.getText().equals(getType()));
}
   
}
