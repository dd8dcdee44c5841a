/*
 * Converts a worklist grid's SmartGWT filter Criteria and SortSpecifier array into a flat DTO, and
 * rebuilds Criteria and sort specifiers from such a DTO. The DTO holds one filter value and one
 * "ASC"/"DESC" direction string per column. All methods are static and share no state; they agree
 * only through the same fifteen grid field names and the two direction strings in SortType. Both
 * Criteria builders add useLoggedInUserId=true, which buildWorklistResultsSortFilterDTO matches to
 * no DTO field and drops.
 */
package com.cyvaro.userworklist.client;

import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistResultsSortFilterDTO;
import com.smartgwt.client.data.Criteria;
import com.smartgwt.client.data.SortSpecifier;
import com.smartgwt.client.types.SortDirection;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Helper class to convert worklist results sort filter dto to smart gwt criteria and vice-versa
 *
 */
public class WorklistResultsSortFilterHelper 
{
	/**
	 * Private mapping from a sort direction to the string stored in the DTO's sort fields.
	 * buildWorklistResultsSortFilterDTO writes these strings and convertDtoToSortCriteria compares
	 * against them, so changing one changes what every saved DTO must contain to be read back.
	 */
	private enum SortType 
    { 		
		/**
		 * These exact values end up in the DTO; a DTO built elsewhere must use them verbatim for
		 * its sort to be restored.
		 */
		ASCENDING("ASC"), DESCENDING("DESC"); 

        private String value;

        SortType(String value) 
        {
            this.value = value;
        }

        public String getValue() 
        {
            return value;
        }   
    }
	
