/*
 * Response that carries three independent parts of a member's risk data: a risk level profile, a
 * risk level history result list and a member score result list. Each is a plain field, null until
 * its own setter runs, and any subset of the three may be filled.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.Model;
import com.mckesson.mhs.cmp.dto.shared.profile.RiskLevelProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.risklevel.MemberScoreResultListDTO;
import com.mckesson.mhs.cmp.dto.shared.risklevel.RiskLevelHistoryResultListDTO;

import java.io.Serializable;

public class GetMemberRisksResponse extends AbstractResponse implements Serializable, Model {

    private RiskLevelProfileDTO                         _riskLevelProfile;
    private RiskLevelHistoryResultListDTO               riskLevelHistoryResultList;
    private MemberScoreResultListDTO                    memberScoreResultList;

    public MemberScoreResultListDTO getMemberScoreResultList() {
        return memberScoreResultList;
    }

    public void setMemberScoreResultList(MemberScoreResultListDTO memberScoreResultList) {
        this.memberScoreResultList = memberScoreResultList;
    }

    public RiskLevelHistoryResultListDTO getRiskLevelHistoryResultList() {
        return riskLevelHistoryResultList;
    }

    public void setRiskLevelHistoryResultList(RiskLevelHistoryResultListDTO riskLevelHistoryResultList) {
        this.riskLevelHistoryResultList = riskLevelHistoryResultList;
    }

    public GetMemberRisksResponse() {
        super();
    }

    public RiskLevelProfileDTO getRiskLevelProfile() {
        return _riskLevelProfile;
    }

    public void setRiskLevelProfile(RiskLevelProfileDTO riskLevelProfile) {
        this._riskLevelProfile = riskLevelProfile;
    }

    /**
     * Omits each null part. With all three set it prints all three separated by commas, and with
     * none set it prints GetMemberRisksResponse []. With only the profile set, the profile is
     * followed by a comma and space before the closing bracket.
     */
    @Override
    public String toString() {
        return "GetMemberRisksResponse [" + (_riskLevelProfile != null ? "_riskLevelProfile=" + _riskLevelProfile + ", " : "") + (riskLevelHistoryResultList != null ? "riskLevelHistoryResultList=" + riskLevelHistoryResultList + ", " : "")
                + (memberScoreResultList != null ? "memberScoreResultList=" + memberScoreResultList : "") + "]";
    }
}
