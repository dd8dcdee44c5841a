/*
 * A modal SmartGWT window for completing a review request, showing an editable completion form
 * above read-only request details. The constructor builds only the error panel and registers the
 * tab set with its save icon. layout() creates both child views, so it must run before any
 * accessor or setter that reaches them. The window holds a VStack with the error panel on top,
 * then a tab set with one "Complete" tab whose pane is a section stack of the completion view and
 * the detail view. Read-only state lives only in the save icon's visibility, which
 * hideCompleteRequest and completeReview hide and isReadOnly reads back.
 */
package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.ControlDetail;
import com.cyvaro.common.client.mvp.widget.ErrorMessagesPanel;
import com.cyvaro.common.client.mvp.widget.TabSetExtendedTabClose;
import com.cyvaro.common.client.mvp.widget.TextAreaWithCounterPanel;
import com.cyvaro.common.client.util.FormUtil;
import com.google.gwt.user.client.ui.Widget;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewerDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ReviewRequestProfileDTO;
import com.smartgwt.client.types.Overflow;
import com.smartgwt.client.types.Visibility;
import com.smartgwt.client.types.VisibilityMode;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.Img;
import com.smartgwt.client.widgets.Window;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.StaticTextItem;
import com.smartgwt.client.widgets.layout.Layout;
import com.smartgwt.client.widgets.layout.SectionStack;
import com.smartgwt.client.widgets.layout.SectionStackSection;
import com.smartgwt.client.widgets.layout.VStack;
import com.smartgwt.client.widgets.tab.Tab;
import com.smartgwt.client.widgets.tab.TabSet;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class ReviewCompletionWindowImpl extends AbstractView<ReviewCompletionPresenter> implements ReviewCompletionWindow
{
	/**
	 * Shared by all instances and pre-incremented in the constructor, so the first window passes 1
	 * to the superclass, the second 2, and so on.
	 */
	private static int instanceIndex = 0;
	private final static String COMPLETE = "Complete";

	public ReviewCompletionWindowImpl()
	{
		super(++instanceIndex);
		createErrorMessagePannel();
		_tabSet.setID(getAutomationID("ReviewCompletionTabs"));
		// Passes controlDetails so the tab set's icon area gets the "Save" control held in
		// _saveControl.
		initTabSetAndIconControls("reviewCompletion", _tabSet, controlDetails);
	}

	private Window _window = new Window();
	private ErrorMessagesPanel _errMsgPanel;
	private void createErrorMessagePannel()
	{
		_errMsgPanel = new ErrorMessagesPanel(this.getAutomationID(ReviewCompletionFields.ERROR_MESSAGE_PANEL),
			this.getAutomationID(ReviewCompletionFields.ERROR));
	}
	private VStack _rootLayout = new VStack();
	/**
	 * Converts the enum constant to its name so it shares the string-based ID scheme used for the
	 * tab set and tab.
	 */
	private String getAutomationID(ReviewCompletionFields control)
	{
		return getAutomationID(control.getName());
	}
	private TabSet _tabSet = new TabSetExtendedTabClose();
	/**
	 * Besides being the save command, this icon's visibility is the only record of read-only state
	 * (see isReadOnly).
	 */
	private Img _saveControl = new Img("amenu_save.png", BUTTON_SAVE_W, BUTTON_HEIGHT);

	/**
	 * Field initializers run in textual order, so this array must stay below _saveControl or it
	 * would capture a null reference.
	 */
	private final ControlDetail[] controlDetails = new ControlDetail[]
	{
	new ControlDetail("Save", _saveControl)
	};

	private SectionStack _sections = new SectionStack();

	@Override
	public Widget asWidget()
	{
		return _window;
	}

	@Override
	public void layout()
	{
		_window.setTitle("Review");
		_window.setAutoCenter(true);
		_window.setShowModalMask(true);
		_window.setShowCloseButton(true);
		_window.setWidth(640);
		_window.setHeight(640);
		_window.setOverflow(Overflow.AUTO);
		_window.setShowCloseButton(true);

		_rootLayout.setWidth100();

		// MULTIPLE lets both sections stay expanded at the same time instead of collapsing one
		// when the other opens.
		_sections.setVisibilityMode(VisibilityMode.MULTIPLE);
		_sections.setWidth("99%");
		_sections.setOverflow(Overflow.VISIBLE);

		// Both child views are null until this point, so every delegating getter and setter below
		// fails if layout() has not run.
		_reviewCompletionView = new ReviewCompletionView();
		_reviewCompletionView.layout();
		// Kept in a field because hideCompleteRequest hides this section later; the details
		// section needs no such reference.
		completionSection = new SectionStackSection("Complete Request");
		completionSection.addItem(_reviewCompletionView);
		completionSection.setExpanded(true);
		_sections.addSection(completionSection);

		_reviewDetailView = new ReviewDetailView();
		_reviewDetailView.setInvokedFromReviewCompletion(true);
		_reviewDetailView.layout();
		SectionStackSection detailsSection = new SectionStackSection("Request Details");
		detailsSection.addItem(_reviewDetailView);
		detailsSection.setExpanded(true);
		_sections.addSection(detailsSection);

		// Added before the tab set so that error messages appear above the tabs in the vertical
		// stack.
		_rootLayout.addMember(_errMsgPanel);

		createTab();

		_rootLayout.addMember(_tabSet);
		_window.addItem(_rootLayout);
		// Must come after _reviewCompletionView.layout(), because it copies that view's UI field
		// map.
		initializeUiFieldMap();
	}

	private ReviewDetailView _reviewDetailView;
	private ReviewCompletionView _reviewCompletionView;
	private SectionStackSection completionSection;

	private void createTab()
	{
		// COMPLETE serves as both the visible tab title and the suffix of the tab's automation ID.
		Tab completeTab = new Tab(COMPLETE);
		completeTab.setID(getAutomationID(COMPLETE));
		completeTab.setPane(_sections);
		_tabSet.addTab(completeTab);
	}

	@Override
	public Layout getRootLayout()
	{
		return _rootLayout;
	}

	@Override
	public StaticTextItem getStatusField()
	{
		return _reviewDetailView.getStatusField();
	}

	@Override
	public void setRequestorComments(String comment)
	{
		_reviewDetailView.setRequestorComments(comment);

	}

	@Override
	public void setReviewerComments(String comment)
	{
		_reviewDetailView.setReviewerComments(comment);
	}

	@Override
	public StaticTextItem getReviewTypeField()
	{
		return _reviewDetailView.getReviewTypeField();
	}

	@Override
	public StaticTextItem getRequestedByField()
	{
		return _reviewDetailView.getRequestedByField();
	}

	@Override
	public StaticTextItem getRequestedOnDateField()
	{
		return _reviewDetailView.getRequestedOnDateField();
	}

	@Override
	public StaticTextItem getRegardingField()
	{
		return _reviewDetailView.getRegardingField();
	}

	@Override
	public StaticTextItem getReviewReasonField()
	{
		return _reviewDetailView.getReviewReasonField();
	}

	@Override
	public StaticTextItem getDecisionField()
	{
		return _reviewDetailView.getDecisionField();
	}

	@Override
	public StaticTextItem getDecisionReasonField()
	{
		return _reviewDetailView.getDecisionReasonField();
	}

	@Override
	public StaticTextItem getDecisionRationaleField()
	{
		return _reviewDetailView.getDecisionRationaleField();
	}

	@Override
	public StaticTextItem getDueDateTimeField()
	{
		return _reviewDetailView.getDueDateTimeField();
	}

	@Override
	public void setDueDateValue(Date date)
	{
		_reviewDetailView.setDueDateValue(date);
	}

	@Override
	public StaticTextItem getCompletedOnDateTimeField()
	{
		return _reviewDetailView.getCompletedOnDateTimeField();
	}

	@Override
	public void setCompletedOnDateAndTimeAsString(String dateAndTimeAsString)
	{
		_reviewDetailView.setCompletedOnDateAndTimeAsString(dateAndTimeAsString);
	}

	@Override
	public StaticTextItem getCompletedByField()
	{
		return _reviewDetailView.getCompletedByField();
	}

	@Override
	public StaticTextItem getCompletedForField()
	{
		return _reviewDetailView.getCompletedForField();
	}

	@Override
	public SelectItem getCompletionDecisionField()
	{
		return _reviewCompletionView.getDecisionField();
	}

	@Override
	public SelectItem getCompletionDecisionReasonField()
	{
		return _reviewCompletionView.getDecisionReasonField();
	}

	@Override
	public SelectItem getCompletionDecisionRationaleField()
	{
		return _reviewCompletionView.getDecisionRationaleField();
	}

	@Override
	public SelectItem getCompletionCompletedForField()
	{
		return _reviewCompletionView.getCompletedForField();
	}

	/**
	 * Hides only the completed-for select; its value and the other completion fields are left as
	 * they are.
	 */
	@Override
	public void hideCompletedForField()
	{
		_reviewCompletionView.getCompletedForField().hide();
	}

	@Override
	public void showCompletedForField()
	{
		_reviewCompletionView.getCompletedForField().show();
	}

	@Override
	public TextAreaWithCounterPanel getCompletionReviewerCommentsField()
	{
		return _reviewCompletionView.getReviewerCommentsField();
	}

	@Override
	public Img getSaveCommand()
	{
		return _saveControl;
	}

	@Override
	public Canvas getRootCanvas()
	{
		// Returns the same VStack as getRootLayout, typed as a Canvas.
		return _rootLayout;
	}

	@Override
	public void setRequestedOnDate(Date date)
	{
		_reviewDetailView.setRequestedOnDate(date);

	}

	@Override
	public void setRequestedBy(String requestedBy)
	{
		_reviewDetailView.setRequestedBy(requestedBy);

	}

	@Override
	public void setRecipientsList(ArrayList<ReviewerDTO> recipients)
	{
		_reviewDetailView.setRecipientsList(recipients);
	}

	@Override
	public ArrayList<DynamicForm> getForms()
	{
		return _reviewCompletionView.getForms();
	}

	@Override
	public void setErrorMessages(List<String> messages)
	{
		_errMsgPanel.setErrorMessages(messages);
	}

	@Override
	public void hideCompleteRequest()
	{
		// Hides the editing section and the save icon but leaves the request-details section
		// visible, so after this isReadOnly returns true.
		completionSection.setHidden(true);
		_saveControl.setVisibility(Visibility.HIDDEN);
	}

	@Override
	public boolean isReadOnly()
	{
		// Read-only is inferred rather than stored, so any code that makes the save icon visible
		// again also makes this return false.
		return _saveControl.getVisibility() == Visibility.HIDDEN;
	}

	/** ****** Automation Id construction ***** */
	@Override
	public String getAutomationID()
	{
		// Uses the same "reviewCompletion" prefix that getAutomationIdPrefix returns.
		return getAutomationID("reviewCompletion");
	}

	@Override
	public void showExternalRecipientLabel(Boolean isExternalReview)
	{
		_reviewDetailView.showExternalRecipientLabel(isExternalReview);
	}

	@Override
	public void completeReview()
	{
		// Unlike hideCompleteRequest, this keeps the completion section visible. It hides the save
		// icon, disables all five completion inputs and the detail view's comments, so the entered
		// values stay on screen as read-only and isReadOnly becomes true.
		this.getSaveCommand().setVisibility(Visibility.HIDDEN);
		this.getCompletionReviewerCommentsField().setDisabled(true);
		this.getCompletionCompletedForField().setDisabled(true);
		this.getCompletionDecisionField().setDisabled(true);
		this.getCompletionDecisionReasonField().setDisabled(true);
		this.getCompletionDecisionRationaleField().setDisabled(true);
		_reviewDetailView.setDisabledComments(true);
	}
	
	@Override
	protected void initializeUiFieldMap()
	{
		// A null map from the completion view registers nothing. Otherwise each key and value is
		// copied into this view's own map through addUiFieldToMap.
		if (_reviewCompletionView.getUiFieldMap() != null)
		{
			for (Map.Entry<String, Object> entry : _reviewCompletionView.getUiFieldMap().entrySet())
			{
				addUiFieldToMap(entry.getKey(), entry.getValue());
			}
		}
		
	}
	
	@Override
	public String getAutomationIdPrefix()
	{
		return "reviewCompletion";
	}
	
	@Override
	public void setProfileToView(ReviewRequestProfileDTO profile)
	{
		// A null profile is ignored. Each of the three lists is applied on its own, so a null list
		// leaves its select's current options unchanged while the others are still filled.
		if (profile != null)
		{
			if (profile.getReviewDecisionList() != null && this.getCompletionDecisionField() != null)
			{
				FormUtil.setSelectItemValues(profile.getReviewDecisionList(), this.getCompletionDecisionField());
			}
			if (profile.getReviewDecisionRationaleList() != null && this.getCompletionDecisionRationaleField() != null)
			{
				FormUtil.setSelectItemValues(profile.getReviewDecisionRationaleList(),
					this.getCompletionDecisionRationaleField());
			}
			if (profile.getReviewDecisionReasonList() != null && this.getCompletionDecisionReasonField() != null)
			{
				FormUtil.setSelectItemValues(profile.getReviewDecisionReasonList(),
					this.getCompletionDecisionReasonField());
			}
		}
	}
}
