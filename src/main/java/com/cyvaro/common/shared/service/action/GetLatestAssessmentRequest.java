/*
 * An action asking for a member's latest assessment that carries only a @Sensitive member id; it
 * implements Action directly instead of extending AbstractRequest, so it holds no callback id.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

public class GetLatestAssessmentRequest
        implements
        IsSerializable,
        Action<GetLatestAssessmentResponse>
{
    @Sensitive
    private String _memberId;

    public void setMemberId(String memberId)
    {
        _memberId = memberId;
    }

    public String getMemberId()
    {
        return _memberId;
    }

    @Override
    public String toString()
    {
        return "GetLatestAssessmentRequest [_memberId=" + _memberId + "]";
    }
}
