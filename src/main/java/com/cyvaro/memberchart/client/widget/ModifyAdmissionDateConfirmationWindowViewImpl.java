/*
 * Shows a modal, draggable window that asks how existing reviews should be adjusted after the
 * admission date changes. The constructor stores the parent view, the parent presenter and both
 * dates, and it adds an empty main panel. layout() must run next, because it creates the radio
 * group and buttons that the handler setters attach to. The choices offered depend on whether the
 * new date falls before or after the previous one, and on the first review record in the parent's
 * review grid. Continue starts disabled until enableContinueButton is called, and the chosen
 * option text is kept through setSelectedRadioOption.
 */
package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.core.AbstractWindow;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.memberchart.client.handler.ModifyAdmissionDateCancelButtonHandler;
import com.cyvaro.memberchart.client.handler.ModifyAdmissionDateContinueButtonHandler;
import com.cyvaro.memberchart.client.handler.ModifyAdmissionDateRadioButtonHandler;
import com.cyvaro.memberchart.client.mvp.AdmissionEventPresenter;
import com.cyvaro.memberchart.client.mvp.AdmissionEventView;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.widgets.IButton;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.RadioGroupItem;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.layout.HStack;
import com.smartgwt.client.widgets.layout.VStack;

import java.util.Date;

public class ModifyAdmissionDateConfirmationWindowViewImpl extends AbstractWindow 
implements ModifyAdmissionDateConfirmationWindowView
{
	private ModifyAdmissionDateConfirmationWindowPresenter _presenter;
	private AdmissionEventView _parentView;
	private AdmissionEventPresenter _parentPresenter;
	
	// main panel
	private VStack mainPanel;
		// message.
	    private HStack messagePanel;
	    private Label messageLabel;
	    // date details.
	    private HStack datePanel;
	    // buttons, continue and cancel.
	    private HStack buttonPanel;
	    // continue and cancel.
	    private IButton continueButton, cancelButton;
	    
	    private Label newAdmissionDateLabel, newAdmissionDateValueLabel;
	    private Label previousAdmissionDateLabel, previousAdmissionDateValueLabel;
	    
	    private VStack radioButtonPanel;
	    private RadioGroupItem radioGroup;
	    
	    /**
	     * setValueMap is given these plain strings, so each text serves as both the radio label
	     * and its value.
	     */
	    public static final String OPTION_DO_NOT_CHANGE = "Do not change any review's through date.  Change the first review's length and from date.";
	    public static final String OPTION_CHANGE_ALL = "Change all review dates.  Do not change any review's length.";
	    public static final String OPTION_INSERT_NEW_REVIEW = "Insert a new first review.  Do not change the existing reviews.";
	    
	    /**
	     * Holds the chosen option text. It stays null until setSelectedRadioOption is called.
	     */
	    public String selectedRadioOption;
	    
	    private Date _newActualAdmissionDate;
	    private Date _previousActualAdmissionDate;
	    
		/**
		 * Shared by every instance and incremented before each window is built, so the first
		 * window passes 1 to the superclass, the second 2, and so on.
		 */
		private static int instanceIndex = 0;
	
	public ModifyAdmissionDateConfirmationWindowViewImpl(AdmissionEventView parentView, AdmissionEventPresenter parentPresenter, Date newActualAdmissionDate, Date previousActualAdmissionDate)
	{
		super(++instanceIndex);
		
		_parentView = parentView;
		_parentPresenter = parentPresenter;
		_newActualAdmissionDate = newActualAdmissionDate;
		_previousActualAdmissionDate = previousActualAdmissionDate;
		
		setID(getAutomationID(CONTROL.CONFIRMATION_WINDOW));
        setTitle("Adjust Reviews for New Admission Date");
		setWidth(600);
		setHeight(275);
		setShowMinimizeButton(false);
		setCanDrag(true);
		setIsModal(true);
		setShowModalMask(true);
		setShowCloseButton(true);
		setCanDragResize(true);
		// Runs after the width and height are set, so the window is centered using its 600 by 275
		// size.
		centerInPage();
		
		//--------------------------------------------
        // Setup the main panel that will ultimately
        // hold all subpanels.
        //--------------------------------------------
        mainPanel = new VStack();
        mainPanel.setMembersMargin(15);
        mainPanel.setPadding(15);
        addItem(mainPanel);
        
	}// end constructor()

	//==================================================
    // layout()
    //
    // Builds the message, date, option and button panels.
	//==================================================
	@Override
	public void layout() 
	{
		
		// Only the first grid record's through date is used. It stays null when the grid has no
		// records, and that null changes which options are offered below.
		ReviewDetailGrid reviewDetailGrid = _parentView.getReviewDetailGrid(); 
		ListGridRecord[] listGridRecordArray = reviewDetailGrid.getRecords(); 
		Date initialThroughDate = null;
		
		if (listGridRecordArray != null && listGridRecordArray.length > 0)
		{
			ListGridRecord initialRecord = listGridRecordArray[0];
	        initialThroughDate = initialRecord.getAttributeAsDate("throughDate");
		}

		messagePanel = new HStack();
		messagePanel.setWidth(550);
		messagePanel.setHeight(20);
		messagePanel.setAlign(Alignment.CENTER);
		
		messageLabel = new Label("A new admission date has been entered, please select one of the following options to continue:");
		messageLabel.setWidth(550);
		messageLabel.setHeight(20);
		messagePanel.addMember(messageLabel);
		
		
		datePanel = new HStack();
		datePanel.setWidth(550);
		datePanel.setHeight(20);
		datePanel.setMembersMargin(5);
		datePanel.setAlign(Alignment.CENTER);
		
		newAdmissionDateLabel = new Label("New Admission Date:");
		newAdmissionDateLabel.setWidth(130);
		newAdmissionDateLabel.setHeight(20);
		
		newAdmissionDateValueLabel = new Label(CalendarUtil.convertDateToMMddyyyyString(_newActualAdmissionDate));
		newAdmissionDateValueLabel.setWidth(75);
		newAdmissionDateValueLabel.setHeight(20);

		previousAdmissionDateLabel = new Label("Previous Admission Date:");
		previousAdmissionDateLabel.setWidth(155);
		previousAdmissionDateLabel.setHeight(20);

		previousAdmissionDateValueLabel = new Label(CalendarUtil.convertDateToMMddyyyyString(_previousActualAdmissionDate));
		previousAdmissionDateValueLabel.setWidth(75);
		previousAdmissionDateValueLabel.setHeight(20);

		datePanel.addMember(newAdmissionDateLabel);
		datePanel.addMember(newAdmissionDateValueLabel);
		datePanel.addMember(previousAdmissionDateLabel);
		datePanel.addMember(previousAdmissionDateValueLabel);

		///////////////////////////////////////////////////////////////////////
		// radio buttons.
		//
		radioButtonPanel = new VStack();
		radioButtonPanel.setWidth(550);
		radioButtonPanel.setHeight(60);
		radioButtonPanel.setAlign(Alignment.CENTER);
		
	    radioGroup = new RadioGroupItem(getAutomationID(CONTROL.RADIO_GROUP));
	    radioGroup.setWidth(550);
	    radioGroup.setHeight(60);
	    radioGroup.setShowTitle(false);
	    
		// Case choice, for example with a previous date of 03/10. A new date of 03/05 gives three
		// options when the parent view has an actual admission date, otherwise two. A new date of
		// 03/15 is checked against the first through date. When the two dates are equal neither
		// branch runs and no options are set.
		if(_newActualAdmissionDate.before(_previousActualAdmissionDate))
		{
			// The insert-new-first-review option is offered only when the parent view reports a
			// non-null actual admission date.
			if(_parentView.getActualAdmissionDate() != null)
			{
				radioGroup.setValueMap(OPTION_DO_NOT_CHANGE, OPTION_CHANGE_ALL, OPTION_INSERT_NEW_REVIEW);
			}
			else
			{
				radioGroup.setValueMap(OPTION_DO_NOT_CHANGE, OPTION_CHANGE_ALL);
			}
			
		} 
	    else if (_newActualAdmissionDate.after(_previousActualAdmissionDate))
	    {
	    	// With no first-review through date to compare against, both the keep and change-all
	    	// options are offered.
	    	if(initialThroughDate != null)
	    	{
		    	// On or before the first through date: with a through date of 03/20, a new date of
		    	// 03/20 offers both options, while 03/25 offers only change-all.
		    	if(_newActualAdmissionDate.before(initialThroughDate) || _newActualAdmissionDate.equals(initialThroughDate))
		    	{
		    	    radioGroup.setValueMap(OPTION_DO_NOT_CHANGE, OPTION_CHANGE_ALL);
		    	}
		    	else
		    	{
		   	    	radioGroup.setValueMap(OPTION_CHANGE_ALL);
		    	}
	    	}
	    	else
	    	{
		   	    radioGroup.setValueMap(OPTION_DO_NOT_CHANGE, OPTION_CHANGE_ALL);
	    	}
	    }
	    
	    radioGroup.setVertical(true);
		
	    // Construct a form to hold the radio items
	    DynamicForm selectionForm = new DynamicForm();
	    selectionForm.setTitleSuffix(null);  // Prevent ":" after radio button group text.
	    selectionForm.setID(getAutomationID(CONTROL.RADIO_SELECTION_FORM));
	    selectionForm.setFields(radioGroup);
	    
	    radioButtonPanel.addMember(selectionForm);

		////////////////////////////////////////////////////////////////////
        // Setup button panel and add
        // continue and cancel buttons
        ////////////////////////////////////////////////////////////////////
	    buttonPanel = new HStack();
	    buttonPanel.setWidth(550);
	    buttonPanel.setHeight(25);
	    buttonPanel.setAlign(Alignment.CENTER);
	    buttonPanel.setMembersMargin(15);
	    
	    //------------------------------------------------------
	    // Continue button
	    //------------------------------------------------------
	    continueButton = new IButton("Continue");
	    continueButton.setID(getAutomationID(CONTROL.CONTINUE_BUTTON));
	    continueButton.setWidth(75);
	    // Stays disabled until enableContinueButton is called, so Continue cannot be clicked
	    // before an option has been handled.
	    continueButton.disable();
	    
	    //------------------------------------------------------
	    // Cancel button
	    //------------------------------------------------------
	    cancelButton = new IButton("Cancel");
	    cancelButton.setID(getAutomationID(CONTROL.CANCEL_BUTTON));
	    cancelButton.setWidth(75);
	    
	    // add the buttons.
	    buttonPanel.addMember(continueButton);
	    buttonPanel.addMember(cancelButton);
	    
	    // add the sub-panels to the main panel
	    mainPanel.addMember(messagePanel);
	    // Members are added in this order, so the panels stack top to bottom as message, dates,
	    // options, buttons.
	    mainPanel.addMember(datePanel);
	    mainPanel.addMember(radioButtonPanel);
	    mainPanel.addMember(buttonPanel);
	    
	    // redraw the main panel.
	    mainPanel.redraw();
				
	}// End method layout().
	

	public AdmissionEventView getParentView()
	{
		return _parentView;
	}
	
	public AdmissionEventPresenter getParentPresenter()
	{
		return _parentPresenter;
	}
	
	@Override
	public ModifyAdmissionDateConfirmationWindowPresenter getPresenter() 
	{
		return _presenter;
	}

	@Override
	public void setPresenter(ModifyAdmissionDateConfirmationWindowPresenter presenter) 
	{
		this._presenter = presenter;
	}

	@Override
	protected void initializeUiFieldMap() 
	{
	}

	@Override
	public String getAutomationIdPrefix() 
	{
		// Returns null, so this class supplies no prefix of its own.
		return null;
	}
	
	/**
	 * Must be called after layout(), because radioGroup is null until then and this call would
	 * throw a NullPointerException.
	 */
	public void setRadioButtonChangeHandler(ModifyAdmissionDateRadioButtonHandler handler)
	{
		radioGroup.addChangedHandler(handler);
	}

	/**
	 * Like the other setters, this depends on layout() having created the button. Each call adds
	 * another handler rather than replacing one.
	 */
	public void setContinueButtonClickHandler(ModifyAdmissionDateContinueButtonHandler handler)
	{
		continueButton.addClickHandler(handler);
	}
	
	public void setCancelButtonClickHandler(ModifyAdmissionDateCancelButtonHandler handler)
	{
		cancelButton.addClickHandler(handler);
	}
	
	public void setSelectedRadioOption(String selection)
	{
		selectedRadioOption = selection;
	}
	
	public String getSelectedRadioOption()
	{
		return selectedRadioOption;
	}
	
	public void enableContinueButton()
	{
		continueButton.enable();
	}

    //==================================================
    // getAutomationID()
    //
    // Description:  Returns the automation ID for the
    // given control.
    //
    //==================================================
    private String getAutomationID(CONTROL control)
    {
    	// Delegates to the String overload, passing the control's name.
    	return getAutomationID(control.getName());
    }
}
