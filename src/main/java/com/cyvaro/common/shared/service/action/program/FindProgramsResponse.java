/*
 * Result of FindProgramsRequest, holding the matched programs in an internal list that is copied
 * on both read and write.
 */
package com.cyvaro.common.shared.service.action.program;

import com.cyvaro.common.shared.service.action.AbstractResponse;
import com.mckesson.mhs.cmp.dto.shared.Model;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramDTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FindProgramsResponse extends AbstractResponse implements Serializable, Model {

  private static final long     serialVersionUID = -7101432010524474281L;

  private List<ProgramDTO> programs         = new ArrayList<>();

  /**
   * Returns a new ArrayList on each call, so edits by the caller never reach this response.
   */
  public ArrayList<ProgramDTO> getPrograms() {
    return new ArrayList<>(this.programs);
  }

  /**
   * A null list leaves programs empty; a non-null one replaces the old contents.
   */
  public void setPrograms(List<ProgramDTO> list) {
    this.programs.clear();

    if (list != null) {
      this.programs.addAll(list);
    }
  }
}
