/*
 * Holds the inputs for a case-type existence check on one member: member id, case type, age and
 * gender. It also carries the callback id, test flag and retry attempt kept by the inherited
 * request base. Callers fill it through the setters, and the base's type parameter pairs it with
 * DetermineCaseTypeExistenceResponse. It is GWT IsSerializable, so it can cross the client-server
 * RPC boundary.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.types.GenderType;
import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

public class DetermineCaseTypeExistenceRequest extends AbstractRequest<DetermineCaseTypeExistenceResponse> implements IsSerializable {
    @Sensitive
    private String _memberId;
    private String _caseType;
    @Sensitive
    private Integer _memberAge;
    /**
     * Package-private, unlike the other three fields, so code in this package can read or write it
     * without the accessors.
     */
    @Sensitive
    GenderType _memberGender;

    
    public DetermineCaseTypeExistenceRequest() {
        
    }

    /**
     * Hands asyncCallbackId to the base class; the no-argument constructor above keeps default
     * construction, which GWT serialization needs.
     */
    public DetermineCaseTypeExistenceRequest(final String asyncCallbackId) {
        super(asyncCallbackId);
        
    }

    public String getMemberId() {
        return _memberId;
    }

    public void setMemberId(String memberId) {
        _memberId = memberId;
    }

    public void setCaseType(String caseType) {
        _caseType = caseType;
    }
    
    public String getCaseType() {
        return _caseType;
    }

    public void setMemberAge(Integer memberAge) {
        _memberAge = memberAge;
    }    

    public Integer getMemberAge() {
        return _memberAge;
    }

    public GenderType getMemberGender() {
        return _memberGender;
    }

    public void setMemberGender(GenderType memberGender) {
        _memberGender = memberGender;
    }

    @Override
    public String toString() {
        // Joins the four own fields with the three inherited values; null fields print as the text
        // null.
        return "DetermineCaseTypeExistenceRequest [_memberId=" + _memberId + ", _caseType=" + _caseType + ", _memberAge=" + _memberAge + ", _memberGender=" + _memberGender + ", getAsyncCallbackId()=" + getAsyncCallbackId() +
               ", isTest()=" + isTest() + ", getRetryAttempt()=" + getRetryAttempt() + "]";
    }

}
