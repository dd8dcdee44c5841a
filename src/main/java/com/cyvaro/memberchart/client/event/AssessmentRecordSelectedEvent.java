package com.cyvaro.memberchart.client.event;

import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.memberchart.client.type.AssessmentMode;
import com.google.gwt.event.shared.GwtEvent;
import com.mckesson.mhs.cmp.dto.shared.types.AssessmentContentType;

import java.util.Date;

/**
 * Assessment record selected GWT <code>Event</code>
 *
 */
public final class AssessmentRecordSelectedEvent  extends GwtEvent<AssessmentRecordSelectedHandler>
{
  //-- Private Class Variables ---------------------------------------------------------------------

  /** Assessment Record Selected Event Type*/
  private static final Type<AssessmentRecordSelectedHandler> TYPE =
          new Type<AssessmentRecordSelectedHandler>();
  //-- Private Instance Variables ------------------------------------------------------------------
  private final String memberId;
  /**
   * The identity fields are final. The algorithm id and content type have setters and can change
   * after construction.
   */
  private final Integer assessmentId;
  private final String assessmentName;
  private final Date assessmentDate;
  private final AssessmentMode assessmentMode;
  private String algorithmId;
  private AssessmentContentType contentType;
  //-- Static Method -------------------------------------------------------------------------------

  /**
   * Assessment record selected event firing
   *
   * @param assessmentId
   * @param assessmentName
   * @param assessmentDate
   * @param mode
   */
  public static void fire( EventBus eventBus, String memberId, Integer assessmentId, 
                           final String assessmentName, final Date assessmentDate, 
                           final AssessmentMode mode)
  {
     // This overload always passes a null content type and leaves the algorithm id unset, so
     // handlers must allow both to be null.
     eventBus.fireEvent(new AssessmentRecordSelectedEvent(memberId, assessmentId, 
             assessmentName, null, assessmentDate, mode ));
  }

  //-- Static Method -------------------------------------------------------------------------------

  /**
   * Assessment record selected event firing
   *
   * @param assessmentId
   * @param assessmentName
   * @param assessmentDate
   * @param algorithmId
   * @param mode
   */
  public static void fire( EventBus eventBus, String memberId, Integer assessmentId, 
                           final String assessmentName, 
                           AssessmentContentType contentType, 
                           final Date assessmentDate, 
                           final String algorithmId,
                           final AssessmentMode mode )
  {
     // Argument order differs from fire's parameter order: content type comes before the date
     // here.
     eventBus.fireEvent(new AssessmentRecordSelectedEvent(memberId, 
             assessmentId, assessmentName, contentType, assessmentDate, algorithmId, mode ));
  }

  /**
   * Get event type
   * @return the event type
   */
  public static Type<AssessmentRecordSelectedHandler> getType()
  {
    return TYPE;
  }

  //-- Public Instance Methods ---------------------------------------------------------------------

  /**
   * Constructor
   * @param memberId
   * @param assessmentId
   * @param assessmentName
   * @param contentType
   * @param assessmentDate
   * @param mode
   */
  public AssessmentRecordSelectedEvent( final String memberId, final Integer assessmentId,
                                        final String assessmentName,
                                        AssessmentContentType contentType,
                                        final Date assessmentDate,
                                        final AssessmentMode mode )
  {
    this.memberId = memberId;
    this.assessmentId = assessmentId;
    this.assessmentName = assessmentName;
    this.assessmentDate = assessmentDate;
    this.assessmentMode = mode;

    // The content type is set through its setter because it is not final, unlike the fields above.
    setContentType(contentType);
  }


  /**
   * Constructor
   * @param memberId
   * @param assessmentId
   * @param assessmentName
   * @param contentType
   * @param assessmentDate
   * @param algorithmId
   * @param mode
   */
  public AssessmentRecordSelectedEvent( final String memberId, final Integer assessmentId,
                                        final String assessmentName,
                                        AssessmentContentType contentType,
                                        final Date assessmentDate,
                                        final String algorithmId,
                                        final AssessmentMode mode )
  {
    // This delegates to the six-argument constructor and then adds the algorithm id, which stays
    // null in all other paths.
    this(memberId, assessmentId, assessmentName, contentType, assessmentDate, mode);
    setAlgorithmId(algorithmId);
  }

  /**
   * Handle the Assessment record selected event
   * @param handler
   */
  @Override
  protected void dispatch( AssessmentRecordSelectedHandler handler ) {

    // Handlers receive this event with the same values that were set when it was fired.
    handler.onAssessmentRecordSelected(this);
  }

  /**
   * Get the associated event type
   *
   * @return GwtEvent.Type<AssessmentRecordSelectedHandler>
   */
  @Override
  public Type<AssessmentRecordSelectedHandler> getAssociatedType()
  {
    return TYPE;
  }

  /**
   * Get the assessment record id
   * @return the assessment record id
   */
  public Integer getAssessmentId()
  {
    return assessmentId;
  }

  /**
   * Get the assessment Name
   * @return the assessment name
   */
  public String getAssessmentName()
  {
    return assessmentName;
  }

  /**
   * Get the assessment date
   * @return Date
   */
  public Date getAssessmentDate()
  {
    return assessmentDate;
  }

  /**
   * Get the assessment mode
   * @return AssessmentMode
   */
  public AssessmentMode getAssessmentMode()
  {
    return assessmentMode;
  }

  /**
   * Get the assessment member id
   * @return String: the assessment member id
   */
  public String getMemberId()
  {
    return memberId;
  }

  /**
   * Get the algorithm id
   * @return String: the algorithm id
   */
  public String getAlgorithmId()
  {
    return algorithmId;
  }

  /**
   * Set the algorithm id
   * @param algorithmId String
   */
  public void setAlgorithmId(String algorithmId)
  {
    this.algorithmId = algorithmId;
  }

  /**
   * Get the content type of the assessment result.
   * @return AssessmentContentType
   */
  public AssessmentContentType getContentType()
  {
    return contentType;
  }

  /**
   * Set the content type of the assessment result.
   * @param contentType AssessmentContentType
   */
  public void setContentType(AssessmentContentType contentType)
  {
    this.contentType = contentType;
  }
}
