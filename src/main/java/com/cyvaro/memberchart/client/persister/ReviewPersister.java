/*
 * Validates and submits a new review request for the member shown in the review request tab.
 * persist starts from the view's error messages and adds one when the due date with its time falls
 * before now. Only with no messages does it build a ReviewRequestDTO from the view fields, the
 * presenter's profile lookup lists and the cached user profile. It then marks the member tab as
 * not closable and sends a CreateReviewRequestRequest carrying the presenter's id through the
 * review business service, with CreateReviewRequestAsyncCallback handling the reply.
 */
package com.cyvaro.memberchart.client.persister;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.data.RecipientRecord;
import com.cyvaro.common.client.data.RecipientType;
import com.cyvaro.common.client.mvp.persisters.Persister;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.shared.service.action.CreateReviewRequestRequest;
import com.cyvaro.memberchart.client.callback.CreateReviewRequestAsyncCallback;
import com.cyvaro.memberchart.client.mvp.ReviewRequestTabPresenter;
import com.cyvaro.memberchart.client.mvp.ReviewRequestTabView;
import com.mckesson.mhs.cmp.dto.shared.lookups.CaseManagerLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewRegardingLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewRegardingLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewerDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.review.ReviewRequest;
import com.mckesson.mhs.cmp.dto.shared.review.ReviewRequestDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ReviewKindType;

import java.util.ArrayList;
import java.util.Date;

/**
 * Persister that validates the review request view and submits a new review request.
 */
public class ReviewPersister implements Persister {

	/**
	 * Status id set on every request built here.
	 */
	private static final String OPEN_STATUS_ID = "OP";
	/**
	 * Message added to the view's errors when populating the DTO reports failure.
	 */
	private static final String POPULATE_DTO_FROM_VIEW_ERROR = "populateDTOfromView ERROR";

	private ReviewRequestTabPresenter _presenter;
	private ReviewRequestTabView _view;

	public ReviewPersister(ReviewRequestTabView view, ReviewRequestTabPresenter presenter) {

		_view = view;
		_presenter = presenter;

	}

	@Override
	public boolean persist() {
		// Starts from the messages the view reports; the due-date check below appends to this
		// returned list.
		ArrayList<String> messages = validateReviewRequestView();

		// validate due date
		Date dueDate = getDueDate();
		// A due date with no time entered counts as 11:59pm, so a due date of today passes until
		// that time; a null result from getDueDate skips the check.
		if(dueDate!= null && dueDate.before(new Date())){
			String dueDateMessage = "Due date can not occur in the past";
			messages.add(dueDateMessage);
		}
		
		if (messages.size() == 0) {
			ReviewRequestDTO drDTO = new ReviewRequestDTO();
			drDTO.setMemberID(_presenter.getMemberId());

			// New requests are sent with review sequence 0.
			drDTO.setReviewSeq(0);

			boolean isViewValidForSubmission;
			
			isViewValidForSubmission = populateReviewRequestDTO(drDTO);

			if (isViewValidForSubmission) {				
				// The member tab is flagged as not closable before the request is sent.
				_presenter.getMemberTabPresenter().setCanCloseMemberTab(new Boolean(false));
				executeCreateReviewRequestBusinessService(drDTO);
				return true;
			} else {
				messages.add(POPULATE_DTO_FROM_VIEW_ERROR);
				_view.setErrorMessages(messages);
			}
		} else {
			// Every message, including the due-date one, is shown on the view and nothing is sent.
			_view.setErrorMessages(messages);
		}
		return false;
	}
		
	/**
	 * Returns the error messages reported by the view.
	 */
	public ArrayList<String> validateReviewRequestView() {
		return _view.getErrorMessages();
	}

	/**
	 * Copies the view and lookup selections into the request and returns true after filling it.
	 * The due date is worked out again here with the same 11:59pm default that getDueDate uses.
	 */
	private boolean populateReviewRequestDTO(ReviewRequest reviewRequest) {

		Date dueDate = _view.getDueDate();

		// The review note time is the current client time.
		reviewRequest.setReviewNoteDatetimeAsString(CalendarUtil.convertDateToMMddyyyyhhmmaString(new Date()));
		
		// add the due time string to the due date datetime
		String dueTimeString = _view.getDueTimeString();
		if(dueTimeString==null||dueTimeString.isEmpty()||dueTimeString.length()==0){
			dueTimeString = "11:59pm";
		}
		dueDate = CalendarUtil.setTime(dueDate, dueTimeString);
		reviewRequest.setDueDatetime(dueDate);

		// The due date is stored both as a Date and as a month, day, year, hour, minute, am/pm
		// string.
		String dateThing = CalendarUtil.convertDateToMMddyyyyhhmmaString(dueDate);
		
		
		reviewRequest.setDueDatetimeAsString(dateThing);

		ReviewStatusLookupDTO reviewStatus = new ReviewStatusLookupDTO();
		reviewStatus.setId(OPEN_STATUS_ID);
		reviewRequest.setReviewStatus(reviewStatus);

		String requestorComments = _view.getRequestorComments();
		reviewRequest.setRequestorComments(requestorComments);

		// the selected values
		// get the review type lookup from the list by matching ids
		ReviewTypeLookupDTO reviewType = findReviewTypeProfile();
		reviewRequest.setReviewType(reviewType);

		
		// Requested By User info
		UserProfile currentUser = (UserProfile) CacheManager.getInstance().get("userProfile");
		CaseManagerLookupDTO requestedBy = new CaseManagerLookupDTO();
		requestedBy.setId(currentUser.getUserId());
		requestedBy.setDescription(currentUser.getFullName());
		reviewRequest.setRequestedBy(requestedBy);
		
		// set requested date
		reviewRequest.setRequestDate(_view.getRequestedOnDate());
		// The requested-on date is stored three ways: as the Date, as a date-only string and as a
		// date-and-time string.
		reviewRequest.setRequestDateAsString(CalendarUtil.convertDateToMMddyyyyString(_view.getRequestedOnDate()));
		reviewRequest.setRequestDatetimeAsString(CalendarUtil.convertDateToMMddyyyyhhmmaString(_view.getRequestedOnDate()));
		// The regarding lookup is chosen by the selected review type's kind, so the review type
		// has to be resolved first.
		reviewRequest.setReviewRegarding(buildSelectedReviewRegardingLookupDTO(reviewType.getReviewKind()));

		// reviewReason
		ReviewReasonLookupDTO reviewReason = findReviewReasonLookupDTO();
		reviewRequest.setReviewReason(reviewReason);

		// populate DTO with recipients records
		RecipientRecord[] recipientRecords = _view.getRecipientRecords();
		ArrayList<ReviewerDTO> recipients = toRecipientList(recipientRecords);
		reviewRequest.setRecipients(recipients);
		// The external flag for the whole request comes from the first recipient only; with no
		// recipients it is left unset.
		if(recipients!=null && recipients.size()>0){
			reviewRequest.setIsExternalReview(recipients.get(0).getIsExternalReviewer());
		}

		return true;
	}

