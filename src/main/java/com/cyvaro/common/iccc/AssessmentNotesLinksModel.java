/*
 * Carries the note list and a select-all flag for the notes step of assessment finalization as
 * JSON. The servlet fills it from the service on GET and reads it back from the request body on
 * POST. Jackson binds the fields directly and ignores unknown properties.
 */
package com.cyvaro.common.iccc;

import com.mckesson.mhs.cmp.dto.shared.assessment.MemberAssessmentNoteDTO;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class AssessmentNotesLinksModel
{

    @JsonProperty("assessmentNotes")
    ArrayList<MemberAssessmentNoteDTO> assessmentNotes = new ArrayList<>();
    
    /**
     * Bound to the JSON name noteSelectAll; an omitted property leaves it false, so only notes
     * whose link flags changed are saved.
     */
    @JsonProperty("noteSelectAll")
    Boolean notesSelectAll = Boolean.FALSE;

    public ArrayList<MemberAssessmentNoteDTO> getAssessmentNotes()
    {
        return assessmentNotes;
    }

    public void setAssessmentNotes(ArrayList<MemberAssessmentNoteDTO> assessmentNotes)
    {
        this.assessmentNotes = assessmentNotes;
    }

    public Boolean getNotesSelectAll()
    {
        return notesSelectAll;
    }

    public void setNotesSelectAll(Boolean notesSelectAll)
    {
        this.notesSelectAll = notesSelectAll;
    }

}
