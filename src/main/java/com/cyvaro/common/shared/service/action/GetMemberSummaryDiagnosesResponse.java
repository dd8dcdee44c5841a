package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryDiagnosisDTO;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * This {@code GetMemberSummaryDiagnosesResponse} extends {@code AbstractResponse} and 
 * implements {@code Serializable}. This
 * object is responsible for holding the diagnoses.
 * 
 */
public class GetMemberSummaryDiagnosesResponse extends AbstractResponse
        implements Serializable {

    /**
     * Diagnoses List
     */
    private ArrayList<MemberSummaryDiagnosisDTO> _diagnoses;

    /**
     * Returns the diagnoses
     * 
     * @return _diagnoses
     */
    public ArrayList<MemberSummaryDiagnosisDTO> getDiagnoses() {
        // Returns the stored list itself, or null if it was never set.
        return this._diagnoses;
    }

    /**
     * Sets the diagnoses
     * 
     * @param diagnoses
     *            the diagnoses to set
     */
    public void setDiagnoses(ArrayList<MemberSummaryDiagnosisDTO> diagnoses) {
        this._diagnoses = diagnoses;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return "GetMemberSummaryDiagnosesResponse [diagnoses=" + this._diagnoses + "]";
    }

}
