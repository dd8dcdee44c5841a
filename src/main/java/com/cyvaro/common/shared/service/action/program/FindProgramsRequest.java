/*
 * Search request holding a list of query fields, with FindProgramsResponse as its result type.
 */
package com.cyvaro.common.shared.service.action.program;

import com.cyvaro.common.shared.service.action.AbstractRequest;
import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.definition.QueryField;

import java.util.ArrayList;

public class FindProgramsRequest extends AbstractRequest<FindProgramsResponse> implements IsSerializable {
  private static final long serialVersionUID = -256633233073835068L;

  public FindProgramsRequest() {
    setAsyncCallbackId("FindProgramsRequest");
    setHumanDescription("Search for programs");
  }

  /**
   * Initialized at declaration and never replaced, so it is never null; setFields refills this
   * same list.
   */
  private ArrayList<QueryField> fields = new ArrayList<>();

  /**
   * Returns a fresh copy, so changing the result does not alter the request; use addField or
   * setFields instead.
   */
  public ArrayList<QueryField> getFields() {
    return new ArrayList<>(this.fields);
  }

  /**
   * Clears first, so passing null empties the list rather than keeping old fields; given fields
   * are copied in.
   */
  public void setFields(ArrayList<QueryField> fields) {
    this.fields.clear();

    if (fields != null) {
      this.fields.addAll(fields);
    }
  }

  /**
   * Appends without checking for null or duplicates.
   */
  public void addField(QueryField field) {
    this.fields.add(field);
  }

}
