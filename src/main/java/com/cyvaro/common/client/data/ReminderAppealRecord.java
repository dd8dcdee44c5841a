/*
 * Turns an appeal lookup DTO into a SmartGWT grid record for reminder screens, copying its fields
 * into attributes and building one display string joined with SEPARATOR. The constructor builds
 * that string from the DTO itself, so setters called later change the single attributes but leave
 * DISPLAY as it was. ReminderEventRecord reuses SEPARATOR for its own display text.
 */
package com.cyvaro.common.client.data;

import com.cyvaro.common.client.util.CalendarUtil;
import com.mckesson.mhs.cmp.dto.shared.lookups.AppealLookupDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.Date;

public class ReminderAppealRecord extends ListGridRecord
{
   // -----------------------------------------------------------------------
   // Public Constants
   // -----------------------------------------------------------------------

   public static final String SEPARATOR           = " | "; 
   public static final String ID                  = "id";
   public static final String NOTIFICATION_DATE   = "notificationDate";
   public static final String REQUESTED_BY        = "requestedBy";
   public static final String REQUESTED_BY_NAME   = "requestedByName";
   public static final String APPEAL_TYPE         = "appealType";
   public static final String APPEAL_SEQ          = "appealSeq";
   public static final String EVENT_SEQ           = "eventSeq";
   public static final String DISPLAY             = "display";

   // -----------------------------------------------------------------------
   // Public Instance Methods
   // -----------------------------------------------------------------------

   public ReminderAppealRecord( AppealLookupDTO reminderAppeal )
   {
      // The DTO id fills both ID and APPEAL_SEQ; the cast means getId must return a String.
      setId( (String) reminderAppeal.getId() ); 
      setAppealSeq( (String) reminderAppeal.getId() );
      setEventSeq( reminderAppeal.getEventSeq() );
      // The notification date arrives as a month-day-year string and CalendarUtil turns it into a
      // Date before storing, so getNotificationDate returns a Date while the display text uses the
      // raw string.
      setNotificationDate( CalendarUtil.getDateFromMMddyyyyDateString(reminderAppeal.getNotificationDateAsString()) );
      
      setRequestedBy( reminderAppeal.getRequestedBy() );  
      setRequestedByName( reminderAppeal.getRequestedByName() );
      
      setAppealType( reminderAppeal.getAppealType() );
      
      // Reads the DTO directly rather than the attributes set above, so its place in the
      // constructor does not matter.
      setDisplay( reminderAppeal );
   }

   public ReminderAppealRecord()
   {
   }

   public void setAppealType( String appealType )
   {
      setAttribute( APPEAL_TYPE, appealType );
   }
   
   public void setNotificationDate( Date notificationDate )
   {
      setAttribute( NOTIFICATION_DATE, notificationDate );
   }
   
   public void setRequestedByName( String requestedByName )
   {
      setAttribute( REQUESTED_BY_NAME, requestedByName );
   }
   
   public void setRequestedBy( String requestedBy )
   {
      setAttribute( REQUESTED_BY, requestedBy );
   }

   public void setId( String Id )
   {
      setAttribute( ID, Id );
   }
   
   public void setAppealSeq( String appealSeq )
   {
      setAttribute( APPEAL_SEQ, appealSeq );
   }
   
   public void setEventSeq( Integer eventSeq )
   {
      setAttribute( EVENT_SEQ, eventSeq );
   }

   
   public String getAppealType()
   {
      return (getAttributeAsString( APPEAL_TYPE ));
   }
    
   public Date getNotificationDate()
   {
      return (getAttributeAsDate( NOTIFICATION_DATE ));
   }

   public String getRequestedByName()
   {
      return (getAttribute( REQUESTED_BY_NAME ));
   }

   public String getRequestedBy()
   {
      return (getAttribute( REQUESTED_BY ));
   }
   
   public String getId()
   {
      return (getAttribute( ID ));
   }
   
   public String getAppealSeq()
   {
      return (getAttribute( APPEAL_SEQ ));
   }

   
   public void setDisplay( AppealLookupDTO appealEvent )
   {
      String display = ""; 
      // Three cases in order: requestedBy equal to None shows just None; any other non-null
      // requestedBy except the not-checked-out message shows four joined parts; null or that
      // message falls to the id form.
      if( appealEvent.getRequestedBy() != null && appealEvent.getRequestedBy().equals( "None" ) )
      {
         display = "None";
      }
      else if( appealEvent.getRequestedBy() != null && !appealEvent.getRequestedBy().equals( "Member/Event is not checked out" ) )
      {
         // For requestedBy U1, name N1 and type T1 this gives U1 | <date string> | N1 | T1, and
         // any null part prints as null through string concatenation.
         display = appealEvent.getRequestedBy() + SEPARATOR + 
                  appealEvent.getNotificationDateAsString() + SEPARATOR + 
                  appealEvent.getRequestedByName() + SEPARATOR + 
                  appealEvent.getAppealType();
      }
      else
      {
         // An appeal with id 55 and no requester shows 55 | Member/Event is not checked out.
         display = (String) appealEvent.getId() + SEPARATOR + 
                "Member/Event is not checked out"; 
      }
      setAttribute( DISPLAY, display );
   }
}
