/*
 * A response holding a member's assessment summaries and interview search results in two lists.
 * Each list is created once and never replaced, and the setters copy entries into them.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.Model;
import com.mckesson.mhs.cmp.dto.shared.assessment.MemberAssessmentSummaryDTO;
import com.mckesson.mhs.cmp.dto.shared.search.InterviewSearchResultDTO;

import java.util.ArrayList;
import java.util.List;

public class GetMemberAssessmentsResponse extends AbstractResponse implements IsSerializable, Model
{
    private List<MemberAssessmentSummaryDTO> assessments = new ArrayList<>();
    private List<InterviewSearchResultDTO> interviews = new ArrayList<>();

    /**
     * @return the interviews
     */
    public List<InterviewSearchResultDTO> getInterviews()
    {
        return interviews;
    }

    /**
     * @param interviews the interviews to set
     */
    public void setInterviews(List<InterviewSearchResultDTO> interviews)
    {
        // Clears, then copies, so the response keeps its own list: a null argument leaves it
        // empty, and later changes to the caller's list do not show here.
        this.interviews.clear();
        if(interviews != null){
            this.interviews.addAll(interviews);
        }
    }

    public List<MemberAssessmentSummaryDTO> getAssessments()
    {
        return assessments;
    }

    public void setAssessments(List<MemberAssessmentSummaryDTO> assessments)
    {
        // Follows the same clear-then-copy rule as setInterviews, so passing null empties the
        // list.
        this.assessments.clear();
        if(assessments != null){
            this.assessments.addAll(assessments);
        }
    }
}
