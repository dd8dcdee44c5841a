/*
 * A dashboard portlet that lists one member's events in a grid, with a radio group of four filter
 * buttons (authorizations, prenatal, birth, QA) in its header. The grid never fetches on its own:
 * a caller binds the data source with setDataSource, sets the view-access flags, and then pushes
 * rows with setData or calls refresh. The view-access flags decide whether each row's event date
 * renders as a clickable link, and which event type getActiveEventType reports. The constructor
 * subscribes the portlet to save-success events, and it refreshes only when a save for this member
 * matches the selected filter.
 */
package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.core.AbstractPortlet;
import com.cyvaro.common.client.core.HandlerRegistrationManager;
import com.cyvaro.common.client.data.MemberSummaryEventRecord;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.event.SaveSuccessEvent;
import com.cyvaro.common.client.event.SaveSuccessEventHandler;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.ManagedListGrid;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.helpers.ValueHelper;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.memberchart.client.datasource.MemberSummaryEventPortletDS;
import com.google.gwt.event.shared.HandlerRegistration;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.FetchMode;
import com.smartgwt.client.types.HeaderControls;
import com.smartgwt.client.types.ListGridFieldType;
import com.smartgwt.client.types.SelectionType;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.grid.CellFormatter;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.grid.events.RecordClickHandler;
import com.smartgwt.client.widgets.toolbar.ToolStrip;
import com.smartgwt.client.widgets.toolbar.ToolStripButton;

import java.util.Date;

public class MemberEventsPortlet extends AbstractPortlet implements SaveSuccessEventHandler {
  /*-------------------------------------------------------------- 
   * PRIVATE MEMBERS
   *--------------------------------------------------------------*/
  private final String memberId;
  /**
   * Autofetch is switched off in the constructor, so this grid shows nothing until setData is
   * called or a refresh invalidates its cache.
   */
  private final ManagedListGrid memberEventsListGrid = new ManagedListGrid();

  /**
   * Each field's name must match an attribute name on the records. The fields are built once here
   * and passed to the grid in setDataSource, so changes made in the constructor carry over.
   */
  private final ListGridField _memberEventEventDateField = new ListGridField("eventDate", "Event Date");
  private final ListGridField _memberEventTypeField = new ListGridField("typeDesc", "Type");
  private final ListGridField _memberEventStatusField = new ListGridField("status", "Status");
  /**
   * The field is keyed on eventTitle but labelled as the authorization number; getActionColumn
   * hands out this field.
   */
  private final ListGridField _memberEventTitleField = new ListGridField("eventTitle", "Authorization Number");
  private final ListGridField _memberEventDescriptionField = new ListGridField("description", "Description");
  private final ListGridField _memberEventManagerField = new ListGridField("manager", "Manager");
  private final ListGridField _memberEventManagementStatusField = new ListGridField("managementStatus", "Management Status");
  private final ListGridField _memberEventCommentField = new ListGridField("comment", "Comment");
  /**
   * The sequence column goes into the field list but is hidden in the constructor, so it is kept
   * with each row without being shown.
   */
  private final ListGridField _memberSeqNumField = new ListGridField("eventseq", "Event Seq");

  private ToolStrip _toolStrip;

  /**
   * The plain word serves three purposes: the active title after terminology adjustment, the base
   * of the underlined inactive title, and the button's automation ID.
   */
  private static final String BUTTON_ID_AUTHORIZATIONS_ACTIVE = "Authorizations";
  private static final String BUTTON_TITLE_AUTHORIZATIONS_ACTIVE = TerminologyHelper.adjustForTerminology(BUTTON_ID_AUTHORIZATIONS_ACTIVE);
  /**
   * The inactive form is the same text wrapped in underline markup, so the selected filter is the
   * only title shown without an underline.
   */
  private static final String BUTTON_TITLE_AUTHORIZATIONS_INACTIVE = TerminologyHelper.adjustForTerminology("<u>" +BUTTON_ID_AUTHORIZATIONS_ACTIVE + "</u>");
  private static final String BUTTON_TITLE_PRENATAL_ACTIVE = "Prenatal";
  private static final String BUTTON_TITLE_PRENATAL_INACTIVE = "<u>Prenatal</u>";
  private static final String BUTTON_TITLE_BIRTH_ACTIVE = "Birth";
  private static final String BUTTON_TITLE_BIRTH_INACTIVE = "<u>Birth</u>";
  private static final String BUTTON_TITLE_QA_ACTIVE = "QA";
  private static final String BUTTON_TITLE_QA_INACTIVE = "<u>QA</u>";

