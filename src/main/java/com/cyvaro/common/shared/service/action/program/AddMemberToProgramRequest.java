/*
 * Request carrying a map-based DTO of member data, with AddMemberToProgramResponse as its result
 * type and a fixed callback id and description set at construction.
 */
package com.cyvaro.common.shared.service.action.program;

import com.cyvaro.common.shared.service.action.AbstractRequest;
import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;

public class AddMemberToProgramRequest extends AbstractRequest<AddMemberToProgramResponse> implements IsSerializable {
  private static final long serialVersionUID = -3479886314108854146L;

/**
 * Null until setData is called; the setter keeps the caller's reference.
 */
private MapBasedDTO data;


  public AddMemberToProgramRequest() {
    setAsyncCallbackId("AddMemberToProgram");
    setHumanDescription("Add member to a program");
  }


public MapBasedDTO getData() {
	return data;
}


public void setData(MapBasedDTO data) {
	this.data = data;
}
}
