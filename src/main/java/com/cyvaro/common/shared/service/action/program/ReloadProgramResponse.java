/*
 * Result of ReloadProgramRequest, holding one program DTO beside AbstractResponse state.
 */
package com.cyvaro.common.shared.service.action.program;

import com.cyvaro.common.shared.service.action.AbstractResponse;
import com.mckesson.mhs.cmp.dto.shared.Model;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramDTO;

import java.io.Serializable;

/**
 * The api response for reloading program's data based on programCode
 */
public class ReloadProgramResponse extends AbstractResponse implements Serializable, Model {

  /**
   * serialVersionUID
   */
  private static final long serialVersionUID = -1671155249578212124L;

  /**
   * Null until setProgram is called; the setter keeps the caller's reference.
   */
  private ProgramDTO program;

  @Override
  public String toString() {
    // Only the program appears; inherited response fields are not printed.
    return "ReloadProgramResponse [program=" + program + "]";
  }

  public ProgramDTO getProgram() {
    return program;
  }

  public void setProgram(ProgramDTO program) {
    this.program = program;
  }
}
