/*
 * Builds maps from base keys to numbered related keys with display suffixes, and resolves
 * per-screen field labels. The labels come from the config settings cached under "configSettings".
 * A label lookup falls back to the caller's current value when no custom label matches, and either
 * result then passes through TerminologyHelper.adjustForTerminology. When no config settings are
 * cached or the screen has no entry, callers get an empty label list.
 */
package com.cyvaro.common.client.mvp.helpers;

import com.cyvaro.common.client.core.CacheManager;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ScreenType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class CustomLabelControlHelper {

    /**
     * Each key suffix "_N" below pairs with the display suffix " (N)" here, for N from 2 to 4.
     */
    public final static String LABEL_SUFFIX_2 = " (2)"; 
    public final static String LABEL_SUFFIX_3 = " (3)";
    public final static String LABEL_SUFFIX_4 = " (4)";
    public final static String SUFFIX_2 = "_2"; 
    public final static String SUFFIX_3 = "_3";
    public final static String SUFFIX_4 = "_4";

    /**
     * For diagnosisKey "dx", the result is {"dx": {"dx_2": " (2)", "dx_3": " (3)", "dx_4": "
     * (4)"}}. A null dsmIVKey leaves only that one entry.
     */
    public static HashMap<String, HashMap<String, String>> getRelatedLabelsMap(String diagnosisKey, String dsmIVKey) {
        HashMap<String, HashMap<String, String>> result = new HashMap<String, HashMap<String, String>>();

        HashMap<String, String> diagnosisCodeMap = getRelatedLabelSuffixMap(diagnosisKey);
        result.put(diagnosisKey, diagnosisCodeMap);        

        if(dsmIVKey != null){        
            HashMap<String, String> dsmIVMap = getRelatedLabelSuffixMap(dsmIVKey);
            result.put(dsmIVKey, dsmIVMap);
        }
        
        return result;
    }    

    /**
     * Keys are built by string concatenation, so a null keybase yields "null_2", "null_3" and
     * "null_4".
     */
    public static HashMap<String, String> getRelatedLabelSuffixMap(String keybase) {
        HashMap<String, String> result = new HashMap<String, String>();
        
        result.put(keybase+SUFFIX_2, LABEL_SUFFIX_2);
        result.put(keybase+SUFFIX_3, LABEL_SUFFIX_3);
        result.put(keybase+SUFFIX_4, LABEL_SUFFIX_4);
        
        return result;
    }    

    /**
     * All seven keys are always mapped. If two arguments are equal, the later put replaces the
     * earlier entry with identical content, so the result has fewer than seven entries.
     */
    public static HashMap<String, HashMap<String, String>> getRelatedLabelsMap(String admissionDiagnosisKey,
            String admissionDsmIVKey,
            String dischargeDiagnosisKey, 
            String dischargeDsmIVKey,
            String procedureKey, 
            String diagnosisTargetLOSKey,
            String diagnosisUseKey) {

        HashMap<String, HashMap<String, String>> result = new HashMap<String, HashMap<String, String>>();
        
        HashMap<String, String> diagnosisCodeMap = getRelatedLabelSuffixMap(admissionDiagnosisKey);
        HashMap<String, String> dsmIVMap = getRelatedLabelSuffixMap(admissionDsmIVKey);
        HashMap<String, String> dischargeDiagnosisCodeMap = getRelatedLabelSuffixMap(dischargeDiagnosisKey);
        HashMap<String, String> dischargeDsmIVMap = getRelatedLabelSuffixMap(dischargeDsmIVKey);
        HashMap<String, String> procedureMap = getRelatedLabelSuffixMap(procedureKey);
        HashMap<String, String> diagnosisTargetLOSMap = getRelatedLabelSuffixMap(diagnosisTargetLOSKey);
        HashMap<String, String> diagnosisUseMap = getRelatedLabelSuffixMap(diagnosisUseKey);
        
        result.put(admissionDiagnosisKey, diagnosisCodeMap);
        result.put(admissionDsmIVKey, dsmIVMap);
        result.put(dischargeDiagnosisKey, dischargeDiagnosisCodeMap);
        result.put(dischargeDsmIVKey, dischargeDsmIVMap);
        result.put(procedureKey, procedureMap);
        result.put(diagnosisTargetLOSKey, diagnosisTargetLOSMap);
        result.put(diagnosisUseKey, diagnosisUseMap);
        
        return result;
    }

    /**
     * Returns currentValue unless a custom label for this screen matches both section and field.
     */
    public static String getCustomLabelForItem(ScreenType screenType, String section, String field, String currentValue) { 
        String result = currentValue;
        
        // The cached object is cast directly. Anything other than a ConfigSettingsDTO stored under
        // this key throws a ClassCastException.
        ConfigSettingsDTO configSettings = (ConfigSettingsDTO)CacheManager.getInstance().get("configSettings");

        ArrayList<EventLabelDTO> labelList = null;

        // Without config settings, the list is empty, so the loop finds nothing and currentValue
        // is kept.
        if(configSettings != null) {
            HashMap<ScreenType, ArrayList<EventLabelDTO>> customLabelList = configSettings.getEventLabelList();
            labelList = findCustomLabelListByScreenType(customLabelList, screenType);
        } else {
            labelList = new ArrayList<EventLabelDTO>();
        }
        
        Iterator<EventLabelDTO> i = labelList.iterator();
        
        while (i.hasNext()) {
            EventLabelDTO eventLabelDTO = i.next();
            // Section and field are compared without regard to case, and the first matching label
            // wins because of the break.
            if (eventLabelDTO.getSectionName().equalsIgnoreCase(section) &&
                eventLabelDTO.getFieldName().equalsIgnoreCase(field)) { 
                result = eventLabelDTO.getLabelName();
                break;
            }
        }

        // Terminology adjustment applies whether the custom label or the fallback value was
        // chosen.
        result = TerminologyHelper.adjustForTerminology(result);
        return result;
    }

    /**
     * Returns the custom labels for a screen, or a new empty list when no config settings are
     * cached.
     */
    public static ArrayList<EventLabelDTO> getCustomLabelList(ScreenType screenType) {
        ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
        ArrayList<EventLabelDTO> result = null; 

        if(configSettings != null) {
            HashMap<ScreenType, ArrayList<EventLabelDTO>> customLabelList = configSettings.getEventLabelList();
            result = findCustomLabelListByScreenType(customLabelList, screenType);
        } else {
            result = new ArrayList<EventLabelDTO>();
        }
        
        return result;
    }

    /**
     * Returns the custom labels for the screen type, or an empty list if there are none.
     */
    private static ArrayList<EventLabelDTO> findCustomLabelListByScreenType(HashMap<ScreenType, ArrayList<EventLabelDTO>> customLabelList, ScreenType screenType) {
        // A screen type missing from the map gets a new empty list instead of null, so callers can
        // iterate without a null check.
        ArrayList<EventLabelDTO> result = customLabelList.get(screenType);
        if(result == null) {
            result = new ArrayList<EventLabelDTO>();
        }
        return result;
    }
}
