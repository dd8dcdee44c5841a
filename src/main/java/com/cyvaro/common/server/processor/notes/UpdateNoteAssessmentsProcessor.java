/*
 * Changes whether one assessment is linked to a note and sends back the edited grid row with its
 * Linked value updated. The request's content type string decides whether the assessment is
 * treated as AP, and that flag goes to the notes controller with the member, note, assessment and
 * requested link state. Only the Linked field of the row the client sent is overwritten, using the
 * value the controller returns.
 */
package com.cyvaro.common.server.processor.notes;

import com.cyvaro.common.server.processor.RequestProcessor;
import com.cyvaro.common.shared.service.action.UpdateNoteAssessmentsRequest;
import com.cyvaro.common.shared.service.action.UpdateNoteAssessmentsResponse;
import com.mckesson.mhs.cmp.business.NotesManagement;
import com.mckesson.mhs.cmp.business.NotesManagementController;
import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.types.AssessmentContentType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * UpdateNoteAssessmentsProcessor updates the association of the assessment with the note.
 * 
 */
public class UpdateNoteAssessmentsProcessor implements RequestProcessor<UpdateNoteAssessmentsRequest, UpdateNoteAssessmentsResponse> {

    /**
     * Created for this processor but not written to by any code shown.
     */
    private Logger log = LoggerFactory.getLogger(getClass());

    /**
     * Reports the request type this processor accepts, matching the first type argument of
     * RequestProcessor.
     */
    @Override
    public Class<UpdateNoteAssessmentsRequest> getRequestClass() {
        return UpdateNoteAssessmentsRequest.class;
    }

    @Override
    public UpdateNoteAssessmentsResponse process(final UserProfile user, final UpdateNoteAssessmentsRequest request) throws BusinessException {
        final UpdateNoteAssessmentsResponse response = new UpdateNoteAssessmentsResponse();

        String memberId = request.getMemberId();
        Integer noteSeq = request.getNoteSeq();
        Integer assessmentId = request.getAssessmentId();
        String assessmentContentTypeValue = request.getAssessmentContentType();
        Boolean isLinked = request.isLinked();
        MapBasedDTO changedDTO = request.getChangedRecord();

        boolean isApAssessment = false;
        // The match ignores case, so "ap" and "AP" both count; null or any other string, IC3
        // included, is handled as a non-AP assessment.
        if (AssessmentContentType.AP.toString().equalsIgnoreCase(assessmentContentTypeValue)) {
            isApAssessment = true;
        }
        NotesManagement controller = new NotesManagementController();

        // The request's Boolean link flag is passed through as is, so its null handling is left to
        // the controller.
        MapBasedDTO newValue = controller.updateNoteAssessment(user, memberId, noteSeq, assessmentId, isLinked, isApAssessment);
        // Copying back what the controller stored, not the requested value, lets the row show the
        // link state actually saved.
        changedDTO.setFieldValue("Linked", newValue.getFieldValue("Linked"));
        response.setUpdateRecord(changedDTO);
        return response;
    }
}