	/**
	 * Convert named (where clause) filters and sort to dto
	 * 
	 * @param filterId
	 * @param filterName
	 * @param activeCode
	 * @param userId
	 * @param sortSpecifierList 
	 * @param criteria
	 * @return WorklistResultsSortFilterDTO
	 */
	public static WorklistResultsSortFilterDTO buildWorklistResultsSortFilterDTO(Integer filterId, String filterName, String activeCode, Integer userId, SortSpecifier[] sortSpecifierList, Criteria criteria)
	{
		// Identity fields are copied as given; filter and sort fields are set only for recognised
		// column keys below, and the rest keep whatever the new DTO starts with.
		WorklistResultsSortFilterDTO dto = new WorklistResultsSortFilterDTO();		
		
		dto.setFilterId(filterId);
		dto.setFilterName(filterName);
		dto.setActiveCode(activeCode);
		dto.setUserId(userId);	
		
		// criteria must be non-null, as it is dereferenced here without a check.
		Map<String, Object> filterValues = criteria.getValues();
			
		if (!filterValues.isEmpty())
		{	
			for (String key : filterValues.keySet())
			{
				// Each value is read back through getAttributeAsString, so the DTO receives a
				// string form whatever type the criteria held. Keys outside the fifteen column
				// names, such as the useLoggedInUserId entry added by the other two methods, match
				// no branch and are dropped.
				String filterValue = criteria.getAttributeAsString(key);
				
				// Each grid field name has its own DTO setter, so the order in which the map
				// yields its keys does not affect the result.
				if (key.equals("worklistReminderDueDate"))				{dto.setFilterByDueDateValue(filterValue);}
				else if (key.equals("worklistReminderPriority"))		{dto.setFilterByPriorityValue(filterValue);}
				else if (key.equals("worklistMemberName"))			    {dto.setFilterByMemberValue(filterValue);}
				else if (key.equals("worklistReminderType"))			{dto.setFilterByTypeValue(filterValue);}
				else if (key.equals("worklistReminderSubject"))			{dto.setFilterBySubjectValue(filterValue);}
				else if (key.equals("worklistReminderCompletedDate"))	{dto.setFilterByDueCompValue(filterValue);}
				else if (key.equals("worklistMemberPrograms"))			{dto.setFilterByProgramValue(filterValue);}
				else if (key.equals("worklistMemberConditions"))		{dto.setFilterByConditionValue(filterValue);}
				else if (key.equals("worklistMemberClaimsRiskLevel"))	{dto.setFilterByClaimRiskValue(filterValue);}
				else if (key.equals("worklistMemberUserRiskLevel"))		{dto.setFilterByUserRiskValue(filterValue);}
				else if (key.equals("worklistMemberHealthPlanRegion"))	{dto.setFilterByRegionValue(filterValue);}
				else if (key.equals("worklistMemberCounty"))			{dto.setFilterByCountyValue(filterValue);}
				else if (key.equals("worklistMemberZip"))				{dto.setFilterByZipValue(filterValue);}
				else if (key.equals("worklistMemberSpokenLanguage"))	{dto.setFilterByLanguageValue(filterValue);}
				else if (key.equals("worklistMemberHealthPlans"))		{dto.setFilterByPlanValue(filterValue);}									
			}
		}		
	
			
		// A null or empty sort array leaves every sort direction on the DTO unset.
		if (sortSpecifierList != null && sortSpecifierList.length > 0)
		{
			for (SortSpecifier sort : sortSpecifierList)
			{
				// The grid field name chosen here selects which DTO setter receives the direction.
				String sortValue = sort.getField();
				// Anything other than SortDirection.DESCENDING, including a null direction, is
				// stored as "ASC". For example, a descending sort on worklistMemberZip ends as
				// setSortByZipDirection("DESC").
				String sortDirection = SortType.ASCENDING.getValue();
				if (sort.getSortDirection() == SortDirection.DESCENDING)
				{
					sortDirection = SortType.DESCENDING.getValue();
				}
				
				// The DTO keeps one direction per column and no ordering between columns, so the
				// relative order of several specifiers is not recorded. If one field appears
				// twice, the later specifier's direction wins, and unrecognised field names are
				// ignored.
				if (sortValue.equals("worklistReminderDueDate"))				{dto.setSortByDueDateDirection(sortDirection);}
				else if (sortValue.equals("worklistReminderPriority"))			{dto.setSortByPriorityDirection(sortDirection);}
				else if (sortValue.equals("worklistMemberName"))			    {dto.setSortByMemberDirection(sortDirection);}
				else if (sortValue.equals("worklistReminderType"))				{dto.setSortByTypeDirection(sortDirection);}
				else if (sortValue.equals("worklistReminderSubject"))			{dto.setSortBySubjectDirection(sortDirection);}
				else if (sortValue.equals("worklistReminderCompletedDate"))		{dto.setSortByDueCompDirection(sortDirection);}
				else if (sortValue.equals("worklistMemberPrograms"))			{dto.setSortByProgramDirection(sortDirection);}
				else if (sortValue.equals("worklistMemberConditions"))			{dto.setSortByConditionDirection(sortDirection);}
				else if (sortValue.equals("worklistMemberClaimsRiskLevel"))		{dto.setSortByClaimRiskDirection(sortDirection);}
				else if (sortValue.equals("worklistMemberUserRiskLevel"))		{dto.setSortByUserRiskDirection(sortDirection);}
				else if (sortValue.equals("worklistMemberHealthPlanRegion"))	{dto.setSortByRegionDirection(sortDirection);}
				else if (sortValue.equals("worklistMemberCounty"))				{dto.setSortByCountyDirection(sortDirection);}
				else if (sortValue.equals("worklistMemberZip"))					{dto.setSortByZipDirection(sortDirection);}
				else if (sortValue.equals("worklistMemberSpokenLanguage"))		{dto.setSortByLanguageDirection(sortDirection);}
				else if (sortValue.equals("worklistMemberHealthPlans"))			{dto.setSortByPlanDirection(sortDirection);}	
			}
		}

		// The DTO is returned even when no filter or sort matched a column, carrying just the four
		// identity values.
		return dto;
	}
	
	/**
	 * Return criteria with only logged in user selected
	 *
	 * @return Criteria with no filters set
	 */
	public static Criteria getEmptyFilterCriteria()
	{
		// Holds only useLoggedInUserId=true, the same base entry that convertDtoToFilterCriteria
		// starts from, so a DTO with no filter values converts to an equivalent criteria.
		Criteria criteria = new Criteria();
		criteria.addCriteria("useLoggedInUserId", true);
		
		return criteria;
	}
	
