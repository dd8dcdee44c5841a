package com.cyvaro.memberchart.client.util;

import com.cyvaro.common.client.data.MemberCoverageRecord;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.StringUtil;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.types.MemberCoverageType;

import java.util.ArrayList;
import java.util.Date;

/**
 * 
 * Utility class designed to help make a MemberCoverageLookupIdDTO object 
 * easier to use.
 *
 */
public class MemberCoverageUtil {
	/**
	 * 
	 * This method takes in a {@link MemberCoverageLookupIdDTO} object and a {@link java.util.Date}.
	 * It returns true if the coverage is active, the enrollment date is on or before the date
	 * passed in, and the exit date is either not defined, after the date passed in,
	 * or on the same day as the date passed in.
	 * 
	 * @param memberCoverageLookupId
	 * @param eventDate
	 * @return boolean
	 */
	public static boolean isActiveForEventDate(MemberCoverageLookupIdDTO memberCoverageLookupId, Date eventDate) {
		// Stays false for a null DTO, inactive or undefined activation, missing enrollment date,
		// null event date, or enrollment after the event.
		boolean result = false;

		// make sure the member coverage lookup ID dto is not null
		// and has at least a definition for both the the enrollment 
		// date and activation status
		if ((memberCoverageLookupId != null) &&
			(memberCoverageLookupId.getIsActive() != null) &&
			(memberCoverageLookupId.getIsActive() == true) &&
			(memberCoverageLookupId.getEnrollmentDateAsString() != null) &&
			(eventDate != null)) 
		{
				
			// extract date for MCL enrollment date
			Date enrollmentDate = CalendarUtil.getDateFromMMddyyyyDateString(memberCoverageLookupId.getEnrollmentDateAsString());
			
			// determine if the enrollment date is active 
			// for the passed in date
			if (((enrollmentDate.before(eventDate)) ||
				 (enrollmentDate.equals(eventDate))) )
			{			
				// A missing or empty exit date means the coverage is open-ended, so any event on
				// or after enrollment qualifies.
				if (StringUtil.isEmpty(memberCoverageLookupId.getExitDateAsString())) {
					result = true;		
				} else {
					
					// The day difference is taken from this parsed date, so the null check below
					// only guards the comparisons that follow it.
					Date exitDate = CalendarUtil.getDateFromMMddyyyyDateString(memberCoverageLookupId.getExitDateAsString());
					
					// calculate how many days difference there 
					// are between the exit date and the event date
					int eventMinusExitDiff = CalendarUtil.dayDiff(eventDate, exitDate);				
							
					// exit date exists
					if ((exitDate != null) && (
						// exit date is on or after event date
						(!exitDate.before(eventDate)) ||
						
						// the exit date falls on the same day as the
						// event date, only earlier in that day
						(
							(exitDate.before(eventDate)) && 
							(eventMinusExitDiff == 0)
						)
					)) {								
						// Active when the exit date is at or after the event, or earlier on the
						// same calendar day. For example, exit 03/05/2011 00:00 with event
						// 03/05/2011 14:00 is "before", but dayDiff is 0, so the coverage still
						// counts as active on its exit day.
						result = true;
						
					}
				}
			}
		}

		return result;
	}
	
	/**
	 * 
	 * Given an event date, a member coverage label and the event date label,
	 * this method will format an error message in the following example format:
	 * 
	 * You have not selected <memberCoverageLabel> that is valid on <eventDateLabel> 01/01/2011.
	 * 
	 * @param memberCoverageLabel
	 * @param eventDateLabel i.e. - "Admit Date", "Event Date"
	 * 
	 */
	public static String getErrorMessageForEventDate(Date eventDate, String memberCoverageLabel, String eventDateLabel) {
		String errMsg;
		if (eventDate != null) {
			String displayDate = CalendarUtil.convertDateToMMddyyyyString(eventDate);
			// For example: "You have not selected Coverage that is valid on Admit Date
			// 01/01/2011."
			errMsg = "You have not selected " + memberCoverageLabel + " that is valid on " + eventDateLabel + " " + displayDate + ".";
		} else {
			// Without an event date no validity check is possible, so the message reports the
			// missing date instead.
			errMsg = "Unable to determine if " + memberCoverageLabel + " is valid, there is no " + eventDateLabel + " specified.";
		}
		return errMsg;
	}
	
