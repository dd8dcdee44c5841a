/*
 * Converts parsed alert definitions into a content-alerts DTO that holds a flat alert list and a
 * group list. Each alert first becomes a DTO keyed by uid, with a tag-stripped description, a
 * severity taken from its priority and consent categories from its sensitivity labels. Groups are
 * mapped next, and each one attaches group info to the alerts it lists. The alert pass must come
 * first, because the group pass looks alerts up in its map.
 */
package com.cyvaro.common.iccc.mapper;

import com.mckesson.mcca.iccc.model.Alert;
import com.mckesson.mcca.iccc.model.AlertDefinitions;
import com.mckesson.mcca.iccc.model.AlertGroup;
import com.mckesson.mcca.iccc.model.AlertPriorityType;
import com.mckesson.mcca.iccc.parser.ParseHelper;
import com.mckesson.mhs.cmp.dto.shared.iccc.IcccAlert;
import com.mckesson.mhs.cmp.dto.shared.iccc.IcccAlertDTO;
import com.mckesson.mhs.cmp.dto.shared.iccc.IcccAlertGroup;
import com.mckesson.mhs.cmp.dto.shared.iccc.IcccAlertGroupDTO;
import com.mckesson.mhs.cmp.dto.shared.iccc.IcccAlertGroupInfoDTO;
import com.mckesson.mhs.cmp.dto.shared.iccc.IcccContentAlerts;
import com.mckesson.mhs.cmp.dto.shared.iccc.IcccContentAlertsDTO;
import com.mckesson.mhs.cmp.dto.shared.iccc.RequiresConsent;
import com.mckesson.mhs.cmp.dto.shared.types.AlertSeverityType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps ICCC content {@code Alert} and {@code AlertGroup} POJOs into {@code IcccContentAlerts} object.
 * 
 */
public class IcccContentAlertsMapper
{

    /**
     * Maps the ICCC content object into a object of {@code IcccContentAlerts} type.
     * 
     * @param contentAlerts the content object to map.
     * @return a {@code IcccContentAlerts} object.
     */
    public IcccContentAlerts mapTo(AlertDefinitions contentAlerts)
    {
        // Keyed by uid: a repeated uid keeps only the last alert, and the final alert list has no
        // defined order.
        Map<String, IcccAlert> alertList = new HashMap<String, IcccAlert>();
        List<IcccAlertGroup> alertGroupList = new ArrayList<IcccAlertGroup>();

        for (Alert alert : contentAlerts.getAlerts())
        {
            IcccAlert icccAlert = new IcccAlertDTO();
            icccAlert.setUid(alert.getUid());
            icccAlert.setDescription(ParseHelper.stripTags(alert.getDescription()));
            icccAlert.setSeverity(mapToAlertSeverity(alert.getPriority()));
            // The cast needs the alert DTO to implement RequiresConsent, or it throws
            // ClassCastException.
            setSensitiveInfoIntoRequiresConsent(alert.getSensitivities(), (RequiresConsent) icccAlert);
            alertList.put(icccAlert.getUid(), icccAlert);
        }

        for (AlertGroup group : contentAlerts.getAlertGroups())
        {
            IcccAlertGroup icccGroup = new IcccAlertGroupDTO();
            icccGroup.setUid(group.getUid());
            icccGroup.setDescription(ParseHelper.stripTags(group.getDescription()));
            alertGroupList.add(icccGroup);

            for (Alert alert : group.getAlerts())
            {
                IcccAlert icccAlert = alertList.get(alert.getUid());
                // An alert named in a group but missing from the top-level alert list is skipped,
                // so groups never add alerts of their own.
                if (icccAlert != null)
                {
                    // The group info receives the raw group description, not the tag-stripped one
                    // set on the group DTO.
                    icccAlert.addGroupInfo(new IcccAlertGroupInfoDTO(group.getUid(), group.getDescription()));
                }
            }
        }

        IcccContentAlerts result = new IcccContentAlertsDTO();
        result.setAlertGroupList(alertGroupList);
        result.setAlertList(new ArrayList<IcccAlert>(alertList.values()));
        return result;
    }

    /**
     * Maps content Alert Priority type to ICCC Alert Severity.
     * 
     * @param priority the content Alert Priority
     * @return the ICCC Alert Severity.
     */
    private AlertSeverityType mapToAlertSeverity(AlertPriorityType priority)
    {
        // A null priority, or one outside the three cases, gives a null severity.
        if (priority != null)
        {
            switch (priority)
            {
                case High:
                    return AlertSeverityType.High;
                case Medium:
                    return AlertSeverityType.Medium;
                case Low:
                    return AlertSeverityType.Low;
            }
        }
        return null;
    }

    private void setSensitiveInfoIntoRequiresConsent(Collection<String> sensitivities, RequiresConsent requiresConsent)
    {
        for (String sensitivity : sensitivities)
        {
            // A label that SensitivityMapper does not know maps to null, which is passed on here
            // without a check.
            requiresConsent.addConsentCategory(SensitivityMapper.INSTANCE.mapFrom(sensitivity));
        }
    }

}
