/*
 * Shows the line items of one referral or service event in a SmartGWT list grid and lets the user
 * add, copy, edit and delete them. Two record lists, one for active and one for inactive items,
 * hold the working state. After each change the grid's local data source cache is reset from those
 * lists, active items first. Expanding a row builds a LineItemEditor for it, and collapsing
 * validates the editor, writes its record back into the matching list and destroys it. The copy
 * and delete action columns call back into this grid, and both adding and copying are checked
 * against the line item limit that LineItemStateHelper gives for the event type. Which price and
 * status columns exist is fixed once at construction, from what UIStateHelper hides on the parent
 * screen.
 */
package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.core.data.LineItemRecord;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.ManagedListGrid;
import com.cyvaro.common.client.mvp.callbacks.UIActionCallback;
import com.cyvaro.common.client.mvp.helpers.AutomationIdHelper;
import com.cyvaro.common.client.mvp.helpers.CustomLabelControlHelper;
import com.cyvaro.common.client.mvp.helpers.ListGridFieldBuilder;
import com.cyvaro.common.client.mvp.helpers.UIStateHelper;
import com.cyvaro.common.client.mvp.widget.ConfirmationDialog;
import com.cyvaro.common.client.mvp.widget.OkDialog;
import com.cyvaro.common.client.util.ConfigSettingsUtil;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.memberchart.client.handler.LineItemRecordClickHandler;
import com.cyvaro.memberchart.client.mvp.ReferralEventView;
import com.cyvaro.memberchart.client.mvp.ServiceEventView;
import com.cyvaro.memberchart.client.mvp.helper.IcdVersionTracker;
import com.cyvaro.memberchart.client.mvp.helper.LineItemStateHelper;
import com.cyvaro.memberchart.client.widget.LineItemConstants.ControlType;
import com.mckesson.mhs.cmp.dto.shared.events.LineItemDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventStatusReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.PlaceOfServiceLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ServiceTypeDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.UnitTypeDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.mckesson.mhs.cmp.dto.shared.types.LineItemType;
import com.mckesson.mhs.cmp.dto.shared.types.ScreenType;
import com.mckesson.mhs.cmp.dto.shared.types.UIActionType;
import com.smartgwt.client.data.Record;
import com.smartgwt.client.data.RecordList;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.FetchMode;
import com.smartgwt.client.types.ListGridFieldType;
import com.smartgwt.client.util.BooleanCallback;
import com.smartgwt.client.util.EventHandler;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.events.KeyDownEvent;
import com.smartgwt.client.widgets.events.KeyDownHandler;
import com.smartgwt.client.widgets.grid.CellFormatter;
import com.smartgwt.client.widgets.grid.HeaderSpan;
import com.smartgwt.client.widgets.grid.HoverCustomizer;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.grid.events.DataArrivedEvent;
import com.smartgwt.client.widgets.grid.events.DataArrivedHandler;
import com.smartgwt.client.widgets.grid.events.RecordCollapseEvent;
import com.smartgwt.client.widgets.grid.events.RecordCollapseHandler;
import com.smartgwt.client.widgets.grid.events.RecordExpandEvent;
import com.smartgwt.client.widgets.grid.events.RecordExpandHandler;
import com.smartgwt.client.widgets.layout.VLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * This represents a list grid with which the user can add / edit / delete a number of line item records associated
 * with a parent referral or service event.
 *
 * Whenever an expanded record collapses, the state of the {@link LineItemRecord} being edited replaces the
 * corresponding entry in the active or inactive line item list of this grid.
 */
public class LineItemListGrid extends ManagedListGrid {

  /**
   * Used as this widget's ID and passed to every LineItemEditor this grid builds.
   */
  private String automationId;

  /**
   * Static counter shared by every grid instance. It is pre-incremented before each editor is
   * built, so each AutomationIdHelper gets a number one higher than the last; the first editor
   * gets 1.
   */
  public static int editorInstance = 0;

  /**
   * Parent event dates are handed to each new editor; the setters below also push changes into an
   * editor that is already open.
   */
  private Date parentStartDate;

  private Date parentEndDate;

  /**
   * Copied into the DTO of every line item created by the public addLineItem.
   */
  private final String parentMemberId;

  /**
   * Event sequence stamped on new line items in addLineItem; it can be replaced later through
   * setParentEventSeq.
   */
  private Integer parentEventSeq;

  private final String parentTitle;

  /**
   * Compared with the string form of LineItemType values to decide whether the grid shows all line
   * items or only active ones. The default is ALL.
   */
  private String showAllOrActive = LineItemType.ALL.toString();

  /**
   * Either REFERRAL_EVENT or SERVICE_EVENT, set by setCorrespondingScreenType; any other parent
   * screen type leaves it null. Column labels, delete permission and line limits all key off it.
   */
  private ScreenType lineItemScreenType;

  /**
   * Non-null only while a row is expanded. It is created in getExpansionComponent and destroyed
   * and nulled in the collapse handler, and many methods check it before forwarding state to the
   * open editor.
   */
  private LineItemEditor lineItemEditor = null;

  /**
   * Null means no lock. The value is applied to each editor when it is built and pushed to an open
   * editor by lockIcdVersion.
   */
  private Integer lockedIcdVersion;

  /**
   * These three flags are cleared in the constructor when UIStateHelper hides the column, and
   * together they pick one of the eight column arrays in setupListgrid.
   */
  private Boolean showListPriceField = true;

  private Boolean showNegotiatedPriceField = true;

  private Boolean showStatusField = true;

  /**
   * Taken from the MEMSAVED activity check and passed to each editor.
   */
  private boolean userCanEditSavings = false;

  /**
   * Starts true, so an editor opened before setDisabled(false) is called has its fields disabled.
   */
  private boolean iAmDisabled = true;

  /**
   * Filled from the referral or service delete activity, depending on screen type. It becomes the
   * delete flag on saved active records.
   */
  private boolean userCanDeleteLineItems = true;

  /**
   * Set by refreshLineItems and cleared at the end of onDataArrived. While it is true, the
   * collapse handler cleans HTML out of the comments before writing the record back.
   */
  private boolean afterSave = false;

  /**
   * The two lists are the source the grid data and the data source cache are rebuilt from.
   * getAllLineItems joins them with the active items first.
   */
  private RecordList inactiveLineItemRecords = new RecordList();

  private RecordList activeLineItemRecords = new RecordList();

  /**
   * These lookup lists are handed to each editor when it is built; replacing a list later does not
   * update an editor that is already open.
   */
  private ArrayList<EventStatusLookupDTO> statusList;

  private ArrayList<EventStatusReasonLookupDTO> statusReasonList;

  private ArrayList<PlaceOfServiceLookupDTO> placeOfServiceList;

  private ArrayList<ServiceTypeDTO> serviceTypeList;

  private ArrayList<UnitTypeDTO> unitTypeList;

  /**
   * Passed through to every LineItemEditor.
   */
  private IcdVersionTracker icdVersionTracker;

  /**
   * Only one of the two views is used, matching the screen type, and only in
   * addLineItemFieldsToUIMap.
   */
  private ReferralEventView referralView;

  private ServiceEventView serviceView;

  public LineItemListGrid(String automationId, ScreenType parentEventScreenType, Date parentStartDate, Date parentEndDate,
      String memberId, Integer eventSeq, String parentTitle, IcdVersionTracker icdVersionTracker) {
    super();
    this.automationId = automationId;
    setID(this.automationId);
    this.parentStartDate = parentStartDate;
    this.parentEndDate = parentEndDate;
    this.parentMemberId = memberId;
    this.parentEventSeq = eventSeq;
    this.parentTitle = parentTitle;
    this.icdVersionTracker = icdVersionTracker;

    // Must run before setupListgrid, because the column titles are looked up with
    // lineItemScreenType.
    this.setCorrespondingScreenType(parentEventScreenType);

    // Local fetch mode makes the grid work from the client-side data held in the data source,
    // which the code below keeps resetting with setCacheData.
    this.setDataFetchMode(FetchMode.LOCAL);

    // The visibility flags must be settled before setupListgrid, because they decide which column
    // array is installed. Each check uses the parent screen type passed in, not
    // lineItemScreenType.
    if (UIStateHelper.isItemHidden(ControlType.LIST_PRICE.getColumnName(), ControlType.LIST_PRICE.getSectionName(),
        parentEventScreenType)) {
      showListPriceField = false;
    }

    if (UIStateHelper.isItemHidden(ControlType.NEGOTIATED_PRICE.getColumnName(),
        ControlType.NEGOTIATED_PRICE.getSectionName(), parentEventScreenType)) {
      this.showNegotiatedPriceField = false;
    }

    if (UIStateHelper.isItemHidden(ControlType.STATUS.getColumnName(), ControlType.STATUS.getSectionName(),
        parentEventScreenType)) {
      this.showStatusField = false;
    }

    // Builds the columns and registers the handlers; it relies on the screen type and the three
    // flags set above.
    this.setupListgrid();

    this.userCanEditSavings = ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.MEMSAVED);

