/*
 * Announces that a case, identified by member id and case sequence, was selected. fire creates and
 * sends the event without returning it, and dispatch calls onCaseRecordSelected on each handler
 * registered under TYPE.
 */
package com.cyvaro.memberchart.client.event;

import com.cyvaro.common.client.event.EventBus;
import com.google.gwt.event.shared.GwtEvent;

public final class CaseRecordSelectedEvent extends GwtEvent<CaseRecordSelectedHandler>
{
  private static final Type<CaseRecordSelectedHandler> TYPE = new GwtEvent.Type<CaseRecordSelectedHandler>();

  private final String memberId;
  /**
   * Held as an Integer but filled only from the int constructor argument, so it is never null and
   * getCaseSeq can unbox it; for example, caseSeq 3 is boxed here and returned as 3.
   */
  private final Integer caseSeq;

  /**
   * Fire the {@link CaseRecordSelectedEvent} event.
   * 
   * @param eventBus
   *          the {@link EventBus}
   * @param memberId
   *          the member affected
   * @param caseSeq
   *          the sequence of the selected case
   */
  public static void fire(EventBus eventBus, String memberId, int caseSeq)
  {
    eventBus.fireEvent(new CaseRecordSelectedEvent(memberId, caseSeq));
  }

  public static Type<CaseRecordSelectedHandler> getType()
  {
    return TYPE;
  }

  public CaseRecordSelectedEvent(String memberId, int caseSeq)
  {
    this.memberId = memberId;
    this.caseSeq = caseSeq;
  }

  @Override
  protected void dispatch(CaseRecordSelectedHandler handler)
  {
    handler.onCaseRecordSelected(this);
  }

  @Override
  public Type<CaseRecordSelectedHandler> getAssociatedType()
  {
    return getType();
  }

  public int getCaseSeq()
  {
    return caseSeq;
  }

  public String getMemberId()
  {
    return memberId;
  }
}
