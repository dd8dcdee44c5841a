/*
 * Request that carries only a program code, with ReloadProgramResponse as its result type; the
 * constructor fixes the callback id and description, and the code is set afterward.
 */
package com.cyvaro.common.shared.service.action.program;

import com.cyvaro.common.shared.service.action.AbstractRequest;
import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * The api action for reloading program's data based on programCode
 */
public class ReloadProgramRequest extends AbstractRequest<ReloadProgramResponse> implements IsSerializable {

  /**
   * serialVersionUID
   */
  private static final long serialVersionUID = -3479886314108854146L;

  /**
   * Null until setProgramCode is called.
   */
  private String programCode;

  /**
   * Constructor with asyncCallbackId and human description
   */
  public ReloadProgramRequest() {
    setAsyncCallbackId("ReloadProgramRequest");
    setHumanDescription("Reload Program");
  }

  @Override
  public String toString() {
    // Shows only the program code, not the inherited request state.
    return "ReloadProgramRequest [programCode=" + programCode + "]";
  }

  public String getProgramCode() {
    return programCode;
  }

  public void setProgramCode(String programCode) {
    this.programCode = programCode;
  }
}
