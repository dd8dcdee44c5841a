/*
 * Chooses one AssessmentContentType from the system configuration's flags, testing the IC3 flag
 * first, then the applied-pathways flag, then the combined flag.
 */
package com.cyvaro.common.client.util;

import com.mckesson.mhs.cmp.dto.shared.config.SystemConfigDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.types.AssessmentContentType;

public class AssessmentContentTypeSettingsUtil {

    public static AssessmentContentType getAssessmentContentType( ConfigSettingsDTO configDTO ) {
        AssessmentContentType assessmentContentType = null;
        SystemConfigDTO systemConfigDTO = configDTO.getSystemConfiguration();
        // Without a system configuration, IC3 is the default
        if ( systemConfigDTO == null || systemConfigDTO.isIC3AssessmentEnabled() ) {
            assessmentContentType = AssessmentContentType.IC3;
        }
        else {
            // Reached only when the IC3 flag is off; the AP flag is tested before the combined
            // flag, so with both set the result is AP, not IC3_AP.
            if( systemConfigDTO.isAppliedPathwaysEnabled() ) {
                assessmentContentType = AssessmentContentType.AP;
            }
            else if( systemConfigDTO.isBothIC3AndAPAssessmentsEnabled() ) {
                assessmentContentType = AssessmentContentType.IC3_AP;
            }
        }

        // Null when none of the three flags is set; configDTO itself must be non-null or the call
        // above throws.
        return assessmentContentType;
    }
}
