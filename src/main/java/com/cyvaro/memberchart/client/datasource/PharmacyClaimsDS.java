/*
 * Provides a read-only SmartGWT data source for a member's pharmacy claims, backed by an
 * asynchronous member business service. The constructor declares seven non-editable grid fields.
 * executeFetch turns the grid's filter criteria, sort specifiers and requested row window into a
 * pharmacy-only claims search. It then hands that request and the pending DSResponse to a
 * MemberSummaryClaimSearchAsyncCallback, which answers the grid later. setDataCache builds claim
 * records, each linked to the one before it, and installs them as cache data.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.service.MemberBusinessServiceAsync;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.client.util.NumberUtil;
import com.cyvaro.common.shared.model.Filter;
import com.cyvaro.common.shared.service.action.GetMemberSummaryClaimsRequest;
import com.cyvaro.memberchart.client.callback.MemberSummaryClaimSearchAsyncCallback;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryClaim;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryClaimDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.search.MemberClaimsSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.OrderBySpecifier;
import com.mckesson.mhs.cmp.dto.shared.semantic.types.MemberClaimSearchField;
import com.mckesson.mhs.cmp.dto.shared.types.OrderByDirectionType;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.data.SortSpecifier;
import com.smartgwt.client.data.fields.DataSourceDateField;
import com.smartgwt.client.data.fields.DataSourceIntegerField;
import com.smartgwt.client.data.fields.DataSourceTextField;
import com.smartgwt.client.types.SortDirection;

import java.math.BigDecimal;
import java.util.ArrayList;

public final class PharmacyClaimsDS extends GwtRpcDataSource {

	public static final String DS_TYPE = "PharmacyClaimsDS";

	/**
	 * Service that executeFetch sends the claims search through; setDataService can replace it,
	 * and a fetch made while it is null would throw a NullPointerException.
	 */
	private MemberBusinessServiceAsync memberBusinessService = null;
	private EventBus eventBus = null;
	
	public PharmacyClaimsDS(MemberBusinessServiceAsync dataService, EventBus bus) {
		super();

		this.memberBusinessService  = dataService;
		this.eventBus = bus;

		// Lets the grid send several sort specifiers at once; parseSortByIntoOrderBySpecifiers
		// keeps their order in the order-by list sent with the search.
		this.setCanMultiSort(true);

		// Field names here double as the filter keys executeFetch checks: dateDispensed, ndcDesc,
		// amount and daysSupply become search criteria, while filters on daysExhausted, refill or
		// actualRefill fall through to the unrecognised-filter log.
		DataSourceDateField dateDispensed = new DataSourceDateField("dateDispensed","Date Dispensed");
        dateDispensed.setCanEdit(false);
        DataSourceTextField drugName = new DataSourceTextField("ndcDesc","National Drug Code");
        drugName.setCanEdit(false);
        DataSourceTextField paidAmount = new DataSourceTextField("amount","Amount Paid");
        paidAmount.setCanEdit(false);
        DataSourceIntegerField supplyDays = new DataSourceIntegerField("daysSupply","Days Supply");
        supplyDays.setCanEdit(false);
        DataSourceDateField daysExhausted = new DataSourceDateField("daysExhausted","Date Exhausted");
        daysExhausted.setCanEdit(false);
        DataSourceTextField computedRefill = new DataSourceTextField("refill","Refill");
        computedRefill.setCanEdit(false);
        DataSourceTextField actualRefill = new DataSourceTextField("actualRefill","Actual Refill");
        actualRefill.setCanEdit(false);
        // actualRefill stays in the record schema but is hidden from default display.
        actualRefill.setHidden(true);
        

        this.setFields(new DataSourceField[]{dateDispensed, drugName, paidAmount, supplyDays, daysExhausted, computedRefill,actualRefill});
	} 

	@Override
    protected void executeFetch(String requestId, DSRequest dsRequest, DSResponse dsResponse) throws DataException {

        MemberClaimsSearchCriteriaDTO searchCriteria = new MemberClaimsSearchCriteriaDTO();
        // The claims type is fixed to pharmacy whatever the request criteria hold, so filters can
        // only narrow results within pharmacy claims.
        searchCriteria.setClaimsType(MemberClaimsSearchCriteriaDTO.ClaimsTypeFilter.PHARMACY);

        // Now check the filters - see which one are present and set them in our search criteria.
        ArrayList<Filter> filters = getCriterionArray(dsRequest.getCriteria());
        
        // Each filter is matched by exact field name. memberId is accepted even though it is not
        // one of the declared fields, and an unknown name is logged and ignored rather than
        // rejected. A repeated field calls the same setter again with the later value.
        for( Filter filter : filters ){
    		if( "memberId".equals(filter.getField()) ){
        		searchCriteria.setMemberId(filter.getValue());
        		
    		}else if( "ndcDesc".equals(filter.getField())){
    			searchCriteria.setNdcDescription(filter.getValue());
    			
    		}else if( "dateDispensed".equals(filter.getField())){
    			searchCriteria.setDateDispensed(filter.getValue());
    			
    		}else if( "amount".equals(filter.getField())){
    			try {
    				// For example "12.50" becomes BigDecimal 12.50, while text such as "abc"
    				// throws NumberFormatException. That exception is logged below, so no amount
    				// criterion is set and the fetch continues.
    				BigDecimal units = new BigDecimal(filter.getValue());
    				searchCriteria.setAmountPaid(units);
				} catch (NumberFormatException e) {
					GwtLogger.debug("Bad filter value "+filter.getField()+":"+filter.getValue());
				}
    			
    		}else if( "daysSupply".equals(filter.getField())){
    			// The value is parsed twice, once to test it and once to set it. "30" sets a days
    			// supply of 30, while a value the parser returns null for is skipped with no log
    			// message.
    			if(filter.getValue()!=null && NumberUtil.parseIntegerFromString(filter.getValue())!=null){
    				searchCriteria.setDaysSupply(NumberUtil.parseIntegerFromString(filter.getValue()));
    			}
    			
    		}else{
    			GwtLogger.debug("Unrecognized filter "+filter.getField()+":"+filter.getValue());
    		}
        }
        
        searchCriteria.setOrderByList(parseSortByIntoOrderBySpecifiers(dsRequest));
        
        // What page of data are they going for?
        int startRowNum = getStartRow(dsRequest);
        searchCriteria.setStartRowNum(startRowNum);
        int endRowNum = getEndRow(dsRequest);
        searchCriteria.setMaxResults(endRowNum - startRowNum);
        
        GwtLogger.debug("PharmacyClaimsDSDS.executeFetch Starting:" + startRowNum + ", ending:" + endRowNum
        		+" sort: ["+ searchCriteria.getOrderByList() + "], "
        		+"criteria: ["+filters+"]");
        
        // Now fire off the request.
       final GetMemberSummaryClaimsRequest eventsRequest = 
    		new GetMemberSummaryClaimsRequest(MemberSummaryClaimSearchAsyncCallback.class.getName());
        
        // Depends on a UserProfile having been stored in the CacheManager under "userProfile"
        // before any fetch; the cast assumes that exact type.
        eventsRequest.setUserId(((UserProfile) CacheManager.getInstance().get("userProfile")).getUserId().toString());
        eventsRequest.setSearchCriteria(searchCriteria);

        // The call is asynchronous, so executeFetch returns at once. The callback receives the
        // DSResponse, row window, request id and this data source, and it is what completes the
        // grid's request.
        this.memberBusinessService.execute(eventsRequest, 
        		new MemberSummaryClaimSearchAsyncCallback(endRowNum, dsResponse, startRowNum, requestId, DS_TYPE,this,eventsRequest,true,false,BusinessServiceType.MEMBER));
       
		
    }
	
	/**
	 * Create the collection of MemberSummaryClaim Order By defintions out the SmartGWT dsRequest
	 * 
	 * @param dsRequest
	 * @return
	 */
	private ArrayList<OrderBySpecifier<MemberClaimSearchField>> parseSortByIntoOrderBySpecifiers( DSRequest dsRequest ){
		// Builds the order-by list in the same order as the grid's sort specifiers; a null sortBy
		// array yields an empty list, so no ordering is requested.
		ArrayList<OrderBySpecifier<MemberClaimSearchField>> orderBySpecifiers = 
			new ArrayList<OrderBySpecifier<MemberClaimSearchField>>();

        SortSpecifier[] sortSpecifiers = dsRequest.getSortBy();
        if( sortSpecifiers != null ){
        	for( int i = 0; i < sortSpecifiers.length; i++ ){
        		MemberClaimSearchField sortField = matchToSearchField(sortSpecifiers[i].getField());

        		// Only sort on fields that map to a search field
        		if( sortField != null ){
        			// Any direction other than DESCENDING, including null, becomes ASCENDING.
        			OrderByDirectionType orderByDirection = OrderByDirectionType.ASCENDING;
        			if( sortSpecifiers[i].getSortDirection() == SortDirection.DESCENDING ){
        				orderByDirection = OrderByDirectionType.DESCENDING;
        			}
        			OrderBySpecifier<MemberClaimSearchField> orderBySpecifier = new OrderBySpecifier<MemberClaimSearchField>();
        			    orderBySpecifier.setField(sortField);
        			    orderBySpecifier.setDirection(orderByDirection);
        			    
        			orderBySpecifiers.add(orderBySpecifier);
        		}
        		// This line is logged for every specifier, including those dropped because no
        		// search field matched.
        		GwtLogger.debug("Sorting by: " + sortSpecifiers[i].getField() + " " + sortSpecifiers[i].getSortDirection() );
        	}
        }
        return orderBySpecifiers;
    }
	
	/**
	 * Take a field from the UI and match it to a field in the server object.
	 * 
	 * @param recordField - UI field
	 * @return - Server object field
	 */
	private MemberClaimSearchField matchToSearchField(String recordField) {
        // Checks five search-field constants in turn and returns the first whose equals accepts
        // the UI field name; a name none of them accepts returns null, and the caller then skips
        // that sort.
        if( MemberClaimSearchField.MEMBER_ID.equals(recordField)) {
           return MemberClaimSearchField.MEMBER_ID;
        } else if( MemberClaimSearchField.NDC_DESC.equals(recordField)) {
            return MemberClaimSearchField.NDC_DESC;
        } else if( MemberClaimSearchField.SERVICE_FROM.equals(recordField)) {
            return MemberClaimSearchField.SERVICE_FROM;
        } else if( MemberClaimSearchField.SERVICE_AMOUNT_1.equals(recordField)) {
            return MemberClaimSearchField.SERVICE_AMOUNT_1;
        } else if( MemberClaimSearchField.DAYS_SUPPLY.equals(recordField)) {
            return MemberClaimSearchField.DAYS_SUPPLY;
        }
        return null; 
    }
	
	@Override
	protected void executeRemove(String requestId, DSRequest dsRequest, DSResponse dsResponse) throws DataException {

		// Remove, update and add each only write a debug message here.
		GwtLogger.debug("PharmacyClaimsDSDS.transformRequest.REMOVE !NOT IMPL'd");
		
    }

	@Override
	protected void executeUpdate(String requestId, DSRequest dsRequest, DSResponse dsResponse) throws DataException {

		GwtLogger.debug("PharmacyClaimsDSDS.transformRequest.UPDATE !NOT IMPL'd");
		
    }

	@Override
	protected void executeAdd(String requestId, DSRequest dsRequest, DSResponse dsResponse) throws DataException {

		GwtLogger.debug("PharmacyClaimsDSDS.transformRequest.ADD !NOT IMPL'd");
    }
	
	public MemberBusinessServiceAsync getDataService() {
		return memberBusinessService;
	}

	@Override
	protected EventBus getEventBus() {
		return eventBus;
	}
	
	public void setDataService(MemberBusinessServiceAsync dataService) {
		this.memberBusinessService = dataService;
	}
	
	/**
	 * Expects the claims in display order, because each record is built with the record before it
	 * as its predecessor and the first gets null. An empty list installs an empty cache array.
	 */
	public void setDataCache(ArrayList<MemberSummaryClaimDTO> claims){
		
		// Rather than building the list of MemberSummaryClaim once for each paging request of claims,
		// this implies that we'll have the entire set.
		MemberSummaryClaimRecord priorClaim = null;
		// The array has one slot per claim, so every element passed to setCacheData is a record.
		MemberSummaryClaimRecord[] cacheData = new MemberSummaryClaimRecord[claims.size()];
		for( int x = 0; x < claims.size(); x++ ) {
			MemberSummaryClaimRecord newClaimRecord = new MemberSummaryClaimRecord((MemberSummaryClaim)claims.get(x), priorClaim);
			cacheData[x] = newClaimRecord;
			priorClaim = newClaimRecord;
		}

		// Hands the whole array to the data source as its cached data in one call.
		setCacheData(cacheData);
	}
		
}
