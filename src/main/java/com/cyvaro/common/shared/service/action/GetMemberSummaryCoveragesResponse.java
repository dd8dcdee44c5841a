package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupDTO;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * This {@code  GetMemberSummaryCoveragesResponse} extends {@code AbstractResponse} and 
 * implements {@code Serializable}. This
 * object is responsible for holding the coverage.
 * 
 */
public class GetMemberSummaryCoveragesResponse extends AbstractResponse
        implements Serializable {

    /**
     * Coverage List
     */
    private ArrayList<MemberCoverageLookupDTO> _coverages;

    /**
     * Returns the coverages
     * 
     * @return coverages
     */
    public ArrayList<MemberCoverageLookupDTO> getCoverages() {
        // Null until setCoverages is called; the list is shared, not copied.
        return this._coverages;
    }

    /**
     * Sets the coverages
     * 
     * @param coverages
     *            the coverages to set
     */
    public void setCoverages(ArrayList<MemberCoverageLookupDTO> coverages) {
        this._coverages = coverages;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return "GetMemberSummaryCoveragesResponse [_coverages=" + this._coverages + "]";
    }

}
