/*
 * Supplies member assessments by handing both loading and the event bus over to the assessments
 * tab presenter.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.callbacks.Callbacks;
import com.cyvaro.memberchart.client.mvp.AssessmentsTabPresenter;
import com.mckesson.mhs.cmp.dto.shared.assessment.MemberAssessmentSummaryDTO;

import java.util.List;

/**
 * SmartGWT Data Source to retrieve member assessments.
 *
 */
public class MemberAssessmentDS extends AbstractMemberAssessmentDS {

  /**
   * Reference to the presenter.
   */
  private AssessmentsTabPresenter presenter;


  /**
   * Constructor.
   *
   *@param presenter Reference to the presenter.
   */
  public MemberAssessmentDS(AssessmentsTabPresenter presenter) {
    // Must be non-null, because both overrides call the presenter each time they run.
    this.presenter = presenter;
  }


  @Override
  protected void loadAssessments(final Callbacks.ResponseCallback<List<MemberAssessmentSummaryDTO>> responseCallback) {
    this.presenter.loadAssessments(responseCallback);
  }


  @Override
  protected EventBus getEventBus() {
    return presenter.getEventBus();
  }

}