	/**
	 * 
	 * Returns the MemberCoverageRecord.getId()
	 * for the {@link MemberCoverageLookupDTO} passed in
	 * 
	 * @param memberCoverageDTO
	 * @return
	 */
	public static String getMemberCoverageId(MemberCoverageLookupDTO memberCoverageDTO) {
		// The result is an empty string, never null, when no DTO is given.
		String id = "";
		if (memberCoverageDTO == null) {
			return "";
		}
        // The caller's DTO is changed in place here: its description fields are bracket-encoded
        // before the record is built, so the object keeps the encoded text after this method
        // returns.
        MemberCoverageLookupDTO mclDto = transformBracketsToDoubleStars(memberCoverageDTO);
		MemberCoverageRecord memberCoverageRecord = new MemberCoverageRecord(mclDto);
		id = memberCoverageRecord.getId();
		
		return id;
	}
	
	/**
	 * 
	 * This function takes in the member coverage drop down list and id object
	 * to locate a {@link MemberCoverageLookupDTO} object.
	 * 
	 * @param memberCoverageList
	 * @param memberCoverageLookupIdInEvent
	 * @return {@link MemberCoverageLookupDTO}
	 */
	public static MemberCoverageLookupDTO getMemberCoverageDtoForId(ArrayList<MemberCoverageLookupDTO> memberCoverageList, MemberCoverageLookupIdDTO memberCoverageLookupIdInEvent) {
		
		// make sure that an ID DTO was passed in
		if(MemberCoverageUtil.isEmptyMemberCoverageLookupIdDTO(memberCoverageLookupIdInEvent)) {
			// An id with neither plan nor product set is treated as empty and never looked up,
			// even if the list holds a similar entry.
			return null;
		}
		
		// loop through all members in the passed in list to
		// see if you can locate a MCL ID DTO that matches 
		// the one passed in 
		for (MemberCoverageLookupDTO memberCoverageLookupDTOInDropDown : memberCoverageList) {
			// Null entries in the drop-down list are skipped. The first matching entry wins.
			if (memberCoverageLookupDTOInDropDown != null) {
				MemberCoverageLookupIdDTO memberCoverageLookupIdInDropDown = (MemberCoverageLookupIdDTO) memberCoverageLookupDTOInDropDown.getId();
				
				if (MemberCoverageUtil.compareMemberCoverageLookupIdDTO(memberCoverageLookupIdInDropDown, memberCoverageLookupIdInEvent)) {
					return memberCoverageLookupDTOInDropDown;
				}
			}
		}
		
		// if no match is found, return null
		return null;
	}
	
	/**
	 * 
	 * Takes in a {@link MemberCoverageLookupIdDTO} object,
	 * and the member coverage lookup (drop down) list. 
	 * If no match is found, then the function returns null,
	 * otherwise the matching ID DTO from the list.
	 * 
	 * @param memberCoverageIdSought
	 * @param memberCoverageLookupList
	 * @return memberCoverageLookupIdDTO or null if not 
	 * found in the {@link ArrayList<MemberCoverageLookupDTO>}
	 */
	public static MemberCoverageLookupIdDTO 
	
		getCurrentModelMemberCoverage(MemberCoverageLookupIdDTO memberCoverageIdSought, 
									  ArrayList<MemberCoverageLookupDTO> memberCoverageLookupList) 
	{
		// A null id short-circuits before the list is read, so a null list is not touched in that
		// case.
		if (memberCoverageIdSought == null) {
			return null;
		}
		
		for (MemberCoverageLookupDTO memberCoverageLookup : memberCoverageLookupList) {
			// Entries here are used without a null check. The first entry whose id matches is
			// returned.
			if (MemberCoverageUtil.compareMemberCoverageLookupIdDTO((MemberCoverageLookupIdDTO) memberCoverageLookup.getId(), memberCoverageIdSought))
			{
				return (MemberCoverageLookupIdDTO) memberCoverageLookup.getId();
			}
		}
		
		return null;
	}
	
	public static boolean isEmptyMemberCoverageLookupIdDTO(MemberCoverageLookupIdDTO memberCoverageId) {

		// Null is treated the same as an id with nothing filled in.
		if(memberCoverageId == null) return true;
		
		// Check product id and plan id; at least one must  be filled
		if((memberCoverageId.getPlanId() != null) || (memberCoverageId.getProductId() != null)) return false;
		
		// An id carrying only carrier, group, region or subprogram values still counts as empty.
		return true;
	
	}
	
	/**
	 * 
	 * This function performs a logical comparison 
	 * of two {@link MemberCoverageLookupIdDTO} objects.
	 * Used, for example, for selecting the appropriate
	 * list element for a set of previously 
	 * retrieved event data.
	 * 
	 * @param id_1
	 * @param id_2
	 * @return boolean
	 */
	public static boolean compareMemberCoverageLookupIdDTO
	
