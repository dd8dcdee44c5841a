/*
 * Response that wraps a single member PCP profile result list object, which is null until
 * setResult is called.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.profile.MemberPCPProfileResultListDTO;

import java.io.Serializable;

public class GetMemberPCPResponse extends AbstractResponse implements Serializable {

    private MemberPCPProfileResultListDTO result;

    public GetMemberPCPResponse() {
        super();
    }

    public MemberPCPProfileResultListDTO getResult() {
        return result;
    }

    /**
     * The parameter is named profile, but it fills the result field that getResult reads.
     */
    public void setResult(MemberPCPProfileResultListDTO profile) {
        this.result = profile;
    }

    @Override
    public String toString() {
        return "GetMemberPCPResponse [result=" + result + "]";
    }

}
