/*
 * Carries back the outcome of a DetermineCaseTypeExistenceRequest as a single
 * MemberCaseTypeViabilityDTO, on top of whatever the response base class holds.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.cases.MemberCaseTypeViabilityDTO;

/**
 * Response from {@link DetermineCaseTypeExistenceRequest}
 */
public final class DetermineCaseTypeExistenceResponse extends AbstractResponse implements IsSerializable {
    
    /**
     * Starts null and stays null until the setter runs, so readers must allow for a response that
     * has no viability result.
     */
    private MemberCaseTypeViabilityDTO _memberCaseTypeViability = null;
    
    public MemberCaseTypeViabilityDTO getMemberCaseTypeViability(){
        return _memberCaseTypeViability;
    }
    
    public void setMemberCaseTypeViability(MemberCaseTypeViabilityDTO memberCaseTypeViability){
        _memberCaseTypeViability = memberCaseTypeViability;
    }

    @Override
    public String toString() {
        return "DetermineCaseTypeExistenceResponse [memberCaseTypeViability=" + _memberCaseTypeViability + "]";
    }
    
}
