/*
 * Keeps event presenters in the shared CacheManager and starts the provider and facility coverage
 * checks for an event. Each presenter is stored under a composite key built from member id,
 * toolbar event type, event sequence and a fixed object tag. Admission, referral and service
 * presenters each get their own set, get and remove methods; these build the same key and differ
 * only in the type. inPlanInRiskGroupCheck builds plan and risk-group requests and sends them
 * through the provider/facility business service. Their async callbacks receive the view, so
 * results reach it after this method has returned.
 */
package com.cyvaro.memberchart.client.util;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.EventView;
import com.cyvaro.common.client.mvp.callbacks.FacilityInPlanAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.FacilityInRiskGroupAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.ProviderInPlanInRiskGroupAsyncCallback;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.types.ToolbarEventType;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.shared.service.action.GetFacilityInPlanRequest;
import com.cyvaro.common.shared.service.action.GetFacilityInRiskGroupRequest;
import com.cyvaro.common.shared.service.action.GetProviderInPlanInRiskGroupRequest;
import com.cyvaro.common.shared.service.action.GetProviderInPlanRequest;
import com.cyvaro.common.shared.service.action.GetProviderInRiskGroupRequest;
import com.cyvaro.memberchart.client.mvp.AdmissionEventPresenter;
import com.cyvaro.memberchart.client.mvp.ReferralEventPresenter;
import com.cyvaro.memberchart.client.mvp.ServiceEventPresenter;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupIdDTO;

import java.util.Date;

public class EventUtil
{
    /**
     * Leading tag so these entries stay apart from other keys in the same shared cache, such as
     * the config settings entry.
     */
    private static final String CACHE_KEY_PREFIX = "EventKey";
    private static final String PRESENTER_CACHE_OBJECT = "Presenter";
    
    /**
     * For member "M1", sequence 3 and object "Presenter" this gives
     * "EventKey|M1|<type>|3|Presenter". A null eventSeq becomes the text "null", so every
     * unsequenced event of one member and type shares a single key. A null eventType throws on
     * toString.
     */
    private static String getEventCacheKey(String memberId, ToolbarEventType eventType, Integer eventSeq, String object)
    {
        return CACHE_KEY_PREFIX + "|" + memberId + "|" + eventType.toString() + "|" + eventSeq + "|" + object;
    }
    
    public static void setCachedAdmissionEventPresenter(String memberId, Integer eventSeq, AdmissionEventPresenter presenter)
    {
        String cacheKey = getEventCacheKey(memberId, ToolbarEventType.ADMISSION, eventSeq, PRESENTER_CACHE_OBJECT);
        // Set, get and remove must be given the same memberId and eventSeq, since the key is built
        // only from these plus the fixed type and tag.
        CacheManager.getInstance().put(cacheKey, presenter);
    }
    
    public static AdmissionEventPresenter getCachedAdmissionEventPresenter(String memberId, Integer eventSeq)
    {
        String cacheKey = getEventCacheKey(memberId, ToolbarEventType.ADMISSION, eventSeq, PRESENTER_CACHE_OBJECT);
        Object cachedAdmissionEventPresenter = CacheManager.getInstance().get(cacheKey);
        
        // instanceof is already false for null, so a missing entry and an entry of another class
        // both end in null.
        if (cachedAdmissionEventPresenter != null && cachedAdmissionEventPresenter instanceof AdmissionEventPresenter)
        {
            return (AdmissionEventPresenter)cachedAdmissionEventPresenter;
        }
        
        return null;
    }
    
    /**
     * Builds the same key as the setter and getter above, so it clears exactly the entry they
     * share.
     */
    public static void removeCachedAdmissionEventPresenter(String memberId, Integer eventSeq)
    {
        String cacheKey = getEventCacheKey(memberId, ToolbarEventType.ADMISSION, eventSeq, PRESENTER_CACHE_OBJECT);
        CacheManager.getInstance().remove(cacheKey);
    }
    
    /**
     * Same key scheme as the admission methods but with REFERRAL, so a referral and an admission
     * with the same member and sequence never collide.
     */
    public static void setCachedReferralEventPresenter(String memberId, Integer eventSeq, ReferralEventPresenter presenter)
    {
        String cacheKey = getEventCacheKey(memberId, ToolbarEventType.REFERRAL, eventSeq, PRESENTER_CACHE_OBJECT);
        CacheManager.getInstance().put(cacheKey, presenter);
    }
    
    public static ReferralEventPresenter getCachedReferralEventPresenter(String memberId, Integer eventSeq)
    {
        String cacheKey = getEventCacheKey(memberId, ToolbarEventType.REFERRAL, eventSeq, PRESENTER_CACHE_OBJECT);
        Object cachedReferralEventPresenter = CacheManager.getInstance().get(cacheKey);
        
        if (cachedReferralEventPresenter != null && cachedReferralEventPresenter instanceof ReferralEventPresenter)
        {
            return (ReferralEventPresenter)cachedReferralEventPresenter;
        }
        
        return null;
    }
    
    public static void removeCachedReferralEventPresenter(String memberId, Integer eventSeq)
    {
        String cacheKey = getEventCacheKey(memberId, ToolbarEventType.REFERRAL, eventSeq, PRESENTER_CACHE_OBJECT);
        CacheManager.getInstance().remove(cacheKey);
    }
    
    /**
     * Same key scheme again with SERVICE as the type.
     */
    public static void setCachedServiceEventPresenter(String memberId, Integer eventSeq, ServiceEventPresenter presenter)
    {
        String cacheKey = getEventCacheKey(memberId, ToolbarEventType.SERVICE, eventSeq, PRESENTER_CACHE_OBJECT);
        CacheManager.getInstance().put(cacheKey, presenter);
    }
    
