/*
 * Asks for the assessments of one note, named by member id and note sequence and narrowed by a
 * content type. It implements GWT's IsSerializable so it can cross the RPC boundary.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.types.AssessmentContentType;

public class LoadNoteAssessmentsRequest extends
        AbstractRequest<LoadNoteAssessmentsResponse> implements IsSerializable {
    /**
     * Version id for standard Java serialization; changing it stops previously serialized
     * instances from being read back.
     */
    private static final long serialVersionUID = 1L;
    /**
     * No constructor sets these three fields, so each stays null until its setter is called.
     */
    private String memberId;
    private Integer noteSeq;
    private AssessmentContentType assessmentContentType;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public Integer getNoteSeq() {
        return noteSeq;
    }

    public void setNoteSeq(Integer noteSeq) {
        this.noteSeq = noteSeq;
    }

    public AssessmentContentType getAssessmentContentType() {
        return assessmentContentType;
    }

    public void setAssessmentContentType(
            AssessmentContentType assessmentContentType) {
        this.assessmentContentType = assessmentContentType;
    }

    public String toString() {
        return "LoadNoteAssessmentsRequest [memberId=" + memberId
                + ", noteSeq=" + noteSeq + ", assessmentContentType = "
                + assessmentContentType + " ]";
    }

    
}
