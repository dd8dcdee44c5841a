package com.cyvaro.common.client.mvp.helpers;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.mvp.Constants;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.events.EventStatusLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ConsentCategoryLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventManagementStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventStatusLookupDTO;
import com.smartgwt.client.widgets.form.fields.HiddenItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Static helpers that turn stored values into what screens show or send: status lookups, ids
 * taken from "id | description" values, labels and links.
 */
public class ValueHelper {

    private static final String CLOSED_STATUS_TYPE = "C";
    private static final String DEACTIVATED = "Deactivated";

    /**
     * The description the map holds for the key, or the key itself when the map has none.
     */
    public static String getDescriptionFromMap(String key, LinkedHashMap<String, String> map) {
        if (key != null && map != null && map.containsKey(key)) {
            return map.get(key);
        }
        return key;
    }

    /**
     * Wraps the value, escaped for HTML, so a grid cell shows it as a link; the click itself is handled by the grid.
     */
    public static String getClickableValueLink(Object value) {
        if (value == null) {
            return null;
        }
        return "<span style='color:#0000ee;text-decoration:underline;cursor:pointer'>" + SafeHtmlUtils.htmlEscape(value.toString()) + "</span>";
    }

    /**
     * The hidden item's value as text, or null when it has no value or only blanks.
     */
    public static String getHiddenIdAsString(HiddenItem item) {
        if (item == null || item.getValue() == null) {
            return null;
        }
        String value = item.getValue().toString().trim();
        return value.length() == 0 ? null : value;
    }

    /**
     * The id part of an "id | description" value, e.g. "12345 | Knee scope" gives "12345"; a value
     * with no "|" is returned trimmed.
     */
    public static String getIdPartOfString(String value) {
        if (value == null) {
            return null;
        }
        int pos = value.indexOf("|");
        return (pos > -1 ? value.substring(0, pos) : value).trim();
    }

    /**
     * A case status is closed when its description starts with "Closed".
     */
    public static boolean caseStatusIndicatesClosed(CaseStatusLookupDTO status) {
        return status != null && descriptionStartsWith(status.getDescription(), Constants.CLOSED);
    }

    public static boolean caseStatusIndicatesClosed(String statusId, ArrayList<CaseStatusLookupDTO> statusList) {
        if (statusId != null && statusList != null) {
            for (CaseStatusLookupDTO status : statusList) {
                if (status.getId() != null && statusId.equals(status.getId().getCaseStatus())) {
                    return caseStatusIndicatesClosed(status);
                }
            }
        }
        return false;
    }

    /**
     * An event management status is closed when its description starts with "Closed".
     */
    public static boolean eventManagementStatusIndicatesClosed(String statusId, ArrayList<EventManagementStatusLookupDTO> statusList) {
        EventManagementStatusLookupDTO status = findEventManagementStatus(statusId, statusList);
        return status != null && descriptionStartsWith(status.getDescription(), Constants.CLOSED);
    }

    /**
     * An event management status is a deactivation when its description starts with "Deactivated".
     */
    public static boolean eventManagementStatusIndicatesDeactivated(String statusId, ArrayList<EventManagementStatusLookupDTO> statusList) {
        EventManagementStatusLookupDTO status = findEventManagementStatus(statusId, statusList);
        return status != null && descriptionStartsWith(status.getDescription(), DEACTIVATED);
    }

    /**
     * An event status is closed when its status type is "C".
     */
    public static boolean eventStatusIndicatesClosed(String statusId, ArrayList<EventStatusLookupDTO> statusList) {
        EventStatusLookupDTO status = findEventStatus(statusId, statusList);
        return status != null && status.getEventStatusType() != null
                && CLOSED_STATUS_TYPE.equals(status.getEventStatusType().trim());
    }

    /**
     * The lookup id of the event status with the given status code, or null when none has it.
     */
    public static EventStatusLookupIdDTO getEventStatusLookupId(String statusId, ArrayList<EventStatusLookupDTO> statusList) {
        EventStatusLookupDTO status = findEventStatus(statusId, statusList);
        return status == null ? null : (EventStatusLookupIdDTO) status.getId();
    }

    /**
     * Turns a comma separated list of consent category ids into their descriptions, joined with
     * ", ", using the categories of the cached config settings. Ids with no category stay as they
     * are.
     */
    public static String translateToSensitiveInformationDescriptions(String categoryIds) {
        ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
        if (categoryIds == null || categoryIds.trim().length() == 0 || configSettings == null
                || configSettings.getConsentProfileDTO() == null
                || configSettings.getConsentProfileDTO().getConsentCategoryList() == null) {
            return categoryIds;
        }
        StringBuilder result = new StringBuilder();
        for (String id : categoryIds.split(",")) {
            String description = id.trim();
            for (ConsentCategoryLookupDTO category : configSettings.getConsentProfileDTO().getConsentCategoryList()) {
                if (description.equalsIgnoreCase((String) category.getId())) {
                    description = category.getDescription();
                    break;
                }
            }
            if (result.length() > 0) {
                result.append(", ");
            }
            result.append(description);
        }
        return result.toString();
    }

    /**
     * Strips the required-field markup from a form label so it can stand in an error message.
     */
    public static String scrubLabelForErrorDisplay(String label) {
        if (label == null) {
            return null;
        }
        return label.replace(Constants.REQUIRED_DECORATOR_BEGIN, "").replaceAll(Constants.REQUIRED_DECORATOR_END_REGEX, "").trim();
    }

    private static boolean descriptionStartsWith(String description, String prefix) {
        return description != null && description.trim().toLowerCase().startsWith(prefix.toLowerCase());
    }

    private static EventManagementStatusLookupDTO findEventManagementStatus(String statusId, ArrayList<EventManagementStatusLookupDTO> statusList) {
        if (statusId != null && statusList != null) {
            for (EventManagementStatusLookupDTO status : statusList) {
                if (statusId.equals(status.getId())) {
                    return status;
                }
            }
        }
        return null;
    }

    private static EventStatusLookupDTO findEventStatus(String statusId, ArrayList<EventStatusLookupDTO> statusList) {
        if (statusId != null && statusList != null) {
            for (EventStatusLookupDTO status : statusList) {
                if (status.getId() != null && statusId.equals(((EventStatusLookupIdDTO) status.getId()).getEventStatus())) {
                    return status;
                }
            }
        }
        return null;
    }
}
