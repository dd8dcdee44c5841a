/*
 * Result of AddProgramMemberStatusRequest, returning one program member alongside AbstractResponse
 * state.
 */
package com.cyvaro.common.shared.service.action.program;

import com.cyvaro.common.shared.service.action.AbstractResponse;
import com.mckesson.mhs.cmp.dto.shared.Model;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramMemberDTO;

import java.io.Serializable;

public class AddProgramMemberStatusResponse extends AbstractResponse implements Serializable, Model {

  private static final long serialVersionUID = 5669566203548783893L;


  /**
   * Null until setProgramMember is called; the setter stores the caller's reference.
   */
  private ProgramMemberDTO  programMember;

  public ProgramMemberDTO getProgramMember() {
    return this.programMember;
  }


  public void setProgramMember(ProgramMemberDTO programMember) {
    this.programMember = programMember;
  }
}
