/*
 * Builds a modal confirmation window for closing an event. It holds a close-reason select, a
 * message, a fixed continue prompt, a remove-reminders checkbox that starts checked, and Continue
 * and Cancel buttons. Callers fill the reasons with setCloseReasonList, attach button actions
 * through the handler setters, and afterwards read the chosen code, the description and the
 * checkbox state. Component IDs get a per-construction suffix so that several windows can exist
 * together. destroy removes the registered handlers and any option data source on the select
 * before the base teardown.
 */
package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.core.AbstractWindow;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.HasCustomLabel;
import com.cyvaro.common.client.mvp.helpers.ControlItemSortHelper;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.util.UIFormatter;
import com.google.gwt.event.shared.HandlerRegistration;
import com.mckesson.mhs.cmp.dto.shared.lookups.CloseReasonLookupDTO;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.TitleOrientation;
import com.smartgwt.client.widgets.IButton;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.CheckboxItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.VStack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

 public class CloseEventWindow extends AbstractWindow implements HasCustomLabel {

private static final String ID_PREFIX = "CloseEventWindow";

private static final String CLOSE_REASON_TITLE = "Close Reason";

/**
 * The title passes through the terminology adjustment once, at construction; setCustomLabel later
 * replaces it without that adjustment.
 */
private SelectItem _closeReasons = new SelectItem(
"closereasonlist", TerminologyHelper
.adjustForTerminology(CLOSE_REASON_TITLE));

private DynamicForm _closeReasonSelectorForm;

private Label _messageLabel = new Label();

/**
 * Registrations returned by the button handler setters, kept so that destroy can remove them.
 */
private List<HandlerRegistration> handlerRegistrationList = new ArrayList<HandlerRegistration>();

private IButton _continueButton = new IButton("Continue");

private IButton _cancelButton = new IButton("Cancel");

private CheckboxItem _removeRemindersCheckbox = new CheckboxItem();

private final DynamicForm _remindersForm = new DynamicForm();

/**
 * Incremented once per construction and passed to the base class.
 */
private static int _instanceIndex = 0;

/**
 * Also incremented once per construction; it is the source of the "_N" suffix on this window's
 * form and button IDs.
 */
private static int _viewCount;

private String _suffix;

    public CloseEventWindow() {
        // The counter is incremented before it is passed, so the first window gets 1.
        super(++_instanceIndex, ID_PREFIX);
        // Must run before any createId call below. Otherwise _suffix is still null and Java string
        // concatenation appends "null" to the IDs.
        nextSuffix();
        setWidth(360);

        setHeight(210);
        setTitle(Constants.PLEASE_CONFIRM);
        setShowMinimizeButton(false);
        setShowModalMask(true);

        setIsModal(true);
        setShowCloseButton(true);
        centerInPage();

        VStack rootVLayout = new VStack();
        rootVLayout.setWidth100();
        rootVLayout.setHeight(160);

        rootVLayout.setMargin(15);

        HLayout buttonsHLayout = new HLayout();
        buttonsHLayout.setWidth100();
        buttonsHLayout.setHeight(30);
        buttonsHLayout.setMembersMargin(15);
        buttonsHLayout.setMargin(10);

        buttonsHLayout.setAlign(Alignment.CENTER);

        _remindersForm.setNumCols(1);

        _removeRemindersCheckbox.setTitle(TerminologyHelper
.adjustForTerminology(
"Remove all reminders associated with this event"));
        // Checked by default, so reminders are removed unless the user unchecks the box or a
        // caller unchecks it.
        _removeRemindersCheckbox.setValue(true);
        _remindersForm.setFields(new FormItem[]{_removeRemindersCheckbox});
        _remindersForm.setWidth(275);
        _remindersForm.setID(createId("EventCloseRemoveRemindersForm"));
        _remindersForm.setAlign(Alignment.LEFT);

        _continueButton.setID(createId(
"closeDialogContinueButton"));
		_cancelButton.setID(createId(
"closeDialogCancelButton"));

        buttonsHLayout.addMember(_continueButton);
        buttonsHLayout.addMember(_cancelButton);

        UIFormatter.configureSelectItem(_closeReasons);
        _closeReasons.setTitleOrientation(TitleOrientation.TOP);

        _closeReasons.setWidth(234);
        _closeReasons.setAlign(Alignment.LEFT);

        String label = TerminologyHelper.adjustForTerminology(
"You are about to save and close the Event.");

        _messageLabel.setContents(label);
        // The labels take their IDs from the base class getAutomationID instead of the local
        // suffix.
        _messageLabel.setID(getAutomationID(
                "CloseEventWindowMessageLabel"));
        _messageLabel.setHeight(20);
        _messageLabel.setPadding(5);

        Label continueLabel = new Label();
        continueLabel.setContents(Constants.DO_YOU_WISH_TO_CONTINUE);
        continueLabel.setID(getAutomationID(
                "CloseEventWindowContinueLabel"));

        continueLabel.setHeight(20);
        continueLabel.setPadding(5);

        _closeReasonSelectorForm = new DynamicForm();
        _closeReasonSelectorForm.setWidth100();
        _closeReasonSelectorForm.setFields(new FormItem[]{_closeReasons});
        _closeReasonSelectorForm.setID(createId("closeReasonSelectorForm"));

        // The order of addMember calls is the top-to-bottom order of the window.
        rootVLayout.addMember(_closeReasonSelectorForm);
        rootVLayout.addMember(_messageLabel);
        rootVLayout.addMember(continueLabel);
        rootVLayout.addMember(_remindersForm);
        rootVLayout.addMember(buttonsHLayout);

        addItem(rootVLayout);
    }

    public void setCloseReasonAsRequired() {
        if (_closeReasons != null) {
            // Builds on the current title, so the required formatting applies to whatever label is
            // in place at call time. The redraw makes the new title show.
            String newTitle = UIFormatter.formatRequiredLabel(_closeReasons
                    .getTitle());
            _closeReasons.setTitle(newTitle);
            _closeReasons.redraw();
        }
    }

    @Override
    public void setCustomLabel(String label) {
        _closeReasons.setTitle(label);
    }

    @Override
    public String getCustomLabel() {
        return _closeReasons.getTitle();
    }

    public void setCloseReasonList(List<CloseReasonLookupDTO> closeReasonsList) {
        Map<String, String> values = new HashMap<String, String>();

        // Keys are reason ids and values are descriptions. A repeated id keeps the last
        // description, and a null list throws NullPointerException at the loop.
        for (CloseReasonLookupDTO reasons : closeReasonsList) {
            values.put(reasons.getId(), reasons.getDescription());
        }

        // The helper loads the map into the select in sorted order.
        ControlItemSortHelper.setSelectItemToSortedDsFromMap(_closeReasons,
                values);
    }

    public String getCloseReasonCode() {
        // Returns the selected reason id; getCloseReasonDesc gives the text shown for it.
        return _closeReasons.getValueAsString();
    }

    public String getCloseReasonDesc() {
        return _closeReasons.getDisplayValue();
    }

    public SelectItem getCloseReasonItem() {
        return _closeReasons;
    }

    /**
     * method to get the checkbox "remove all reminders" status
     *
     * @return true if the checkbox is set to true else returns false
     */
    public Boolean getRemoveRemindersCheckboxIsChecked() {
        return _removeRemindersCheckbox.getValueAsBoolean();
    }

    /**
     * method to check the remove reminders checkbox
     */
    public void setRemoveRemindersCheckboxToChecked() {
        _removeRemindersCheckbox.setValue(true);
    }

    /**
     * method to set the title of the remove reminders checkbox; null is ignored
     */
    public void setRemoveRemindersCheckboxTitle(String title) {
        if (title != null) {
            _removeRemindersCheckbox.setTitle(title);
        }
    }

    /**
     * method to uncheck the remove reminders checkbox
     */
    public void setRemoveRemindersCheckboxToUnchecked() {
        _removeRemindersCheckbox.setValue(false);
    }

    public void resetReasonsSelector() {
        _closeReasons.clearValue();
    }

    public void setContinueButtonClickHandler(ClickHandler clickHandler) {
        if (_continueButton != null) {
            // Each call adds another handler rather than replacing one, so after two calls both
            // handlers run on one click.
            handlerRegistrationList.add(_continueButton.addClickHandler(
                    clickHandler));
        }
    }

    public void setCancelButtonClickHandler(ClickHandler clickHandler) {
        if (_cancelButton != null) {
            handlerRegistrationList.add(_cancelButton.addClickHandler(
                    clickHandler));
        }
    }

    public SelectItem getReasonsItem() {
        // Returns the same item as getCloseReasonItem.
        return _closeReasons;
    }

    public void setMessageLabelContent(String content) {
        // The content passes through the terminology adjustment before it is shown.
        _messageLabel.setContents(TerminologyHelper
.adjustForTerminology(content));
    }

    public void hideCloseReasonSelector() {
        _closeReasonSelectorForm.setVisible(false);
        // Redraws the whole window so the layout reflects the hidden selector.
        redraw();
    }

    public void showCloseReasonSelector() {
        _closeReasonSelectorForm.setVisible(true);
        redraw();
    }

    private String createId(String id) {
        // For example, "closeReasonSelectorForm" in the third window built becomes
        // "closeReasonSelectorForm_3".
        return id + _suffix;
    }

    private void nextSuffix() {
        _viewCount++;
        _suffix = "_" + _viewCount;
	}

	@Override
    protected void initializeUiFieldMap() {
        // do nothing.

    }

    @Override
    public String getAutomationIdPrefix() {
        return null;
    }

    @Override
    public void destroy() {
        if (handlerRegistrationList != null) {
            for (HandlerRegistration registration : handlerRegistrationList) {
                // Removes each handler so the buttons drop the caller's listeners; the list is
                // then cleared.
                registration.removeHandler();
            }
            handlerRegistrationList.clear();
        }

        // Any option data source attached to the select is destroyed before the base teardown.
        if (_closeReasons.getOptionDataSource() != null) {
            _closeReasons.getOptionDataSource().destroy();
        }

        super.destroy();

    }

}
