package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryClaimDTO;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * This {@code GetMemberSummaryClaimsResponse} extends {@code AbstractResponse} and implements {@code Serializable}. This
 * objects holds the claims.
 * 
 */
public class GetMemberSummaryClaimsResponse extends AbstractResponse implements Serializable {

    /**
     * Claims
     */
    private ArrayList<MemberSummaryClaimDTO> _claims;

    /**
     * Returns the claims
     * 
     * @return _claims
     */
    public ArrayList<MemberSummaryClaimDTO> getClaims() {
        // Null until setClaims is called; callers should treat null and an empty list as possibly
        // different results.
        return this._claims;
    }

    /**
     * Sets the claims
     * 
     * @param claims
     *            the claims to set
     */
    public void setClaims(ArrayList<MemberSummaryClaimDTO> claims) {
        this._claims = claims;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return "GetMemberSummaryClaimsResponse [claims=" + this._claims + "]";
    }

}
