/*
 * A response wrapping one MemberAlertListDTO; besides extending AbstractResponse it implements
 * Serializable and the Model interface, and the list stays null until setMemberAlertList is
 * called.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.Model;
import com.mckesson.mhs.cmp.dto.shared.assessment.MemberAlertListDTO;

import java.io.Serializable;

public class GetMemberAlertListResponse extends AbstractResponse
        implements Serializable, Model
{
    private MemberAlertListDTO memberAlertList;

    public MemberAlertListDTO getMemberAlertList()
    {
        return memberAlertList;
    }

    public void setMemberAlertList(MemberAlertListDTO memberAlertList)
    {
        this.memberAlertList = memberAlertList;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // Uses the DTO's own toString for the alert contents, so an unset list prints as null.
        return "GetMemberAlertListResponse [memberAlertList="
                + memberAlertList + "]";
    }

}
