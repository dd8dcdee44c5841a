/*
 * Converts an event lookup summary DTO into a SmartGWT grid record for reminder screens, and back
 * again. The constructor copies the DTO fields into attributes, parsing the event date from a
 * month-day-year string, then builds a display string joined with ReminderAppealRecord's
 * SEPARATOR. toReminderEventLookupDTO reverses the copy from the stored attributes. Event type and
 * display text both pass through TerminologyHelper.adjustForTerminology before storing, so the
 * record holds adjusted text rather than the DTO's raw values.
 */
package com.cyvaro.common.client.data;

import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.util.CalendarUtil;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventLookupSummaryDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.Date;

public class ReminderEventRecord extends ListGridRecord
{
   // -----------------------------------------------------------------------
   // Public Constants
   // -----------------------------------------------------------------------

   public static final String ID                  = "id";
   public static final String EVENT_DATE          = "eventDate";
   public static final String AUTHORIZATION_NUMBER= "authorizationNumber";
   public static final String EVENT_DESCRIPTION   = "eventDescription";
   public static final String EVENT_TYPE          = "eventType";
   public static final String EVENT_SEQ           = "eventSeq";
   public static final String DISPLAY             = "display";
   public static final String CASE_SEQ            = "caseSeq";

   // -----------------------------------------------------------------------
   // Public Instance Methods
   // -----------------------------------------------------------------------

   public ReminderEventRecord( EventLookupSummaryDTO reminderEvent )
   {
      
      // The cast means the DTO id must already be a String or this throws ClassCastException.
      setId( (String) reminderEvent.getId() ); 
      setEventDate( CalendarUtil.getDateFromMMddyyyyDateString(reminderEvent.getEventDateAsString()) );
      setAuthorizationNumber( reminderEvent.getAuthorizationNumber() );
      setEventDescription( reminderEvent.getEventDesc() );
      // Takes the DTO's event type description, which setEventType adjusts again, so EVENT_TYPE
      // holds display text rather than the DTO's event type value.
      setEventType( reminderEvent.getEventTypeDesc() );
      setEventSeq( reminderEvent.getEventSeq());
      setCaseSeq( reminderEvent.getCaseSeq());
      
      // The display is built from the DTO, not from the attributes above, so later setters do not
      // refresh it.
      setDisplay( reminderEvent );
   }
   
   /**
    * Builds a new DTO from the stored attributes: the Date is formatted back to a month-day-year
    * string, and the event type written is the adjusted description stored by setEventType. Case
    * seq is carried over through the private accessors.
    */
   public EventLookupSummaryDTO toReminderEventLookupDTO()
   {
      EventLookupSummaryDTO reminderEvent = new EventLookupSummaryDTO();

      reminderEvent.setId( getId());
      reminderEvent.setEventDateAsString(CalendarUtil.convertDateToMMddyyyyString(getEventDate()));
      reminderEvent.setAuthorizationNumber( getAuthorizationNumber());
      reminderEvent.setEventDesc( getEventDescription());
      reminderEvent.setEventType( getEventType());
      reminderEvent.setEventSeq(getEventSeq());
      reminderEvent.setCaseSeq(getCaseSeq());
      
      return( reminderEvent );
   }

   public ReminderEventRecord()
   {
   }

   public Integer getEventSeq()
   {
      return (getAttributeAsInt( EVENT_SEQ ));
   }
   
   public void setEventSeq( Integer eventSeq )
   {
      setAttribute( EVENT_SEQ, eventSeq );
   }
   
   public String getId()
   {
      return (getAttributeAsString( ID ));
   }
   
   public void setId( String Id )
   {
      setAttribute( ID, Id );
   }

   public Date getEventDate()
   {
      return (getAttributeAsDate( EVENT_DATE ));
   }
   
   public void setEventDate( Date eventDate )
   {
      setAttribute( EVENT_DATE, eventDate );
   }

   public String getAuthorizationNumber()
   {
      return (getAttributeAsString( AUTHORIZATION_NUMBER ));
   }
   
   public void setAuthorizationNumber( String authorizationNumber )
   {
      setAttribute( AUTHORIZATION_NUMBER, authorizationNumber );
   }

   public String getEventDescription()
   {
      return (getAttributeAsString( EVENT_DESCRIPTION ));
   }
   
   public void setEventDescription( String eventDescription )
   {
      setAttribute( EVENT_DESCRIPTION, eventDescription );
   }
   
   public String getEventType()
   {
      return (getAttributeAsString( EVENT_TYPE ));
   }
   
   public void setEventType( String eventType )
   {
      // Every value is adjusted before it is stored, so getEventType never returns the raw
      // argument unless adjustment leaves it unchanged.
      setAttribute( EVENT_TYPE, TerminologyHelper.adjustForTerminology(eventType));
   }
   
   public String getDisplay()
   {
      return (getAttributeAsString( DISPLAY ));
   }
   
   public void setDisplay( EventLookupSummaryDTO reminderEvent )
   {
      String display = ""; 
      // "-99" marks the "no event" entry
      if( reminderEvent.getId() != null && !((String) reminderEvent.getId()).equalsIgnoreCase(Constants.NO_ID))
      {
         // Inside a real event id, the check reads getDescription, a different getter from the
         // getEventDesc used in the joined text below.
         if( reminderEvent.getDescription() != null &&
                  reminderEvent.getDescription().equals( "Event is not checked-out" ))
         {
            // For id 12 this shows 12 | Event is not checked-out.
            display = (String) reminderEvent.getId() + ReminderAppealRecord.SEPARATOR + 
            "Event is not checked-out";
         }           
         else
         {
            // The authorization number appears only when non-null: id 7, type Visit, auth A1,
            // description Follow up gives 7 | <date> | Visit | A1 | Follow up, and without A1 it
            // gives 7 | <date> | Visit | Follow up.
            if(reminderEvent.getAuthorizationNumber() != null) {
               display = (String) reminderEvent.getId() + ReminderAppealRecord.SEPARATOR + 
                      reminderEvent.getEventDateAsString() + ReminderAppealRecord.SEPARATOR +
                      reminderEvent.getEventTypeDesc() + ReminderAppealRecord.SEPARATOR +
                      reminderEvent.getAuthorizationNumber() + ReminderAppealRecord.SEPARATOR +
                      reminderEvent.getEventDesc(); 
            }
                
            else {
                display = (String) reminderEvent.getId() + ReminderAppealRecord.SEPARATOR + 
                        reminderEvent.getEventDateAsString() + ReminderAppealRecord.SEPARATOR +
                        reminderEvent.getEventTypeDesc() + ReminderAppealRecord.SEPARATOR +
                        reminderEvent.getEventDesc(); 
            }
                
         }
      }
      else
      {
         // Reached for a null id or one equal to Constants.NO_ID ignoring case.
         display = "None";
      }
      // The whole string is adjusted at once, so the terminology change applies to every part,
      // including the None case and the fixed message.
      setAttribute( DISPLAY, TerminologyHelper.adjustForTerminology(display) );
     
   }
   
   /**
    * Private accessors used only to carry case seq from the constructor into
    * toReminderEventLookupDTO.
    */
   private void setCaseSeq( Integer caseSeq )
   {
      setAttribute( CASE_SEQ, caseSeq );
   }
   
   private Integer getCaseSeq()
   {
      return (getAttributeAsInt( CASE_SEQ ));
   }
}
