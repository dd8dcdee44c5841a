/*
 * Response that returns the member consent the call added, kept in one nullable field on top of
 * AbstractResponse and Serializable.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberConsentDTO;

import java.io.Serializable;

public class CreateMemberConsentResponse extends AbstractResponse implements Serializable
{
    /**
     * added consent
     */
    private MemberConsentDTO _addedMemberConsent;

    /**
     * @return the addedMemberConsent
     */
    public MemberConsentDTO getAddedMemberConsent()
    {
        return _addedMemberConsent;
    }

    /**
     * @param addedMemberConsent the addedMemberConsent to set
     */
    public void setAddedMemberConsent(MemberConsentDTO addedMemberConsent)
    {
        this._addedMemberConsent = addedMemberConsent;
    }

    /**
     * @see Object#toString()
     */
    @Override
    public String toString()
    {
        // The consent and its label are included only when set; a null consent gives just the
        // leading name and empty brackets.
        return "CreateMemberConsentsResponse [" + (_addedMemberConsent != null ? "_addedMemberConsent=" + _addedMemberConsent : "") + "]";
    }

}
