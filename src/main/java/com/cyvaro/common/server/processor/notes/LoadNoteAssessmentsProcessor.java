/*
 * Loads a member's assessments for a note grid, from one or both assessment sources depending on
 * the requested content type. Each source method puts its list on the shared response. When a note
 * sequence is given, it first asks the notes controller for that note's assessment links and marks
 * each assessment Linked or not. Every path ends by attaching the same ten-column field list and a
 * grid layout sorted by Name. The Linked and ID keys used here match the field names in that list
 * and the Linked key read by the update processor.
 */
package com.cyvaro.common.server.processor.notes;

import com.cyvaro.cmp.business.ApAssessmentManagementController;
import com.cyvaro.common.server.processor.RequestProcessor;
import com.cyvaro.common.shared.service.action.LoadNoteAssessmentsRequest;
import com.cyvaro.common.shared.service.action.LoadNoteAssessmentsResponse;
import com.mckesson.mhs.cmp.business.AssessmentManagementController;
import com.mckesson.mhs.cmp.business.NotesManagementController;
import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.dto.shared.definition.BooleanFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.DateFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.TextFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.layout.SortBy;
import com.mckesson.mhs.cmp.dto.shared.layout.UiLayout;
import com.mckesson.mhs.cmp.dto.shared.layout.UiLayoutBuilder;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.types.AssessmentContentType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * LoadNoteAssessmentsProcessor loads IC3 Assessments, AP Assessments or both for a Member,
 * depending on the requested content type. When a note is given, it flags the assessments linked to that note.
 * 
 */

public class LoadNoteAssessmentsProcessor implements RequestProcessor<LoadNoteAssessmentsRequest, LoadNoteAssessmentsResponse> {

    /**
     * Created for this processor but not written to by any code shown.
     */
    private Logger log = LoggerFactory.getLogger(getClass());

    @Override
    public Class<LoadNoteAssessmentsRequest> getRequestClass() {
        return LoadNoteAssessmentsRequest.class;
    }

    @Override
    public LoadNoteAssessmentsResponse process(final UserProfile user, final LoadNoteAssessmentsRequest request) throws BusinessException {
        final LoadNoteAssessmentsResponse response = new LoadNoteAssessmentsResponse();

        AssessmentContentType assessmentContentType = request.getAssessmentContentType();
        // A missing content type is handled like IC3, so older requests without the field still
        // get the IC3 list.
        if ((assessmentContentType == null) || (assessmentContentType == AssessmentContentType.IC3)) {
            getMemberAssessmentList(user, request, response);
        } else if (assessmentContentType == AssessmentContentType.AP) {
            getMemberApAssessmentList(user, request, response);
        } else if (assessmentContentType == AssessmentContentType.IC3_AP) {
            getMemberAssessmentList(user, request, response);
            // This list is captured before the next call, because getMemberApAssessmentList calls
            // setAssessments on the same response and replaces it.
            List<MapBasedDTO> assessmentList = response.getAssessments();
            getMemberApAssessmentList(user, request, response);
            List<MapBasedDTO> apAssessmentList = response.getAssessments();
            // The IC3 entries are appended after the AP ones, so AP assessments come first in the
            // list the response returned after the second call; the grid's Name sort then decides
            // the order shown. With a note sequence, the notes are loaded once per source.
            apAssessmentList.addAll(assessmentList);
        }
        // getFields runs twice, so the response's field list and the list passed to the layout
        // builder are separate but equal lists.
        response.setFields(getFields());
        response.setLayout(getLayout(getFields()));

        return response;
    }

    /**
     * Getting the list of assessments for a Member
     * This function returns all the member assessments and then update the ones associated
     * with notes.
     * @param user
     * @param request
     * @param response
     * @throws BusinessException
     */
    private void getMemberAssessmentList(final UserProfile user, final LoadNoteAssessmentsRequest request, final LoadNoteAssessmentsResponse response) throws BusinessException {

        String memberId = request.getMemberId();
        Integer noteSeq = request.getNoteSeq();

        AssessmentManagementController assessmentController = new AssessmentManagementController();

        List<MapBasedDTO> assessmentList = assessmentController.getAllMemberAssessments(user, memberId);

        // Without a note sequence, setNoteFlag is skipped and the Linked field is left as the
        // controller returned it.
        if (noteSeq != null) {
            setNoteFlag(assessmentList, loadNotes(user, memberId, noteSeq));
        }

        response.setAssessments(assessmentList);
    }

    /**
     * Getting the list of AP assessments for a Member
     * This function returns all the member AP assessments and then update the ones associated
     * with notes.
     * @param user
     * @param request
     * @param response
     * @throws BusinessException
     */
    private void getMemberApAssessmentList(final UserProfile user, final LoadNoteAssessmentsRequest request, final LoadNoteAssessmentsResponse response) throws BusinessException {
        String memberId = request.getMemberId();
        Integer noteSeq = request.getNoteSeq();

        ApAssessmentManagementController apAssessmentController = new ApAssessmentManagementController();

        List<MapBasedDTO> apAssessmentList = apAssessmentController.getMemberApAssessmentListByMemberId(user, memberId);

        // Same note handling as the IC3 path, with the link rows loaded again for this list.
        if (noteSeq != null) {
            setNoteFlag(apAssessmentList, loadNotes(user, memberId, noteSeq));
        }

        response.setAssessments(apAssessmentList);
    }

