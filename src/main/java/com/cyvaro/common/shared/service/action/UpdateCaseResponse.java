/*
 * Final response holding the case DTO that comes back from an update, alongside AbstractResponse's
 * own state. The field stays null until setCase runs.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseDTO;

public final class UpdateCaseResponse extends AbstractResponse implements IsSerializable {
  private CaseDTO _caseDTO;

  public void setCase(CaseDTO caseDTO) {
    _caseDTO = caseDTO;
  }

  public CaseDTO getCase() {
    return _caseDTO;
  }

  @Override
  public String toString() {
    return "GetCaseResponse [_caseDTO=" + _caseDTO + "]"; //NOSONAR
  }
}
