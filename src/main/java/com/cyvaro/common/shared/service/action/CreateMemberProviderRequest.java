package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.events.MemberProviderDTO;

import java.io.Serializable;

/**
 * <ul>
 * <li>CMPD receive request to add a provider relationship to a member
 * </ul>
 * 
 */
public class CreateMemberProviderRequest implements Serializable, Action<CreateMemberProviderResponse>
{
    /* CCMS ID **/
    private Integer _ccmsId;
    /* MemberProviderDTO **/
    private MemberProviderDTO memberProviderDTO;

    /**
     * @return the ccmsId
     */
    public Integer getCcmsId()
    {
        // Returns null if the id was never set, so it must be checked before unboxing.
        return _ccmsId;
    }

    /**
     * @param _ccmsId the ccmsId to set
     */
    public void setCcmsId(Integer _ccmsId)
    {
        this._ccmsId = _ccmsId;
    }

    /**
     * @see Object#toString()
     */
    @Override
    public String toString()
    {
        // Prints both fields, including the value null, whichever of them are unset.
        return "CreateMemberProviderRequest [_ccmsId=" + _ccmsId + ", memberProviderDTO=" + memberProviderDTO + "]";
    }

    /**
     * @return the memberProviderDTO
     */
    public MemberProviderDTO getMemberProviderDTO()
    {
        return memberProviderDTO;
    }

    /**
     * @param memberProviderDTO the memberProviderDTO to set
     */
    public void setMemberProviderDTO(MemberProviderDTO memberProviderDTO)
    {
        this.memberProviderDTO = memberProviderDTO;
    }

}
