package com.cyvaro.memberchart.client.util;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.data.MemberSummaryEventRecord;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.ConfigSettingsUtil;
import com.cyvaro.common.client.util.StringUtil;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventTypeDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.members.Member;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds the event types a member may create, filtered by activity rights, active status and the
 * deceased rules.
 */
public class EventListUtil {
	
	/**
	 * Provides the list of type of Event that can be created for the member. 
	 * 
	 * E.g. if the member is still alive and the AuthEvent are allowed for the deceased member, 
	 * 		we have many authorization EventType to select for,
	 * but if the member's deceased date != null and not allowed for the AuthEvent for the deceased member
	 * 		then we have limited choice for EventType
	 * 
	 * @param member
	 * @return LinkedHashMap<EventType, String>
	 */
	public static LinkedHashMap<EventType, String> getEventList(Member member)
	{
		// Reads the cached config settings; a missing cache entry fails on the next line.
		ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
		
		ArrayList<EventTypeLookupDTO> eventTypeList = configSettings.getEventTypeList();
		
		// A member with no gender gets an empty list, so the null check on gender further down
		// never takes its branch.
		if(member.getGender() == null) return new LinkedHashMap<EventType, String>();
		
		//Check Activities
		LinkedHashMap<EventType,String> eventList = new LinkedHashMap<EventType,String>();
		
		// Age is null when the date of birth cannot be parsed, and the age-based events below are
		// then skipped.
		Integer age = CalendarUtil.getAge(CalendarUtil.getDateFromMMddyyyyDateString(member.getDateOfBirthAsString()));
		
		//get deceased date
		Date deceasedDate = CalendarUtil.getDateFromMMddyyyyDateString(member.getDeceasedDateAsString());
		boolean canCreateAuthEvents = true;
		
		// Despite its name this holds the result of checkAuthEventsNotAllowedForDeceasedMember,
		// and only its negation blocks auth events when a deceased date is present.
		boolean isNewAuthEventAllowedForDeceasedMember = ConfigSettingsUtil.checkAuthEventsNotAllowedForDeceasedMember();
		// if member is deceased on some date before today
		// and new AUth events are not allowed for deceased member
		if(deceasedDate!=null && !isNewAuthEventAllowedForDeceasedMember){
			canCreateAuthEvents = false;
		}			
			// no new auth events are allowed, so remove the ability to create Auth Event
			
		if (ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTADMADD) && canCreateAuthEvents)
		{
			checkAddDescription(eventList,member,eventTypeList,EventType.ADMISSION);
		}
		
