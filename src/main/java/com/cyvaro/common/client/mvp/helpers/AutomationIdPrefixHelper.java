package com.cyvaro.common.client.mvp.helpers;

import java.util.HashMap;

/*
 * Maintains a counter to give a unique suffix to a given automation ID prefix.  
 */
public class AutomationIdPrefixHelper {
    
    /**
     * Shared by all callers and never cleared, so counters keep rising for the life of the
     * application.
     */
    private static HashMap<String,AutomationIdPrefixHelper> automationIdPrefixHelperMap = new HashMap<String,AutomationIdPrefixHelper>();
    
    private String automationIdPrefix;
    
    private int instance = 0;

   private AutomationIdPrefixHelper(String automationIdPrefix) {
        this.automationIdPrefix = automationIdPrefix;
    }
    
    /**
     * Each call with the same prefix returns the next number: "grid" gives "grid1", then "grid2".
     * There is no separator, so "a1" plus 1 and "a" plus 11 both give "a11".
     */
    public static String getAutomationId(String automationIdPrefix) {
        AutomationIdPrefixHelper automationIdPrefixHelper = automationIdPrefixHelperMap.get(automationIdPrefix);
        if (automationIdPrefixHelper == null) {
            // Not found in cache so add new automationIdPrefixHelper to Map
            automationIdPrefixHelper = new AutomationIdPrefixHelper(automationIdPrefix);
            automationIdPrefixHelperMap.put(
                    automationIdPrefix, 
                    automationIdPrefixHelper);
        }
        return automationIdPrefixHelper.getNextAutomationId();
    }
    
    private String getNextAutomationId() {
        // Incremented before use, so numbering starts at 1.
        instance++;
        return automationIdPrefix + instance;
    }
}
