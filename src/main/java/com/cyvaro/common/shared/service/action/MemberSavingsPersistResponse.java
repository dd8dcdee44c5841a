/*
 * Returns the member savings record after the save. The accessors end in "result" while the field
 * and the toString label use savingsDTO.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberSavingsPersistDTO;

import java.io.Serializable;

public class MemberSavingsPersistResponse extends AbstractResponse implements Serializable {
	
	/**
	 * Null until setSavingsDTOresult is called.
	 */
	private MemberSavingsPersistDTO savingsDTO;

	public MemberSavingsPersistDTO getSavingsDTOresult() {
		return savingsDTO;
	}

	public void setSavingsDTOresult(
			MemberSavingsPersistDTO savingsDTOresult) {
		this.savingsDTO = savingsDTOresult;
	}

    public String toString(){
        return "MemberSavingsPersistResponse [savingsDTO=" + savingsDTO + "]";
    }

	
	
}