		// Female members may get BIRTH at any age and PRENATAL only above age 10; other members
		// get BIRTH only up to age 1.
		if((member.getGender() == null) || ("F".equalsIgnoreCase(member.getGender())))
		{   
			//female member: birth event regardless of age
			if (ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTBIRADD))
			{
				checkAddDescription(eventList,member,eventTypeList,EventType.BIRTH);
			}
		if (ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTPRENADD))
		{
			if (age != null && age.intValue() > 10) {
				//Event Type PRENATAL would be available only for female member
				checkAddDescription(eventList,member,eventTypeList,EventType.PRENATAL);
			}
			}
		}
		else
		{
		if (ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTBIRADD))
		{
			//if the age of the member is less than 1 year/one, then only show the event type
			if (age != null && age.intValue() <= 1) 
				checkAddDescription(eventList,member,eventTypeList,EventType.BIRTH);
			}			
		}
		
		if (ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTQAADD))
		{
			checkAddDescription(eventList,member,eventTypeList,EventType.QA_EVENT);
		}
		
		//when deceased, do not add refferal event unless setting allows
		if (ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTREFADD) && canCreateAuthEvents)
		{
			checkAddDescription(eventList,member,eventTypeList,EventType.REFERRAL);
		}
		
		
		if (ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTSVCADD) && canCreateAuthEvents)
		{
			checkAddDescription(eventList,member,eventTypeList,EventType.SERVICE);
		}
		//Sorting the eventlist based on the Label EventTypeValueDesc displayed
		eventList = sort(eventList);
		//Adding Event Type Appeal after sorting, so it is kept out of the sorted order
		if (ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.APPEALADD))
		{
			checkAddDescription(eventList,member,eventTypeList,EventType.APPEAL);
		}
		return eventList;
	}
	
	/**
	 * Same ordering as EventListSorter.sort, a TreeMap by description copied back into insertion
	 * order.
	 */
	private static LinkedHashMap<EventType, String> sort(Map<EventType,String> base){
		Comparator comparator = new EventTypeDescriptionComparator(base);
    	TreeMap<EventType,String> sorted = new TreeMap<EventType,String>(comparator);
    	sorted.putAll(base);
    	return new LinkedHashMap<EventType, String>(sorted);
	}
	
	/**
	 * Adds the type with its lookup description only when deceased rules allow it and the lookup
	 * marks it active; a type absent from the lookup is never added.
	 */
	private static void checkAddDescription(Map<EventType,String> eventList, Member member, ArrayList<EventTypeLookupDTO> eventTypeList,EventType eventType)
    {
    	if(allowedForDeceased(eventType,member) && isEventTypeActive(eventTypeList,eventType))
    	{
    		eventList.put(eventType,getEventTypeDescription(eventTypeList,eventType));
    	}
    }
    
	/**
	 * Linear search matching the lookup id, cast to String, against the event type key; returns
	 * null when there is no match.
	 */
	private static EventTypeLookupDTO getEventTypeItem(ArrayList<EventTypeLookupDTO> eventTypeList,EventType eventType)
	{
		EventTypeLookupDTO eventTypeDTO;
		
		for (int i=0;i < eventTypeList.size();i++)
		{
			eventTypeDTO = eventTypeList.get(i);
			
			if (((String)eventTypeDTO.getId()).equals(eventType.getKey()))
			{
				return eventTypeDTO; 
			}
		}
		return null;
	}
    
	private static boolean isEventTypeActive(ArrayList<EventTypeLookupDTO> eventTypeList,EventType eventType)
	{
		EventTypeLookupDTO eventTypeDTO = getEventTypeItem(eventTypeList,eventType);
		
		// Only an active code of exactly "Y" counts as active; a null active code fails here.
		return ((eventTypeDTO != null) ? (eventTypeDTO.getActiveCode().equals("Y") ? true : false) : false);
	}
	
	private static String getEventTypeDescription(ArrayList<EventTypeLookupDTO> eventTypeList,EventType eventType)
	{
		EventTypeLookupDTO eventTypeDTO = getEventTypeItem(eventTypeList,eventType);
		
		// Falls back to the enum's own description when the lookup has no entry.
		return ((eventTypeDTO != null) ? eventTypeDTO.getDescription() : eventType.getDescription());
	}
	
    /**
     * True when the member has no deceased date, when config allows new auth events for the
     * deceased, or when the type needs no authorization.
     */
    public static boolean allowedForDeceased(EventType eventType, Member member) {
		ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
		boolean isDeceased = StringUtil.isNotEmpty(member.getDeceasedDateAsString());
		//if not deceased, then return true
		if(!isDeceased){
			return true;
		}
		boolean allowNewEventForDeceased = configSettings.getEventAppealConfiguration().getAllowNewAuthEventForDeceased();
		//if new event needs to be allowed even if deceased
		// return true
		if(allowNewEventForDeceased){
			return true;
		}
		// Assumes the config holds an entry for every event type checked; a missing entry fails on
		// the next line.
		EventTypeDTO eventTypeDTO = (EventTypeDTO)((configSettings.getEventAppealConfiguration()).getEventTypeList().get(eventType));
		//if the [system's] event type is not of authorizagion type, eg., 'log activity' or 'QA event'
		if(!eventTypeDTO.isAuthorizationRequired()){
			return true;
		}
		// else return false
		return false;
	}
	
	public static boolean checkEventTypeRequiresAuthorization(EventType eventType){
		ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
		EventTypeDTO eventTypeDTO = (EventTypeDTO)((configSettings.getEventAppealConfiguration()).getEventTypeList().get(eventType));
		//if the [system's] event type is of authorization type
		if(eventTypeDTO.isAuthorizationRequired()){
			return true;
		}
		return false;
	}
	/**
	 * A null record counts as not requiring authorization.
	 */
	public static boolean checkEventTypeRequiresAuthorization(MemberSummaryEventRecord memberSummaryEventRecord){
		if(memberSummaryEventRecord==null){
			return false;
		}
		String eventTypeAsString = memberSummaryEventRecord.getEventType();
		EventType eventType = EventType.getByKey(eventTypeAsString);
		
		return checkEventTypeRequiresAuthorization(eventType);
	}
}
