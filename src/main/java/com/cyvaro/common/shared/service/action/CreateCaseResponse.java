/*
 * Response that returns one CaseDTO to the caller in a single nullable field on top of
 * AbstractResponse, marked IsSerializable so GWT RPC can send it.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseDTO;

public final class CreateCaseResponse extends AbstractResponse implements IsSerializable
{

    /**
     * Stays null until setCase is called.
     */
    private CaseDTO _caseDTO;

    /**
     * @param caseDTO the caseDTO to set
     */
    public void setCase(CaseDTO caseDTO)
    {
        _caseDTO = caseDTO;
    }

    /**
     * @return the caseDTO
     */
    public CaseDTO getCase()
    {
        return _caseDTO;
    }

    /**
     * @see Object#toString()
     */
    @Override
    public String toString()
    {
        return "GetCaseResponse [_caseDTO=" + _caseDTO + "]";
    }

}
