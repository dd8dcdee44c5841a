/*
 * Builds dropdown data for event status reasons and checks events for an open review assignment.
 * Both status-reason methods keep only lookups whose event status equals the given status id and
 * put a "Select..." placeholder, keyed by five spaces, at the head of the result. The first
 * returns a map of reason code to description in input order. The second returns lookup DTOs
 * sorted by description. All methods are static and share no state.
 */
package com.cyvaro.memberchart.client.mvp.helper;

import com.mckesson.mhs.cmp.dto.shared.events.AssignmentEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.Event;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventStatusReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventStatusReasonLookupId;
import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;
import com.mckesson.mhs.cmp.dto.shared.types.AssignmentType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;

public class EventHelper {
    
    /**
     * LinkedHashMap keeps insertion order, so the placeholder stays first and reasons follow the
     * input list; a repeated reason code overwrites the earlier description but keeps the earlier
     * position.
     */
    public static LinkedHashMap<String, String> getMatchingStatusReasonList(String statusId, ArrayList<EventStatusReasonLookupDTO> statusReasonList){

        LinkedHashMap<String, String> statusReasonData = new LinkedHashMap<String, String>();
        statusReasonData.put("     ", "Select...");
        if(statusReasonList != null){
            for (EventStatusReasonLookupDTO statusReason : statusReasonList) { 
                // The cast requires every entry's id to be an EventStatusReasonLookupId; a null
                // statusId never matches, since equals is called on the entry's status.
                if(((EventStatusReasonLookupId) statusReason.getId()).getEventStatus().equals(statusId)){               
                    statusReasonData.put(((EventStatusReasonLookupId) statusReason.getId()).getEventStatusReason(), statusReason.getDescription());
                }   
            }
        }
        return statusReasonData;
    }

    /**
     * With getActiveStatusReasons true only entries whose active code is "Y" are kept; with false
     * every matching entry is kept whatever its active code.
     */
    public static ArrayList<LookupBaseDTO> getMatchingStatusReasonArrayList(String statusId, ArrayList<EventStatusReasonLookupDTO> statusReasonList, boolean getActiveStatusReasons){

        // Matches are gathered here and sorted, then appended to statusReasonData so the
        // placeholder is never part of the sort.
        ArrayList<LookupBaseDTO> sortedStatusReasonData = new ArrayList<LookupBaseDTO>();
        ArrayList<LookupBaseDTO> statusReasonData = new ArrayList<LookupBaseDTO>();
        LookupBaseDTO lookupBaseDTO = null;
        //Get eventStatusReason matching the list of eventStatuses for this event type
        if(statusReasonList != null){
            for (EventStatusReasonLookupDTO statusReason : statusReasonList) {
                // If the flag is true, only active matching reasons are added; otherwise the
                // else-if accepts any matching reason.
                if(getActiveStatusReasons && "Y".equals(statusReason.getActiveCode())
                    && ((EventStatusReasonLookupId) statusReason.getId()).getEventStatus().equals(statusId)){  
                    // The reason code becomes the DTO id, so callers select by reason code rather
                    // than by event status.
                    lookupBaseDTO = new LookupBaseDTO();
                    lookupBaseDTO.setId(((EventStatusReasonLookupId) statusReason.getId()).getEventStatusReason());
                    lookupBaseDTO.setActiveCode(statusReason.getActiveCode());
                    lookupBaseDTO.setDescription(statusReason.getDescription());
                    sortedStatusReasonData.add(lookupBaseDTO); 
                } else if (!getActiveStatusReasons && ((EventStatusReasonLookupId) statusReason.getId()).getEventStatus().equals(statusId)){
                    lookupBaseDTO = new LookupBaseDTO();
                    lookupBaseDTO.setId(((EventStatusReasonLookupId) statusReason.getId()).getEventStatusReason());
                    lookupBaseDTO.setActiveCode(statusReason.getActiveCode());
                    lookupBaseDTO.setDescription(statusReason.getDescription());
                    sortedStatusReasonData.add(lookupBaseDTO); 
                }
            }
        }
        // String compareTo is case-sensitive, so "Zeta" sorts before "alpha".
        Collections.sort(sortedStatusReasonData, new Comparator<LookupBaseDTO>() {

            @Override
            public int compare(LookupBaseDTO lookupBaseDTO1, LookupBaseDTO lookupBaseDTO2) {

                // Every element was built above, so neither is null here; a null description would
                // still throw.
                if (lookupBaseDTO1 != null && lookupBaseDTO2 != null) {
                    return lookupBaseDTO1.getDescription().compareTo(lookupBaseDTO2.getDescription());
                }
                return 0;
            }

        });

        // The placeholder is built after sorting, so it always leads the returned list; its
        // five-space id matches the map key used by the first method.
        lookupBaseDTO = new LookupBaseDTO();
        lookupBaseDTO.setId("     ");
        lookupBaseDTO.setActiveCode("Y");
        lookupBaseDTO.setDescription("Select...");

        statusReasonData.add(lookupBaseDTO);
        statusReasonData.addAll(sortedStatusReasonData);

        return statusReasonData;
    }

    /**
     * This method determines if an event is under review.
     */
    public static boolean eventIsUnderReview(Event event) {
        
       if (event != null && event.getEventAssignmentList() != null) {
            
           // Returns true at the first REVIEW assignment with no unassign date; a null event or
           // assignment list gives false.
           for(AssignmentEventDTO eventAssignment : event.getEventAssignmentList()) {
               
               if (AssignmentType.REVIEW.getKey().equals(eventAssignment.getAssignmentType()) 
                   		&& eventAssignment.getEventUnassignDate() == null) {
                   
                   return true;
               }
           }
       }       
       return false;          
    }
}
