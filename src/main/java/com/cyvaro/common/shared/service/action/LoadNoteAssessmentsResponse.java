package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.Model;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;
import com.mckesson.mhs.cmp.dto.shared.layout.UiLayout;

import java.io.Serializable;
import java.util.List;

/**
 * Response holding the field definitions, the UI layout and the assessment rows that go with them.
 */
public class LoadNoteAssessmentsResponse extends AbstractResponse implements Serializable , Model{

    /**
     * This value is the same as in LoadUserDefinedFieldsResponse; the two are separate classes, so
     * the match does no harm, but changing one does not change the other.
     */
    private static final long serialVersionUID = -7807376282952836537L;

    /**
     * Field definitions; each row in assessments is a map that uses these fields.
     */
    private List<FieldDTO<?>> fields;
    
    private UiLayout layout;
    
    /**
     * Null until set; an empty list and a null list are different states here.
     */
    private List<MapBasedDTO> assessments;

    /**
     * Returns the fields.
     *
     * @return the fields
     */
    public List<FieldDTO<?>> getFields() {
        return fields;
    }

    /**
     * Sets the fields.
     *
     * @param fields the fields to set
     */
    public void setFields(List<FieldDTO<?>> fields) {
        // Stores the list as given, with no copy, so the caller's later changes show through.
        this.fields = fields;
    }

    /**
     * Returns the layout.
     *
     * @return the layout
     */
    public UiLayout getLayout() {
        return layout;
    }

    /**
     * Sets the layout.
     *
     * @param layout the layout to set
     */
    public void setLayout(UiLayout layout) {
        this.layout = layout;
    }

    /**
     * Returns the assessments.
     *
     * @return the assessments
     */
    public List<MapBasedDTO> getAssessments() {
        return assessments;
    }

    /**
     * Sets the assessments.
     *
     * @param assessments the assessments to set
     */
    public void setAssessments(List<MapBasedDTO> assessments) {
        this.assessments = assessments;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Prints all three lists in full, so the text can be long for large results.
        return "LoadNoteAssessmentsResponse [fields=" + fields + ", layout="
                + layout + ", assessments=" + assessments + "]";
    }
    
}
