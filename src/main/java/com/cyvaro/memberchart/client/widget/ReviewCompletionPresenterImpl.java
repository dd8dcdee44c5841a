/*
 * Drives the review completion window. The constructor lays out the view, hides the save command,
 * reads the id pair from the filter and sends an asynchronous review-profile request whose
 * callback is given this presenter. When setProfileToView receives the profile, it fills the type,
 * regarding and reason value maps before the view renders the profile. updateModel stores a
 * ReviewDTO and copies its fields into the view, which also reveals the save command. _ccmsId and
 * _memberId are set once from the filter and shared by the profile request, the completed-for
 * visibility rule and getCcmsId.
 */
package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.core.AbstractProfilePresenter;
import com.cyvaro.common.client.core.DataSourceFactory;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.handlers.ValidateFormFieldOnFormFieldEventHandler;
import com.cyvaro.common.client.mvp.helpers.ValidationHelper;
import com.cyvaro.common.client.mvp.smartgwt.validators.RequireFormValueValidator;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.DropDownValueSorter;
import com.cyvaro.common.client.util.UIFormatter;
import com.cyvaro.common.shared.model.Filter;
import com.cyvaro.common.shared.service.action.GetReviewProfileRequest;
import com.cyvaro.memberchart.client.callback.GetReviewProfileAsyncCallback;
import com.cyvaro.memberchart.client.handler.ReviewCompleteDoneButtonClickHandler;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.RequiredFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CaseManagerLookup;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewDecisionLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewDecisionRationaleLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewDecisionReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewRegardingLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewerDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ReviewRequestProfile;
import com.mckesson.mhs.cmp.dto.shared.profile.ReviewRequestProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.review.Review;
import com.mckesson.mhs.cmp.dto.shared.review.ReviewDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ScreenType;
import com.smartgwt.client.types.Visibility;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.SelectItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ReviewCompletionPresenterImpl extends AbstractProfilePresenter<ReviewCompletionWindow, ReviewDTO, ReviewRequestProfileDTO> implements ReviewCompletionPresenter{

	/**
	 * Returned by getAutomationIdPrefix as the prefix for this screen's automation ids.
	 */
	public static final String ID_PREFIX = "reviewCompletion"; 

	/**
	 * Taken from the filter's field. It must parse as an int, because requestForProfile and
	 * setModelToView both call Integer.parseInt on it and throw NumberFormatException otherwise.
	 */
	private String _ccmsId;
	/**
	 * Taken from the filter's value and sent unchanged in the profile request.
	 */
	private String _memberId;
	
	public ReviewCompletionPresenterImpl(EventBus eventBus, ReviewCompletionWindow view, ReviewDTO model, DataSourceFactory dataSourceFactory, Filter filter){
		super(eventBus,view,model,dataSourceFactory);
		view.setPresenter(this);
		view.layout();
		// The save command stays hidden until setModelToView shows it, so it cannot be clicked
		// before a model is loaded.
		view.getSaveCommand().setVisibility(Visibility.HIDDEN);
		// parseFilters must run before requestForProfile, which reads both ids. In the other order
		// Integer.parseInt would get a null id and throw NumberFormatException.
		parseFilters(filter);
		requestForProfile();
		setHandlers();
		setValidators();
	}

	/**
	 * Replaces the model and copies it into the view at once. The model must be a Review, because
	 * setModelToView casts it.
	 */
	public void updateModel(ReviewDTO reviewRequest){
		setModel(reviewRequest);
		setModelToView();
	}

	private void requestForProfile(){
		GetReviewProfileRequest request = new GetReviewProfileRequest(GetReviewProfileAsyncCallback.class.getName());
		request.setCcmsId(Integer.parseInt(_ccmsId));
		request.setMemberId(_memberId);
		// The callback is built with the view, this presenter and the request, so it can hand the
		// fetched profile back to this presenter.
		BusinessServiceFactory.getReviewBusinessService().execute(request, new GetReviewProfileAsyncCallback(getView(),this,request, true, false,BusinessServiceType.REVIEW));
	}

	private void parseFilters(Filter filter){
		// The field holds the _ccmsId and the value holds the member id. Neither is checked here,
		// and a null filter throws NullPointerException at this line.
		_ccmsId = filter.getField();
		_memberId = filter.getValue();
	}

	private void setHandlers(){
		// The handler receives the view and this presenter, and it is attached only once, at
		// construction.
		getView().getSaveCommand().addClickHandler(new ReviewCompleteDoneButtonClickHandler(getView(), this));
	}

	@Override
	public void renderView() {
		getView().render();
	}

	@Override
	public void destroyView() {
		getView().destroy();
	}

	@Override
	public void hideView() {
		getView().hide();
	}

	@Override
	public void showView() {
		getView().show();
	}
	
	private void setValidators(){
	}

	public void setRequiredFields() {
		// Fields configured as required for the REVIEW_COMPLETE screen are matched by field name
		// against the view's UI field map.
		ArrayList<RequiredFieldDTO> requiredFieldList  = getCustomRequiredFields(ScreenType.REVIEW_COMPLETE);
		Object control;
		HashMap<String, Object> uiFieldMap = getView().getUiFieldMap();

		for(RequiredFieldDTO requiredField : requiredFieldList){
			control = uiFieldMap.get(requiredField.getFieldName());
			// A name with no control in the map, or whose control is not a FormItem, is skipped
			// without any error.
			if(control != null && control instanceof FormItem){ 
				setAsRequired((FormItem)control);

			}
		}
		
		// Make this field mandatory at the time of completing a review.
		getView().getCompletionReviewerCommentsField().setAsRequired();

		// The completed-for and decision selects are required whatever the configuration says. The
		// reviewer comments panel above uses its own setAsRequired method rather than this class's
		// FormItem helper.
		setAsRequired(getView().getCompletionCompletedForField());

		setAsRequired(getView().getCompletionDecisionField());
		// Redraws the root layout so the changed titles and required markings appear.
		getView().getRootLayout().redraw();
	}

	/**
	 * Marks one form item as required. UIFormatter reformats its title, a
	 * RequireFormValueValidator is added, and validation then runs on both blur and change.
	 */
	private void setAsRequired(FormItem field){
		field.setTitle(UIFormatter.formatRequiredLabel(field.getTitle()));
		ValidationHelper.addValidators(field, new RequireFormValueValidator());
		field.addBlurHandler(new ValidateFormFieldOnFormFieldEventHandler());
		field.addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler());
		// Select items also lose their empty choice, so a required drop-down cannot be set back to
		// blank.
		if(field instanceof SelectItem){ 
			((SelectItem)field).setAllowEmptyValue(false);
		}
	}

	@Override
	public void changeTerminology(ReviewCompletionWindow view) {

	}
	
	@Override
	public void setCustomLabels(ReviewCompletionWindow view) {}

	@Override
	public void setProfileToView(ReviewRequestProfileDTO profile) {
		// The profile is stored first because setType, setRegarding and setReason read it back
		// through getProfile. The view gets the profile only after those value maps are filled.
		setProfile(profile);
		setType();
		setRegarding();
		setReason();
		getView().setProfileToView(profile);
	}

	private void setType(){
		// The stored profile must be a ReviewRequestProfile, or this cast throws
		// ClassCastException.
		ReviewRequestProfile profile = (ReviewRequestProfile)getProfile();
		// A LinkedHashMap keeps the lookup list's order. A repeated id keeps its first position
		// but takes the later description: ids 3 'A', 5 'B', 3 'C' give {3=C, 5=B}.
		LinkedHashMap<String,String> data = new LinkedHashMap<String, String>();
		ArrayList<ReviewTypeLookupDTO> lookupDTOList = profile.getReviewTypeList();
		// A null list leaves the map empty, which clears the field's choices.
		if(lookupDTOList != null){
			for(ReviewTypeLookupDTO lookupDTO: lookupDTOList){
				data.put(lookupDTO.getId().toString(), lookupDTO.getDescription());
			}
		}
		ReviewCompletionWindow view = getView();
		view.getReviewTypeField().setValueMap(data);		
	}

	private void setRegarding(){
		ReviewRequestProfile profile = (ReviewRequestProfile)getProfile();
		LinkedHashMap<String,String> data = new LinkedHashMap<String, String>();
		// Built the same way as in setType, from the regarding lookups.
		ArrayList<ReviewRegardingLookupDTO> lookupDTOList = profile.getReviewRegardingList();
		if(lookupDTOList != null){
			for(ReviewRegardingLookupDTO lookupDTO: lookupDTOList){
				data.put(lookupDTO.getId().toString(), lookupDTO.getDescription());
			}
		}
		ReviewCompletionWindow view = getView();
		view.getRegardingField().setValueMap(data);		
	}

	private void setReason(){
		ReviewRequestProfile profile = (ReviewRequestProfile)getProfile();
		LinkedHashMap<String,String> data = new LinkedHashMap<String, String>();
		// Built the same way again, from the reason lookups.
		ArrayList<ReviewReasonLookupDTO> lookupDTOList = profile.getReviewReasonList();
		if(lookupDTOList != null){
			for(ReviewReasonLookupDTO lookupDTO: lookupDTOList){
				data.put(lookupDTO.getId().toString(), lookupDTO.getDescription());
			}
		}
		ReviewCompletionWindow view = getView();
		view.getReviewReasonField().setValueMap(data);
	}

	/*
	setModelToView() sets the data of model to the view.
	 */
	public void setModelToView(){
		// The model must be a Review with a non-null status and a non-null recipient list, because
		// both are dereferenced below without checks.
		Review model = (Review)getModel();
		ReviewCompletionWindow view = getView();
		view.getSaveCommand().setVisibility(Visibility.VISIBLE);
		ReviewStatusLookupDTO reviewStatus = model.getReviewStatus();
		// A status id of 'CO', compared ignoring case, hides the view's complete-request part. Any
		// other status leaves that part unchanged.
		if( reviewStatus.getId().equalsIgnoreCase("CO")){
			view.hideCompleteRequest();
		}
		view.getStatusField().setValue(getDescriptionValue(reviewStatus));

		CaseManagerLookup requestedBy = model.getRequestedBy();
		if(requestedBy != null)
			view.setRequestedBy(requestedBy.getDescription()+"");

		// CalendarUtil rebuilds the request date from the date, its string form and the flag
		// saying whether the original request date was timeless.
		view.setRequestedOnDate(CalendarUtil.getDateBasedOnOriginalTime(model.getWasOriginalRequestDateTimeless(),model.getRequestDate(), model.getRequestDateAsString()));

		// CalendarUtil parses the due date from the model's due-date string.
		view.setDueDateValue(CalendarUtil.getDateWithTimeFromMMddyyyyhhmmaDateString(model.getDueDatetimeAsString()));
		
		view.setCompletedOnDateAndTimeAsString(model.getCompletedDateAndTimeAsString());
		if(model.getCompletedBy() !=null)
			view.getCompletedByField().setValue(model.getCompletedBy().getDescription());
		if(model.getCompletedFor() !=null)
			view.getCompletedForField().setValue(model.getCompletedFor().getDescription());
		// The getDescriptionValue overloads turn a null lookup into a null value, so missing
		// decision data sets these fields to null instead of throwing.
		view.getDecisionField().setValue(getDescriptionValue(model.getDecision()));
		view.getDecisionReasonField().setValue(getDescriptionValue(model.getDecisionReason()));
		view.getDecisionRationaleField().setValue(getDescriptionValue(model.getDecisionRationale()));

		view.setRequestorComments(model.getRequestorComments());
		
		view.setReviewerComments(model.getReviewerComments());		

		view.getReviewTypeField().setValue(getDescriptionValue(model.getReviewType()));

		if(model.getReviewRegarding() != null)
			view.getRegardingField().setValue(model.getReviewRegarding().getDescription());

		view.getReviewReasonField().setValue(getDescriptionValue(model.getReviewReason()));

		view.setRecipientsList(model.getRecipients());

		view.showExternalRecipientLabel(model.getIsExternalReview());
		
		// Parsed here so it can be compared below with the id of a single recipient.
		Integer completingUserId=Integer.parseInt(_ccmsId);
		//populate recipients hash map into completed for drop down
		if(model.getRecipients().size() >=1 ){
			// Keys are recipient ids as strings and values are their descriptions, and
			// DropDownValueSorter orders them into the completed-for choices. With no recipients,
			// whatever value map the field already had is left untouched.
			Map<String,String> recipients = new HashMap<String, String>();
			for(ReviewerDTO recipient:model.getRecipients()){
				recipients.put(""+recipient.getId(), recipient.getDescription());
			}

			view.getCompletionCompletedForField().setValueMap(DropDownValueSorter.sort(recipients));
		}
		if(model.getRecipients().size() == 1){
			// A single recipient is preselected, and its id is passed as the value.
			view.getCompletionCompletedForField().setValue((Object)model.getRecipients().get(0).getId());
		}

		//show and hide completed for field
		//if recipients count equals to 0 or 1-recipient user-current user-hide
		//if recipients count greater than 1-show 
		if(model.getRecipients().size() <=1 && !(model.getRecipients().size()==1 && model.getRecipients().get(0).getId().intValue()!=completingUserId.intValue())){
			view.hideCompletedForField();
		}else{
			view.showCompletedForField();
		}

	}

	/**
	 * Each getDescriptionValue overload returns the lookup's description, or null when the lookup
	 * itself is null.
	 */
	private String getDescriptionValue(ReviewTypeLookupDTO reviewType){
		return reviewType!=null?reviewType.getDescription():null;
	}	

	private String getDescriptionValue(ReviewReasonLookupDTO reviewReason){
		return reviewReason!=null?reviewReason.getDescription():null;
	}

	private String getDescriptionValue(ReviewDecisionRationaleLookupDTO rationale){
		return rationale!=null?rationale.getDescription():null;
	}

	private String getDescriptionValue(ReviewDecisionReasonLookupDTO decisionReason){
		return decisionReason!=null?decisionReason.getDescription():null;
	}

	private String getDescriptionValue(ReviewDecisionLookupDTO reviewDecision){
		return reviewDecision!=null?reviewDecision.getDescription():null;
	}

	private String getDescriptionValue(ReviewStatusLookupDTO reviewStatus){
		return reviewStatus!=null?reviewStatus.getDescription():null;
	}

	/**
	 * Returns the raw string from the filter, not the parsed int.
	 */
	public String getCcmsId() {
		return _ccmsId;
	}

	/**
	 * This returns the unique prefix for automation ids.
	 */
	@Override
	public String getAutomationIdPrefix() {
		return ID_PREFIX;
	}

}
