/*
 * Request naming a program by code together with query fields and a map-based set of search
 * parameters, with ProgramMembershipResponse as its result type. The fields list is copied in and
 * out as in FindProgramsRequest, while the code and parameters are stored by reference.
 */
package com.cyvaro.common.shared.service.action.program;

import com.cyvaro.common.shared.service.action.AbstractRequest;
import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.QueryField;

import java.util.ArrayList;

public class ProgramMembershipRequest extends AbstractRequest<ProgramMembershipResponse> implements IsSerializable {
  private static final long serialVersionUID = -3479886314108854146L;

  private String programCode;
  private ArrayList<QueryField> fields = new ArrayList<>();
  /**
   * Null until setSearchParameters is called, then kept as the caller's own object.
   */
  private MapBasedDTO searchParameters;

  public ProgramMembershipRequest() {
    setAsyncCallbackId("ProgramMembershipRequest");
    setHumanDescription("Get Program Membership Information");
  }

  public String getProgramCode() {
    return this.programCode;
  }

  public void setProgramCode(String code) {
    this.programCode = code;
  }

  /**
   * Returns a copy of the list, so edits to it do not change this request.
   */
  public ArrayList<QueryField> getFields() {
    return new ArrayList<>(this.fields);
  }

  /**
   * Replaces the contents; passing null clears every field.
   */
  public void setFields(ArrayList<QueryField> fields) {
    this.fields.clear();

    if (fields != null) {
      this.fields.addAll(fields);
    }
  }

  public void addField(QueryField field) {
    this.fields.add(field);
  }

public MapBasedDTO getSearchParameters() {
	return searchParameters;
}

public void setSearchParameters(MapBasedDTO searchParameters) {
	this.searchParameters = searchParameters;
}

@Override
public String toString() {
	// Prints the list through its toString, which shows each QueryField in order.
	return "ProgramMembershipRequest [programCode=" + programCode + ", fields=" + fields + ", searchParameters="
			+ searchParameters + "]";
}
}