    // Any screen type other than REFERRAL_EVENT, including an unset one, uses the service delete
    // activity.
    if (this.lineItemScreenType == ScreenType.REFERRAL_EVENT) {
      this.userCanDeleteLineItems = ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTREFLNDEL);
    } else {
      this.userCanDeleteLineItems = ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTSVCLNDEL);
    }
  }

  /**
   * Stores the version for editors built later, and also locks the procedure code item of an
   * editor that is already open.
   */
  public void lockIcdVersion(Integer version) {
    this.lockedIcdVersion = version;
    if (this.lineItemEditor != null) {
      this.lineItemEditor.getProcedureCodeItem().lockDownICDCodeVersion(lockedIcdVersion);
    }
  }

  /**
   * Clearing to null means the next editors get no lock, and an open editor has its lock removed
   * at once.
   */
  public void unlockIcdVersion() {
    this.lockedIcdVersion = null;
    if (this.lineItemEditor != null) {
      this.lineItemEditor.getProcedureCodeItem().removeLockOnICDCodeVersionSelectItem();
    }
  }

  /**
   * Sets grid behaviour, registers the collapse, expand, data-arrived and key handlers, then
   * builds the columns. Called once, from the constructor.
   */
  protected void setupListgrid() {
    this.setHeaderHeight(35);
    this.setHeaderSpanHeight(35);
    this.setCanHover(null);
    this.setShowHover(true);
    this.setShowHoverComponents(true);
    this.setShowRollOver(false);
    // The procedure column takes up any width left over once the other columns are auto-fitted.
    this.setAutoFitExpandField("procedure");
    this.setWrapCells(true);
    this.setAutoFitFieldsFillViewport(true);
    this.setFixedRecordHeights(false);
    // Record components are shown per cell; the expansion editor comes from getExpansionComponent.
    this.setShowRecordComponents(true);
    this.setShowRecordComponentsByCell(true);
    this.setShowFilterEditor(true);
    this.setCanSelectAll(false);
    this.setWidth100();
    this.setHeight100();
    // With multiple expansion turned off, at most one row is expanded, so at most one editor
    // exists and the single lineItemEditor field can track it.
    this.setCanExpandRecords(true);
    this.setCanExpandMultipleRecords(false);
    // Enter and space produce no clicks; keyboard users expand and collapse rows with the
    // Ctrl+arrow handler instead.
    this.setGenerateClickOnEnter(false);
    this.setGenerateDoubleClickOnEnter(false);
    this.setGenerateClickOnSpace(false);
    this.setGenerateDoubleClickOnSpace(false);

    // Runs when the expanded row closes. Only an active record is validated, and null or empty
    // messages count as valid. On success the editor's record is written back into its list, the
    // cache is reset from both lists, and the editor is destroyed; otherwise the collapse is
    // cancelled and the editor stays.
    this.manageHandler(addRecordCollapseHandler(new RecordCollapseHandler() {
      @Override
      public void onRecordCollapse(RecordCollapseEvent event) {
        if (LineItemListGrid.this.lineItemEditor != null) {
          ArrayList<String> messages = null;
          if (LineItemListGrid.this.lineItemEditor.isActiveLineItemRecord()) {
            messages = LineItemListGrid.this.lineItemEditor.validateLineItem();
          }

          if (messages == null || messages.size() == 0) {
            // The editor's record holds the edits; its active code decides which list it goes back
            // into.
            LineItemRecord selectedRecord = LineItemListGrid.this.lineItemEditor.getLineItemRecord();
            if (selectedRecord != null) {
              // After a save the line item comments carry HTML markup again; strip it.
              if (LineItemListGrid.this.afterSave) {
                selectedRecord.setCommentsRichText(StringUtil.cleanHTML(selectedRecord.getCommentsRichText()));
              }
              // Only "Y" (any case) counts as active here; every other code sends the record to
              // the inactive list.
              if (selectedRecord.getActiveCode().equalsIgnoreCase("Y")) {
                // Remove before adding so the record appears only once in the active list
                LineItemListGrid.this.removeActiveLineItem(selectedRecord);
                LineItemListGrid.this.addActiveLineItem(selectedRecord);
              } else {
                // Remove before adding so the record appears only once in the inactive list
                LineItemListGrid.this.removeInActiveLineItem(selectedRecord);
                LineItemListGrid.this.addInActiveLineItem(selectedRecord);
              }
            }

            // The cache is reset from both lists so that the data source matches what was just
            // written back.
            LineItemListGrid.this.getDataSource().setCacheData(LineItemListGrid.this.getAllLineItems().toArray());
            LineItemListGrid.this.scrollBodyTo(0, 0);

            // The row index is the line number minus one. For example, line number 3 refreshes row
            // 2.
            int rowNum = selectedRecord.getAttributeAsInt("lineNumber").intValue() - 1;
            LineItemListGrid.this.refreshRow(rowNum);

            // Destroying and nulling the editor lets the next expansion build a fresh one, and
            // stops lockIcdVersion and the date setters from reaching a dead editor.
            LineItemListGrid.this.lineItemEditor.destroy();
            LineItemListGrid.this.lineItemEditor = null;
          } else {
            // keep the editor open while the line item has validation issues
            event.cancel();
          }
        }
      }
    }));

    // Refuses to open another row while the open editor still has validation errors.
    // allowExpansionOfRecord shows those errors in a dialog.
    this.manageHandler(addRecordExpandHandler(new RecordExpandHandler() {
      @Override
      public void onRecordExpand(RecordExpandEvent event) {
        if (!allowExpansionOfRecord()) {
          event.cancel();
        }
      }
    }));

    // Rebuilds both lists from scratch from whatever records the grid now holds, so any earlier
    // list contents are dropped on each data arrival.
    this.manageHandler(addDataArrivedHandler(new DataArrivedHandler() {
      @Override
      public void onDataArrived(DataArrivedEvent event) {
        LineItemListGrid.this.activeLineItemRecords = new RecordList();
        LineItemListGrid.this.inactiveLineItemRecords = new RecordList();

        ListGridRecord[] allLineItems = LineItemListGrid.this.getRecords();
        for (ListGridRecord listGridRecord : allLineItems) {
          // Only an exact "Y" marks a record active; null or any other value puts it in the
          // inactive list.
          String active = listGridRecord.getAttributeAsString("lineItemActiveCode");
          // Each grid record is wrapped as a LineItemRecord so its action flags can be set before
          // it is filed into a list.
          LineItemRecord serviceLineItemRecord = new LineItemRecord(listGridRecord.getJsObj());
          serviceLineItemRecord.setActionDeleteAllowed(LineItemListGrid.this.userCanDeleteLineItems);
          if ("Y".equals(active)) {
            LineItemListGrid.this.addActiveLineItem(serviceLineItemRecord);
          } else {
            // inactive line items can be neither copied nor deleted
            serviceLineItemRecord.setCopyActionAllowed("N");
            serviceLineItemRecord.setActionDeleteAllowed(false);
            LineItemListGrid.this.addInActiveLineItem(serviceLineItemRecord);
          }
        }

        // Only the ACTIVE value (any case) narrows the view; every other state value shows all
        // items.
        if (LineItemListGrid.this.showAllOrActive.equalsIgnoreCase(LineItemType.ACTIVE.toString())) {
          LineItemListGrid.this.setData(LineItemListGrid.this.activeLineItemRecords);
        } else {
          LineItemListGrid.this.setData(LineItemListGrid.this.getAllLineItems());
        }

        // Once the active count reaches the limit for this event type, the copy column is hidden.
        // For example, with a limit of 10 and 10 active items, no copy icon is shown.
        if (LineItemStateHelper.determineLineItemLimit(LineItemStateHelper
            .getEventTypeForLineItemScreenType(LineItemListGrid.this.lineItemScreenType)) <= LineItemListGrid.this
            .getActiveLineItems().getLength()) {
          LineItemListGrid.this.hideField("lineItemCopyAllowed");
        }
        // The save-specific comment cleaning applies to one refresh only.
        LineItemListGrid.this.afterSave = false;
      }
    }));

    // Ctrl+Right expands the selected record and Ctrl+Left collapses it. After collapsing,
    // keyboard focus is moved back to the grid.
    this.manageHandler(addKeyDownHandler(new KeyDownHandler() {
      @Override
      public void onKeyDown(KeyDownEvent event) {
        if (event.isCtrlKeyDown() && EventHandler.getKey().equals("Arrow_Right")) {
          LineItemListGrid.this.expandRecord(LineItemListGrid.this.getSelectedRecord());
        } else if (event.isCtrlKeyDown() && EventHandler.getKey().equals("Arrow_Left")) {
          LineItemListGrid.this.collapseRecord(LineItemListGrid.this.getSelectedRecord());
          LineItemListGrid.this.focus();
        }
      }
    }));

    // The line number column has a fixed 50-pixel width and cannot be filtered, hidden, reordered
    // or resized.
    ListGridField lineItemField = new ListGridField("lineNumber", "Lines");
    lineItemField.setType(ListGridFieldType.TEXT);
    lineItemField.setCanFilter(false);
    lineItemField.setCanHide(false);
    lineItemField.setCanReorder(false);
    lineItemField.setCanDragResize(false);
    lineItemField.setShowDefaultContextMenu(false);
    lineItemField.setWidth(50);
    lineItemField.setAutoFitWidth(false);
    lineItemField.setAlign(Alignment.CENTER);

    // Kept hidden so the active code stays a grid field; onDataArrived reads it by this name.
    ListGridField activeField = new ListGridField("lineItemActiveCode", "Active");
    activeField.setType(ListGridFieldType.TEXT);
    activeField.setCanFilter(false);
    activeField.setHidden(true);
    activeField.setCanHide(false);

    ListGridField interqualSeqField = new ListGridField("lineItemActiveCode", "Active");
    interqualSeqField.setType(ListGridFieldType.TEXT);
    interqualSeqField.setCanFilter(false);
    interqualSeqField.setHidden(true);
    interqualSeqField.setCanHide(false);

    // Each column title comes from CustomLabelControlHelper for the screen type, section and
    // column name, with the built-in title passed as the last argument.
    String title = CustomLabelControlHelper.getCustomLabelForItem(this.lineItemScreenType, ControlType.PROCEDURE_CODE
        .getSectionName().toString(), ControlType.PROCEDURE_CODE.getColumnName().toString(), "Procedure");
    ListGridField procedureField = new ListGridField("procedure", title);
    procedureField.setType(ListGridFieldType.TEXT);
    procedureField.setCanFilter(false);

    title = CustomLabelControlHelper.getCustomLabelForItem(this.lineItemScreenType, ControlType.UNITS_REQUESTED
        .getSectionName().toString(), ControlType.UNITS_REQUESTED.getColumnName().toString(), "Units Requested");
    ListGridField unitsRequestedField = new ListGridField("unitsRequested", title);
    unitsRequestedField.setType(ListGridFieldType.TEXT);
    unitsRequestedField.setWidth(70);
    unitsRequestedField.setAutoFitWidth(false);
    unitsRequestedField.setWrap(true);
    unitsRequestedField.setCanFilter(false);

    title = CustomLabelControlHelper.getCustomLabelForItem(this.lineItemScreenType, ControlType.UNITS_AUTHORIZED
        .getSectionName().toString(), ControlType.UNITS_AUTHORIZED.getColumnName().toString(), "Units Authorized");
    ListGridField unitsAuthorizedField = new ListGridField("unitsAuth", title);
    unitsAuthorizedField.setType(ListGridFieldType.TEXT);
    unitsAuthorizedField.setWidth(70);
    unitsAuthorizedField.setAutoFitWidth(false);
    unitsAuthorizedField.setWrap(true);
    unitsAuthorizedField.setCanFilter(false);

    // The unit type label comes from a different control for referral and service screens.
    if (this.lineItemScreenType == ScreenType.REFERRAL_EVENT) {
      title = CustomLabelControlHelper.getCustomLabelForItem(this.lineItemScreenType, ControlType.REFERRAL_UNIT_TYPE
          .getSectionName().toString(), ControlType.REFERRAL_UNIT_TYPE.getColumnName().toString(), "Unit Type");
    } else {
      title = CustomLabelControlHelper.getCustomLabelForItem(this.lineItemScreenType, ControlType.SERVICE_UNIT_TYPE
          .getSectionName().toString(), ControlType.SERVICE_UNIT_TYPE.getColumnName().toString(), "Unit Type");
    }
    ListGridField unitTypeField = new ListGridField("unitType", title);
    unitTypeField.setType(ListGridFieldType.TEXT);
    unitTypeField.setCanFilter(false);

    title = CustomLabelControlHelper.getCustomLabelForItem(this.lineItemScreenType, ControlType.START_DATE
        .getSectionName().toString(), ControlType.START_DATE.getColumnName().toString(), "Start Date");
    // The start and end date columns are typed DATE, centred and fixed at 70 pixels.
    ListGridField startDateField = new ListGridField("startDate", title);
    startDateField.setType(ListGridFieldType.DATE);
    startDateField.setAlign(Alignment.CENTER);
    startDateField.setWidth(70);
    startDateField.setAutoFitWidth(false);
    startDateField.setCanFilter(false);

    title = CustomLabelControlHelper.getCustomLabelForItem(this.lineItemScreenType, ControlType.END_DATE
        .getSectionName().toString(), ControlType.END_DATE.getColumnName().toString(), "End Date");
    ListGridField endDateField = new ListGridField("endDate", title);
    endDateField.setType(ListGridFieldType.DATE);
    endDateField.setAlign(Alignment.CENTER);
    endDateField.setWidth(70);
    endDateField.setAutoFitWidth(false);
    endDateField.setCanFilter(false);

    title = CustomLabelControlHelper.getCustomLabelForItem(this.lineItemScreenType, ControlType.SERVICE_TYPE
        .getSectionName().toString(), ControlType.SERVICE_TYPE.getColumnName().toString(), "Service Type");
    ListGridField serviceTypeField = new ListGridField("serviceType", title);
    serviceTypeField.setType(ListGridFieldType.TEXT);
    serviceTypeField.setCanFilter(false);

    // Stays null when the column is hidden. Every column array used in that case leaves it out.
    ListGridField listPriceField = null;
    if (this.showListPriceField) {
      title = CustomLabelControlHelper.getCustomLabelForItem(this.lineItemScreenType, ControlType.LIST_PRICE
          .getSectionName().toString(), ControlType.LIST_PRICE.getColumnName().toString(), "List Price");
      listPriceField = new ListGridField("listPrice", title);
      listPriceField.setType(ListGridFieldType.TEXT);
      listPriceField.setWidth(100);
      listPriceField.setAutoFitWidth(false);
      listPriceField.setWrap(true);
      listPriceField.setCanFilter(false);
      // Formats a String or a BigDecimal as currency; a null value or any other type returns null.
      listPriceField.setCellFormatter(new CellFormatter() {
        @Override
        public String format(Object value, ListGridRecord record, int rowNum, int colNum) {
          if (value != null) {
            if (value instanceof String) {
              return StringUtil.formatToCurrency((String) value);
            } else if (value instanceof BigDecimal) {
              return StringUtil.formatToCurrency((BigDecimal) value);
            }
          }
          return null;
        }
      });
    }

    ListGridField negotiatedPriceField = null;
    if (this.showNegotiatedPriceField) {
      title = CustomLabelControlHelper.getCustomLabelForItem(this.lineItemScreenType, ControlType.NEGOTIATED_PRICE
          .getSectionName().toString(), ControlType.NEGOTIATED_PRICE.getColumnName().toString(), "Negotiated Price");
      negotiatedPriceField = new ListGridField("negotiatedPrice", title);
      negotiatedPriceField.setType(ListGridFieldType.TEXT);
      negotiatedPriceField.setWidth(100);
      negotiatedPriceField.setAutoFitWidth(false);
      negotiatedPriceField.setWrap(true);
      negotiatedPriceField.setCanFilter(false);
      negotiatedPriceField.setCellFormatter(new CellFormatter() {
        @Override
        public String format(Object value, ListGridRecord record, int rowNum, int colNum) {
          if (value != null) {
            if (value instanceof String) {
              return StringUtil.formatToCurrency((String) value);
            } else if (value instanceof BigDecimal) {
              return StringUtil.formatToCurrency((BigDecimal) value);
            }
          }
          return null;
        }
      });
    }

    title = CustomLabelControlHelper.getCustomLabelForItem(this.lineItemScreenType, ControlType.COMMENTS_RICH_TEXT
        .getSectionName().toString(), ControlType.COMMENTS_RICH_TEXT.getColumnName().toString(), "Line Item Comments");
    // Hidden and not user-hideable. It is still defined so addLineItemFieldsToUIMap can register
    // it, which it finds through getFieldByName.
    ListGridField lineItemCommentsField = new ListGridField("lineItemCommentsRichText", title);
    lineItemCommentsField.setType(ListGridFieldType.TEXT);
    lineItemCommentsField.setCanFilter(false);
    lineItemCommentsField.setHidden(true);
    lineItemCommentsField.setCanHide(false);

    title = CustomLabelControlHelper.getCustomLabelForItem(this.lineItemScreenType, ControlType.OTHER_PRICE
        .getSectionName().toString(), ControlType.OTHER_PRICE.getColumnName().toString(), "Other price");
    // Hidden, but it uses the same currency formatting as the visible price columns.
    ListGridField otherPriceField = new ListGridField("otherPrice", title);
    otherPriceField.setType(ListGridFieldType.TEXT);
    otherPriceField.setCanFilter(false);
    otherPriceField.setHidden(true);
    otherPriceField.setCanHide(false);
    otherPriceField.setCellFormatter(new CellFormatter() {
      @Override
      public String format(Object value, ListGridRecord record, int rowNum, int colNum) {
        if (value != null) {
          if (value instanceof String) {
            return StringUtil.formatToCurrency((String) value);
          } else if (value instanceof BigDecimal) {
            return StringUtil.formatToCurrency((BigDecimal) value);
          }
        }
        return null;
      }
    });

    // Both stay null when status is hidden; the status reason column is only added alongside the
    // status column.
    ListGridField statusField = null;
    ListGridField statusReasonField = null;
    if (this.showStatusField) {
      title = CustomLabelControlHelper.getCustomLabelForItem(this.lineItemScreenType, ControlType.STATUS
          .getSectionName().toString(), ControlType.STATUS.getColumnName().toString(), "Status");
      statusField = new ListGridField("status", title);
      statusField.setType(ListGridFieldType.TEXT);
      statusField.setCanFilter(false);

      title = CustomLabelControlHelper.getCustomLabelForItem(this.lineItemScreenType, ControlType.STATUS_REASON
          .getSectionName().toString(), ControlType.STATUS_REASON.getColumnName().toString(), "Status Reason");
      statusReasonField = new ListGridField("statusReasonId", title);
      statusReasonField.setType(ListGridFieldType.TEXT);
      statusReasonField.setHidden(true);
      statusReasonField.setCanFilter(false);
      statusReasonField.setCanHide(false);
    }

    // The place of service ID and name columns are hidden, carry no title and are never offered to
    // the user.
    ListGridField placeOfServiceIDField = new ListGridField("placeOfServiceId");
    placeOfServiceIDField.setType(ListGridFieldType.TEXT);
    placeOfServiceIDField.setCanFilter(false);
    placeOfServiceIDField.setHidden(true);
    placeOfServiceIDField.setCanHide(false);

    ListGridField placeOfServiceField = new ListGridField("placeOfService");
    placeOfServiceField.setType(ListGridFieldType.TEXT);
    placeOfServiceField.setCanFilter(false);
    placeOfServiceField.setHidden(true);
    placeOfServiceField.setCanHide(false);

    // Hidden, and registered for the parent view through getFieldByName.
    title = CustomLabelControlHelper.getCustomLabelForItem(this.lineItemScreenType, ControlType.DECISION_DATE
        .getSectionName(), ControlType.DECISION_DATE.getColumnName(), "Decision Date");
    ListGridField decisionDateField = new ListGridField("decisionDate", title);
    decisionDateField.setType(ListGridFieldType.DATE);
    decisionDateField.setCanFilter(false);
    decisionDateField.setHidden(true);
    decisionDateField.setCanHide(false);

    // Maps the lineItemCopyAllowed value to an icon: "Y", an empty string and "null" show the copy
    // icon, and "N" shows a different one.
    Map<String, String> copyActionIcons = new HashMap<String, String>();
    copyActionIcons.put("Y", "icons/16/copy.png");
    copyActionIcons.put("", "icons/16/copy.png");
    copyActionIcons.put("null", "icons/16/copy.png");
    copyActionIcons.put("N", "silk/page_white_text.png");

    // Clicks in this column go to LineItemRecordClickHandler with COPY and a callback from
    // getLineItemButtonCallback.
    ListGridField copyActionField = ListGridFieldBuilder.buildActionField("lineItemCopyAllowed", copyActionIcons,
        Constants.COPY_TOOLTIP, new LineItemRecordClickHandler(UIActionType.COPY, getLineItemButtonCallback()));
    copyActionField.setTitle("");
    copyActionField.setShowHover(true);
    copyActionField.setWidth(20);
    copyActionField.setAutoFitWidth(false);
    // The hover shows the same tooltip whatever the cell value is.
    copyActionField.setHoverCustomizer(new HoverCustomizer() {
      @Override
      public String hoverHTML(Object value, ListGridRecord record, int rowNum, int colNum) {
        return Constants.COPY_TOOLTIP;
      }
    });

    // Same scheme for lineItemDeleteAllowed, where "N" shows the disabled delete icon.
    Map<String, String> deleteActionIcons = new HashMap<String, String>();
    deleteActionIcons.put("Y", "silk/delete.png");
    deleteActionIcons.put("", "silk/delete.png");
    deleteActionIcons.put("null", "silk/delete.png");
    deleteActionIcons.put("N", "silk/delete_Disabled.png");

    // Delete clicks go through a separate callback instance that handles the DELETE action.
    ListGridField deleteActionField = ListGridFieldBuilder.buildActionField("lineItemDeleteAllowed", deleteActionIcons,
        Constants.DELETE_TOOLTIP,
        new LineItemRecordClickHandler(UIActionType.DELETE, getLineItemButtonCallback()));
    deleteActionField.setTitle("");
    deleteActionField.setShowHover(true);
    deleteActionField.setWidth(20);
    deleteActionField.setAutoFitWidth(false);
    deleteActionField.setHoverCustomizer(new HoverCustomizer() {
      @Override
      public String hoverHTML(Object value, ListGridRecord record, int rowNum, int colNum) {
        return Constants.DELETE_TOOLTIP;
      }
    });

    // One branch per combination of the three visibility flags, eight in all. Each array leaves
    // out the fields that are null for that combination, and statusReasonField appears only where
    // statusField does.
    if (this.showListPriceField && this.showNegotiatedPriceField && this.showStatusField) {
      this.setFields(new ListGridField[] {lineItemField, procedureField, unitsRequestedField, unitsAuthorizedField,
          unitTypeField, startDateField, endDateField, serviceTypeField, listPriceField, negotiatedPriceField,
          statusField, deleteActionField, copyActionField, activeField, interqualSeqField, placeOfServiceIDField,
          placeOfServiceField, statusReasonField, otherPriceField, lineItemCommentsField, decisionDateField });
    } else if (this.showListPriceField && this.showNegotiatedPriceField) {
      this.setFields(new ListGridField[] {lineItemField, procedureField, unitsRequestedField, unitsAuthorizedField,
          unitTypeField, startDateField, endDateField, serviceTypeField, listPriceField, negotiatedPriceField,
          deleteActionField, copyActionField, activeField, interqualSeqField, placeOfServiceIDField,
          placeOfServiceField, otherPriceField, lineItemCommentsField, decisionDateField });
    } else if (this.showListPriceField && this.showStatusField) {
      this.setFields(new ListGridField[] {lineItemField, procedureField, unitsRequestedField, unitsAuthorizedField,
          unitTypeField, startDateField, endDateField, serviceTypeField, listPriceField, statusField, deleteActionField,
          copyActionField, activeField, interqualSeqField, placeOfServiceIDField, placeOfServiceField, statusReasonField,
          otherPriceField, lineItemCommentsField, decisionDateField });
    } else if (this.showNegotiatedPriceField && this.showStatusField) {
      this.setFields(new ListGridField[] {lineItemField, procedureField, unitsRequestedField, unitsAuthorizedField,
          unitTypeField, startDateField, endDateField, serviceTypeField, negotiatedPriceField, statusField,
          deleteActionField, copyActionField, activeField, interqualSeqField, placeOfServiceIDField,
          placeOfServiceField, statusReasonField, otherPriceField, lineItemCommentsField, decisionDateField });
    } else if (this.showListPriceField) {
      this.setFields(new ListGridField[] {lineItemField, procedureField, unitsRequestedField, unitsAuthorizedField,
          unitTypeField, startDateField, endDateField, serviceTypeField, listPriceField, deleteActionField,
          copyActionField, activeField, interqualSeqField, placeOfServiceIDField, placeOfServiceField, otherPriceField,
          lineItemCommentsField, decisionDateField });
    } else if (this.showNegotiatedPriceField) {
      this.setFields(new ListGridField[] {lineItemField, procedureField, unitsRequestedField, unitsAuthorizedField,
          unitTypeField, startDateField, endDateField, serviceTypeField, negotiatedPriceField,
          deleteActionField, copyActionField, activeField, interqualSeqField, placeOfServiceIDField,
          placeOfServiceField, otherPriceField, lineItemCommentsField, decisionDateField });
    } else if (this.showStatusField) {
      this.setFields(new ListGridField[] {lineItemField, procedureField, unitsRequestedField, unitsAuthorizedField,
          unitTypeField, startDateField, endDateField, serviceTypeField, statusField, deleteActionField,
          copyActionField, activeField, interqualSeqField, placeOfServiceIDField, placeOfServiceField, statusReasonField,
          otherPriceField, lineItemCommentsField, decisionDateField });
    } else {
      this.setFields(new ListGridField[] {lineItemField, procedureField, unitsRequestedField, unitsAuthorizedField,
          unitTypeField, startDateField, endDateField, serviceTypeField, deleteActionField, copyActionField,
          activeField, interqualSeqField, placeOfServiceIDField, placeOfServiceField, otherPriceField,
          lineItemCommentsField, decisionDateField });
    }

    // Groups the two action columns under one "Actions" header.
    HeaderSpan actionsSpan = new HeaderSpan("Actions", new String[] {"lineItemDeleteAllowed", "lineItemCopyAllowed"});
    this.setHeaderSpans(new HeaderSpan[] {actionsSpan});
  }

  /**
   * Scans the grid rows for an "expanded" attribute equal to true. A missing attribute counts as
   * not expanded.
   */
  private boolean areAnyRecordsAlreadyExpanded() {
    for (int i = 0; i < this.getRecords().length; i++) {
      ListGridRecord record = this.getRecords()[i];
      if (Boolean.TRUE.equals(record.getAttributeAsBoolean("expanded"))) {
        return true;
      }
    }
    return false;
  }

  /**
   * Called by the grid when a record expands, and builds a new editor every time. The lookup lists
   * and flags are set before initialize(), the ICD lock is applied after it, and the form is
   * filled from the record and then enabled or disabled to match iAmDisabled.
   */
  @Override
  protected Canvas getExpansionComponent(ListGridRecord record) {
    VLayout layout = new VLayout(3);
    layout.setPadding(3);

    // Pre-increment, so this editor's helper number follows the last one built by any grid.
    AutomationIdHelper idHelper = new AutomationIdHelper(++LineItemListGrid.editorInstance);

    this.lineItemEditor = new LineItemEditor(idHelper, this.automationId, this.lineItemScreenType, this.parentStartDate,
        this.parentEndDate, this.parentTitle, this.icdVersionTracker);
    layout.addMember(this.lineItemEditor);

    this.lineItemEditor.setStatusList(this.statusList);
    this.lineItemEditor.setStatusReasonList(this.statusReasonList);
    this.lineItemEditor.setPlaceOfServiceList(this.placeOfServiceList);
    this.lineItemEditor.setServiceTypeList(this.serviceTypeList);
    this.lineItemEditor.setUnitTypeList(this.unitTypeList);
    this.lineItemEditor.setUserCanEditSavings(this.userCanEditSavings);
    this.lineItemEditor.setParentStartDate(this.parentStartDate);
    this.lineItemEditor.setParentEndDate(this.parentEndDate);

    this.lineItemEditor.initialize();

    /* apply the locked ICD code version, if any, to the editor */
    this.lineItemEditor.setICDCodeVersionForEvent(this.lockedIcdVersion, null);

    // Wraps the expanded record's JS object so the editor's form is filled from that row's values.
    LineItemRecord lineItemRecord = new LineItemRecord(record.getJsObj());
    this.lineItemEditor.populateLineItemForm(lineItemRecord);
    this.lineItemEditor.disableFields(this.iAmDisabled);

    return layout;
  }

  /**
   * Returns the ICD version of the first closed line item that has a nonzero version. Failing
   * that, it uses the open editor's version when it holds a code, and 0 otherwise.
   */
  public Integer determineIcdVersionOfLineItems() {

    // Expanded rows are skipped, and so are null and zero versions. For example, closed rows with
    // versions 0, 5 and 7 give 5.
    for (ListGridRecord record : this.getRecords()) {
      if (!Boolean.TRUE.equals(record.getAttributeAsBoolean("expanded"))) {
        Integer icdVersion = record.getAttributeAsInt("icdVersion");
        if (icdVersion != null && icdVersion != 0) {
          return icdVersion;
        }
      }
    }

    // The open editor counts only when it has a non-empty procedure ID; otherwise the result is 0.
    if (this.lineItemEditor != null && StringUtil.isNotEmpty(this.lineItemEditor.getLineItemProcedureID())) {
      return this.lineItemEditor.getCodeVersion();
    }

    return 0;
  }

  /**
   * Builds a new callback on each call; the copy and delete columns each get their own instance,
   * and it dispatches on the action type.
   */
  private UIActionCallback getLineItemButtonCallback() {
    UIActionCallback lineItemButtonCallback = new UIActionCallback() {

      @Override
      public void execute(UIActionType value, final ListGridRecord listgridRecord) {
        Record record = (Record) listgridRecord;
        // Wraps the clicked row so its active code and action flags can be read and set.
        final LineItemRecord lineItemRecord = new LineItemRecord(record.getJsObj());
        if (value == UIActionType.DELETE) {
          /* Deleting marks the line item inactive; only line items that were never saved are dropped entirely. */

          if (lineItemRecord.getActionDeleteAllowed()
              && (lineItemRecord.getActiveCode() == null || lineItemRecord.getActiveCode().equals("Y"))) {
            ConfirmationDialog.confirm(Constants.DELETE_LINE_ITEM_MESSAGE, Constants.CONFIRM_DELETE_MESSAGE_LINE_ITEM,
                new BooleanCallback() {
                  @Override
                  public void execute(Boolean value) {
                    // On confirmation the row is collapsed, marked inactive, and its copy and
                    // delete actions are turned off. It is then taken out of the active list, the
                    // cache and view are rebuilt, and setDisabled(false) recomputes the action
                    // flags and columns.
                    if (value) {
                      LineItemListGrid.this.collapseRecord(listgridRecord);
                      lineItemRecord.setAttribute("lineItemActiveCode", "N");
                      lineItemRecord.setCopyActionAllowed("N");

                      lineItemRecord.setActionDeleteAllowed(false);
                      LineItemListGrid.this.removeActiveLineItem(lineItemRecord);
                      if (!Boolean.TRUE.equals(lineItemRecord.isANewLineItem())) {
                        LineItemListGrid.this.addInActiveLineItem(lineItemRecord);
                      }
                      // Resetting the cache from the lists is what removes a new line item from
                      // the data source, since it was left out of both lists.
                      LineItemListGrid.this.getDataSource().setCacheData(LineItemListGrid.this.getAllLineItems().toArray());
                      LineItemListGrid.this.refreshAllLineItems();
                      LineItemListGrid.this.setDisabled(false);

                    }
                  }
                });
          }
        } else if (value == UIActionType.COPY) {
          // Copy works only on a record whose active code is null or "Y".
          if (lineItemRecord.getActiveCode() == null || lineItemRecord.getActiveCode().equals("Y")) {

            // The limit is compared with the shown row count plus one. With a limit of 5: 3 rows
            // means the copy goes ahead; 4 rows means the copy goes ahead, the copy column is
            // hidden and the maximum-line-items window opens; 5 or more rows means only the window
            // opens.
            if (LineItemStateHelper.determineLineItemLimit(LineItemStateHelper
                .getEventTypeForLineItemScreenType(LineItemListGrid.this.lineItemScreenType)) > (LineItemListGrid.this
                .getRecords().length + 1)) {

              LineItemListGrid.this.copyLineItem();

            } else if (LineItemStateHelper.determineLineItemLimit(LineItemStateHelper
                .getEventTypeForLineItemScreenType(LineItemListGrid.this.lineItemScreenType)) == (LineItemListGrid.this
                .getRecords().length + 1)) {
              // this copy reaches the line item limit

              LineItemListGrid.this.copyLineItem();
              LineItemListGrid.this.hideField("lineItemCopyAllowed");
              final MaxLineItemWindowImpl maxLineItemWindowImpl = MaxLineItemWindowImpl.getInstance();
              maxLineItemWindowImpl.show();
            } else {
              final MaxLineItemWindowImpl maxLineItemWindowImpl = MaxLineItemWindowImpl.getInstance();
              maxLineItemWindowImpl.show();
            }
          }
        }
      }

    };
    return lineItemButtonCallback;
  }

  /**
   * The new item's number is one above the highest sequence. For example, a highest lineItemSeq of
   * 4 gives 5 as both its sequence and its line number.
   */
  private void copyLineItem() {
    int lineItemCount = this.getHighestLineItemNumber();
    lineItemCount++;

    // Uses the selected row as the source. If that record is empty, it falls back to the open
    // editor's record.
    LineItemRecord oldServiceLineItemRecord = new LineItemRecord(getSelectedRecord().getJsObj());
    if (oldServiceLineItemRecord.isRecordEmpty()) {
      if (this.lineItemEditor != null) {
        if (this.lineItemEditor.getLineItemRecord() != null) {
          oldServiceLineItemRecord = this.lineItemEditor.getLineItemRecord();
        }
      }
    }

    // Builds the new record from the source's DTO form, then sets its own sequence, line number,
    // new-item flag and delete permission.
    LineItemRecord newLineItemRecord = new LineItemRecord(oldServiceLineItemRecord.toLineItemDTO());
    newLineItemRecord.setLineItemSeq(lineItemCount);
    newLineItemRecord.setLineNumber(lineItemCount);
    newLineItemRecord.setANewLineItem(true);
    newLineItemRecord.setActionDeleteAllowed(true);

    // The copy goes into the list that matches the active code it took from the source.
    if(newLineItemRecord.getActiveCode().equals("Y")) {
    	this.addActiveLineItem(newLineItemRecord);
    } else {
    	this.addInActiveLineItem(newLineItemRecord);
    }
    
    // Adds the record to the grid, then resets the cache from both lists and refreshes the view.
    this.addData(newLineItemRecord);
    
    Record[] records = this.getAllLineItems().toArray();
    
    this.getDataSource().setCacheData(records);
    
    this.refreshAllLineItems();
    this.scrollBodyTo(0, 0);

    // Expanding the copy opens an editor on it right away. setDisabled(false) then re-derives the
    // action flags and columns.
    this.expandRecord(newLineItemRecord);
    this.setDisabled(false);
  }

  private void setCorrespondingScreenType(ScreenType parentEventScreenType) {
    // Only REFERRAL_EVENT and SERVICE_EVENT are mapped; any other type leaves lineItemScreenType
    // unchanged.
    if (parentEventScreenType.name() == ScreenType.REFERRAL_EVENT.name()) {
      this.lineItemScreenType = ScreenType.REFERRAL_EVENT;
    } else if (parentEventScreenType.name() == ScreenType.SERVICE_EVENT.name()) {
      this.lineItemScreenType = ScreenType.SERVICE_EVENT;
    }
  }

  /**
   * @param eventStatusList the statusList to set
   */
  public void setStatusList(ArrayList<EventStatusLookupDTO> eventStatusList) {
    // Only stored; it reaches the next editor built, not one that is open now.
    this.statusList = eventStatusList;
  }

  /**
   * @param statusReasonList the statusReasonList to set
   */
  public void setStatusReasonList(ArrayList<EventStatusReasonLookupDTO> statusReasonList) {
    this.statusReasonList = statusReasonList;
  }

  /**
   * Only stored for editors built later, like the other lookup lists.
   */
  public void setPlaceOfServiceList(ArrayList<PlaceOfServiceLookupDTO> placeOfServiceList) {
    this.placeOfServiceList = placeOfServiceList;
  }

  public void setServiceTypeList(ArrayList<ServiceTypeDTO> serviceTypeList) {
    this.serviceTypeList = serviceTypeList;
  }

  /**
   * @param unitTypeList the unitTypeList to set
   */
  public void setUnitTypeList(ArrayList<UnitTypeDTO> unitTypeList) {
    this.unitTypeList = unitTypeList;
  }

  /**
   * Only stored. It takes effect on the next data arrival or refresh, not at once.
   */
  public void setShowAllOrActiveState(String showAllOrActive) {
    this.showAllOrActive = showAllOrActive;
  }

  /**
   * Also forwarded to the open editor, if there is one. setParentEndDate below works the same way.
   */
  public void setParentStartDate(Date startDate) {
    this.parentStartDate = startDate;
    if (this.lineItemEditor != null) {
      this.lineItemEditor.setParentStartDate(startDate);
    }
  }

  public void setParentEndDate(Date endDate) {
    this.parentEndDate = endDate;
    if (this.lineItemEditor != null) {
      this.lineItemEditor.setParentEndDate(endDate);
    }
  }

  /**
   * Used by the next line item created through the public addLineItem.
   */
  public void setParentEventSeq(Integer eventSeq) {
    this.parentEventSeq = eventSeq;
  }

  /**
   * Takes the maximum lineItemSeq over the grid rows and the inactive list, which covers inactive
   * items hidden from an active-only view. For example, visible rows 1, 2 and 4 with an inactive
   * item 6 give 6. With no records it returns 0, so the first new item gets 1.
   */
  private int getHighestLineItemNumber() {
    int maxValue = 0;

    ListGridRecord[] allLineItems = this.getRecords();
    for (ListGridRecord listGridRecord : allLineItems) {
      Integer lineItemSeq = listGridRecord.getAttributeAsInt("lineItemSeq");
      if (lineItemSeq.intValue() > maxValue) {
        maxValue = lineItemSeq.intValue();
      }
    }

    if (this.inactiveLineItemRecords != null) {
      for (int i = 0; i < this.inactiveLineItemRecords.getLength(); i++) {
        Record record = this.inactiveLineItemRecords.get(i);
        Integer lineItemSeq = record.getAttributeAsInt("lineItemSeq");
        if (lineItemSeq > maxValue) {
          maxValue = lineItemSeq.intValue();
        }
      }
    }

    return maxValue;
  }

  /**
   * Returns a new list with every active record followed by every inactive one. The all-items view
   * and the data source cache use this order.
   */
  public RecordList getAllLineItems() {
    RecordList lineItems = new RecordList();
    for (int i = 0; i < this.activeLineItemRecords.getLength(); i++) {
      Record record = this.activeLineItemRecords.get(i);
      lineItems.add(record);
    }

    for (int i = 0; i < this.inactiveLineItemRecords.getLength(); i++) {
      Record record = this.inactiveLineItemRecords.get(i);
      lineItems.add(record);
    }

    return lineItems;
  }

  /**
   * Validates only when a row is expanded and an editor exists. Messages are joined with "<BR>"
   * between them, so "A" and "B" become "A<BR>B". They are shown in an OK dialog, and false blocks
   * the action.
   */
  private boolean allowExpansionOfRecord() {
    if (this.areAnyRecordsAlreadyExpanded() && this.lineItemEditor != null) {
      ArrayList<String> issuesList = this.lineItemEditor.validateLineItem();
      if (issuesList != null && issuesList.size() > 0) {
        StringBuilder messages = new StringBuilder();
        for (int i = 0; i < issuesList.toArray().length; i++) {
          String message = issuesList.get(i);
          messages.append(message);
          if (i < issuesList.size() - 1) {
            messages.append("<BR>");
          }
        }
        OkDialog.say("Validation error", messages.toString());
        return false;
      }
    }
    return true;
  }

  /**
   * Public entry for adding a blank line item. It does nothing while the open editor has
   * validation errors.
   */
  public void addLineItem() {
    if (this.allowExpansionOfRecord()) {
      // Hides the copy column when the active count has already reached the limit, before the new
      // item is added.
      if (LineItemStateHelper.determineLineItemLimit(
          LineItemStateHelper.getEventTypeForLineItemScreenType(this.lineItemScreenType)) <= this
              .getActiveLineItems().getLength()) {
        this.hideField("lineItemCopyAllowed");
      }

      // The new item belongs to the parent member and event and starts active.
      LineItemDTO lineItemDto = new LineItemDTO();
      lineItemDto.setMemberId(this.parentMemberId);
      lineItemDto.setEventSeq(this.parentEventSeq);
      lineItemDto.setActiveCode("Y");

      // Same limit check as copy: below the limit it adds; at exactly the limit it adds and shows
      // the maximum-line-items window; above it, only the window opens.
      if (LineItemStateHelper.determineLineItemLimit(
          LineItemStateHelper.getEventTypeForLineItemScreenType(this.lineItemScreenType)) > (this.getRecords().length + 1)) {
        this.addLineItem(lineItemDto);
      } else if (LineItemStateHelper
          .determineLineItemLimit(
              LineItemStateHelper.getEventTypeForLineItemScreenType((this.lineItemScreenType))) == (this.getRecords().length + 1)) {
        this.addLineItem(lineItemDto);
        final MaxLineItemWindowImpl maxLineItemWindowImpl = MaxLineItemWindowImpl.getInstance();
        maxLineItemWindowImpl.show();
      } else {
        final MaxLineItemWindowImpl maxLineItemWindowImpl = MaxLineItemWindowImpl.getInstance();
        maxLineItemWindowImpl.show();
      }
    }
  }

  /**
   * An exact match with the ALL string shows both lists; any other value shows active items only.
   * refreshFields makes the grid redraw its columns afterwards.
   */
  private void refreshAllLineItems() {
    if (this.showAllOrActive.equals(LineItemType.ALL.toString())) {
      this.setData(this.getAllLineItems());
    } else {
      this.setData(this.getActiveLineItems());
    }
    this.refreshFields();
  }

  /**
   * Sets afterSave so the comment cleaning runs on the next collapse. Each expanded row is then
   * collapsed and expanded again, which sends it through the collapse handler and rebuilds its
   * editor.
   */
  public void refreshLineItems() {
    this.afterSave = true;
    this.refreshAllLineItems();
    for (int i = 0; i < this.getRecords().length; i++) {
      ListGridRecord record = this.getRecords()[i];
      if (Boolean.TRUE.equals(record.getAttributeAsBoolean("expanded"))) {
        this.collapseRecord(record);
        this.expandRecord(record);
      }
    }
  }

  /**
   * Both show methods replace the grid data but leave showAllOrActive unchanged, so the next
   * refresh follows the stored state.
   */
  public void showActiveLineItems() {
    this.setData(this.getActiveLineItems());
  }

  public void showAllLineItems() {
    this.setData(this.getAllLineItems());
  }

  /**
   * The next number, highest plus one, is set as both the service and the referral line sequence.
   * The record joins the active list and is selected and expanded, which opens its editor.
   */
  private void addLineItem(LineItemDTO lineItemDto) {
    int lineItemCount = this.getHighestLineItemNumber();
    lineItemCount++;

    lineItemDto.setIsANewLineItem(true);
    lineItemDto.setEventServiceLineItemSequence(lineItemCount);
    lineItemDto.setEventReferralSeq(lineItemCount);
    LineItemRecord lineItemRecord = new LineItemRecord(lineItemDto);

    this.addActiveLineItem(lineItemRecord);
    this.getDataSource().setCacheData(this.getAllLineItems().toArray());
    this.refreshAllLineItems();
    this.scrollBodyTo(0, 0);
    this.deselectAllRecords();
    this.selectRecord(lineItemRecord);
    this.expandRecord(lineItemRecord);
  }

  /**
   * Returns the live active list, not a copy; callers count it and show it directly.
   */
  private RecordList getActiveLineItems() {
    return this.activeLineItemRecords;
  }

  /**
   * These four helpers change the two working lists directly; the grid view and cache change only
   * when a caller resets or refreshes them.
   */
  private void addActiveLineItem(LineItemRecord record) {
    this.activeLineItemRecords.add(record);
  }

  private void removeActiveLineItem(LineItemRecord record) {
    if (this.activeLineItemRecords != null) {
      this.activeLineItemRecords.remove(record);
    }
  }

  private void addInActiveLineItem(LineItemRecord record) {
    this.inactiveLineItemRecords.add(record);
  }

  private void removeInActiveLineItem(LineItemRecord record) {
    if (this.inactiveLineItemRecords != null) {
      this.inactiveLineItemRecords.remove(record);
    }
  }

  /**
   * Stores the flag and passes it to any open editor. It does not call the superclass, so
   * disabling affects the editor fields and action columns, not the grid widget itself.
   */
  @Override
  public void setDisabled(boolean disabled) {
    this.iAmDisabled = disabled;

    if (this.lineItemEditor != null) {
      this.lineItemEditor.disableFields(this.iAmDisabled);
    }

    // Disabled: both action columns are hidden.
    if (disabled) {
      this.hideField("lineItemDeleteAllowed");
      this.hideField("lineItemCopyAllowed");
    } else {
      // Enabled: the action flags of every shown row are recomputed, and saved active items follow
      // the user's delete permission.
      ListGridRecord[] allLineItems = this.getRecords();
      for (ListGridRecord listGridRecord : allLineItems) {
        LineItemRecord serviceLineItemRecord = new LineItemRecord(listGridRecord.getJsObj());
        if (serviceLineItemRecord.getActiveCode().equalsIgnoreCase("Y")) {
          /*
           * Line items already saved follow the user's delete permission; new line items can always be deleted.
           */
          if (!Boolean.TRUE.equals(serviceLineItemRecord.isANewLineItem())) {
            serviceLineItemRecord.setActionDeleteAllowed(this.userCanDeleteLineItems);
          } else {
            serviceLineItemRecord.setActionDeleteAllowed(true);
          }
        } else {
          // inactive line items can be neither copied nor deleted
          serviceLineItemRecord.setCopyActionAllowed("N");
          serviceLineItemRecord.setActionDeleteAllowed(false);
        }
      }
      // The delete column is shown again. The copy column returns only while the active count is
      // below the limit.
      this.showField("lineItemDeleteAllowed");
      if (LineItemStateHelper.determineLineItemLimit(
          LineItemStateHelper.getEventTypeForLineItemScreenType(this.lineItemScreenType)) > this.getActiveLineItems()
              .getLength()) {
        this.showField("lineItemCopyAllowed");
      }
    }
  }

  @Override
  public void destroy() {
    // The data source is destroyed first, then the grid.
    if (this.getDataSource() != null) {
      this.getDataSource().destroy();
    }
    super.destroy();
  }


  /**
   * Returns an empty list when no editor is open or the edited item is inactive. Otherwise it
   * returns the editor's validateLineItem result as is.
   */
  public ArrayList<String> validate() {
    ArrayList<String> messageList = new ArrayList<String>();

    /* Only an active line item open in the editor is validated. */
    if (this.lineItemEditor != null && this.lineItemEditor.isActiveLineItemRecord()) {
      this.lineItemEditor.getLineItemRecord();
      messageList = this.lineItemEditor.validateLineItem();
    }
    return messageList;
  }

  public void setReferralView(ReferralEventView view) {
    this.referralView = view;
  }

  public void setServiceView(ServiceEventView view) {
    this.serviceView = view;
  }

  /**
   * Registers the grid columns with the matching parent view under their section and column names.
   * Start and end dates use a key prefixed with the line-item screen type and an underscore, and
   * hidden columns are looked up through getFieldByName.
   */
  public void addLineItemFieldsToUIMap() {
    if (this.lineItemScreenType.equals(ScreenType.REFERRAL_EVENT) && this.referralView != null) {
      this.referralView.dynamicallyAddUiFieldToMap(ControlType.PROCEDURE_CODE.getSectionName(),
          ControlType.PROCEDURE_CODE.getColumnName(), this.getField("procedure"));
      this.referralView.dynamicallyAddUiFieldToMap(ControlType.UNITS_REQUESTED.getSectionName(),
          ControlType.UNITS_REQUESTED.getColumnName(), this.getField("unitsRequested"));
      this.referralView.dynamicallyAddUiFieldToMap(ControlType.UNITS_AUTHORIZED.getSectionName(),
          ControlType.UNITS_AUTHORIZED.getColumnName(), this.getField("unitsAuth"));
      this.referralView.dynamicallyAddUiFieldToMap(ControlType.REFERRAL_UNIT_TYPE.getSectionName(),
          ControlType.REFERRAL_UNIT_TYPE.getColumnName(), this.getField("unitType"));
      this.referralView.dynamicallyAddUiFieldToMap(ControlType.START_DATE.getSectionName(),
          ScreenType.REFERRAL_LINE_ITEM + "_" + ControlType.START_DATE.getColumnName(), this.getField("startDate"));
      this.referralView.dynamicallyAddUiFieldToMap(ControlType.END_DATE.getSectionName(),
          ScreenType.REFERRAL_LINE_ITEM + "_" + ControlType.END_DATE.getColumnName(), this.getField("endDate"));
      this.referralView.dynamicallyAddUiFieldToMap(ControlType.SERVICE_TYPE.getSectionName(),
          ControlType.SERVICE_TYPE.getColumnName(), this.getField("serviceType"));
      this.referralView.dynamicallyAddUiFieldToMap(ControlType.LIST_PRICE.getSectionName(),
          ControlType.LIST_PRICE.getColumnName(), this.getField("listPrice"));
      this.referralView.dynamicallyAddUiFieldToMap(ControlType.NEGOTIATED_PRICE.getSectionName(),
          ControlType.NEGOTIATED_PRICE.getColumnName(), this.getField("negotiatedPrice"));
      this.referralView.dynamicallyAddUiFieldToMap(ControlType.OTHER_PRICE.getSectionName(),
          ControlType.OTHER_PRICE.getColumnName(), this.getFieldByName("otherPrice"));
      this.referralView.dynamicallyAddUiFieldToMap(ControlType.DECISION_DATE.getSectionName(),
          ControlType.DECISION_DATE.getColumnName(), this.getFieldByName("decisionDate"));

      this.referralView.dynamicallyAddUiFieldToMap(ControlType.COMMENTS_RICH_TEXT.getSectionName(),
          ControlType.COMMENTS_RICH_TEXT.getColumnName(), this.getFieldByName("lineItemCommentsRichText"));
      this.referralView.dynamicallyAddUiFieldToMap(ControlType.STATUS.getSectionName(),
          ControlType.STATUS.getColumnName(), this.getField("status"));
      this.referralView.dynamicallyAddUiFieldToMap(ControlType.STATUS_REASON.getSectionName(),
          ControlType.STATUS_REASON.getColumnName(), this.getFieldByName("statusReasonId"));
    }
    // Mirrors the referral branch, but uses SERVICE_UNIT_TYPE and the SERVICE_LINE_ITEM prefix.
    if (this.lineItemScreenType.equals(ScreenType.SERVICE_EVENT) && this.serviceView != null) {
      this.serviceView.dynamicallyAddUiFieldToMap(ControlType.PROCEDURE_CODE.getSectionName(),
          ControlType.PROCEDURE_CODE.getColumnName(), this.getField("procedure"));
      this.serviceView.dynamicallyAddUiFieldToMap(ControlType.UNITS_REQUESTED.getSectionName(),
          ControlType.UNITS_REQUESTED.getColumnName(), this.getField("unitsRequested"));
      this.serviceView.dynamicallyAddUiFieldToMap(ControlType.UNITS_AUTHORIZED.getSectionName(),
          ControlType.UNITS_AUTHORIZED.getColumnName(), this.getField("unitsAuth"));
      this.serviceView.dynamicallyAddUiFieldToMap(ControlType.SERVICE_UNIT_TYPE.getSectionName(),
          ControlType.SERVICE_UNIT_TYPE.getColumnName(), this.getField("unitType"));
      this.serviceView.dynamicallyAddUiFieldToMap(ControlType.START_DATE.getSectionName(),
          ScreenType.SERVICE_LINE_ITEM + "_" + ControlType.START_DATE.getColumnName(), this.getField("startDate"));
      this.serviceView.dynamicallyAddUiFieldToMap(ControlType.END_DATE.getSectionName(),
          ScreenType.SERVICE_LINE_ITEM + "_" + ControlType.END_DATE.getColumnName(), this.getField("endDate"));
      this.serviceView.dynamicallyAddUiFieldToMap(ControlType.SERVICE_TYPE.getSectionName(),
          ControlType.SERVICE_TYPE.getColumnName(), this.getField("serviceType"));
      this.serviceView.dynamicallyAddUiFieldToMap(ControlType.LIST_PRICE.getSectionName(),
          ControlType.LIST_PRICE.getColumnName(), this.getField("listPrice"));
      this.serviceView.dynamicallyAddUiFieldToMap(ControlType.NEGOTIATED_PRICE.getSectionName(),
          ControlType.NEGOTIATED_PRICE.getColumnName(), this.getField("negotiatedPrice"));
      this.serviceView.dynamicallyAddUiFieldToMap(ControlType.OTHER_PRICE.getSectionName(),
          ControlType.OTHER_PRICE.getColumnName(), this.getFieldByName("otherPrice"));
      this.serviceView.dynamicallyAddUiFieldToMap(ControlType.DECISION_DATE.getSectionName(),
          ControlType.DECISION_DATE.getColumnName(), this.getFieldByName("decisionDate"));

      this.serviceView.dynamicallyAddUiFieldToMap(ControlType.COMMENTS_RICH_TEXT.getSectionName(),
          ControlType.COMMENTS_RICH_TEXT.getColumnName(), this.getFieldByName("lineItemCommentsRichText"));
      this.serviceView.dynamicallyAddUiFieldToMap(ControlType.STATUS.getSectionName(),
          ControlType.STATUS.getColumnName(), this.getField("status"));
      this.serviceView.dynamicallyAddUiFieldToMap(ControlType.STATUS_REASON.getSectionName(),
          ControlType.STATUS_REASON.getColumnName(), this.getFieldByName("statusReasonId"));
    }
  }

  /** Finds a field by name among all fields, hidden ones included (SmartGWT 2.5's getField sees only shown fields). */
  private ListGridField getFieldByName(String name) {
    // Linear scan that returns the first field whose name matches, or null if none does.
    for (ListGridField field : getAllFields()) {
      if (name.equals(field.getName())) {
        return field;
      }
    }
    return null;
  }
}
