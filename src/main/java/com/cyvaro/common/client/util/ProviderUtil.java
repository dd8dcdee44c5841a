/*
 * Formats a provider lookup as "id | last, first" for display; a null provider gives null.
 */
package com.cyvaro.common.client.util;

import com.mckesson.mhs.cmp.dto.shared.lookups.ProviderLookupDTO;

public final class ProviderUtil {
    private ProviderUtil() {
    }

    public static String getPcp(ProviderLookupDTO pcp){
        if(pcp == null){
            return null;
        }
        return pcp.getId() + " | " + pcp.getLastName() +", "+ pcp.getFirstName();
    }
}