    public static ServiceEventPresenter getCachedServiceEventPresenter(String memberId, Integer eventSeq)
    {
    	
        String cacheKey = getEventCacheKey(memberId, ToolbarEventType.SERVICE, eventSeq, PRESENTER_CACHE_OBJECT);
        Object cachedServiceEventPresenter = CacheManager.getInstance().get(cacheKey);
        
        if (cachedServiceEventPresenter != null && cachedServiceEventPresenter instanceof ServiceEventPresenter)
        {
          return (ServiceEventPresenter)cachedServiceEventPresenter;
        }
        
        return null;
    }
    
    public static void removeCachedServiceEventPresenter(String memberId, Integer eventSeq)
    {
    	
        String cacheKey = getEventCacheKey(memberId, ToolbarEventType.SERVICE, eventSeq, PRESENTER_CACHE_OBJECT);
        CacheManager.getInstance().remove(cacheKey);
    }
    
    /**
     * Nothing is sent and the view is left untouched unless eventDate and memberId are set and at
     * least one of providerId or facilityId is given. The provider and facility branches are
     * independent, so both run when both ids are present.
     */
    public static void inPlanInRiskGroupCheck(EventView _view,String memberId,Date eventDate,String facilityId,String providerId)
	{
		if((eventDate != null) && (memberId != null) && ((providerId != null) || (facilityId != null)))
        {
        	// The selected coverage may be null; the provider branch passes it on as is, while the
        	// facility branch tests it first.
        	MemberCoverageLookupIdDTO lookupDTO = _view.getSelectedMemberCoverage();
        	
        	if (providerId != null)
        	{
        		GetProviderInPlanRequest providerInPlanRequest = new GetProviderInPlanRequest();
        		
        		providerInPlanRequest.setLookupDTO(lookupDTO);
            	providerInPlanRequest.setProviderId(providerId);
            	// Dates go out as MMddyyyy strings, and each request formats the same eventDate
            	// the same way.
            	providerInPlanRequest.setEventDateAsString(CalendarUtil.convertDateToMMddyyyyString(eventDate));
            	
            	GetProviderInRiskGroupRequest providerInRiskGroupRequest = new GetProviderInRiskGroupRequest();
            	
            	providerInRiskGroupRequest.setMemberId(memberId);
            	providerInRiskGroupRequest.setProviderId(providerId);
            	providerInRiskGroupRequest.setEventDateAsString(CalendarUtil.convertDateToMMddyyyyString(eventDate));
            	
            	//Both requests above are wrapped inside the providerInPlanInRiskGroupRequest object
            	GetProviderInPlanInRiskGroupRequest getProviderInPlanInRiskGroupRequest = new GetProviderInPlanInRiskGroupRequest(GetProviderInPlanInRiskGroupRequest.class.getName());
        		
            	// The in-plan and risk-group provider requests travel together in one combined
            	// request, handled by a single callback.
            	getProviderInPlanInRiskGroupRequest.setGetProviderInPlanRequest(providerInPlanRequest);
            	getProviderInPlanInRiskGroupRequest.setGetProviderInRiskGroupRequest(providerInRiskGroupRequest);
            	
            	//Making a call to combine ProviderInPlanInRiskGroup Request
            	
            	BusinessServiceFactory.getProvFacBusinessService().execute(getProviderInPlanInRiskGroupRequest, new ProviderInPlanInRiskGroupAsyncCallback(_view, getProviderInPlanInRiskGroupRequest, true, false, BusinessServiceType.PROVFAC));
        	}
        	
        	if (facilityId != null)
        	{
        		// A facility in-plan check needs the selected coverage; without it, no request is
        		// sent.
        		if (lookupDTO != null)
            	{
	        		GetFacilityInPlanRequest facilityInPlanRequest = new GetFacilityInPlanRequest(FacilityInPlanAsyncCallback.class.getName());
	
	            	facilityInPlanRequest.setLookupDTO(lookupDTO);
	        		facilityInPlanRequest.setFacilityId(facilityId);
	        		facilityInPlanRequest.setEventDateAsString(CalendarUtil.convertDateToMMddyyyyString(eventDate));
	
	        		BusinessServiceFactory.getProvFacBusinessService().execute(facilityInPlanRequest, new FacilityInPlanAsyncCallback(_view, facilityInPlanRequest, true, false, BusinessServiceType.PROVFAC));
            	}
        		else
        		{
					 // Both in-plan flags are set to false at once, so the view never waits for a
					 // callback that will not come.
					 _view.setIsFacilityInPlanFlag(false);
	                 _view.setFacilityDisplayInPlan(false);
        		}
        		// The risk-group check needs only the member, facility and date, so it is sent
        		// whether or not a coverage is selected.
        		GetFacilityInRiskGroupRequest facilityInRiskGroupRequest = new GetFacilityInRiskGroupRequest(FacilityInRiskGroupAsyncCallback.class.getName());
            	
            	facilityInRiskGroupRequest.setMemberId(memberId);
            	facilityInRiskGroupRequest.setFacilityId(facilityId);
            	facilityInRiskGroupRequest.setEventDateAsString(CalendarUtil.convertDateToMMddyyyyString(eventDate));
        		
        		// This is a separate execute from the facility in-plan request, so the two
        		// callbacks may complete in either order.
        		BusinessServiceFactory.getProvFacBusinessService().execute(facilityInRiskGroupRequest, new FacilityInRiskGroupAsyncCallback(_view, facilityInRiskGroupRequest, true, false, BusinessServiceType.PROVFAC));
        	}
        }
	}
}
