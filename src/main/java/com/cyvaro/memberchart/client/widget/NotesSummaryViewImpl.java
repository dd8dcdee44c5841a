/*
 * Builds a member's notes summary screen: a bordered "Filter by" form of seven checkbox filters
 * above a filterable list grid of notes, bound to the presenter's notes data source. Construction
 * only creates the widgets and fields; layout() sizes them, wires the grid and fills the root
 * layout, and it reads getPresenter(), so a presenter must be attached before it runs. The getters
 * expose the filters, columns and grid through the view interface. refreshNotesSummary refetches
 * the grid using the filter editor's criteria plus one entry for a named column. Destroying the
 * root layout removes the registered handlers, has the presenter destroy its data sources and
 * destroys the grid.
 */
package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.data.NotesSummaryRecord;
import com.cyvaro.common.client.mvp.ManagedListGrid;
import com.cyvaro.common.client.mvp.helpers.ListGridFieldBuilder;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.ConfigSettingsUtil;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.Widget;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.smartgwt.client.data.Criteria;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.ListGridFieldType;
import com.smartgwt.client.types.TitleOrientation;
import com.smartgwt.client.util.JSOHelper;
import com.smartgwt.client.util.Page;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.CheckboxItem;
import com.smartgwt.client.widgets.form.fields.DateItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.grid.CellFormatter;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.grid.events.FilterEditorSubmitEvent;
import com.smartgwt.client.widgets.grid.events.FilterEditorSubmitHandler;
import com.smartgwt.client.widgets.layout.VLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotesSummaryViewImpl extends AbstractView<NotesSummaryPresenter> implements NotesSummaryView {

  /**
   * Holds the handler registrations made in layout() so that destroy() on the root layout can
   * remove each one.
   */
  private List<HandlerRegistration> handlerRegistrationList = new ArrayList<HandlerRegistration>();
  private static final String ID_PREFIX = "NotesSummary";

  /**
   * Shared by all instances and never reset, so successive views pass 1, 2, 3 and so on to the
   * superclass constructor.
   */
  private static int instanceIndex = 0;

  public NotesSummaryViewImpl() {
    super(++instanceIndex);
  }

  /**
   * Overrides destroy so that tearing down the view's root widget also removes handlers, destroys
   * the data sources and destroys the grid before the layout itself. The list is cleared
   * afterwards, so a second destroy finds no registrations left to remove.
   */
  private final VLayout rootLayout = new VLayout() {
    @Override
    public void destroy() {
      if (handlerRegistrationList != null) {
        for (HandlerRegistration registration : handlerRegistrationList) {
          registration.removeHandler();
          registration = null;
        }
        handlerRegistrationList.clear();
      }

      // Destroy data sources
      getPresenter().destroyDataSources();

      // Destroy lists
      if (notesSummaryGrid != null) {
        notesSummaryGrid.destroy();
      }

      super.destroy();
    }
  };

  private final CheckboxItem caseFilter = new CheckboxItem(getAutomationID("case"),
      "Case");

  /**
   * The title "*Event" is also the key that initializeUiFieldMap registers this item under.
   */
  private final CheckboxItem eventFilter = new CheckboxItem(getAutomationID("event"),
      "*Event");

  private final CheckboxItem appealFilter = new CheckboxItem(getAutomationID("appeal"),
      "Appeal");

  private final CheckboxItem reasonFilter = new CheckboxItem(getAutomationID("reason"),
      "Reason");

  private final CheckboxItem contactTypeFilter = new CheckboxItem(
      getAutomationID("contactType"), "Contact Type");

  private final CheckboxItem contactPersonFilter = new CheckboxItem(
      getAutomationID("contactPerson"), "Contact Person");

  private final CheckboxItem attachmentTypeFilter = new CheckboxItem(
      getAutomationID("attachmentType"), "Attachment Type");

  private final ManagedListGrid notesSummaryGrid = new ManagedListGrid();

  private final ListGridField noteIdField = new ListGridField("noteSeq", "Note Id");

  private final ListGridField encounterDateField = new ListGridField(
      "encounterDate", "Encounter Date");

  /**
   * Not final because it is built in layout() by ListGridFieldBuilder, so getIconActionField
   * returns null until layout() has run.
   */
  private ListGridField iconActionField;

  private final ListGridField noteTypeField = new ListGridField("noteType", "Note Type");

  private final ListGridField noteTextField = new ListGridField("noteText", "Note Text");

  private final ListGridField enteredByField = new ListGridField("enteredBy",
      "Entered By");

  private final ListGridField caseField = new ListGridField("caseDescription", "Case");

  private final ListGridField attachmentTypeField = new ListGridField(
      "attachmentType", "Attachment Type");

  private final ListGridField eventField = new ListGridField("eventSummary", "Event");

  private final ListGridField reasonField = new ListGridField("reasonDescription",
      "Reason");

  private final ListGridField contactTypeField = new ListGridField("contactType",
      "Contact Type");

  private final ListGridField contactPersonField = new ListGridField("contactPerson",
      "Contact Person");

  private final ListGridField appealField = new ListGridField("appealSummary", "Appeal");

  @Override
  public Widget asWidget() {
    return rootLayout;
  }

  @Override
  public void layout() {

    rootLayout.setWidth100();
    rootLayout.setHeight100();

    caseFilter.setShowTitle(false);
    caseFilter.setWidth(85);
    caseFilter.setHeight(15);

    appealFilter.setShowTitle(false);
    appealFilter.setWidth(85);
    appealFilter.setHeight(15);

    eventFilter.setShowTitle(false);
    eventFilter.setWidth(85);
    eventFilter.setHeight(15);

    reasonFilter.setShowTitle(false);
    reasonFilter.setWidth(85);
    reasonFilter.setHeight(15);

    contactTypeFilter.setShowTitle(false);
    contactTypeFilter.setWidth(120);
    contactTypeFilter.setHeight(15);

    contactPersonFilter.setShowTitle(false);
    contactPersonFilter.setWidth(120);
    contactPersonFilter.setHeight(15);

    attachmentTypeFilter.setShowTitle(false);
    attachmentTypeFilter.setWidth(120);
    attachmentTypeFilter.setHeight(15);

    DynamicForm filterForm = new DynamicForm();
    filterForm.setID(getAutomationID("NotesSummaryfilterForm"));
    filterForm.setTitleOrientation(TitleOrientation.TOP);
    // Seven columns match the seven filter items set on the form below.
    filterForm.setNumCols(7);
    filterForm.setWidth(740);
    filterForm.setIsGroup(true);
    filterForm.setGroupTitle("Filter by");
    // The border style is written straight into the form's underlying config object.
    JSOHelper.setAttribute(filterForm.getConfig(), "groupBorderCSS", "1px solid #dbdfe5");
    filterForm.setExtraSpace(5);
    filterForm.setFields(new FormItem[] {caseFilter, appealFilter, eventFilter,
        reasonFilter, contactTypeFilter, contactPersonFilter, attachmentTypeFilter});

    noteIdField.setHidden(true);
    noteIdField.setWidth(70);

    // The map pairs the NotesSummaryRecord.ENABLE value with the paperclip image, and
    // buildActionField receives it together with the grid.
    Map<String, String> clipIcon = new HashMap<String, String>();
    clipIcon.put(NotesSummaryRecord.ENABLE, Page.getAppImgDir() + "silk/paperclip.png");
    iconActionField = ListGridFieldBuilder.buildActionField("noteClip", clipIcon, "Open",
        null, notesSummaryGrid);
    iconActionField.setWidth(25);
    // The column header shows the same paperclip as an image tag instead of a text title.
    String title = Canvas.imgHTML(Page.getAppImgDir() + "silk/paperclip.png");
    iconActionField.setTitle(title);
    iconActionField.setCanHide(false);

    encounterDateField.setType(ListGridFieldType.DATE);
    encounterDateField.setFilterEditorProperties(new DateItem());
    encounterDateField.setAlign(Alignment.LEFT);
    // The formatter runs per rendered cell and asks the presenter chain for the current member
    // note sequence each time, so the marking follows that value when rows are redrawn.
    encounterDateField.setCellFormatter(new CellFormatter() {

      // Writes a message to the browser console
      native void console(String message) /*-{
        $wnd.console.log(message);
      }-*/;

      @Override
      public String format(Object value, ListGridRecord record, int rowNum, int colNum) {
        // Cases, for example with noteSeq 12: if the member note sequence is also 12 the date gets
        // the " Current member Note" suffix; otherwise a non-null date is wrapped in a span, with
        // the clickable class only when the NOTESVW activity check passes; a null date on a
        // non-current note yields "Null Date". A null noteSeq is never treated as the current
        // note.
        if (record != null) {
          Date encounterDate = record.getAttributeAsDate("encounterDate");
          Integer noteSeq = record.getAttributeAsInt("noteSeq");
          Integer memberNoteSeq = getPresenter().getParent().getPresenter()
              .getCurrentMemberNoteSeq();
          Boolean isCurrentMemberNote = false;
          int existingTabIndex = -1;

          if (noteSeq != null) {
            isCurrentMemberNote = noteSeq.equals(memberNoteSeq);
          }
          console("formatting note record. noteSeq: " + noteSeq + ", memberNoteSeq: "
              + memberNoteSeq);
          console("formatting note record. encounterDate: " + encounterDate
              + ", isCurrentMemberNote: " + isCurrentMemberNote);
          if ((encounterDate != null) && (!isCurrentMemberNote) && (existingTabIndex < 0)) {
            if (ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.NOTESVW)) {
              return "<span class=\"clickable\">"
                  + CalendarUtil
                      .convertDateToMMddyyyyhhmmaString(encounterDate)
                  + "</span>";
            } else {
              return "<span>"
                  + CalendarUtil
                      .convertDateToMMddyyyyhhmmaString(encounterDate)
                  + "</span>";
            }
          } else if (isCurrentMemberNote) {
            return "<span>"
                + CalendarUtil.convertDateToMMddyyyyhhmmaString(encounterDate)
                + " Current member Note</span>";
          } else {
            return "Null Date";
          }
        }
        // Reached only when the grid passes a null record.
        return "Null record";
      }
    });
    encounterDateField.setWidth(80);
    encounterDateField.setAutoFitWidth(false);
    encounterDateField.setWrap(true);

    noteTypeField.setWidth(80);
    noteTypeField.setAutoFitWidth(false);

    enteredByField.setWidth(70);
    enteredByField.setAutoFitWidth(false);
    enteredByField.setWrap(true);

    caseField.setHidden(true);
    caseField.setWidth(100);
    eventField.setHidden(true);
    eventField.setWidth(200);

    appealField.setHidden(true);
    appealField.setWidth(120);

    reasonField.setHidden(true);
    reasonField.setWidth(100);
    reasonField.setAutoFitWidth(false);

    attachmentTypeField.setHidden(true);
    attachmentTypeField.setCanHide(false);
    attachmentTypeField.setWidth(80);
    attachmentTypeField.setAutoFitWidth(false);
    attachmentTypeField.setWrap(true);

    contactTypeField.setHidden(true);
    contactTypeField.setWidth(80);
    contactTypeField.setAutoFitWidth(false);

    contactPersonField.setHidden(true);
    contactPersonField.setWidth(80);
    contactPersonField.setAutoFitWidth(false);
    contactPersonField.setWrap(true);

    notesSummaryGrid.setID(getAutomationID("notesSummaryGrid"));
    notesSummaryGrid.setWidth100();
    notesSummaryGrid.setHeight100();
    notesSummaryGrid.setShowHover(true);
    notesSummaryGrid.setCanHover(true);
    // The registration goes into handlerRegistrationList so destroy() can remove it; submitting
    // the filter editor makes the grid discard its cached rows.
    handlerRegistrationList.add(notesSummaryGrid
        .addFilterEditorSubmitHandler(new FilterEditorSubmitHandler() {

          @Override
          public void onFilterEditorSubmit(FilterEditorSubmitEvent event) {

            notesSummaryGrid.invalidateCache();
          }
        }));
    // At a page width of 1026 or more the note text column takes the spare width; at 1024, for
    // example, note text is fixed at 400 and the entered-by column expands instead.
    if (Page.getWidth() > 1025) {
      notesSummaryGrid.setAutoFitExpandField(noteTextField.getName());
    } else {
      noteTextField.setWidth(400);
      notesSummaryGrid.setAutoFitExpandField(enteredByField.getName());
    }
    notesSummaryGrid.setWrapCells(true);
    notesSummaryGrid.setAutoFitFieldsFillViewport(true);
    notesSummaryGrid.setFixedRecordHeights(false);
    notesSummaryGrid.setHeaderHeight(40);
    notesSummaryGrid.setCellPadding(3);
    notesSummaryGrid.setShowFilterEditor(true);
    // The presenter must already supply its notes data source here.
    notesSummaryGrid.setDataSource(getPresenter().getNotesSummaryDataSource());
    // Array order sets column order, and iconActionField must be built above before it is listed
    // here. Case, event, appeal, reason, attachment type and both contact columns start hidden.
    notesSummaryGrid.setFields(new ListGridField[] {noteIdField, iconActionField,
        encounterDateField, noteTypeField, noteTextField, enteredByField, caseField,
        eventField, appealField, reasonField, attachmentTypeField, contactTypeField,
        contactPersonField});

    // Runs after setFields so that the grid's columns exist when their titles are replaced.
    TerminologyHelper.replaceTerminologyForListGridColumns(notesSummaryGrid);

    rootLayout.addMember(filterForm);
    rootLayout.addMember(notesSummaryGrid);
    initializeUiFieldMap();
    applyTerminologyToAllFields();
  }

  @Override
  public Canvas getRootCanvas() {
    return rootLayout;
  }

  @Override
  public ManagedListGrid getNotesSummaryGrid() {
    return notesSummaryGrid;
  }

  @Override
  public ListGridField getNoteIdField() {
    return noteIdField;
  }

  @Override
  public ListGridField getEncounterDateField() {
    return encounterDateField;
  }

  @Override
  public ListGridField getIconActionField() {
    return iconActionField;
  }

  @Override
  public ListGridField getNoteTypeField() {
    return noteTypeField;
  }

  @Override
  public ListGridField getEnteredByField() {
    return enteredByField;
  }

  @Override
  public CheckboxItem getCaseFilter() {
    return caseFilter;
  }

  @Override
  public CheckboxItem getEventFilter() {
    return eventFilter;
  }

  @Override
  public CheckboxItem getAppealFilter() {
    return appealFilter;
  }

  @Override
  public CheckboxItem getReasonFilter() {
    return reasonFilter;
  }

  @Override
  public CheckboxItem getContactTypeFilter() {
    return contactTypeFilter;
  }

  @Override
  public CheckboxItem getContactPersonFilter() {
    return contactPersonFilter;
  }

  @Override
  public CheckboxItem getAttachmentTypeFilter() {
    return attachmentTypeFilter;
  }

  @Override
  public ListGridField getCaseField() {
    return caseField;
  }

  /**
   * Routes through the one-argument form with ID_PREFIX.
   */
  @Override
  public String getAutomationID() {
    return getAutomationID(ID_PREFIX);
  }

  @Override
  protected void initializeUiFieldMap() {
    // The isUiFieldMapInitialized guard keeps a repeated layout() call from registering the event
    // filter twice.
    if (!isUiFieldMapInitialized()) {
      addUiFieldToMap(eventFilter.getTitle(), eventFilter);
    }
  }

  @Override
  public String getAutomationIdPrefix() {
    return ID_PREFIX;
  }

  /**
   * The grid's current filter editor criteria are reused, or empty criteria when there are none.
   * Seven column names each add an entry keyed by that name with an empty value; any other name
   * leaves the criteria as they are and only refetches. field must not be null because equals is
   * called on it.
   */
  @Override
  public void refreshNotesSummary(String field) {
    Criteria filterCriteria = notesSummaryGrid.getFilterEditorCriteria();
    if (filterCriteria == null) {
      filterCriteria = new Criteria();
    }

    if (field.equals("caseDescription")) {
      filterCriteria.addCriteria("caseDescription", "");
    } else if (field.equals("appealSummary")) {
      filterCriteria.addCriteria("appealSummary", "");
    } else if (field.equals("eventSummary")) {
      filterCriteria.addCriteria("eventSummary", "");
    } else if (field.equals("reasonDescription")) {
      filterCriteria.addCriteria("reasonDescription", "");
    } else if (field.equals("contactType")) {
      filterCriteria.addCriteria("contactType", "");
    } else if (field.equals("contactPerson")) {
      filterCriteria.addCriteria("contactPerson", "");
    } else if (field.equals("attachmentType")) {
      filterCriteria.addCriteria("attachmentType", "");
    }
    notesSummaryGrid.fetchData(filterCriteria);
  }
}