  /**
   * The starting titles match the selections set in the constructor: Authorizations starts
   * selected and active, and the other three start underlined.
   */
  private final ToolStripButton _authorizationsButton = new ToolStripButton(BUTTON_TITLE_AUTHORIZATIONS_ACTIVE);
  private final ToolStripButton _prenatalButton = new ToolStripButton(BUTTON_TITLE_PRENATAL_INACTIVE);
  private final ToolStripButton _birthButton = new ToolStripButton(BUTTON_TITLE_BIRTH_INACTIVE);
  private final ToolStripButton _qaButton = new ToolStripButton(BUTTON_TITLE_QA_INACTIVE);

  /**
   * All flags start false, so until a setter runs no date is a link and getActiveEventType returns
   * the NULL key.
   */
  private boolean _allowViewAccessForAdmission = false;
  private boolean _allowViewAccessForPrenatal = false;
  private boolean _allowViewAccessForReferral = false;
  private boolean _allowViewAccessForService = false;
  private boolean _allowViewAccessForBirth = false;
  private boolean _allowViewAccessForQA = false;

  /**
   * The counter is static, so it is shared by every instance and is never reset.
   */
  private static int instanceIndex = 0;

  /*-------------------------------------------------------------- 
   * CONSTRUCTORS
   *--------------------------------------------------------------*/
  public MemberEventsPortlet(EventBus eventBus, String memberId) {
    // The pre-increment means the first portlet passes 1 and the second passes 2, so each
    // construction hands the superclass a distinct index.
    super(++instanceIndex);
    setID(getAutomationID("MemberEventsPortlet"));

    this.memberId = memberId;

    // Portlet attributes
    setTitle(TerminologyHelper.adjustForTerminology("Events:"));
    setShowEdges(false);
    setMinHeight(120);

    _toolStrip = new ToolStrip();
    _toolStrip.setWidth100();
    _toolStrip.setHeight(24);
    _toolStrip.setAlign(Alignment.LEFT);
    
    // The label is built after setTitle, so it shows the terminology-adjusted title; the
    // non-breaking spaces pad it away from the buttons.
    Label title = new Label(getTitle() + "&nbsp;&nbsp;");
    title.setID(getAutomationID("memberEventsPortletTitle"));
    title.setWidth(150);
    title.setStyleName("windowHeaderText");
    
    _toolStrip.addMember(title);
    
    _authorizationsButton.setShowRollOver(false);
    // All four buttons share the radio group eventGridFilter, so selecting one deselects the
    // others; refreshEventType relies on this when it reads isSelected.
    _authorizationsButton.setActionType(SelectionType.RADIO);
    _authorizationsButton.setRadioGroup("eventGridFilter");
    _authorizationsButton.setSelected(true);
    // The automation IDs come from the plain active names rather than the current title, so they
    // never contain underline markup.
    _authorizationsButton.setID(getAutomationID(BUTTON_ID_AUTHORIZATIONS_ACTIVE)); 
    _toolStrip.addMember(_authorizationsButton);

    _prenatalButton.setShowRollOver(false);
    _prenatalButton.setActionType(SelectionType.RADIO);
    _prenatalButton.setRadioGroup("eventGridFilter");
    _prenatalButton.setSelected(false);
    _prenatalButton.setID(getAutomationID(BUTTON_TITLE_PRENATAL_ACTIVE));
    _toolStrip.addMember(_prenatalButton);
    
    _birthButton.setShowRollOver(false);
    _birthButton.setActionType(SelectionType.RADIO);
    _birthButton.setRadioGroup("eventGridFilter");
    _birthButton.setSelected(false);
    _birthButton.setID(getAutomationID(BUTTON_TITLE_BIRTH_ACTIVE));
    _toolStrip.addMember(_birthButton);
    
    _qaButton.setShowRollOver(false);
    _qaButton.setActionType(SelectionType.RADIO);
    _qaButton.setRadioGroup("eventGridFilter");
    _qaButton.setSelected(false);
    _qaButton.setID(getAutomationID(BUTTON_TITLE_QA_ACTIVE));
    _toolStrip.addMember(_qaButton);
    
    // The tool strip sits between the header label and the minimize/maximize controls, so the
    // filter buttons appear in the portlet's title bar.
    setHeaderControls(new Object[]{ HeaderControls.HEADER_LABEL,  _toolStrip, HeaderControls.MINIMIZE_BUTTON, HeaderControls.MAXIMIZE_BUTTON });

    memberEventsListGrid.setID(getAutomationID("memberEventsListGrid"));
    memberEventsListGrid.setWidth100();
    memberEventsListGrid.setHeight100();

    // Attributes to match styling
    memberEventsListGrid.setCanPickFields(false);
    memberEventsListGrid.setHeaderHeight(24);
    memberEventsListGrid.setHeaderSpanHeight(24);
    memberEventsListGrid.setAutoFitFieldsFillViewport(true);
    // Once the fixed widths below are applied, the description column takes up any leftover width.
    memberEventsListGrid.setAutoFitExpandField("description");
    memberEventsListGrid.setFixedRecordHeights(false);
    memberEventsListGrid.setWrapCells(true);
    // In BASIC mode the whole result set loads in one go, and setShowAllRecords renders every row
    // instead of only the visible ones.
    memberEventsListGrid.setDataFetchMode(FetchMode.BASIC);
    memberEventsListGrid.setShowAllRecords(true);
    memberEventsListGrid.setBorder("0px");

    //Don't fetch automatically.  Wait until data set on the grid.
    memberEventsListGrid.setAutoFetchData(false);

    _memberSeqNumField.setHidden(true);
    _memberEventEventDateField.setWidth(70);
    _memberEventEventDateField.setAlign(Alignment.CENTER);
    _memberEventTypeField.setWidth(80);
    _memberEventStatusField.setWidth(80);
    _memberEventManagementStatusField.setWidth(105);
    _memberEventTitleField.setWidth(115);
    _memberEventDescriptionField.setWidth(170);
    
    // Show the date as a clickable link only when view access is allowed
    _memberEventEventDateField.setType(ListGridFieldType.DATE);
    // The formatter returns an empty string for a null value or a record that is not a
    // MemberSummaryEventRecord. Otherwise it formats the date as MM/dd/yyyy and makes it a link
    // only when the row's type key matches one of the six types whose flag is set. For example, a
    // PRENATAL row shows a link only if the prenatal flag is true; otherwise it shows the plain
    // date.
    _memberEventEventDateField.setCellFormatter(new CellFormatter() {
      @Override
      public String format(Object value, ListGridRecord record,
              int rowNum, int colNum) {
          
          // The instanceof test guards the cast below, so rows of other record types fall through
          // to the empty string.
          if(value != null && record instanceof MemberSummaryEventRecord) {
            MemberSummaryEventRecord memberSummaryEventRecord = (MemberSummaryEventRecord)record;
            String eventTypeAsString = memberSummaryEventRecord.getEventType();

            // The cast holds because the field type is DATE, so the grid passes this column's
            // values as dates.
            String displayDate = CalendarUtil.convertDateToMMddyyyyString( (Date)value );
            if (    (eventTypeAsString.equals(EventType.ADMISSION.getKey()) && isAllowViewAccessForAdmission())
                 || (eventTypeAsString.equals(EventType.BIRTH.getKey()) && isAllowViewAccessForBirth())
                 || (eventTypeAsString.equals(EventType.QA_EVENT.getKey()) && isAllowViewAccessForQA())
                 || (eventTypeAsString.equals(EventType.PRENATAL.getKey()) && isAllowViewAccessForPrenatal())
                 || (eventTypeAsString.equals(EventType.REFERRAL.getKey()) && isAllowViewAccessForReferral())
                 || (eventTypeAsString.equals(EventType.SERVICE.getKey()) && isAllowViewAccessForService())) {
              return ValueHelper.getClickableValueLink(displayDate);
            }
            else
            {
              return displayDate;
            }

          }
          return "";
        }  
    });   
    
    // The grid is the portlet's only content item and fills it, because it is sized at 100% width
    // and height.
    addItem(memberEventsListGrid);

    // Register for save success on an event to refresh
    HandlerRegistrationManager.getInstance(). addRegistration(memberId, eventBus.addHandler(SaveSuccessEvent.getType(),  this));
  }