	/**
	 * Convert dto criteria to filter criteria (where clause)
	 * 
	 * @param filter
	 * @return Criteria
	 */
	 public static Criteria convertDtoToFilterCriteria(WorklistResultsSortFilterDTO filter)
	 {
		// filter must be non-null. The base entry mirrors getEmptyFilterCriteria, so the result
		// always carries useLoggedInUserId alongside any column filters.
		Criteria criteria = new Criteria();
		criteria.addCriteria("useLoggedInUserId", true);

		// Only non-null DTO values become criteria entries, each under the grid field name that
		// buildWorklistResultsSortFilterDTO reads. The two methods must be edited together when a
		// column is added or renamed.
		if(filter.getFilterByDueDateValue() != null)  	 {criteria.addCriteria("worklistReminderDueDate", filter.getFilterByDueDateValue());}
		if(filter.getFilterByPriorityValue() != null) 	 {criteria.addCriteria("worklistReminderPriority", filter.getFilterByPriorityValue());}
		if(filter.getFilterByMemberValue() != null)		 {criteria.addCriteria("worklistMemberName", filter.getFilterByMemberValue());}		
		if(filter.getFilterByTypeValue() != null)		 {criteria.addCriteria("worklistReminderType", filter.getFilterByTypeValue());}
		if(filter.getFilterBySubjectValue() != null)     {criteria.addCriteria("worklistReminderSubject", filter.getFilterBySubjectValue());}
		if(filter.getFilterByDueCompValue() != null)     {criteria.addCriteria("worklistReminderCompletedDate", filter.getFilterByDueCompValue());}
		if(filter.getFilterByProgramValue() != null)	 {criteria.addCriteria("worklistMemberPrograms", filter.getFilterByProgramValue());}	
		if(filter.getFilterByConditionValue() != null)	 {criteria.addCriteria("worklistMemberConditions", filter.getFilterByConditionValue());}	
		if(filter.getFilterByClaimRiskValue() != null)	 {criteria.addCriteria("worklistMemberClaimsRiskLevel", filter.getFilterByClaimRiskValue());}	
		if(filter.getFilterByUserRiskValue() != null)	 {criteria.addCriteria("worklistMemberUserRiskLevel", filter.getFilterByUserRiskValue());}	
		if(filter.getFilterByRegionValue() != null)		 {criteria.addCriteria("worklistMemberHealthPlanRegion", filter.getFilterByRegionValue());}
		if(filter.getFilterByCountyValue() != null)		 {criteria.addCriteria("worklistMemberCounty", filter.getFilterByCountyValue());}
		if(filter.getFilterByZipValue() != null)		 {criteria.addCriteria("worklistMemberZip", filter.getFilterByZipValue());}
		if(filter.getFilterByLanguageValue() != null)	 {criteria.addCriteria("worklistMemberSpokenLanguage", filter.getFilterByLanguageValue());}	
		if(filter.getFilterByPlanValue() != null)		 {criteria.addCriteria("worklistMemberHealthPlans", filter.getFilterByPlanValue());}	
		
		return criteria;
	 }
	 
