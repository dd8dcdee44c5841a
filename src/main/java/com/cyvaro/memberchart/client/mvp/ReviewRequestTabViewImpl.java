/*
 * Builds the widget for the review request tab. A root vertical stack holds an error panel above a
 * tab set; the tab set's single "Create" tab uses the supplied ReviewRequestView as its pane, and
 * a save icon sits among the tab controls. Nearly every interface method forwards to that inner
 * view. This class owns the save image, the error panel and the validation of visible forms. The
 * presenter's constructor calls setPresenter and then layout on it.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.ControlDetail;
import com.cyvaro.common.client.data.RecipientRecord;
import com.cyvaro.common.client.mvp.helpers.ValidationHelper;
import com.cyvaro.common.client.mvp.widget.ErrorMessagesPanel;
import com.cyvaro.common.client.mvp.widget.ReviewRequestFields;
import com.cyvaro.common.client.mvp.widget.TabSetExtendedTabClose;
import com.cyvaro.memberchart.client.handler.ReviewRequestSaveButtonClickHandler;
import com.cyvaro.memberchart.client.widget.ReviewRequestView;
import com.google.gwt.user.client.ui.Widget;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.Img;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.TimeItem;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import com.smartgwt.client.widgets.layout.VStack;
import com.smartgwt.client.widgets.tab.Tab;
import com.smartgwt.client.widgets.tab.TabSet;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

public class ReviewRequestTabViewImpl extends AbstractView<ReviewRequestTabPresenter> implements ReviewRequestTabView
{
	/**
	 * A static counter shared by all instances. It is incremented before super, so the first
	 * instance gets 1, the second 2, and so on.
	 */
	private static int instanceIndex = 0;

	private VStack _rootLayout = new VStack();
	private TabSet _tabSet = new TabSetExtendedTabClose();
	/**
	 * Field initializers run in declaration order, so this image already exists when
	 * controlDetails is built below.
	 */
	private Img _saveControl = new Img("amenu_save.png", BUTTON_SAVE_W, BUTTON_HEIGHT);

	private final ControlDetail[] controlDetails = {
			new ControlDetail("Save",   _saveControl),
	};

	private ReviewRequestView _reviewRequestView;
	private ErrorMessagesPanel _errMsgPanel;

    public ReviewRequestTabViewImpl(ReviewRequestView reviewRequestView)
    {
		super(++instanceIndex);
		// The panel must exist before it is added to the root layout below.
		createErrorMessagePannel();
		_reviewRequestView = reviewRequestView;

		_tabSet.setID(getAutomationID("ReviewRequestTabs"));

		initTabSetAndIconControls(ReviewRequestTabPresenterImpl.ID_PREFIX, _tabSet, controlDetails);

	    // A VStack places members in the order they are added, so error messages appear above the
	    // tabs.
	    _rootLayout.addMember(_errMsgPanel);
	    _rootLayout.addMember(_tabSet);
	}

	private void createErrorMessagePannel()
	{
		this._errMsgPanel = new ErrorMessagesPanel(
							getAutomationID(ReviewRequestFields.ERROR_MESSAGE_PANEL),
							getAutomationID(ReviewRequestFields.ERROR));
	}

	private String getAutomationID(ReviewRequestFields control)
	{
		return getAutomationID(control.getName());
	}

	@Override
	public Widget asWidget()
	{
		return _rootLayout;
	}

	@Override
	public void layout()
	{
		// Each call adds a further "Create" tab, all sharing the same inner view as their pane.
		Tab detailsTab = new Tab("Create");
		detailsTab.setPane(_reviewRequestView);

		_tabSet.addTab(detailsTab);
	}

	@Override
	public Canvas getRootCanvas()
	{
		return this._rootLayout;
	}

	@Override
	public void setRequestedOnDate(Date date)
	{
		this._reviewRequestView.setRequestedOnDate(date);
	}

	@Override
    public Date getRequestedOnDate()
    {
	    return this._reviewRequestView.getRequestedOnDate();
    }

	@Override
	public void setRequestedBy(String requestedBy)
	{
		this._reviewRequestView.setRequestedBy(requestedBy);
	}

	@Override
	public void setDisableForms(boolean b)
	{
	}

	@Override
	public void setErrorMessages(List<String> messages)
	{
		this._errMsgPanel.setErrorMessages(messages);
	}

	@Override
	public String getAutomationID()
	{
		return getAutomationID(ReviewRequestTabPresenterImpl.ID_PREFIX);
	}

	@Override
	public RecipientRecord[] getRecipientRecords()
	{
	    return this._reviewRequestView.getRecipientRecords();
	}	
	
	@Override
	public Date getDueDate()
	{
	    return this._reviewRequestView.getDueDate();
	}	
	
	@Override
	public String getDueTimeString()
	{
		return this._reviewRequestView.getDueTimeString();
	}

	@Override
	public String getRequestorComments()
	{
		return this._reviewRequestView.getRequestorComments();
	}
	
	@Override
	public void setRequestorComments(String requestorComments)
	{
		this._reviewRequestView.setRequestorComments(requestorComments);
	}

	@Override
	public String getReviewReasonId()
	{
		return this._reviewRequestView.getReviewReasonId();
	}
	
	@Override
	public String getReviewTypeId()
	{
		return this._reviewRequestView.getReviewTypeId();
	}	
	
	@Override
	public int getRegardingFieldId()
	{
		return this._reviewRequestView.getRegardingFieldId();
	}
	
	@Override
	public void addSaveClickHandler(ReviewRequestSaveButtonClickHandler reviewRequestSaveButtonClickHandler)
	{
		_saveControl.addClickHandler(reviewRequestSaveButtonClickHandler);
	}

	@Override
	public void setRegardingId(String regardingId)
	{
		this._reviewRequestView.setRegardingId(regardingId);
	}

	@Override
	public void setRegardingChoices(LinkedHashMap<String, String> choices)
	{
		this._reviewRequestView.setRegardingChoices(choices);
	}

	@Override
	public void setReasonChoices(LinkedHashMap<String, String> choices)
	{
		this._reviewRequestView.setReasonChoices(choices);
	}

	@Override
    protected void initializeUiFieldMap()
    {
    }

	@Override
	public void setReviewTypeChoices(LinkedHashMap<String, String> choices)
	{
		this._reviewRequestView.setReviewTypeChoices(choices);
	}

	@Override
	public ArrayList<String> getErrorMessages()
	{
        // The array keeps the list's positions. For forms [A visible, B hidden, C visible] it
        // becomes [A, null, C].
        ArrayList<DynamicForm> formsList = this._reviewRequestView.getForms();
        DynamicForm[] formsArray = new DynamicForm[formsList.size()];
        for(int i = 0; i < formsList.size(); i++)
        {
            DynamicForm form = formsList.get(i);
            if(form.isVisible())
            {
                formsArray[i] = formsList.get(i);    
            }
        }
        
        ArrayList<String> messages = ValidationHelper.validateFormList(formsArray);
        // The messages are shown in the panel before they are returned, so the caller and the user
        // see the same list.
        this.setErrorMessages(messages);
        
        return messages;
	}

	@Override
	public void addReviewTypeChangedHandler(ChangedHandler changedHandler)
	{
		this._reviewRequestView.addReviewTypeChangedHandler(changedHandler);
	}

	@Override
	public void setStatus(String status)
	{
		this._reviewRequestView.setStatus(status);
	}

	@Override
	public void setReviewType(String id)
	{
		this._reviewRequestView.setReviewType(id);
	}

	@Override
	public void setRequiredFields()
	{
		this._reviewRequestView.setRequiredFields();
	}

	@Override
	public void hideSaveButton()
	{
		// Hides the save image instead of removing it, so its click handler stays attached.
		if(this._saveControl != null)
		{
			this._saveControl.setVisible(false);
		}
	}

	@Override
	public void showNormalRegardingSection()
	{
        this._reviewRequestView.showNormalRegardingSection();
	}

	@Override
	public void hideRegardingSections()
	{
		this._reviewRequestView.hideRegardingSections();
	}

	@Override
	public String getRootCanvasID()
	{
		return getRootCanvas().getID();
	}

	@Override
    public String getAutomationIdPrefix()
    {
	    return ReviewRequestTabPresenterImpl.ID_PREFIX;
    }

	@Override
	public TimeItem getDueTimeItem() {
		return this._reviewRequestView.getDueTimeItem();
	}

	@Override
	public RelativeDateItem getDueDateItem() {
		return this._reviewRequestView.getDueDateItem();
	}
}
