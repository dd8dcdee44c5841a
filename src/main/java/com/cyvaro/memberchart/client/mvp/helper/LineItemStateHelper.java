package com.cyvaro.memberchart.client.mvp.helper;

import com.cyvaro.common.client.core.CacheManager;
import com.mckesson.mhs.cmp.dto.shared.config.LineItemLimitDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;
import com.mckesson.mhs.cmp.dto.shared.types.ScreenType;

/**
 * Helper methods for line item state.
 */
public class LineItemStateHelper {

    /**
     * This method determines how many line items can be added for a service or referral
     * based on the cached configuration settings. The referral limit is used for referrals,
     * the service limit for services, and 30 otherwise.
     */
    public static int determineLineItemLimit(EventType eventType){
        
        // 30 is the limit for any event type other than REFERRAL or SERVICE.
        LineItemLimitDTO lineItemLimitDTO = null;
        int lineItemLimit = 30;
        // This assumes "configSettings" is cached; if it is missing, the referral and service
        // branches throw.
        ConfigSettingsDTO configSettings = (ConfigSettingsDTO)CacheManager.getInstance().get("configSettings");


        if(eventType.getKey().equals(EventType.REFERRAL.getKey())){

            lineItemLimitDTO = configSettings.getReferralLineItemLimit();
            // Integer.valueOf never returns null, so this check always passes and the configured
            // value is always used.
            if(Integer.valueOf(lineItemLimitDTO.getLineItemLimit()) != null){
                lineItemLimit = lineItemLimitDTO.getLineItemLimit();
            }
        } else {
            if(eventType.getKey().equals(EventType.SERVICE.getKey())){                       
                lineItemLimitDTO = configSettings.getServiceLineItemLimit();
                if(Integer.valueOf(lineItemLimitDTO.getLineItemLimit()) != null){
                    lineItemLimit = lineItemLimitDTO.getLineItemLimit();
                }
            }
        }
        
        return lineItemLimit;
    }
    
    /**
     * Convert the given {@link ScreenType} to an {@link EventType}. 
     */
    public static EventType getEventTypeForLineItemScreenType(ScreenType lineItemScreenType) {
    	// Any screen type other than the two event screens, including unknown ones, maps to
    	// REFERRAL. A null argument throws.
    	if (lineItemScreenType.equals(ScreenType.REFERRAL_EVENT)) {
            return EventType.REFERRAL;
        } else if (lineItemScreenType.equals(ScreenType.SERVICE_EVENT)) {
        	return EventType.SERVICE;
        }
        
    	// default to Referral
        return EventType.REFERRAL;
    }
}
