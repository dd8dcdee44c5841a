/*
 * Carries a new member's details plus a numeric id for creating that member. As a direct Action
 * implementation it has no inherited request state.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.NewMemberDTO;

import java.io.Serializable;

public final class NewMemberCreateRequest implements Serializable, Action<NewMemberCreateResponse>{

	private NewMemberDTO newMemberDTO;
	/**
	 * An Integer, so it stays null if never set, and toString then prints null.
	 */
	private Integer ccmsId;

	public void setCcmsId(Integer ccmsId) {
		this.ccmsId = ccmsId;
	}

	public Integer getCcmsId() {
		return this.ccmsId;
	}

	public NewMemberDTO getNewMemberDTO() {
		return newMemberDTO;
	}

	public void setNewMemberDTO(NewMemberDTO newMemberDTO) {
		this.newMemberDTO = newMemberDTO;
	}

    public String toString(){
        return "NewMemberCreateRequest [newMemberDTO=" + newMemberDTO + ", ccmsId="
                + ccmsId + "]";
    }
}
