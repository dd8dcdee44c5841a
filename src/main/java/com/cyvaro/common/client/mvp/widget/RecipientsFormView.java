/*
 * Lays out a three-column recipients form with a required label, an external-recipient icon, an
 * "External" marker and a read-only text area listing recipients by group. Recipients arrive
 * either as RecipientRecord arrays or as ReviewerDTO lists, and the text area and marker show
 * whichever was set last. layout() reads the data source factory, the context and the
 * review-completion flag, so their setters must run first. It also creates the selection control
 * that the data source, preselection and destroy methods use. The current records can be turned
 * back into ReviewerDTO lists by getRevisedRecipientsList.
 */
package com.cyvaro.common.client.mvp.widget;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.DataSourceFactory;
import com.cyvaro.common.client.data.RecipientRecord;
import com.cyvaro.common.client.data.RecipientType;
import com.cyvaro.common.client.util.UIFormatter;
import com.google.gwt.user.client.ui.Widget;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewerDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.smartgwt.client.data.DataSource;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.ReadOnlyDisplayAppearance;
import com.smartgwt.client.util.JSOHelper;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.StaticTextItem;
import com.smartgwt.client.widgets.form.fields.TextAreaItem;
import com.smartgwt.client.widgets.form.fields.events.ClickHandler;
import com.smartgwt.client.widgets.layout.VLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class RecipientsFormView extends AbstractView<RecipientsFormPresenter>
{
    public static final String RECIPIENTS_LABEL = "recipientsLabel";
    public static final String RECIPIENTS = "Recipients";

    public static final String EXTERNAL_RECIPIENT_LABEL = "externalRecipientLabel";

    public static final String EXTERNAL_IMAGE_ITEM = "externalImageItem";

    /**
     * Shared by all instances and pre-incremented on each construction, so the first view passes 1
     * to the base constructor.
     */
    private static int instanceIndex = 0;
    private SelectRecipientsControl selectRecipientsControl;
    private TextAreaItem            recipientsField;

    private StaticTextItem recipientTypeImage;
    private StaticTextItem externalRecipientLabel;
    private VLayout rootLayout = new VLayout();
    private DynamicForm recipientsForm;
    /**
     * Holds whatever the last setRecipients call stored; getRevisedRecipientsList converts this
     * array.
     */
    private RecipientRecord[] recipientRecords;
    /**
     * Prepended by updateRecipients to every later selection.
     */
    private RecipientRecord[] defaultRecipientRecords;
    /**
     * Kept exactly as given to setRecipientsList and returned unchanged by
     * getOriginalRecipientsList.
     */
    private ArrayList<ReviewerDTO> originalRecipientsList;
    private StaticTextItem  recipientsLabel;
    /**
     * Read only in layout(), and the presenter's constructor calls layout(), so this must be set
     * before the presenter is built.
     */
    private boolean isInvokedFromReviewCompletion;
    
    private DataSourceFactory dataSourceFactory=null;
    private RecipientFormContextType formContext=null;
    private ArrayList<ActivityAbbreviationType> securityPermissions = new ArrayList<ActivityAbbreviationType>();
    public RecipientsFormView()
    {

        super(++instanceIndex);

        recipientsForm = buildForm(idHelper, ReviewRequestFields.RECIPIENTS_FORM.getName());
        // Sets the read-only display appearance on the form's configuration object when the form
        // is built.
        JSOHelper.setAttribute(recipientsForm.getConfig(), "readOnlyDisplay", ReadOnlyDisplayAppearance.READONLY.getValue());
        recipientsLabel = new StaticTextItem( idHelper.getAutomationID(RECIPIENTS_LABEL), "");
        recipientTypeImage = new StaticTextItem( getAutomationID(EXTERNAL_IMAGE_ITEM), "");

        externalRecipientLabel = new StaticTextItem(getAutomationID(EXTERNAL_RECIPIENT_LABEL), "");
        recipientsField = new TextAreaItem( getAutomationID(ReviewRequestFields.RECIPIENTS_FIELD.getName()),RECIPIENTS);
    }

    @Override
    public Widget asWidget()
    {

        return rootLayout;

    }

    @Override
    public void layout()
    {
        // Built here rather than in the constructor because the factory and context arrive through
        // setters after construction.
        selectRecipientsControl=new SelectRecipientsControl(dataSourceFactory,formContext);
        selectRecipientsControl.setSecurityPermissions(this.getSecurityPermissions());
        // Selections made in the control come back to the presenter's execute method.
        selectRecipientsControl.setRecipientsSelectedCallback(presenter);
        
        // A 100-pixel label column, a 24-pixel icon column and a remaining column for the marker;
        // the text area spans all three.
        recipientsForm.setNumCols(3);
        recipientsForm.setColWidths(new Object[]{100,24,"*"});

        recipientsLabel.setValue(UIFormatter.formatRequiredLabel(RECIPIENTS));

        // Outside review completion the icon gets a hand cursor as a click target; inside it the
        // icon is disabled.
        if(!isInvokedFromReviewCompletion)
        {
        	recipientTypeImage.setValue("<img src=\"images/icons/16/extern.png\" style=\"cursor:hand\"/>");
        }
        else
        {
        	recipientTypeImage.setValue("<img src=\"images/icons/16/extern.png\" />");
        	recipientTypeImage.disable();
        }
        recipientTypeImage.setAlign(Alignment.LEFT);

        recipientTypeImage.setWidth("*");
        externalRecipientLabel.setAlign(Alignment.LEFT);

        recipientsField.setWidth("100%");

        recipientsField.setColSpan(3);
        // Recipients cannot be typed; the text only changes through setRecipients,
        // setRecipientsList or clear.
        recipientsField.setAttribute("readOnly", true);
        recipientsField.setShowTitle(false);

        recipientsLabel.setShowTitle(false);
        recipientTypeImage.setShowTitle(false);
        externalRecipientLabel.setShowTitle(false);
        recipientsField.setShowTitle(false);
        // In review completion the text area is disabled as well as the icon.
        recipientsField.setDisabled(this.isInvokedFromReviewCompletion);

        recipientsForm.setFields(recipientsLabel, recipientTypeImage, externalRecipientLabel, recipientsField);
    }

    @Override
    public Canvas getRootCanvas()
    {
        return rootLayout;
    }

    @Override
    public String getAutomationID()
    {
    	return getAutomationID(RECIPIENTS);
    }

    /**
     * The "External" text set here is what isExternalReview compares against, so the two strings
     * must stay equal.
     */
    public void showExternalRecipientLabel(boolean show)
    {
        if(show)
        {
            externalRecipientLabel.setValue("External");
        }
        else
        {
            externalRecipientLabel.setValue((String)null);
        }
    }

    public DynamicForm getForm()
    {
        return recipientsForm;
    }

    public void updateRecipients(RecipientRecord[] recipients)
    {
        // Defaults go first: defaults [A] and recipients [B, C] give [A, B, C]; with no defaults
        // the recipients array is used as is.
        RecipientRecord[] concatRecipients = concatArray(defaultRecipientRecords, recipients);

        setRecipients(concatRecipients);
    }

    public void setDefaultRecipients(RecipientRecord[] recipients)
    {

        // Stores the defaults here for updateRecipients and also on the presenter, so the first
        // add-recipient click preselects them.
        defaultRecipientRecords = recipients;
        setRecipients(recipients);
        getPresenter().setDefaultRecipient(recipients);

    }

    public void setRecipients(RecipientRecord[] recipients)
    {
        recipientRecords = recipients;
        // Clearing first means a null or empty array leaves the text area blank.
        recipientsField.clearValue();
        String recipientsDisplayList = null;
        if ((recipients != null) && (recipients.length > 0))

        {
            recipientsDisplayList = createRecipientDisplayList(recipientRecords);
            recipientsField.setValue(recipientsDisplayList);

            // The marker follows only the first recipient; with null or empty input the marker
            // keeps its previous value.
            boolean isExternal =recipients[0].isExternalRecipient();
            showExternalRecipientLabel(isExternal);

        }
        // Runs validation in every case, so once setRequiredFields has marked the field, an empty
        // list shows as invalid.
        recipientsField.validate();
    }

    public String getRecipientsDisplayList()
    {

        // Returns the text shown in the text area, which the presenter sends to its listeners.
        return recipientsField.getDisplayValue();
    }

    /**
     * Example: A in group G1, B with no group and C in G1 give the lines "G1: A; C" and "B", each
     * ending in a newline.
     */
    public static String createRecipientDisplayList(RecipientRecord[] recipients)
    {
        // Function to produce a string of all recipient names grouped by their associated group name

        // Each recipient name is arranged under its associated group.  This involves creating an internal
        // hashmap with the group name as key and the recipient names (in an arraylist) as its values.

        HashMap<String, ArrayList> recipientDisplayList = new HashMap<String, ArrayList>();
        ArrayList<String> RecipientList = null;
        String key = "";

        for (RecipientRecord recipient : recipients)
        {
            key = recipient.getGroupName();

            if (key == null)
                key = ""; // represents the "no group" group

            if (recipientDisplayList.containsKey(key))
            {
                RecipientList = recipientDisplayList.get(key);
                RecipientList.add(recipient.getDisplayName());
            }
            else
            {
                RecipientList = new ArrayList<String>();
                RecipientList.add(recipient.getDisplayName());
                recipientDisplayList.put(key, RecipientList);
            }
        }

        // HashMap key order decides line order, so groups do not follow input order and the
        // no-group line can appear anywhere.
        Set<String> keys = recipientDisplayList.keySet();

        // one line per group, prefixed by the group name unless it is the "no group" group
         Iterator<String> iterator = keys.iterator();
         StringBuilder buff = new StringBuilder();

         while (iterator.hasNext())
         {
            boolean first=true;
            String hashkey = iterator.next();
            ArrayList<String> retRecipientList = recipientDisplayList.get(hashkey);
            if (!hashkey.equals(""))
                buff.append(hashkey + ": ");
            for(String recipient: retRecipientList) {
                if(first)
                    first=false;
                else
                    buff.append("; ");
                buff.append(recipient);

            }
            buff.append("\n");
         }
        return buff.toString();
    }
    
	/**
	 * Joins descriptions with "; " in list order, with no grouping and no trailing newline: X and
	 * Y give "X; Y".
	 */
	private static String createRecipientDisplayList(List<ReviewerDTO> recipientsList) {
		 StringBuilder buff = new StringBuilder();
         boolean first=true;
         for(ReviewerDTO recipient: recipientsList) {
        	 if(first)
                 first=false;
             else
                 buff.append("; ");
        	 
        	 String fullName =  recipient.getDescription();
        	 buff.append(fullName);            
         }
         return buff.toString();
	}
    
    public void clear()
    {
        recipientsField.clearValue();
    }

    public void addAddRecipientsClickHandler(ClickHandler addRecipientsClickHandler)
    {
        recipientsField.addClickHandler(addRecipientsClickHandler);
        recipientTypeImage.addClickHandler(addRecipientsClickHandler);
    }

    public RecipientRecord[] getRecipientRecords()
    {
        return recipientRecords;
    }

    public void setRequiredFields()
    {
        setFieldAsRequired(recipientsField);
    }

    public void setRecipientsList( ArrayList<ReviewerDTO> recipientsList )
    {
    	// Does not touch recipientRecords, so getRevisedRecipientsList still reflects the last
    	// setRecipients call, not this list.
    	originalRecipientsList = recipientsList;
    	recipientsField.clearValue();
        String recipientsDisplayList = null;
        if ((recipientsList != null) && (recipientsList.size() > 0))

        {
            recipientsDisplayList = createRecipientDisplayList(recipientsList);
            recipientsField.setValue(recipientsDisplayList);            
            // As with records, only the first reviewer decides the "External" marker.
            boolean isExternal = recipientsList.get(0).getIsExternalReviewer();
            showExternalRecipientLabel(isExternal);

        }
        recipientsField.validate();
	}

	public ArrayList<ReviewerDTO> getOriginalRecipientsList() {
		return originalRecipientsList;
	}
	
	
	
	public ArrayList<ReviewerDTO> getRevisedRecipientsList(){
		// Converts the records shown last through setRecipients, which include any defaults
		// prepended by updateRecipients.
		return toRecipientList(recipientRecords);
	}
	/**
	 * Builds the list of reviewers from the given recipient records.
	 * @return ArrayList 
	 */
	private  ArrayList<ReviewerDTO> toRecipientList(RecipientRecord []recipientRecords){
		
		ArrayList<ReviewerDTO> recipients=null;
		int length = recipientRecords.length;
		recipients= new ArrayList<ReviewerDTO>();
		for (int i = 0; i < length; i++)
		{
			RecipientRecord recipientRecord = recipientRecords[i];
			String idString = recipientRecord.getID();
			// IDs must be decimal integers; any other text makes Integer.parseInt throw
			// NumberFormatException and no list is returned.
			Integer id = Integer.parseInt(idString);
			ReviewerDTO recipient = new ReviewerDTO();
			recipient.setId(id);
			recipient.setDescription(recipientRecord.getDisplayName());
			// A record counts as external only when its type text equals RecipientType.External's
			// text.
			Boolean isExternal = recipientRecord.getType().equals(RecipientType.External.getText()) ;
			recipient.setIsExternalReviewer(isExternal);
			recipients.add(recipient);
        }
		
		return recipients;
	}

	public Boolean isExternalReview()
	{
		// Reflects the marker, so it reports the first recipient of the last non-empty input from
		// setRecipients or setRecipientsList.
		return "External".equals(externalRecipientLabel.getValue());
	}
	
	public boolean isInvokedFromReviewCompletion() {
		return isInvokedFromReviewCompletion;
	}

	public void setInvokedFromReviewCompletion(boolean isInvokedFromReviewCompletion) {
		this.isInvokedFromReviewCompletion = isInvokedFromReviewCompletion;
	}

	private RecipientRecord[] concatArray(RecipientRecord[] first, RecipientRecord[] second)
    {
        RecipientRecord[] result=null;
        // With no first array the second is returned itself, not copied.
        if(first == null)
            return second;
        // Lengths 2 and 3 give a five-element array whose last three slots, indices 2 to 4, hold
        // the second array.
        result = new RecipientRecord[first.length + second.length];
        for( int i=0;i< first.length; i++)
            result[i]=first[i];

        for( int j=0;j< second.length; j++)
            result[first.length + j] = second[j];

        return result;
    }

	@Override
	protected void initializeUiFieldMap()
	{
		// not used
	}
	
	@Override
	public String getAutomationIdPrefix()
	{
		return RECIPIENTS;
	}
		
	public ArrayList<ActivityAbbreviationType> getSecurityPermissions()
	{
		return securityPermissions;
	}

	public void setSecurityPermissions(ArrayList<ActivityAbbreviationType> securityPermissions)
	{
		this.securityPermissions = securityPermissions;
	}
	
	public void setSelectRecipientsControl(SelectRecipientsControl selectRecipientsControl)
	{
		this.selectRecipientsControl = selectRecipientsControl;
	}
	
	public SelectRecipientsControl getSelectRecipientsControl()
	{
		return selectRecipientsControl;
	}
	
	public void setRecipientDataSource( DataSource dataSource)
	{
		// Needs layout() to have run, because the selection control is only created there.
		selectRecipientsControl.setDataSource(dataSource);
	}
	
	public void setSelectRecipients(RecipientRecord []  recipients)
	{
		selectRecipientsControl.selectRecipients(recipients);
	}
	
	public void setDataSourceFactory(DataSourceFactory dataFactory)
	{
		this.dataSourceFactory=dataFactory;
	}
	
	public void setRecipientFormContextType(RecipientFormContextType formContext)
	{
		this.formContext=formContext;
	}
	
    @Override
    public void destroy()
    {
        // Destroys the data sources of the control's source list, target list and external
        // reviewer selector, skipping any that are absent, before the base class destroys the
        // view.
        if(selectRecipientsControl.getSourceList() != null && selectRecipientsControl.getSourceList().getDataSource() != null)
            selectRecipientsControl.getSourceList().getDataSource().destroy();
        if(selectRecipientsControl.getTargetList() != null && selectRecipientsControl.getTargetList().getDataSource() != null)
            selectRecipientsControl.getTargetList().getDataSource().destroy();
        if(selectRecipientsControl.getExternalReviewerSelector() != null && selectRecipientsControl.getExternalReviewerSelector().getDataSource() != null)
            selectRecipientsControl.getExternalReviewerSelector().getDataSource().destroy();
        super.destroy();
    }

}