	/**
	 * Searches the profile's review reason list for the id selected in the view and returns the
	 * first match, or null when none matches.
	 */
	private ReviewReasonLookupDTO findReviewReasonLookupDTO() {
		ArrayList<ReviewReasonLookupDTO> source = _presenter.getProfile().getReviewReasonList();

		for (ReviewReasonLookupDTO dto : source) {
			if (dto.getId().equals(_view.getReviewReasonId())) {
				return dto;
			}
		}
		return null;
	}

	/**
	 * Find the review type matching the one selected in the view.
	 */
	private ReviewTypeLookupDTO findReviewTypeProfile() {
		ArrayList<ReviewTypeLookupDTO> source = _presenter.getProfile().getReviewTypeList();

		// Returns the first entry whose id equals the view's selected review type id, or null when
		// none does.
		for (ReviewTypeLookupDTO dto : source) {
			if (dto.getId().equals(_view.getReviewTypeId())) {
				return dto;
			}
		}
		return null;
	}

	private ReviewRegardingLookupDTO buildSelectedReviewRegardingLookupDTO(ReviewKindType reviewKind) {
		// get the review regarding lookup from the list by matching kindId
		// and seq
		int searchId = _view.getRegardingFieldId();
		return findMatchingRegardingLookupDTO(reviewKind, searchId);
	}

	/**
	 * A regarding entry matches only when its composite id has the given review kind and a
	 * sequence equal to searchId. The first match wins, and null is returned when nothing matches.
	 */
	private ReviewRegardingLookupDTO findMatchingRegardingLookupDTO(ReviewKindType reviewKind, int searchId) {
		ArrayList<ReviewRegardingLookupDTO> source = _presenter.getProfile().getReviewRegardingList();

		ReviewRegardingLookupDTO result = null;
		for (ReviewRegardingLookupDTO dto : source) {
			if (((ReviewRegardingLookupIdDTO) dto.getId()).getReviewKind() == reviewKind && ((ReviewRegardingLookupIdDTO) dto.getId()).getSeq().intValue() == searchId) {
				result = dto;
				break;
			}
		}

		return result;
	}

	/**
	 * Converts each recipient record, in order, to a ReviewerDTO with its id parsed as an integer
	 * and its display name; an empty array gives an empty list. Static, so it can be used without
	 * a persister instance.
	 */
	public static ArrayList<ReviewerDTO> toRecipientList(RecipientRecord[] recipientRecords) {

		int length = recipientRecords.length;
		ArrayList<ReviewerDTO> recipients = new ArrayList<ReviewerDTO>();
		for (int i = 0; i < length; i++) {
			RecipientRecord recipientRecord = recipientRecords[i];

			String idString = recipientRecord.getID();
			// A non-numeric record id throws NumberFormatException and aborts the whole
			// conversion.
			Integer id = Integer.parseInt(idString);

			ReviewerDTO recipient = new ReviewerDTO();
			recipient.setId(id);
			recipient.setDescription(recipientRecord.getDisplayName());
			// A recipient is external only when its type text equals the text of
			// RecipientType.External; any other type counts as internal.
			Boolean isExternal = recipientRecord.getType().equals(RecipientType.External.getText());
			recipient.setIsExternalReviewer(isExternal);

			recipients.add(recipient);
		}

		return recipients;
	}

	private void executeCreateReviewRequestBusinessService(ReviewRequestDTO reviewRequest) {

		CreateReviewRequestRequest request = new CreateReviewRequestRequest();
		// The presenter's id string is parsed to an int; a non-numeric value throws
		// NumberFormatException before anything is sent.
		request.setCcmsId(Integer.parseInt(_presenter.getCcmsId()));		
		request.setReviewRequest(reviewRequest);
		BusinessServiceFactory.getReviewBusinessService().execute(request, new CreateReviewRequestAsyncCallback(_view, _presenter));

	}
	
/**
 * Combines the view's due date with its due time, using 11:59pm when the time is blank, so persist
 * can compare the result with the current time.
 */
private Date getDueDate(){
	Date dueDate = _view.getDueDate();
	String dueTimeString = _view.getDueTimeString();
	if(dueTimeString==null||dueTimeString.isEmpty()||dueTimeString.length()==0){
		dueTimeString = "11:59pm";
	}
	dueDate = CalendarUtil.setTime(dueDate, dueTimeString);
	return dueDate;
}

	@Override
	public void cancelEdit() {

	}

}