  /**
   * The result comes from the access flags, not from the selected button, and the checks run in a
   * fixed priority. Admission, referral or service access all map to AUTHORIZATION; after that
   * come prenatal, birth and QA. For example, with only the birth and QA flags true, the result is
   * the BIRTH key.
   */
  public String getActiveEventType() {
    if (isAllowViewAccessForAdmission() || isAllowViewAccessForReferral() || isAllowViewAccessForService()) {
      return EventType.AUTHORIZATION.getKey();
    } else if (isAllowViewAccessForPrenatal()) {
      return EventType.PRENATAL.getKey();
    } else if (isAllowViewAccessForBirth()) {
      return EventType.BIRTH.getKey();
    } else if (isAllowViewAccessForQA()) {
      return EventType.QA_EVENT.getKey();
    }
    
    return EventType.NULL.getKey();
  }
  
  /*-------------------------------------------------------------- 
   * PUBLIC METHODS
   *--------------------------------------------------------------*/
  public ListGrid getMemberEventsListGrid() {
    // The grid is exposed as a plain ListGrid, so callers can bind data or handlers without seeing
    // the managed subclass.
    return memberEventsListGrid;
  }

  /**
   * The fields are set after the data source, so this array fixes the column order. The
   * terminology pass runs last so it can rewrite the headers of the fields just installed.
   */
  public void setDataSource(MemberSummaryEventPortletDS datasource) {
    memberEventsListGrid.setDataSource(datasource);
    memberEventsListGrid.setFields(new ListGridField[]{_memberEventEventDateField, _memberEventTypeField,
			_memberEventStatusField, _memberEventTitleField, _memberEventDescriptionField, _memberEventManagerField,
			_memberEventManagementStatusField, _memberEventCommentField, _memberSeqNumField });

    memberEventsListGrid.setTitle(TerminologyHelper.adjustForTerminology(memberEventsListGrid.getTitle()));
    TerminologyHelper.replaceTerminologyForListGridColumns(memberEventsListGrid);
  }

