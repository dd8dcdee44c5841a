/*
 * Request that names a program by code and a member by id and carries the new status to record,
 * with AddProgramMemberStatusResponse as its result type. All three values start null and are set
 * through setters.
 */
package com.cyvaro.common.shared.service.action.program;

import com.cyvaro.common.shared.service.action.AbstractRequest;
import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramMemberStatusDTO;

public class AddProgramMemberStatusRequest extends AbstractRequest<AddProgramMemberStatusResponse> implements IsSerializable {
  private static final long serialVersionUID = -3479886314108854146L;

  private String programCode;
  private String memberId;
  private ProgramMemberStatusDTO newStatus;

  public AddProgramMemberStatusRequest() {
    // The callback id and description are fixed at construction; this callback id differs from the
    // class name, unlike FindProgramsRequest and ProgramMembershipRequest, whose ids match their
    // class names.
    setAsyncCallbackId("UpdateProgramMembership");
    setHumanDescription("Save Program Membership Changes");
  }

  public ProgramMemberStatusDTO getNewStatus() {
    return this.newStatus;
  }

  public void setNewStatus(ProgramMemberStatusDTO status) {
    this.newStatus = status;
  }

  public String getProgramCode() {
    return this.programCode;
  }

  public void setProgramCode(String code) {
    this.programCode = code;
  }

  public String getMemberId() {
    return this.memberId;
  }

  public void setMemberId(String memberId) {
    this.memberId = memberId;
  }

}
