/*
 * Sends one member savings record to be stored, together with an action type. It implements Action
 * directly instead of extending the request base class, so it has no inherited callback or retry
 * state.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberSavingsPersistDTO;

import java.io.Serializable;

public final class MemberSavingsPersistRequest implements Serializable, Action<MemberSavingsPersistResponse>{

	private MemberSavingsPersistDTO savingsDTO;
	/**
	 * Defaults to ADD, so getSaveType returns ADD unless another type has been set.
	 */
	private ActionType saveType = ActionType.ADD;

	public MemberSavingsPersistDTO getSavingsDTO() {
		return savingsDTO;
	}

	public void setSavingsDTO(MemberSavingsPersistDTO savingsDTO) {
		this.savingsDTO = savingsDTO;
	}

	public ActionType getSaveType() {
		return saveType;
	}

	public void setSaveType(ActionType saveType) {
		this.saveType = saveType;
	}

    public String toString(){
        return "MemberSavingsPersistRequest [savingsDTO=" + savingsDTO + ", saveType=" + saveType + "]";
    }
	
	
}