  /**
   * select() changes only the radio state, and the set...Active call updates the titles. Callers
   * need both steps, because no code here changes the titles when a button is clicked.
   */
  public void selectAuthorizationsEventsButton() {
    _authorizationsButton.select();
    setAuthorizationsButtonActive();
  }
  
  public void selectPrenatalEventsButton() {
    _prenatalButton.select();
    setPrenatalButtonActive();
  }
  
  public void selectBirthEventsButton() {
    _birthButton.select();
    setBirthButtonActive();
  }

  public void selectQAEventsButton() {
    _qaButton.select();
    setQAButtonActive();
  }
  
  /**
   * The returned registration lets the caller remove the handler; each button keeps its own
   * handlers.
   */
  public HandlerRegistration addAuthorizationsEventsButtonClickHandler(ClickHandler clickHandler) {
    return _authorizationsButton.addClickHandler(clickHandler);
  }

  public HandlerRegistration addPrenatalEventsButtonClickHandler(ClickHandler clickHandler) {
    return _prenatalButton.addClickHandler(clickHandler);
  }

  public HandlerRegistration addBirthEventsButtonClickHandler(ClickHandler clickHandler) {
    return _birthButton.addClickHandler(clickHandler);
  }
  
  public HandlerRegistration addQAEventsButtonClickHandler(ClickHandler clickHandler) {
    return _qaButton.addClickHandler(clickHandler);
  }

  /**
   * Resetting every title first means that after any set...Active call exactly one button shows
   * its active title.
   */
  private void setAllButtonsInactive() {

    _authorizationsButton.setTitle(BUTTON_TITLE_AUTHORIZATIONS_INACTIVE);
    _prenatalButton.setTitle(BUTTON_TITLE_PRENATAL_INACTIVE);
    _birthButton.setTitle(BUTTON_TITLE_BIRTH_INACTIVE);
    _qaButton.setTitle(BUTTON_TITLE_QA_INACTIVE);
  }
  
  private void setAuthorizationsButtonActive() {
    setAllButtonsInactive();
    _authorizationsButton.setTitle(BUTTON_TITLE_AUTHORIZATIONS_ACTIVE);
  }
  
  private void setPrenatalButtonActive() {
    setAllButtonsInactive();
    _prenatalButton.setTitle(BUTTON_TITLE_PRENATAL_ACTIVE);
  }
  
  private void setBirthButtonActive() {
    setAllButtonsInactive();
    _birthButton.setTitle(BUTTON_TITLE_BIRTH_ACTIVE);
  }

  private void setQAButtonActive() {
    setAllButtonsInactive();
    _qaButton.setTitle(BUTTON_TITLE_QA_ACTIVE);
  }

  /**
   * Exposes the authorization-number field so callers can attach behaviour to that column.
   */
  public ListGridField getActionColumn(){
    return _memberEventTitleField;
  }

