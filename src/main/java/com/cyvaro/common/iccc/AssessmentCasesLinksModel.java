/*
 * Carries the case list and a select-all flag for the cases step of assessment finalization as
 * JSON. The servlet fills it from the service on GET and reads it back from the request body on
 * POST. Jackson binds the fields directly, ignores getters and setters, and skips unknown
 * properties.
 */
package com.cyvaro.common.iccc;

import com.mckesson.mhs.cmp.dto.shared.assessment.MemberAssessmentSummaryCaseDTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class AssessmentCasesLinksModel implements Serializable
{
    @JsonProperty("assessmentCases")
    List<MemberAssessmentSummaryCaseDTO> assessmentCases = new ArrayList<>();
    /**
     * Bound to the JSON name caseSelectAll, which differs from the field name; an omitted property
     * leaves it false, so the posted per-case flags decide what is saved.
     */
    @JsonProperty("caseSelectAll")
    Boolean casesSelectAll = Boolean.FALSE;

    public List<MemberAssessmentSummaryCaseDTO> getAssessmentCases()
    {
        return assessmentCases;
    }

    public void setAssessmentCases(ArrayList<MemberAssessmentSummaryCaseDTO> assessmentCases)
    {
        this.assessmentCases = assessmentCases;
    }

    public Boolean getCasesSelectAll()
    {
        return casesSelectAll;
    }

    public void setCasesSelectAll(Boolean casesSelectAll)
    {
        this.casesSelectAll = casesSelectAll;
    }

}
