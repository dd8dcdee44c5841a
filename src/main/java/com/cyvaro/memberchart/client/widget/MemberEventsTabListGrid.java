package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.data.MemberSummaryEventRecord;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.ManagedListGrid;
import com.cyvaro.common.client.mvp.SupportsTerminology;
import com.cyvaro.common.client.mvp.formatters.ClickableDateCellFormatter;
import com.cyvaro.common.client.mvp.helpers.ListGridFieldBuilder;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.memberchart.client.datasource.MemberSummaryEventPortletDS;
import com.cyvaro.memberchart.client.handler.EventSummaryGridRecordClickHandler;
import com.cyvaro.memberchart.client.handler.MemberEventRecordAddReviewRequestActionClickHandler;
import com.cyvaro.memberchart.client.handler.MemberEventRecordCopyActionClickHandler;
import com.cyvaro.memberchart.client.mvp.MemberTabPresenter;
import com.cyvaro.memberchart.client.mvp.MemberTabView;
import com.cyvaro.memberchart.client.util.EventListUtil;
import com.smartgwt.client.data.Criteria;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.AutoFitWidthApproach;
import com.smartgwt.client.types.FetchMode;
import com.smartgwt.client.types.ListGridFieldType;
import com.smartgwt.client.types.SortDirection;
import com.smartgwt.client.util.Page;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.Img;
import com.smartgwt.client.widgets.form.fields.DateItem;
import com.smartgwt.client.widgets.grid.HeaderSpan;
import com.smartgwt.client.widgets.grid.HoverCustomizer;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.HashMap;
import java.util.Map;

/**
 * Display Member Event Information
 *
 */