	     (MemberCoverageLookupIdDTO id_1, MemberCoverageLookupIdDTO id_2) {
		
		// both DTOs must be not null for this 
		// method to return true
		if ((id_1 == null) || (id_2 == null)) {
			// A null id never matches anything, not even another null.
			return false;
		}
		
		// enrollment dates must match
		if (!MemberCoverageUtil.compareMemberCoverageDtoEnrollmentDate(id_1, id_2)) {
			// Enrollment dates are compared by day. If either date is missing or cannot be parsed,
			// the ids are treated as different.
			return false;
		}
		
		// plan IDs must match
		if (!MemberCoverageUtil.compareStringElements(id_1.getPlanId(), id_2.getPlanId())) {
			// The remaining id fields use null-tolerant equality, where two nulls count as a
			// match.
			return false;
		}
		
		// product IDs must match
		if (!MemberCoverageUtil.compareStringElements(id_1.getProductId(), id_2.getProductId())) {
			return false;
		}
		
		// carrier IDs must match
		if (!MemberCoverageUtil.compareStringElements(id_1.getCarrierId(), id_2.getCarrierId())) {
			return false;
		}
		
		// group IDs must match
		if (!MemberCoverageUtil.compareStringElements(id_1.getGroupId(), id_2.getGroupId())) {
			return false;
		}
		
		// region IDs must match
		if (!MemberCoverageUtil.compareStringElements(id_1.getRegionId(), id_2.getRegionId())) {
			return false;
		}
				
		// subprogram IDs must match
		if (!MemberCoverageUtil.compareStringElements(id_1.getSubprogramId(), id_2.getSubprogramId())) {
			return false;
		}
				
		return true;
	}
	
	/**
	 * 
	 * This convenience function compares a {@link MemberCoverageLookupDTO}
	 * with a {@link MemberCoverageRecord} object for data equality.
	 * 
	 * @param dto A member coverage lookup DTO
	 * @param memberCoverageRecord A member coverage record
	 * @return boolean
	 */
	public static boolean compareMemberCoverageData
	
		(MemberCoverageLookupDTO dto, MemberCoverageRecord memberCoverageRecord) {
		
		// both data objects must have valid properties
		// in order to perform a comparison
		if (dto.getId() == null) {
			// Without an id there is no type or date to compare, so the records are treated as
			// different.
			return false;
		}
        
        // The dates are checked first. Type, plan, product and group must then all match, and the
        // first difference returns false.
        if (!compareMemberCoverageDates(dto, memberCoverageRecord)) {
        	return false;
        }
		
		// compare member coverage type
		if (!MemberCoverageUtil.compareMemberCoverageTypes(((MemberCoverageLookupIdDTO) dto.getId()).getMemberCoverageType(), memberCoverageRecord.getType())) {
			return false;
		}
		
		// compare plan descriptions 
		if (!MemberCoverageUtil.compareStringElements(dto.getPlanDescription(), memberCoverageRecord.getBenefitPlan())) {
			return false;
		}
		
		// compare product descriptions.
        if (!MemberCoverageUtil.compareStringElements
		        (StringUtil.encodeHtml(dto.getProductDescription()), memberCoverageRecord.getBenefitProduct())) 
        {
            return false;
        }
		
		// compare group descriptions
		if (!MemberCoverageUtil.compareStringElements(StringUtil.encodeHtml(dto.getGroupDescription()), memberCoverageRecord.getBenefitGroup()))
		{
			// Group descriptions are encoded on the DTO side only, the same as products.
			return false;
		}
		
		// compare plan descriptions
		if (!MemberCoverageUtil.compareStringElements
                (dto.getPlanDescription(), memberCoverageRecord.getBenefitPlan())) 
        {
          return false;
        }
		
		return true;
	}

    public static boolean compareMemberCoverageDates
        (MemberCoverageLookupDTO dto, MemberCoverageRecord memberCoverageRecord) 
    {
        // compare dates
        Date mcDate = null;
        Date dtoDate = null;
        
        // Coverages of type 'other' match on effective date and all other types on enrollment
        // date. Only the calendar day is compared.
        if (((MemberCoverageLookupIdDTO) dto.getId()).getMemberCoverageType().equals(MemberCoverageType.MEMBER_COVERAGE_OTHER)) {
            // 'other' member coverages are compared by their effective dates,
            // all others by their enrollment dates
            mcDate = memberCoverageRecord.getEffectiveDate();
            dtoDate = CalendarUtil.getDateFromMMddyyyyDateString(((MemberCoverageLookupIdDTO) dto.getId()).getEffectiveDateAsString());
        } else {
            mcDate = memberCoverageRecord.getEnrollmentDate();
            dtoDate = CalendarUtil.getDateFromMMddyyyyDateString(((MemberCoverageLookupIdDTO) dto.getId()).getEnrollmentDateAsString());
        }
                
        if ((mcDate != null) && (dtoDate != null)) {
            // Time of day is ignored. 03/05/2011 08:00 against 03/05/2011 17:00 gives a difference
            // of 0, so the two match.
            if (CalendarUtil.dayDiff(dtoDate, mcDate) != 0) {
                return false;
            }
        } else {
            // A missing date on either side means no match. This differs from
            // compareStringElements, where two nulls are equal.
            return false;
        }

        return true;
    }
	
