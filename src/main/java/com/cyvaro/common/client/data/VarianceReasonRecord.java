package com.cyvaro.common.client.data;

import com.mckesson.mhs.cmp.dto.shared.lookups.VarianceReasonLookupDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;

/**
 * Grid row for a variance reason lookup, under the keys "id", "description" and "activeCode"
 * that VarianceReasonDS declares.
 */
public class VarianceReasonRecord extends ListGridRecord {

  public static final String ID = "id";
  public static final String DESCRIPTION = "description";
  public static final String ACTIVE_CODE = "activeCode";

  /**
   * The attribute names must match VarianceReasonDS's fields. A renamed key leaves its grid column
   * empty. Values are stored as given, nulls included.
   */
  public VarianceReasonRecord(VarianceReasonLookupDTO varianceReason) {
    setAttribute(ID, varianceReason.getId());
    setAttribute(DESCRIPTION, varianceReason.getDescription());
    setAttribute(ACTIVE_CODE, varianceReason.getActiveCode());
  }

}