public class MemberEventsTabListGrid extends ManagedListGrid implements Constants,
    SupportsTerminology
{
  private static final String POINTER_STYLE = "pointer";

  // Header rows
  private ListGridField _eventDateField;
  private ListGridField _eventAuthorizationField;
  private ListGridField _closedDateField;
  private ListGridField _underReviewField;
  private ListGridField _underAppealField;

  private ListGridField _copyActionField;
  private ListGridField _addReviewActionField;
  private ListGridField _typeField;
  private ListGridField _patientRoomField;

  private ListGridField _managerField;
  private ListGridField _statusField;
  private ListGridField _managementStatusField;
  private ListGridField _descriptionField;
  private ListGridField _commentField;
  // End Header rows

  private ClickableDateCellFormatter _clickableDateCellFormatter;

  private MemberEventRecordCopyActionClickHandler _copyClickHandler;

  private boolean _memberDeceasedAndEventsNotAllowed = false;

  private boolean _allowViewAccessForPrenatal = false;

  private boolean _allowViewAccessForReferral = false;
  private boolean _allowViewAccessForService = false;
  private boolean _allowViewAccessForQA = false;
  private boolean _allowViewAccessForBirth = false;

  /**
   * Main Constructor for MemberEventList Grid
   * 
   * @param presenter
   */
  public MemberEventsTabListGrid(final MemberTabView view, final MemberTabPresenter presenter,
      final EventBus eventBus, MemberSummaryEventPortletDS dataSource)
  {
    super();

    // Adjusting Header Heights
    setHeaderHeight(24);
    setHeaderSpanHeight(24);

    // Showing record components by cell is what lets createRecordComponent supply a per-cell
    // widget for the copyAction column.
    this.setShowRecordComponents(true);
    this.setShowRecordComponentsByCell(true);
    setShowFilterEditor(true);
    setCanHover(null);
    setShowHover(true);
    setShowHoverComponents(true);

    this.setBorder("0px");

    setWidth100();
    setHeight100();

    setAutoFitFieldWidths(true);
    setAutoFitWidthApproach(AutoFitWidthApproach.BOTH);

    // Setting data fetch mode
    setDataFetchMode(FetchMode.BASIC);

    // Filtering the Events listgrid by the current member at the sever side
    setDataSource(dataSource);

    // The grid fetches only rows whose memberid matches the presenter's current member; with
    // setAutoFetchAsFilter the criteria go through the filter path, so they show up as the filter
    // editor's starting state.
    setInitialCriteria(new Criteria("memberid", presenter.getModel().getMemberId()));
    setAutoFetchAsFilter(true);
    setAutoFetchData(true);

    // Result intentionally unused
    getShowRecordComponents();

    _eventDateField = new ListGridField("eventDate", "Event Date");
    _eventDateField.setType(ListGridFieldType.DATE);
    _eventDateField.setFilterEditorProperties(new DateItem());
    _eventDateField.setAlign(Alignment.LEFT);
    manageHandler(_eventDateField.addRecordClickHandler(new EventSummaryGridRecordClickHandler(view,
        presenter, eventBus)));

    _eventAuthorizationField = new ListGridField(
        "authorizationNumber", "Authorization Number");
    _eventAuthorizationField.setType(ListGridFieldType.INTEGER);
    manageHandler(_eventAuthorizationField.addRecordClickHandler(
        new EventSummaryGridRecordClickHandler(view, presenter, eventBus)));

    _closedDateField = new ListGridField("closed", "Closed");
    _closedDateField.setType(ListGridFieldType.DATE);
    _closedDateField.setFilterEditorProperties(new DateItem());

    _underReviewField = new ListGridField("underReview", " ");
    _underReviewField.setType(ListGridFieldType.BOOLEAN);
    _underReviewField.setIcon(Page.getAppImgDir() + "/silk/under_review.png");
    _underReviewField.setPrompt("Under Review");
    _underReviewField.setCanHide(false);

    _underAppealField = new ListGridField("appeal", " ");
    _underAppealField.setType(ListGridFieldType.BOOLEAN);
    _underAppealField.setIcon(Page.getAppImgDir() + "/silk/under_appeal.png");
    _underAppealField.setPrompt("Under Appeal");
    _underAppealField.setCanHide(false);

    _typeField = new ListGridField("typeDesc", "Type");
    _patientRoomField = new ListGridField("patientRoom", "Patient Room");

    _managerField = new ListGridField("manager", "Manager");
    _managementStatusField = new ListGridField("managementStatus", "Management Status");

    _statusField = new ListGridField("status", "Status");
    _descriptionField = new ListGridField("description", "Description");
    _commentField = new ListGridField("comment", "Comment");

    Map<String, String> copyIcons = new HashMap<String, String>();
    // These maps are keyed by the strings "true" and "false", which must match the text values of
    // the copyAction attribute.
    copyIcons.put(String.valueOf(true), Page.getAppImgDir() + "/" + "silk/copy_event.png");
    copyIcons.put(String.valueOf(false), Page.getAppImgDir() + "/"
        + "silk/copy_event_disabled.png");

    _copyClickHandler = new MemberEventRecordCopyActionClickHandler(presenter);
    _copyActionField = ListGridFieldBuilder.buildActionField("copyAction", copyIcons,
        EVENT_TAB_COPY_TOOLTIP, _copyClickHandler, this);
    _copyActionField.setHoverCustomizer(new HoverCustomizer()
    {

      @Override
      public String hoverHTML(Object value, ListGridRecord record, int rowNum, int colNum)
      {
        // The deceased tooltip appears only when the member is flagged and the row's event type
        // requires authorization. Any other case, including a record that isn't a
        // MemberSummaryEventRecord, gets the normal copy tooltip.
        if(!_memberDeceasedAndEventsNotAllowed)
        {
          return EVENT_TAB_COPY_TOOLTIP;
        }
        else if(record instanceof MemberSummaryEventRecord)
        {
          if(EventListUtil.checkEventTypeRequiresAuthorization((MemberSummaryEventRecord) record))
          {
            return EVENT_TAB_COPY_TOOLTIP_DECEASED;
          }
          else
          {
            return EVENT_TAB_COPY_TOOLTIP;
          }
        }
        else
        {
          return EVENT_TAB_COPY_TOOLTIP;
        }

      }
    });

    // The copy column starts out hidden, and setCanHide(false) keeps users from toggling it
    // through the column menu.
    _copyActionField.setHidden(true);
    _copyActionField.setCanHide(false);

    Map<String, String> addReviewIcons = new HashMap<String, String>();
    // These keys use the same "true"/"false" string convention as the copy icons.
    addReviewIcons.put(String.valueOf(true), Page.getAppImgDir() + "/"
        + "silk/add_review.png");
    addReviewIcons.put(String.valueOf(false), Page.getAppImgDir() + "/"
        + "silk/add_review_disabled.png");

    _addReviewActionField = ListGridFieldBuilder.buildActionField(
        "addReviewRequestAction", addReviewIcons,
        "Add Review Request", new MemberEventRecordAddReviewRequestActionClickHandler(), this);

    // The add-review column follows the same rule: it starts hidden and users cannot toggle it.
    _addReviewActionField.setHidden(true);
    _addReviewActionField.setCanHide(false);

    // The field order given here is the column order. The two action fields must stay last so the
    // Actions header span covers them.
    setFields(_eventDateField, _typeField, _eventAuthorizationField, _closedDateField, _statusField,
        _descriptionField, _managerField, _managementStatusField, _patientRoomField, _commentField,
        _underAppealField, _underReviewField, _copyActionField, _addReviewActionField);

    // Newest events are listed first.
    setSortField("eventDate");
    setSortDirection(SortDirection.DESCENDING);

    // The names in this span must match the action field names passed to buildActionField.
    setHeaderSpans(new HeaderSpan("Actions", new String[]{"copyAction", "addReviewRequestAction"}));
  }

  // Copy and add review request icons need pointer styling

  @Override
  protected String getCellStyle(ListGridRecord record, int rowNum, int colNum)
  {
    // Rows with no memberid fall back to the default style, so no pointer cursor is shown on them.
    if(record != null && record instanceof MemberSummaryEventRecord)
    {
      String memberID = record.getAttributeAsString("memberid");
      if(memberID == null)
      {
        return (super.getCellStyle(record, rowNum, colNum));
      }

      MemberSummaryEventRecord eventRecord = (MemberSummaryEventRecord) record;

      String fieldName = getFieldName(colNum);

      // The action icons get a pointer cursor only when the record reports the action as enabled.
      // The comparison is against the string "true" because action values are kept as text.
      if("copyAction".equals(fieldName)
          && String.valueOf(true).equals(eventRecord.getCopyAction()))
      {
        return (POINTER_STYLE);
      }

      else if("addReviewRequestAction".equals(fieldName)
          && String.valueOf(true).equals(eventRecord.getAddReviewRequestAction()))
      {
        return (POINTER_STYLE);
      }
    }

    return (super.getCellStyle(record, rowNum, colNum));
  }

  protected Canvas createRecordComponent(ListGridRecord record, Integer colNum)
  {
    String fieldName = getFieldName(colNum);

    if("copyAction".equals(fieldName))
    {
      // This applies the same rule as the hover customizer: the disabled icon is shown only for a
      // flagged member whose event type requires authorization.
      if(!this._memberDeceasedAndEventsNotAllowed)
      {
        return getCopyActionImage(true);
      }
      else
      {
        // The cast assumes every row is a MemberSummaryEventRecord. Any other record type will
        // throw a ClassCastException here.
        if(EventListUtil
            .checkEventTypeRequiresAuthorization((MemberSummaryEventRecord) record))
        {
          return getCopyActionImage(false);
        }
        else
        {
          return getCopyActionImage(true);
        }
      }
    }

    // No component
    return null;
  }

  private Img getCopyActionImage(boolean enabled)
  {
    Img imgCopy;
    if(enabled)
    {
      imgCopy = new Img("silk/copy_event.png", 1, 1);
    }
    else
    {
      // The disabled icon is given hover support so the deceased tooltip can appear on it.
      imgCopy = new Img("silk/copy_event_disabled.png", EVENT_TAB_COPY_IMAGE_WIDTH, EVENT_TAB_COPY_IMAGE_HEIGHT);
      imgCopy.setCanHover(true);
      imgCopy.setShowHover(true);
    }

    return imgCopy;
  }

  /**
   * This is not a public method because it has to be called in a certain order with the other
   * initializeDateCellFormatter* methods
   * 
   * @param allowViewAccessForAdmission
   */
  private void initializeDateCellFormatter(boolean allowViewAccessForAdmission)
  {
    // This single formatter instance is shared by every per-type access flag. The other setters
    // mutate it and then re-apply it to the event date field.
    _clickableDateCellFormatter = new ClickableDateCellFormatter();
    _clickableDateCellFormatter.setAllowViewAccessForAdmission(allowViewAccessForAdmission);
    _eventDateField.setCellFormatter(_clickableDateCellFormatter);
  }

  /**
   * This is not a public method because it has to be called in a certain order with the other
   * initializeDateCellFormatter* methods
   * 
   * @param allowViewAccessForPrenatal
   */
  private void initializeDateCellFormatterForPrenatal(boolean allowViewAccessForPrenatal)
  {
    // This dereferences the formatter that only initializeDateCellFormatter creates, so
    // setAllowViewAccessForAdmission has to run first or this throws a NullPointerException.
    _clickableDateCellFormatter.setAllowViewAccessForPrenatal(allowViewAccessForPrenatal);
    _eventDateField.setCellFormatter(_clickableDateCellFormatter);
  }

  /**
   * This is not a public method because it has to be called in a certain order with the other
   * initializeDateCellFormatter* methods
   * 
   * @param allowViewAccessForReferral
   */
  private void initializeDateCellFormatterForReferral(boolean allowViewAccessForReferral)
  {
    _clickableDateCellFormatter.setAllowViewAccessForReferral(allowViewAccessForReferral);
    _eventDateField.setCellFormatter(_clickableDateCellFormatter);
  }

  /**
   * This is not a public method because it has to be called in a certain order with the other
   * initializeDateCellFormatter* methods
   * 
   * @param allowViewAccessForService
   */
  private void initializeDateCellFormatterForService(boolean allowViewAccessForService)
  {
    _clickableDateCellFormatter.setAllowViewAccessForService(allowViewAccessForService);
    _eventDateField.setCellFormatter(_clickableDateCellFormatter);
  }

  /**
   * This is not a public method because it has to be called in a certain order with the other
   * initializeDateCellFormatter* methods
   * 
   * @param allowViewAccessForQA
   */
  private void initializeDateCellFormatterForQA(boolean allowViewAccessForQA)
  {
    _clickableDateCellFormatter.setAllowViewAccessForQA(allowViewAccessForQA);
    _eventDateField.setCellFormatter(_clickableDateCellFormatter);
  }

  /**
   * This is not a public method because it has to be called in a certain order with the other
   * initializeDateCellFormatter* methods
   * 
   * @param allowViewAccessForBirth
   */
  private void initializeDateCellFormatterForBirth(boolean allowViewAccessForBirth)
  {
    _clickableDateCellFormatter.setAllowViewAccessForBirth(allowViewAccessForBirth);
    _eventDateField.setCellFormatter(_clickableDateCellFormatter);
  }

  /**
   * Initializes the date cell formatter with the allowViewAccessForAdmission flag, only if it
   * hasn't been initialized yet
   * 
   * @param allowViewAccessForAdmission
   */
  public void setAllowViewAccessForAdmission(boolean allowViewAccessForAdmission)
  {
    if(_clickableDateCellFormatter == null)
    {
      // Only the first call takes effect, and later calls with a different flag are ignored.
      // Calling this again after the other setters will not rebuild the formatter, so their flags
      // on the existing instance are kept.
      initializeDateCellFormatter(allowViewAccessForAdmission);
    }
  }

  /**
   * Sets whether the member is deceased and events are not allowed, and passes it on to the copy
   * click handler.
   * 
   * @param memberDeceasedAndEventsNotAllowed
   */
  public void setMemberDeceasedAndEventsNotAllowed(boolean memberDeceasedAndEventsNotAllowed)
  {
    this._memberDeceasedAndEventsNotAllowed = memberDeceasedAndEventsNotAllowed;
    // The copy click handler keeps its own copy of the flag, so it has to be updated here along
    // with the field. That keeps the click behaviour in step with the icon and tooltip logic.
    _copyClickHandler.setMemberDeceasedAndEventsNotAllowed(memberDeceasedAndEventsNotAllowed);
  }

  /**
   * This property is used to determine whether the Prenatal hyperlink in the Event Date column
   * should be enabled for the user.
   * 
   * @param allowViewAccessForPrenatal
   */
  public void setAllowViewAccessForPrenatal(boolean allowViewAccessForPrenatal)
  {
    // The flag is stored on the grid and also pushed into the shared formatter. The formatter must
    // already exist, which means setAllowViewAccessForAdmission has to be called before this
    // setter.
    _allowViewAccessForPrenatal = allowViewAccessForPrenatal;
    initializeDateCellFormatterForPrenatal(_allowViewAccessForPrenatal);
  }

  public boolean isAllowViewAccessForReferral()
  {
    return _allowViewAccessForReferral;
  }

  /**
   * This property is used to determine whether the Referral hyperlink in the Event Date column
   * should be enabled for the user.
   * 
   * @param allowViewAccessForReferral
   */
  public void setAllowViewAccessForReferral(boolean allowViewAccessForReferral)
  {
    // This setter has the same ordering rule as the Prenatal one: setAllowViewAccessForAdmission
    // must run first.
    _allowViewAccessForReferral = allowViewAccessForReferral;
    initializeDateCellFormatterForReferral(_allowViewAccessForReferral);
  }

  public boolean isAllowViewAccessForService()
  {
    return _allowViewAccessForService;
  }

  /**
   * This property is used to determine whether the Service hyperlink in the Event Date column
   * should be enabled for the user.
   * 
   * @param allowViewAccessForService
   */
  public void setAllowViewAccessForService(boolean allowViewAccessForService)
  {
    // This setter has the same ordering rule as the Prenatal one: setAllowViewAccessForAdmission
    // must run first.
    _allowViewAccessForService = allowViewAccessForService;
    initializeDateCellFormatterForService(_allowViewAccessForService);
  }

  public boolean isAllowViewAccessForQA()
  {
    return _allowViewAccessForQA;
  }

  /**
   * This property is used to determine whether the QA hyperlink in the Event Date column should be
   * enabled for the user.
   * 
   * @param allowViewAccessForQA
   */
  public void setAllowViewAccessForQA(boolean allowViewAccessForQA)
  {
    // This setter has the same ordering rule as the Prenatal one: setAllowViewAccessForAdmission
    // must run first.
    _allowViewAccessForQA = allowViewAccessForQA;
    initializeDateCellFormatterForQA(_allowViewAccessForQA);
  }

  public boolean isAllowViewAccessForBirth()
  {
    return _allowViewAccessForBirth;
  }

  /**
   * This property is used to determine whether the Birth hyperlink in the Event Date column should
   * be enabled for the user.
   * 
   * @param allowViewAccessForBirth
   */
  public void setAllowViewAccessForBirth(boolean allowViewAccessForBirth)
  {
    // This setter has the same ordering rule as the Prenatal one: setAllowViewAccessForAdmission
    // must run first.
    _allowViewAccessForBirth = allowViewAccessForBirth;
    initializeDateCellFormatterForBirth(_allowViewAccessForBirth);
  }

  @Override
  public void applyTerminology()
  {
    this.setTitle(TerminologyHelper.adjustForTerminology(this.getTitle()));

    TerminologyHelper.replaceTerminologyForListGridColumns(this);
  }
}
