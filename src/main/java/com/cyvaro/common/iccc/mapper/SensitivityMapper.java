package com.cyvaro.common.iccc.mapper;

import com.mckesson.mhs.cmp.dto.shared.types.ConsentCategoryType;

import org.apache.commons.lang3.StringUtils;

/**
 * Maps String sensitivity labels to {@code ConsentCategoryType}s.
 * 
 */
public class SensitivityMapper
{
    /** Sensitivity strings */
    static final String HIV_AIDS = "HIV/AIDS";
    /**
     * Labels are matched exactly and are case-sensitive, so index files must spell them this way.
     */
    static final String SUBSTANCE_ABUSE = "Substance Abuse";
    static final String BEHAVIORAL_HEALTH = "Behavioral Health";

    /** Shared instance */
    public static SensitivityMapper INSTANCE = new SensitivityMapper();

    /**
     * Maps string sensitivity labels to {@code ConsentCategoryType}s.
     * 
     * @param sensitivity string label for a sensitivity
     * @return the consent category, or {@code null} if the specified string is unknown.
     */
    public ConsentCategoryType mapFrom(String sensitivity)
    {
        // Matching is exact and null-safe: null, a differently cased label or a padded label all
        // return null.
        if (StringUtils.equals(BEHAVIORAL_HEALTH, sensitivity))
        {
            return ConsentCategoryType.BehavioralHealth;
        }
        else if (StringUtils.equals(SUBSTANCE_ABUSE, sensitivity))
        {
            return ConsentCategoryType.SubstanceAbuse;
        }
        else if (StringUtils.equals(HIV_AIDS, sensitivity))
        {
            return ConsentCategoryType.HivAids;
        }

        return null;
    }

    /**
     * Maps {@code ConsentCategoryType}s to strings.
     * 
     * @param consentCategory the consent category
     * @return the string representing the sensitivity category, or {@code null} if the specified sensitivity is unknown.
     */
    public String mapTo(ConsentCategoryType consentCategory)
    {
        if (consentCategory != null)
        {
            switch (consentCategory)
            {
                case HivAids:
                    return HIV_AIDS;
                case SubstanceAbuse:
                    return SUBSTANCE_ABUSE;
                case BehavioralHealth:
                    return BEHAVIORAL_HEALTH;
            }
        }
        // Only null reaches here for the current three constants; a constant added later would
        // also fall through to null.
        return null;
    }
}
