/*
 * Carries the three keys of one program membership from the client to the server over GWT-RPC,
 * typed by its superclass to come back as a ShowProgramMemberDetailsResponse. The keys are plain
 * strings passed on as given; nothing here checks them.
 */
package com.cyvaro.common.shared.service.action.program;

import com.cyvaro.common.shared.service.action.AbstractRequest;
import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Asks for the details of one program membership, named by program code, member id and start
 * date (MMddyyyy).
 */
public class ShowProgramMemberDetailsRequest extends AbstractRequest<ShowProgramMemberDetailsResponse> implements IsSerializable {
  private static final long serialVersionUID = -3479886314108854146L;

  private String memberId;
  private String programCode;
  /**
   * Held as text in the MMddyyyy form, so no date conversion happens on either side of the call.
   */
  private String startDate;

  /**
   * Every instance gets the same callback id and readable description, which AbstractRequest keeps
   * for the call.
   */
  public ShowProgramMemberDetailsRequest() {
    setAsyncCallbackId("ShowProgramMemberDetailsRequest");
    setHumanDescription("Get Program Member Details");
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