    /**
     * Load all the assessments associated with a note
     * 
     * @param user
     * @param memberId
     * @param noteSeq
     * @return
     * @throws BusinessException
     */
    private List<MapBasedDTO> loadNotes(final UserProfile user, String memberId, Integer noteSeq) throws BusinessException {
        // Returns the note's link rows for the member; setNoteFlag reads their ID, DateAssigned
        // and DateUnAssigned fields.
        NotesManagementController noteController = new NotesManagementController();
        List<MapBasedDTO> noteAssessmentList = noteController.getNoteAssessmentList(user, memberId, noteSeq);
        return noteAssessmentList;
    }

    /**
     * This function updates the Assessment DTO Linked Column if it is associated
     * with a note, DateAssigned is set and DateUnassigned is not set
     * 
     * @param assessmentList
     * @param noteAssessmentList
     */
    private void setNoteFlag(List<MapBasedDTO> assessmentList, List<MapBasedDTO> noteAssessmentList) {
        // Each assessment is first reset to not linked and then matched by ID against the note
        // rows. Example: a row with ID 7, DateAssigned set and DateUnAssigned null marks
        // assessment 7 as linked; if DateUnAssigned is set, it stays false. Both IDs are unboxed
        // with intValue, so a null ID throws a NullPointerException.
        for (MapBasedDTO assessmentDto : assessmentList) {
            Integer assessmentId = assessmentDto.getFieldValueAsInteger("ID");

            assessmentDto.setFieldValue("Linked", false);

            for (MapBasedDTO noteDto : noteAssessmentList) {
                if (noteDto.getFieldValueAsInteger("ID").intValue() == assessmentId.intValue()) {
                    if ((noteDto.getFieldValue("DateAssigned") != null) && (noteDto.getFieldValueAsDate("DateUnAssigned") == null)) {
                        assessmentDto.setFieldValue("Linked", true);
                    }
                    // Only the first row with a matching ID is checked, so a later row for the
                    // same assessment cannot change the result.
                    break;
                }
            }
        }
    }

    private UiLayout getLayout(final List<FieldDTO<?>> fields) {
        // Sorts ascending by the Name column, whatever the variable's name suggests.
        final SortBy sortByStartDate = new SortBy("Name");
        sortByStartDate.setDescending(false);
        return new UiLayoutBuilder().buildGrid(fields, Arrays.asList(sortByStartDate), "Name");
    }

    private List<FieldDTO<?>> getFields() {
        List<FieldDTO<?>> result = new ArrayList<FieldDTO<?>>();

        // Pre-increment numbers the columns 1 through 10 in the order they are added.
        int sequence = 0;
        // Linked is the only column here without setCanEdit(false); its key matches the one
        // written by setNoteFlag and the update processor.
        result.add(new BooleanFieldDTO("Linked", "Linked").setSequence(++sequence));
        result.add(new TextFieldDTO("Name", "Name").setSequence(++sequence).setCanEdit(false).setPrimaryKey(true));
        result.add(new TextFieldDTO("Type", "Type").setSequence(++sequence).setCanEdit(false).setPrimaryKey(true));
        // The visible Date column reads the DateFormat key, while the raw Date value is kept in a
        // hidden column below.
        result.add(((DateFieldDTO) new DateFieldDTO("DateFormat", "Date").setSequence(++sequence).setCanEdit(false).setPrimaryKey(true)).setFormatDate("Date"));
        result.add(new TextFieldDTO("Status", "Status").setSequence(++sequence).setCanEdit(false).setPrimaryKey(true));
        result.add(new TextFieldDTO("Description", "Description").setSequence(++sequence).setCanEdit(false).setPrimaryKey(true));
        result.add((new TextFieldDTO("Date", "Date").setSequence(++sequence).setCanEdit(false).setPrimaryKey(true)).setHidden(true));
        // The hidden ID column carries the key that setNoteFlag matches on, shown with the label
        // Assessment Seq.
        result.add(((TextFieldDTO) new TextFieldDTO("ID", "Assessment Seq").setSequence(++sequence).setPrimaryKey(true)).setHidden(true).setPrimaryKey(true).setCanEdit(false));
        result.add((new TextFieldDTO("AssessmentContentType", "AssessmentContentType").setSequence(++sequence).setCanEdit(false).setPrimaryKey(true)).setHidden(true));
        result.add((new TextFieldDTO("AssessmentType", "AssessmentType").setSequence(++sequence).setCanEdit(false).setPrimaryKey(true)).setHidden(true));

        return result;
    }
}
