/*
 * Returns the member details after creation as one object, written and read through an accessor
 * pair.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.NewMemberDTO;

import java.io.Serializable;

public class NewMemberCreateResponse extends AbstractResponse implements Serializable {

	/**
	 * Null until setNewMemberDTO is called.
	 */
	private NewMemberDTO newMemberDTO;

	public NewMemberDTO getNewMemberDTO() {
		return newMemberDTO;
	}

    public String toString(){
        return "NewMemberCreateResponse [newMemberDTO=" + newMemberDTO + "]";
    }

	public void setNewMemberDTO(NewMemberDTO newMemberDTOresult) {
		this.newMemberDTO = newMemberDTOresult;
	}

}