	 /**
	  * Convert dto criteria to smartgwt sort criteria
	  * 
	  * @param filter
	  * @return SortSpecifier[]
	  */
	 public static SortSpecifier[] convertDtoToSortCriteria(WorklistResultsSortFilterDTO filter)
	 {		
		 // Specifiers are appended in the fixed column order of the blocks below, due date first
		 // and health plans last, whatever order the user applied them in when the DTO was built.
		 List<SortSpecifier> sortSpecifierList = new ArrayList<SortSpecifier>();
		 SortSpecifier sortSpecifier = null;		 
		 
		 // Directions are compared case-sensitively with the SortType strings. "ASC" or "DESC"
		 // adds a specifier, while null or any other string, for example "asc", adds nothing for
		 // this column.
		 if (filter.getSortByDueDateDirection() != null)
		 {
			 if (filter.getSortByDueDateDirection().equals(SortType.ASCENDING.getValue()))
			 {
				 sortSpecifier = new SortSpecifier("worklistReminderDueDate", SortDirection.ASCENDING);
				 sortSpecifierList.add(sortSpecifier); 
			 }
			 else if (filter.getSortByDueDateDirection().equals(SortType.DESCENDING.getValue()))
			 {
				 sortSpecifier = new SortSpecifier("worklistReminderDueDate", SortDirection.DESCENDING);
				 sortSpecifierList.add(sortSpecifier); 
			 }
		 }
		 
		 if (filter.getSortByPriorityDirection() != null)
		 {
			 if (filter.getSortByPriorityDirection().equals(SortType.ASCENDING.getValue()))
			 {
				 sortSpecifier = new SortSpecifier("worklistReminderPriority", SortDirection.ASCENDING);
				 sortSpecifierList.add(sortSpecifier); 
			 }
			 else if (filter.getSortByPriorityDirection().equals(SortType.DESCENDING.getValue()))
			 {
				 sortSpecifier = new SortSpecifier("worklistReminderPriority", SortDirection.DESCENDING);
				 sortSpecifierList.add(sortSpecifier); 
			 }
		 }
		 
		 if (filter.getSortByMemberDirection() != null)
		 {
			 if (filter.getSortByMemberDirection().equals(SortType.ASCENDING.getValue()))
			 {
				 sortSpecifier = new SortSpecifier("worklistMemberName", SortDirection.ASCENDING);
				 sortSpecifierList.add(sortSpecifier); 
			 }
			 else if (filter.getSortByMemberDirection().equals(SortType.DESCENDING.getValue()))
			 {
				 sortSpecifier = new SortSpecifier("worklistMemberName", SortDirection.DESCENDING);
				 sortSpecifierList.add(sortSpecifier); 
			 }
		 }
		 
		 if (filter.getSortByTypeDirection() != null)
		 {
			 if (filter.getSortByTypeDirection().equals(SortType.ASCENDING.getValue()))
			 {
				 sortSpecifier = new SortSpecifier("worklistReminderType", SortDirection.ASCENDING);
				 sortSpecifierList.add(sortSpecifier); 
			 }
			 else if (filter.getSortByTypeDirection().equals(SortType.DESCENDING.getValue()))
			 {
				 sortSpecifier = new SortSpecifier("worklistReminderType", SortDirection.DESCENDING);
				 sortSpecifierList.add(sortSpecifier); 
			 }
		 }
		 
		 if (filter.getSortBySubjectDirection() != null)
		 {
			 if (filter.getSortBySubjectDirection().equals(SortType.ASCENDING.getValue()))
			 {
				 sortSpecifier = new SortSpecifier("worklistReminderSubject", SortDirection.ASCENDING);
				 sortSpecifierList.add(sortSpecifier); 
			 }
			 else if (filter.getSortBySubjectDirection().equals(SortType.DESCENDING.getValue()))
			 {
				 sortSpecifier = new SortSpecifier("worklistReminderSubject", SortDirection.DESCENDING);
				 sortSpecifierList.add(sortSpecifier); 
			 }
		 }
		 
		 if (filter.getSortByDueCompDirection() != null)
		 {
			 if (filter.getSortByDueCompDirection().equals(SortType.ASCENDING.getValue()))
			 {
				 sortSpecifier = new SortSpecifier("worklistReminderCompletedDate", SortDirection.ASCENDING);
				 sortSpecifierList.add(sortSpecifier); 
			 }
			 else if (filter.getSortByDueCompDirection().equals(SortType.DESCENDING.getValue()))
			 {
				 sortSpecifier = new SortSpecifier("worklistReminderCompletedDate", SortDirection.DESCENDING);
				 sortSpecifierList.add(sortSpecifier); 
			 }
		 }
		 
		 // Each block repeats the due-date pattern, differing only in the DTO getter and grid
		 // field name, which must match the names used in the other two methods.
		 if (filter.getSortByProgramDirection() != null)
		 {
			 if (filter.getSortByProgramDirection().equals(SortType.ASCENDING.getValue()))
			 {
				 sortSpecifier = new SortSpecifier("worklistMemberPrograms", SortDirection.ASCENDING);
				 sortSpecifierList.add(sortSpecifier); 
			 }
			 else if (filter.getSortByProgramDirection().equals(SortType.DESCENDING.getValue()))
			 {
				 sortSpecifier = new SortSpecifier("worklistMemberPrograms", SortDirection.DESCENDING);
				 sortSpecifierList.add(sortSpecifier); 
			 }
		 }
		 
		 if (filter.getSortByConditionDirection() != null)
		 {
			 if (filter.getSortByConditionDirection().equals(SortType.ASCENDING.getValue()))
			 {
				 sortSpecifier = new SortSpecifier("worklistMemberConditions", SortDirection.ASCENDING);
				 sortSpecifierList.add(sortSpecifier); 
			 }
			 else if (filter.getSortByConditionDirection().equals(SortType.DESCENDING.getValue()))
			 {
				 sortSpecifier = new SortSpecifier("worklistMemberConditions", SortDirection.DESCENDING);
				 sortSpecifierList.add(sortSpecifier); 
			 }
		 }
		 
		 if (filter.getSortByClaimRiskDirection() != null)
		 {
			 if (filter.getSortByClaimRiskDirection().equals(SortType.ASCENDING.getValue()))
			 {
				 sortSpecifier = new SortSpecifier("worklistMemberClaimsRiskLevel", SortDirection.ASCENDING);
				 sortSpecifierList.add(sortSpecifier); 
			 }
			 else if (filter.getSortByClaimRiskDirection().equals(SortType.DESCENDING.getValue()))
			 {
				 sortSpecifier = new SortSpecifier("worklistMemberClaimsRiskLevel", SortDirection.DESCENDING);
				 sortSpecifierList.add(sortSpecifier); 
			 }
		 }
		 
		 if (filter.getSortByUserRiskDirection() != null)
		 {
			 if (filter.getSortByUserRiskDirection().equals(SortType.ASCENDING.getValue()))
			 {
				 sortSpecifier = new SortSpecifier("worklistMemberUserRiskLevel", SortDirection.ASCENDING);
				 sortSpecifierList.add(sortSpecifier); 
			 }
			 else if (filter.getSortByUserRiskDirection().equals(SortType.DESCENDING.getValue()))
			 {
				 sortSpecifier = new SortSpecifier("worklistMemberUserRiskLevel", SortDirection.DESCENDING);
				 sortSpecifierList.add(sortSpecifier); 
			 }
		 }
		 
		 if (filter.getSortByRegionDirection() != null)
		 {
			 if (filter.getSortByRegionDirection().equals(SortType.ASCENDING.getValue()))
			 {
				 sortSpecifier = new SortSpecifier("worklistMemberHealthPlanRegion", SortDirection.ASCENDING);
				 sortSpecifierList.add(sortSpecifier); 
			 }
			 else if (filter.getSortByRegionDirection().equals(SortType.DESCENDING.getValue()))
			 {
				 sortSpecifier = new SortSpecifier("worklistMemberHealthPlanRegion", SortDirection.DESCENDING);
				 sortSpecifierList.add(sortSpecifier); 
			 }
		 }
		 
		 if (filter.getSortByCountyDirection() != null)
		 {
			 if (filter.getSortByCountyDirection().equals(SortType.ASCENDING.getValue()))
			 {
				 sortSpecifier = new SortSpecifier("worklistMemberCounty", SortDirection.ASCENDING);
				 sortSpecifierList.add(sortSpecifier); 
			 }
			 else if (filter.getSortByCountyDirection().equals(SortType.DESCENDING.getValue()))
			 {
				 sortSpecifier = new SortSpecifier("worklistMemberCounty", SortDirection.DESCENDING);
				 sortSpecifierList.add(sortSpecifier); 
			 }
		 }
		 
		 if (filter.getSortByZipDirection() != null)
		 {
			 if (filter.getSortByZipDirection().equals(SortType.ASCENDING.getValue()))
			 {
				 sortSpecifier = new SortSpecifier("worklistMemberZip", SortDirection.ASCENDING);
				 sortSpecifierList.add(sortSpecifier); 
			 }
			 else if (filter.getSortByZipDirection().equals(SortType.DESCENDING.getValue()))
			 {
				 sortSpecifier = new SortSpecifier("worklistMemberZip", SortDirection.DESCENDING);
				 sortSpecifierList.add(sortSpecifier); 
			 }
		 }
		 
		 if (filter.getSortByLanguageDirection() != null)
		 {
			 if (filter.getSortByLanguageDirection().equals(SortType.ASCENDING.getValue()))
			 {
				 sortSpecifier = new SortSpecifier("worklistMemberSpokenLanguage", SortDirection.ASCENDING);
				 sortSpecifierList.add(sortSpecifier); 
			 }
			 else if (filter.getSortByLanguageDirection().equals(SortType.DESCENDING.getValue()))
			 {
				 sortSpecifier = new SortSpecifier("worklistMemberSpokenLanguage", SortDirection.DESCENDING);
				 sortSpecifierList.add(sortSpecifier); 
			 }
		 }
		 
		 // Health plans is the last block, so when its direction is set it is the final element of
		 // the array.
		 if (filter.getSortByPlanDirection() != null)
		 {
			 if (filter.getSortByPlanDirection().equals(SortType.ASCENDING.getValue()))
			 {
				 sortSpecifier = new SortSpecifier("worklistMemberHealthPlans", SortDirection.ASCENDING);
				 sortSpecifierList.add(sortSpecifier); 
			 }
			 else if (filter.getSortByPlanDirection().equals(SortType.DESCENDING.getValue()))
			 {
				 sortSpecifier = new SortSpecifier("worklistMemberHealthPlans", SortDirection.DESCENDING);
				 sortSpecifierList.add(sortSpecifier); 
			 }
		 }		

		 // The list is copied into an exactly sized array; with no usable directions the result is
		 // an empty array, not null.
		 SortSpecifier[] sortSpecifierArray = sortSpecifierList.toArray(new SortSpecifier[sortSpecifierList.size()]);
		 
		 return sortSpecifierArray;
	 }
}