  /**
   * Setting a flag does not redraw the grid. The date formatter reads the flags when it renders,
   * so a change shows up on the next redraw or refresh.
   */
  public void setAllowViewAccessForPrenatal(boolean allowViewAccessForPrenatal) {
    _allowViewAccessForPrenatal = allowViewAccessForPrenatal;
  }
  
  public boolean isAllowViewAccessForPrenatal() {
    return _allowViewAccessForPrenatal;
  }

  public void setAllowViewAccessForAdmission(boolean allowViewAccessForAdmission) {
    _allowViewAccessForAdmission = allowViewAccessForAdmission;
  }

  public boolean isAllowViewAccessForAdmission() {
    return _allowViewAccessForAdmission;
  }  

  public boolean isAllowViewAccessForReferral() {
    return _allowViewAccessForReferral;
  }  
  
  public void setAllowViewAccessForReferral(boolean allowViewAccessForReferral) {
    this._allowViewAccessForReferral = allowViewAccessForReferral;
  }
  
  public boolean isAllowViewAccessForService() {
    return _allowViewAccessForService;
  }
  
  public void setAllowViewAccessForService(boolean allowViewAccessForService) {
    this._allowViewAccessForService = allowViewAccessForService;
  }

  public boolean isAllowViewAccessForBirth() {
    return _allowViewAccessForBirth;
  }
  
  public void setAllowViewAccessForBirth(boolean allowViewAccessForBirth) {
    this._allowViewAccessForBirth = allowViewAccessForBirth;
  }

  public boolean isAllowViewAccessForQA() {
    return _allowViewAccessForQA;
  }

  public void setAllowViewAccessForQA(boolean allowViewAccessForQA) {
    this._allowViewAccessForQA = allowViewAccessForQA;
  }
  
  @Override
  public void onSuccess(SaveSuccessEvent event) {
    // Null events and saves for other members are ignored. The member ID is compared with equals,
    // so a portlet built with a null memberId never matches.
    if (event != null && event.getMemberId() != null && (event.getMemberId().equals(this.memberId))) {          
      EventType eventType = event.getEventType();
      refreshEventType(eventType);
    }
  }
  
  
  /**
   * A null type always refreshes. The authorizations filter accepts any type whose
   * isAuthorizationEvent is true, while each other filter matches its one enum constant. For
   * example, a BIRTH save while Prenatal is selected leaves the grid alone.
   */
  public void refreshEventType(EventType eventType) {
    // Conditionally refresh the correct grid
    if (eventType == null || 
      (_authorizationsButton.isSelected() && eventType.isAuthorizationEvent()) ||
      (_prenatalButton.isSelected() && eventType == EventType.PRENATAL) || 
      (_birthButton.isSelected() && eventType == EventType.BIRTH) || 
      (_qaButton.isSelected() && eventType == EventType.QA_EVENT) ) {
        refresh();
    }        

  }
  
  /**
   * Invalidating the cache drops the loaded rows, so a grid bound to a data source fetches them
   * again.
   */
  public void refresh() {
    memberEventsListGrid.invalidateCache();
  }

  /**
   * The button is removed and destroyed, not just hidden, so there is no way to show it again on
   * this instance.
   */
  public void hideShowBirthHeaderButton() {
    _toolStrip.removeMember(_birthButton);
    _birthButton.destroy();
  }
  
  public void hideShowPrenatalHeaderButton() {
    _toolStrip.removeMember(_prenatalButton);
    _prenatalButton.destroy();
  }

  /**
   * This replaces the grid's rows directly, which is the usual way data arrives because autofetch
   * is off.
   */
  public void setData(ListGridRecord[] listGridRecords){
    memberEventsListGrid.setData(listGridRecords);
  }

  /**
   * The empty message decides what an empty grid shows: here, that there were no results.
   */
  public void setEmptyResultSetMessage(){
    memberEventsListGrid.setEmptyMessage(Constants.EMPTY_RESULT_SET_MESSAGE);
  }

  /**
   * Same empty-grid slot, but the message says the user lacks permission, so callers choose
   * between the two.
   */
  public void setAuthorizationMessage(){
    memberEventsListGrid.setEmptyMessage(Constants.NOT_AUTHORIZED_MESSAGE);
  }

  /**
   * The handler is registered on the event-date field, so it fires for clicks in that column only.
   * The formatter makes those cells look clickable only when view access allows.
   */
  public HandlerRegistration setEventCLickHandler(RecordClickHandler handler) {
    if (_memberEventEventDateField != null)
    {
      return _memberEventEventDateField.addRecordClickHandler(handler);
    }
    
    return null;
  }  

}
