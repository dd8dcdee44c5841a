/*
 * Builds a modal dialog for adding a medication reconciliation: today's date is shown read-only
 * beside a comment area, with Add and Cancel buttons below. The Add button's handler receives this
 * window, the presenter, the presenter's view and the comment panel. That handler can read the
 * text through getReconComment and empty it through resetReconComment. Cancel only hides the
 * window. The destroy method releases the comment panel and removes every stored handler
 * registration before the Window's own teardown runs.
 */
package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.mvp.helpers.AutomationIdHelper;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.widget.TextAreaWithCounterPanel;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.memberchart.client.handler.AddMemberMedReconcClickHandler;
import com.cyvaro.memberchart.client.mvp.MemberMedicationPresenter;
import com.google.gwt.event.shared.HandlerRegistration;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.TitleOrientation;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.IButton;
import com.smartgwt.client.widgets.Window;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.StaticTextItem;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.VStack;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MemberMedReconcWindow extends Window
{
  /**
   * Shared by all instances and pre-incremented in each constructor, so the first window passes 1
   * to its AutomationIdHelper, the second passes 2, and so on.
   */
  private static int instanceCounter = 0;
  /**
   * Holds the registrations of every button click handler so that destroy can remove them.
   */
  private List<HandlerRegistration> handlerRegistrationList = new ArrayList<HandlerRegistration>();

  private IButton createButton = new IButton("Add");

  private IButton cancelButton = new IButton("Cancel");

  private AutomationIdHelper idHelper;

  private MemberMedicationPresenter _presenter;

  private StaticTextItem reconDateText;
  private TextAreaWithCounterPanel reconCommentText;
  private DynamicForm reconciliationForm;

  /**
   * Builds the window for adding a member medication reconciliation.
   */
  public MemberMedReconcWindow(MemberMedicationPresenter presenter)
  {
    _presenter = presenter;

    idHelper = new AutomationIdHelper(++instanceCounter);

    // Setting ids for buttons
    createButton.setID(idHelper.getAutomationID("createMemberMedReconButton"));
    cancelButton.setID(idHelper.getAutomationID("cancelMemberMedReconButton"));

    reconDateText = new StaticTextItem(
        idHelper.getAutomationID("reconciliationDateText"), "Date");
    // The date is for display only: it is not saved as a form value and cannot be edited.
    reconDateText.setShouldSaveValue(false);
    reconDateText.setDisabled(true);
    reconDateText.setWidth(90);
    reconDateText.setAlign(Alignment.LEFT);
    // Set once when the window is built, so the date stays the same for the life of this instance.
    reconDateText.setValue(CalendarUtil.convertDateToMMddyyyyString(new Date()));

    reconciliationForm = new DynamicForm();
    // The form and both buttons get their IDs from idHelper, so each window's IDs carry its own
    // counter value.
    reconciliationForm.setID(idHelper.getAutomationID("reconciliationForm"));
    reconciliationForm.setWidth(100);
    // Assigning existing input widget to the form item element
    reconciliationForm.setFields(new FormItem[]{reconDateText});

    reconciliationForm.setTitleOrientation(TitleOrientation.TOP);
    reconciliationForm.setMargin(10);
    reconciliationForm.setTitleSuffix(null);

    // Unlike the other widgets, this panel's ID is a fixed string and is not built through
    // idHelper.
    reconCommentText = new TextAreaWithCounterPanel("reconciliationCommentText",
        TerminologyHelper.adjustForTerminology("Medication Reconciliation Comments"), 255);
    reconCommentText.setHeight(60);
    reconCommentText.setMargin(10);
    reconCommentText.setWidth(300);

    // Size is set before centerInPage below, so the centering uses the 500 by 250 dimensions.
    setWidth(500);
    setHeight(250);
    setMargin(15);
    setPadding(20);

    setTitle(TerminologyHelper.adjustForTerminology("Add Member Medication Reconciliation"));
    setShowMinimizeButton(false);
    setShowModalMask(true);
    setIsModal(true);
    // With no close or minimize button on a modal window, the user leaves the dialog through
    // Cancel or through whatever the Add handler does.
    setShowCloseButton(false);
    centerInPage();

    VStack rootVLayout = new VStack();

    rootVLayout.setWidth100();
    rootVLayout.setHeight(124);

    HLayout reconciliationGroup = new HLayout();
    reconciliationGroup.setWidth100();
    reconciliationGroup.setHeight(40);
    reconciliationGroup.setAlign(Alignment.LEFT);
    // The date form and the comment panel sit side by side in one row, above the row of buttons.
    reconciliationGroup.setMembers(new Canvas[]{reconciliationForm, reconCommentText});

    HLayout buttonsHLayout = new HLayout();
    buttonsHLayout.setWidth100();
    buttonsHLayout.setHeight(40);
    buttonsHLayout.setMembersMargin(15);
    buttonsHLayout.setMargin(12);
    buttonsHLayout.setAlign(Alignment.CENTER);
    buttonsHLayout.addMember(createButton);
    buttonsHLayout.addMember(cancelButton);

    rootVLayout.addMember(reconciliationGroup);
    rootVLayout.addMember(buttonsHLayout);

    addItem(rootVLayout);

    // The handler gets the comment panel itself, not a copy of its text, so it reads the value at
    // the moment of the click.
    handlerRegistrationList.add(createButton.addClickHandler(new AddMemberMedReconcClickHandler(
        this, presenter, presenter.getView(), reconCommentText)));

    handlerRegistrationList.add(cancelButton.addClickHandler(new ClickHandler()
    {
      @Override
      public void onClick(ClickEvent event)
      {
        // The window is hidden, not destroyed, so its widgets and registered handlers remain in
        // place.
        MemberMedReconcWindow.this.hide();
      }
    }));

    // This registers a second identical cancel handler, so a single click calls hide() twice.
    handlerRegistrationList.add(cancelButton.addClickHandler(new ClickHandler()
    {
      @Override
      public void onClick(ClickEvent event)
      {
        MemberMedReconcWindow.this.hide();
      }
    }));
  }

  public String getReconComment()
  {
    // Returns whatever text the comment panel holds at the time of the call.
    return reconCommentText.getValue();
  }

  public void resetReconComment()
  {
    reconCommentText.clear();
  }

  // Releases the comment panel and removes the registered handlers
  @Override
  public void destroy()
  {
    if(handlerRegistrationList != null)
    {
      if(reconCommentText != null)
      {
        // The comment panel is destroyed explicitly, and the handlers are removed, before
        // super.destroy runs.
        reconCommentText.destroy();
      }

      for(HandlerRegistration registration : handlerRegistrationList)
      {
        registration.removeHandler();
      }
    }

    super.destroy();
  }
}
