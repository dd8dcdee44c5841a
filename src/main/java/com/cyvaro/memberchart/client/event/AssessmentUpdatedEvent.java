package com.cyvaro.memberchart.client.event;

import com.cyvaro.common.client.event.EventBus;
import com.google.gwt.event.shared.GwtEvent;

/**
 * Assessment Updated event used to notify anyone else when new assessments have been
 * saved so that it can update in some way.
 */
public final class AssessmentUpdatedEvent extends GwtEvent<AssessmentUpdatedHandler>
{
  //-- Private Class Variables ---------------------------------------------------------------------
  /**
   * Event type
   */
  private static final Type<AssessmentUpdatedHandler> TYPE = new Type<AssessmentUpdatedHandler>();

  /**
   * Member Id whose assessment was updated
   */
  private final String memberId;

  /**
   * Flag indicating whether the assessment completed or not.
   */
  private final boolean assessmentCompleted;

  //-- Static Method -------------------------------------------------------------------------------

  /**
   * Assessment updated event firing
   */
  public static void fire(final EventBus eventBus,
                          final String memberId,
                          final boolean assessmentCompleted )
  {
    // assessmentCompleted is a primitive boolean, so it is never null, unlike the Boolean flags on
    // the saved events.
    eventBus.fireEvent( new AssessmentUpdatedEvent( memberId, assessmentCompleted ) );
  }

  /**
   * Get event type
   *
   * @return a type
   */
  public static Type<AssessmentUpdatedHandler> getType()
  {
    // This Type is shared by every instance and is the key handlers register under.
    return TYPE;
  }

  //-- Public Instance Methods -----------------------------------------------------------------------

  /**
   * Constructor
   *
   * @param memberId the member id
   * @param assessmentCompleted whether the assessment completed
   */
  public AssessmentUpdatedEvent( final String memberId, final boolean assessmentCompleted )
  {
    // Both fields are final, so the event is immutable once built.
    this.memberId = memberId;
    this.assessmentCompleted = assessmentCompleted;
  }

  /**
   * Handle the Assessment Updated event
   *
   * @param handler the assessment updated event handler
   */
  @Override
  protected void dispatch( AssessmentUpdatedHandler handler )
  {
    // Handlers are called synchronously while fire runs.
    handler.onAssessmentUpdated( this );
  }

  /**
   * Get the associated event type
   *
   * @return GwtEvent.Type<AssessmentUpdatedHandler>
   */
  @Override
  public Type<AssessmentUpdatedHandler> getAssociatedType()
  {
    return TYPE;
  }

  /**
   * Get the member id whose assessment is updated
   *
   * @return String
   */
  public String getMemberId()
  {
    return memberId;
  }

  /**
   * <p>
   * Accessor for assessmentCompleted
   * </p>
   * 
   * @return the assessmentCompleted
   */
  public boolean isAssessmentCompleted()
  {
    // A value of false means the assessment was saved but not completed.
    return assessmentCompleted;
  }

}
