/*
 * Result of ProgramMembershipRequest, echoing a program code and holding membership rows as
 * map-based DTOs.
 */
package com.cyvaro.common.shared.service.action.program;

import com.cyvaro.common.shared.service.action.AbstractResponse;
import com.mckesson.mhs.cmp.dto.shared.Model;
import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProgramMembershipResponse extends AbstractResponse implements Serializable, Model {

  private static final long serialVersionUID = 5669566203548783893L;


  private String       programCode;

  /**
   * Never null: it is created here and only its contents change.
   */
  private List<MapBasedDTO> membership = new ArrayList<>();

  public String getProgramCode() {
    return this.programCode;
  }

  public void setProgramCode(String code) {
    this.programCode = code;
  }

  /**
   * Returns a copy, so callers cannot alter the stored rows through it.
   */
  public ArrayList<MapBasedDTO> getMembership() {
    return new ArrayList<>(this.membership);
  }

  /**
   * Null empties the membership; otherwise the given rows replace the old ones in order.
   */
  public void setMembership(List<MapBasedDTO> list) {
    this.membership.clear();

    if (list != null) {
      this.membership.addAll(list);
    }
  }
}
