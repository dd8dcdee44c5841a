package com.cyvaro.memberchart.client.datasource;

import com.mckesson.mhs.cmp.dto.shared.risklevel.MemberScoreDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;

/**
 * Grid row for one member score; the attribute names are the fields of MemberRiskScoresDS.
 */
public final class MemberScoreRecord extends ListGridRecord {

  public static final String TYPE = "type";
  public static final String CODE = "code";
  public static final String VALUE = "value";
  public static final String SCORE_DATE = "scoreDate";

  /**
   * Copies the four score fields under the names above; a null score throws on the first getter,
   * before any attribute is set.
   */
  public MemberScoreRecord(MemberScoreDTO score) {
    setAttribute(TYPE, score.getType());
    setAttribute(CODE, score.getCode());
    setAttribute(VALUE, score.getValue());
    setAttribute(SCORE_DATE, score.getScoreDate());
  }
}
