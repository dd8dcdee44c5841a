/*
 * Result of AddMemberToProgramRequest, carrying the resulting program member and a flag about the
 * member's current program beside AbstractResponse state.
 */
package com.cyvaro.common.shared.service.action.program;

import com.cyvaro.common.shared.service.action.AbstractResponse;
import com.mckesson.mhs.cmp.dto.shared.Model;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramMemberDTO;

import java.io.Serializable;

public class AddMemberToProgramResponse extends AbstractResponse implements Serializable, Model {

  private static final long serialVersionUID = 5669566203548783893L;


  private ProgramMemberDTO  programMember;

  /**
   * Boxed Boolean with three states: true, false, and null when never set; callers unboxing it
   * must handle null or face a NullPointerException.
   */
  private Boolean isMemberCurrentProgramIsCaseManagement;
  

  public ProgramMemberDTO getProgramMember() {
    return this.programMember;
  }


  public void setProgramMember(ProgramMemberDTO programMember) {
    this.programMember = programMember;
  }


public Boolean getIsMemberCurrentProgramIsCaseManagement() {
	return isMemberCurrentProgramIsCaseManagement;
}


public void setIsMemberCurrentProgramIsCaseManagement(Boolean isMemberCurrentProgramIsCaseManagement) {
	this.isMemberCurrentProgramIsCaseManagement = isMemberCurrentProgramIsCaseManagement;
}
}