	/**
	 * 
	 * This convenience function determines if the enrollment date
	 * of a supplied {@link MemberCoverageLookupIdDTO} objects are
	 * equal. Comparison is based on date only, no time properties
	 * are considered.
	 * 
	 * @param id_1
	 * @param id_2
	 * @return boolean
	 */
	public static boolean compareMemberCoverageDtoEnrollmentDate(MemberCoverageLookupIdDTO id_1, MemberCoverageLookupIdDTO id_2) {
		Date dtoDate_1 = CalendarUtil.getDateFromMMddyyyyDateString(id_1.getEnrollmentDateAsString());
		Date dtoDate_2 = CalendarUtil.getDateFromMMddyyyyDateString(id_2.getEnrollmentDateAsString());
		
		// If either date is missing or cannot be parsed, the result is false, never true.
		if ((dtoDate_1 != null) && (dtoDate_2 != null)) {
			if (CalendarUtil.dayDiff(dtoDate_1, dtoDate_2) == 0) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}
	
	/**
	 * 
	 * This convenience function determines if the effective 
	 * properties of a supplied {@link MemberCoverageLookupIdDTO}
	 *  objects are equal. Comparison is based on date only, no time properties
	 * are considered.
	 * 
	 * @param id_1
	 * @param id_2
	 * @return boolean
	 */
	public static boolean compareMemberCoverageDtoEffectiveDate(MemberCoverageLookupIdDTO id_1, MemberCoverageLookupIdDTO id_2) {
		Date dtoDate_1 = CalendarUtil.getDateFromMMddyyyyDateString(id_1.getEffectiveDateAsString());
		Date dtoDate_2 = CalendarUtil.getDateFromMMddyyyyDateString(id_2.getEffectiveDateAsString());
		
		// Same day-only rule as the enrollment comparison, applied to the effective dates.
		if ((dtoDate_1 != null) && (dtoDate_2 != null)) {
			if (CalendarUtil.dayDiff(dtoDate_1, dtoDate_2) == 0) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}
	
	
	/**
	 * 
	 * This convenience function compares a member coverage type and
	 * a member coverage type as string. It returns true if there
	 * is a match between the two.
	 * 
	 * @param memberCoverageType
	 * @param memberCoverageTypeAsString
	 * @return boolean
	 */
	public static boolean compareMemberCoverageTypes(MemberCoverageType memberCoverageType, String memberCoverageTypeAsString) {
		// Two nulls count as equal. A null type against any non-null string is unequal.
		if (memberCoverageType == null) {
			if (memberCoverageTypeAsString == null) {
				// both null
				return true;
			} else {
				// only one is null
				return false;
			}
		}
		// The type's description is compared as exact, case-sensitive text against the string.
		if (memberCoverageType.getDescription().equals(memberCoverageTypeAsString)) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * 
	 * This method determines if two string elements are logically equal.
	 * Two null elements are considered equal.
	 * Based on that determination, this method returns a boolean true or false.
	 *  
	 * @param stringElement_1
	 * @param stringElement_2
	 * @return boolean
	 */
	public static boolean compareStringElements(String stringElement_1, String stringElement_2) {
		
		// if the first element is null
		if (stringElement_1 == null) {
			
			// if the second element is also null, return true
			if (stringElement_2 == null) {
				
				// Two null strings are logically equal, so absent optional fields on both sides
				// match.
				return true;
				
			} else {
				
				// however if it isn't, then the two are not equal, return false
				return false;
			}
		} else {
			
			// now if the first element wasn't null, compare it to the second element
			if (stringElement_1.equals(stringElement_2)) {
				// The comparison is exact and case-sensitive.
				return true;
			} else {
				return false;
			}
			
		}
		
	}

	/**
	 * 
	 * This function takes in a source member coverage lookup list
	 * and a list of member coverage type filters and returns
	 * a filtered list.
	 * 
	 * @param inMemberCoverageList
	 * @param memberCoverageTypeFilterList
	 * @return {@link ArrayList}<{@link MemberCoverageLookupDTO}>
	 */	
	public static ArrayList<MemberCoverageLookupDTO>	
		getMemberCoverageListWithFilter(ArrayList<MemberCoverageLookupDTO> inMemberCoverageList, ArrayList<MemberCoverageType> memberCoverageTypeFilterList) {
		
		ArrayList<MemberCoverageLookupDTO> outMemberCoverageLookupList = new ArrayList<MemberCoverageLookupDTO>();
		
		// Both lists are iterated directly, so neither may be null.
		for (MemberCoverageLookupDTO memberCoverageDTO : inMemberCoverageList) {
			for (MemberCoverageType memberCoverageTypeFilter : memberCoverageTypeFilterList) {
				// A DTO is added once for every filter entry equal to its type, so a repeated type
				// in the filter list adds the DTO again. Output order follows the input list.
				if (((MemberCoverageLookupIdDTO) memberCoverageDTO.getId()).getMemberCoverageType().equals(memberCoverageTypeFilter)) {
					
					// found a match, add this member coverage
					// lookup DTO to the returned list
					outMemberCoverageLookupList.add(memberCoverageDTO);
				}
			}
		}
		
		return outMemberCoverageLookupList;
	}
	
	/**
	 * Copies an array list of member coverage lookups into a new array list.
	 * 
	 * @param memberCoverageDTOList
	 * 		The member coverage source list.
	 * @return {@link ArrayList}<{@link MemberCoverageLookupDTO}>
	 * 		Array list of member coverage lookups, or null if the source list is null.
	 */
	public static ArrayList<MemberCoverageLookupDTO>
	
		getMemberCoverageLookupDTOList(ArrayList<MemberCoverageLookupDTO> memberCoverageDTOList)
		
	{
		ArrayList<MemberCoverageLookupDTO> tempMemberCoverageList = null;
		// The copy is shallow: the new list holds the same DTO objects, and changing one changes
		// it in both lists.
		if (memberCoverageDTOList == null) return null;
		else tempMemberCoverageList = new ArrayList<MemberCoverageLookupDTO>();
		
		// copy every member coverage lookup DTO
		// into the new list
		if (memberCoverageDTOList.size() >0) {
			for (MemberCoverageLookupDTO memberCoverageDTO : memberCoverageDTOList) {
				tempMemberCoverageList.add(memberCoverageDTO);
			}
		}
		
		return tempMemberCoverageList;
	}
    
    /**
     * Transforms the descriptions of the specified member coverage by encoding
     * any brackets as double stars. The member coverage is modified in place.
     * 
     * @param memberCoverageLookupDTO
     * @return
     *      The encoded member coverage.
     */
    private static MemberCoverageLookupDTO transformBracketsToDoubleStars(MemberCoverageLookupDTO memberCoverageLookupDTO)
    {        
        // Each description is rewritten on the same object that was passed in. No copy is made.
        String carrierDesc = StringUtil.bracketsToDoubleStarsEncode(memberCoverageLookupDTO.getCarrierDescription());
        memberCoverageLookupDTO.setCarrierDescription(carrierDesc);
        
        String productDescription = StringUtil.bracketsToDoubleStarsEncode(memberCoverageLookupDTO.getProductDescription());
        memberCoverageLookupDTO.setProductDescription(productDescription);
        
        String planDescription = StringUtil.bracketsToDoubleStarsEncode(memberCoverageLookupDTO.getPlanDescription());
        memberCoverageLookupDTO.setPlanDescription(planDescription);
        
        String relationshipDescription = StringUtil.bracketsToDoubleStarsEncode(memberCoverageLookupDTO.getRelationshipDescription());
        memberCoverageLookupDTO.setRelationshipDescription(relationshipDescription);
        
        String regionDescription = StringUtil.bracketsToDoubleStarsEncode(memberCoverageLookupDTO.getRegionDescription());
        memberCoverageLookupDTO.setRegionDescription(regionDescription);
        
        String subprogramDescription = StringUtil.bracketsToDoubleStarsEncode(memberCoverageLookupDTO.getSubprogramDescription());
        memberCoverageLookupDTO.setSubprogramDescription(subprogramDescription);
        
        String groupDescription = StringUtil.bracketsToDoubleStarsEncode(memberCoverageLookupDTO.getGroupDescription());
        memberCoverageLookupDTO.setGroupDescription(groupDescription);
        
        // The same instance is returned, so callers may use either reference.
        return memberCoverageLookupDTO;
    }

}
