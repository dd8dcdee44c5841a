/*
 * Reply carrying one member's assessment content for GWT RPC. The content stays null until
 * setAssessmentContent is called, and toString prints it through the content's own toString.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.assessment.MemberAssessmentContent;

public final class GetAssessmentResponse extends AbstractResponse implements IsSerializable
{

   
    private MemberAssessmentContent assessmentContent;

   
    public MemberAssessmentContent getAssessmentContent()
    {
        return this.assessmentContent;
    }

    public void setAssessmentContent(MemberAssessmentContent assessmentContent)
    {
        this.assessmentContent = assessmentContent;
    }

    @Override
    public String toString()
    {
        return "GetAssessmentResponse [assessmentContent=" + assessmentContent + "]";
    }
}
