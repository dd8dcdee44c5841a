/*
 * Reply that carries a single string key for a GetAssessmentUrlKeyRequest; the key starts null and
 * is set through setKey.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;

public final class GetAssessmentUrlKeyResponse extends AbstractResponse implements IsSerializable
{

    private String _key;

    public void setKey(String key)
    {
        _key = key;
    }

    public String getKey()
    {
        return _key;
    }

    @Override
    public String toString()
    {
        return "GetAssessmentUrlKeyResponse [_key=" + _key + "]";
    }

}
