/*
 * Reply holding one AppealDTO for a GetAppealRequest; it stays null until setAppeal is called.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.appeals.AppealDTO;

import java.io.Serializable;

public class GetAppealResponse extends AbstractResponse implements Serializable
{
	private AppealDTO _appeal;

    public AppealDTO getAppeal()
    {
        return _appeal;
    }

    public void setAppeal(AppealDTO appeal)
    {
        this._appeal = appeal;
    }

}
