package com.cyvaro.common.shared.service.action.program;

import com.cyvaro.common.shared.service.action.AbstractRequest;
import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Asks for what the add/edit program member window shows. With program code, member id and start
 * date (MMddyyyy) set it edits that membership; with any of them missing it is an add.
 */
public class AddEditProgramMemberRequest extends AbstractRequest<AddEditProgramMemberResponse> implements IsSerializable {
  /**
   * Same value as in ShowProgramMemberDetailsRequest; each class's serialized form is checked only
   * against its own value.
   */
  private static final long serialVersionUID = -3479886314108854146L;

  private String memberId;
  private String programCode;
  /**
   * Kept as MMddyyyy text, not a Date; leaving this or either other key null turns the request
   * into an add.
   */
  private String startDate;

  public AddEditProgramMemberRequest() {
    setAsyncCallbackId("AddEditProgramMemberRequest");
    setHumanDescription("Get Program Member for Add/Edit");
  }

  public String getMemberId() {
    return this.memberId;
  }

  public void setMemberId(String memberId) {
    this.memberId = memberId;
  }

  public String getProgramCode() {
    return this.programCode;
  }

  public void setProgramCode(String programCode) {
    this.programCode = programCode;
  }

  public String getStartDate() {
    return this.startDate;
  }

  public void setStartDate(String startDate) {
    this.startDate = startDate;
  }
}
