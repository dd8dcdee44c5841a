/*
 * Bundles a case DTO with a separate case manager name into an update request whose Action type
 * parameter names UpdateCaseResponse. Each field starts null and is filled only by its own setter.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseDTO;

public class UpdateCaseRequest implements IsSerializable, Action<UpdateCaseResponse> {
  private CaseDTO _caseDTO;
  /**
   * Independent of the DTO: setting the case does not fill this name, so callers must set it
   * themselves. Both values appear in toString, with null printed as the text null.
   */
  private String originalCaseManagerName;

  public CaseDTO getCase() {
    return _caseDTO;
  }

  public void setCase(CaseDTO caseDTO) {
    _caseDTO = caseDTO;
  }

  public String getOriginalCaseManagerName() {
    return originalCaseManagerName;
  }

  public void setOriginalCaseManagerName(String originalCaseManagerName) {
    this.originalCaseManagerName = originalCaseManagerName;
  }

  @Override
  public String toString() {
    return "UpdateCaseRequest [_caseDTO=" + _caseDTO + ", originalCaseManagerName=" + originalCaseManagerName //NOSONAR
        + "]";
  }
}
