/*
 * Drives the review request tab. The constructor links itself to the view, lays the view out,
 * sends a review profile request for the filter's id and the model's member, and then installs
 * handlers. setProfileToView takes the loaded profile and builds a map from review type id to
 * review kind. It then fills the type list, applies the model's saved type, regarding and reason,
 * and stamps the requester and the current date. Changing the review type clears the regarding
 * selection and rebuilds the regarding and reason lists from the new type and its kind. The map is
 * shared state read by toReviewKind, so it must exist before any lookup.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractProfilePresenter;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.DataSourceFactory;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.handlers.ValidateFormFieldOnFormFieldEventHandler;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.model.Filter;
import com.cyvaro.common.shared.service.action.GetReviewProfileRequest;
import com.cyvaro.memberchart.client.callback.ReviewRequestPresenterAsyncCallback;
import com.cyvaro.memberchart.client.handler.ReviewRequestSaveButtonClickHandler;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewRegardingLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewRegardingLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ReviewRequestProfile;
import com.mckesson.mhs.cmp.dto.shared.profile.ReviewRequestProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.review.ReviewRequest;
import com.mckesson.mhs.cmp.dto.shared.review.ReviewRequestDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ReviewKindType;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ReviewRequestTabPresenterImpl extends AbstractProfilePresenter<ReviewRequestTabView, ReviewRequestDTO, ReviewRequestProfileDTO> implements ReviewRequestTabPresenter
{
	/**
	 * The view also uses this prefix for its automation ids, so the two stay aligned.
	 */
	public static final String ID_PREFIX = "reviewRequest";
	/**
	 * Kept as the filter's text and returned unchanged by getCcmsId; only the request gets the
	 * parsed int.
	 */
	private String ccmsId;
	/**
	 * Stays null until setProfileToView builds it, and is rebuilt on every such call.
	 */
	private Map<String, ReviewKindType> reviewTypeReviewKindMap;
	private MemberTabPresenter memberTabPresenter;

	public ReviewRequestTabPresenterImpl(EventBus eventBus, ReviewRequestTabView view, ReviewRequestDTO model, DataSourceFactory dataSourceFactory, Filter filter, MemberTabPresenter memberTabPresenter)
	{
		super(eventBus, view, model, dataSourceFactory);
		this.memberTabPresenter = memberTabPresenter;
		view.setPresenter(this); 
		view.layout();

		GetReviewProfileRequest request = new GetReviewProfileRequest(ReviewRequestPresenterAsyncCallback.class.getName());
		ccmsId = filter.getField();
		// Integer.parseInt throws NumberFormatException when the filter field is not a decimal
		// integer, so construction fails before any request is sent.
		request.setCcmsId(Integer.parseInt(ccmsId));
		request.setMemberId(model.getMemberID());

		BusinessServiceFactory.getReviewBusinessService().execute(request, new ReviewRequestPresenterAsyncCallback(this, view, request, true, false, BusinessServiceType.REVIEW));

		// Handlers are registered only after the view is laid out and the request has gone out.
		setHandlers();
	}

	@Override
	public void destroyView()
	{
		getView().destroy();
	}

	@Override
	public void hideView()
	{
		getView().hide();
	}

	@Override
	public void showView()
	{
		getView().show();
	}

	@Override
	public void renderView()
	{
		getView().render();
	}

	private void setHandlers()
	{
		getView().addSaveClickHandler(new ReviewRequestSaveButtonClickHandler(getView(), this));

		// add handler for validation
		getView().getDueTimeItem().addBlurHandler(new ValidateFormFieldOnFormFieldEventHandler(getView().getDueDateItem()));

		// The kind comes from the type map, so a type id missing from the map gives a null kind,
		// and only reasons with a null kind are then offered.
		getView().addReviewTypeChangedHandler(new ChangedHandler() {
			@Override
			public void onChanged(ChangedEvent event)
			{
				String reviewType = (String)event.getValue();
				ReviewKindType reviewKind = toReviewKind(reviewType);

				clearAndSetRegarding(reviewType);
				clearAndSetReason(reviewKind);
			}
		});
	}

	@Override
	public void changeTerminology(ReviewRequestTabView view)
	{
		//do nothing
	}

	@Override
	public void setCustomLabels(ReviewRequestTabView view)
	{
		//do nothing
	}

	@Override
	public void setProfileToView(ReviewRequestProfileDTO profile)
	{
		setProfile(profile);
		// The map is built before setType and setDefaultValues because setDefaultValues resolves
		// kinds through toReviewKind.
		createReviewTypeReviewKindMap();

		setType();
		setDefaultValues();

		String requestedBy = getLoggedInUserFullName();
		getView().setRequestedBy(requestedBy);
		// The requested-on date is the client's clock at the moment the profile is applied.
		getView().setRequestedOnDate(new Date());
	}

	private void setDefaultValues()
	{
		ReviewRequestTabView view = getView();
		// The status is always shown as Open, as markup, whatever the model holds.
		view.setStatus("<b>Open</b>");

		ReviewRequest model = getModel();
		if(model != null)
		{
			ReviewKindType reviewKind   = null;
			ReviewRegardingLookupDTO regardingDTO = model.getReviewRegarding();
			ReviewTypeLookupDTO reviewTypeDTO     = model.getReviewType();

			// The kind is first taken from the model's review type; a saved regarding entry below
			// can replace it.
			if(reviewTypeDTO != null)
			{
				reviewKind = toReviewKind((String)reviewTypeDTO.getId());
				view.setReviewType((String)reviewTypeDTO.getId());
			}

            // If the regarding id carries its own kind, that kind wins. Otherwise the type-derived
            // kind, possibly null, is written back into the model's regarding id object.
            if((regardingDTO != null) && (regardingDTO.getId() != null))
            {
                ReviewRegardingLookupIdDTO regardingIdDTO = (ReviewRegardingLookupIdDTO) regardingDTO.getId();
                if(regardingIdDTO != null)
    			{
    				if(regardingIdDTO.getReviewKind() != null)
    				{
    					reviewKind = regardingIdDTO.getReviewKind();
    				}
    				else
    				{
    					regardingIdDTO.setReviewKind(reviewKind);
    				}

                    // When no kind can be found, the regarding section is not shown and the
                    // regarding and reason lists are left as they were.
                    if(reviewKind != null)
        			{
                        view.showNormalRegardingSection();
                        // Example: a regarding id listing types [T1, T2] filters regarding choices
                        // by T1. A null or empty list falls back to the view's current type id,
                        // which was set just above when the model has a type.
                        if ((regardingDTO != null) && (regardingDTO.getId() != null) && (((ReviewRegardingLookupIdDTO)regardingDTO.getId()).getReviewTypes() != null) && !(((ReviewRegardingLookupIdDTO)regardingDTO.getId()).getReviewTypes().isEmpty()))
                        {
                            setRegardingChoices(((ReviewRegardingLookupIdDTO) regardingDTO.getId()).getReviewTypes().get(0));
                        } 
                        else
                        {
                            setRegardingChoices(view.getReviewTypeId());
                        }
        				setReasonChoices(reviewKind);

        				// Every branch, default included, selects the regarding entry by its seq
        				// text, which matches the keys built in filterRegardingChoices.
        				switch(reviewKind)
        				{
        					case MEMBER_MANAGEMENT:
        	        			view.setRegardingId(regardingIdDTO.getSeq().toString());
        						break;
        					case CASE:
        						view.setRegardingId(regardingIdDTO.getSeq().toString());
        						break;
        					case EVENT:
        						view.setRegardingId(regardingIdDTO.getSeq().toString());
        						break;
        					default:
        	        			view.setRegardingId(regardingIdDTO.getSeq().toString());
        						break;
        				}
        			} 
                }
            }
		}
	}

	private void createReviewTypeReviewKindMap()
	{
		// All profile types are mapped here, inactive ones too, unlike the choice list in setType.
		// When an id repeats, the later entry's kind wins.
		reviewTypeReviewKindMap = new HashMap<String, ReviewKindType>();

		for (ReviewTypeLookupDTO reviewType : getProfile().getReviewTypeList())
		{
			reviewTypeReviewKindMap.put((String)reviewType.getId(), reviewType.getReviewKind());
		}
	}

	private static String getLoggedInUserFullName()
	{
	    UserProfile userProfileDTO = (UserProfile) CacheManager.getInstance().get("userProfile");
	    // Reads the user profile cached under "userProfile" and casts it; the full name becomes
	    // the requested-by text.
	    return userProfileDTO.getFullName();
	}

	private void setType()
	{
		ReviewRequest model = getModel();

	    ReviewRequestProfile profile = (ReviewRequestProfile)getProfile();
	    // LinkedHashMap keeps insertion order, so the placeholder is shown first, followed by the
	    // active types in profile order.
	    LinkedHashMap<String, String> choices = new LinkedHashMap<String, String>();
	    choices.put("     ", "Select..."); // placeholder entry keyed by blanks

		ArrayList<ReviewTypeLookupDTO> lookupDTOList = profile.getReviewTypeList();
		if(lookupDTOList != null)
		{
			for(ReviewTypeLookupDTO lookupDTO : lookupDTOList)
			{
				// Only types whose active code is "Y", in any case, are offered; a null code fails
				// equalsIgnoreCase and is skipped.
				if("Y".equalsIgnoreCase(lookupDTO.getActiveCode()))
				{
					choices.put(((String) lookupDTO.getId()).toString(), lookupDTO.getDescription());
				}
			}
		}

		if(model != null)
		{
			ReviewTypeLookupDTO reviewTypeDTO = model.getReviewType();
			if(reviewTypeDTO != null)
			{
				getView().setReviewType((String)reviewTypeDTO.getId());
			}
		}

	    // The saved selection is applied before the choice list is supplied.
	    getView().setReviewTypeChoices(choices);
	}

	@Override
	public ReviewKindType toReviewKind(String reviewType)
	{
		// Needs the map from setProfileToView and gives null for any id that was not mapped.
		return reviewTypeReviewKindMap.get(reviewType);
	}

	private void clearAndSetRegarding(String reviewType)
	{
		// The old selection is cleared so that a regarding value from the previous type does not
		// carry over to the new list.
		getView().setRegardingId(null);
		setRegardingChoices(reviewType);
	}

	private void setRegardingChoices(String reviewType)
	{
	    LinkedHashMap<String, String> choices = new LinkedHashMap<String, String>();
	    filterRegardingChoices(reviewType, choices);
	    getView().setRegardingChoices(choices);
	}

	private void filterRegardingChoices(String reviewType, LinkedHashMap<String, String> choices)
	{
		ArrayList<ReviewRegardingLookupDTO> lookupDTOList = null;
		// With no type, the whole regarding list is offered unfiltered.
		if(reviewType == null)
		{
			lookupDTOList = getProfile().getReviewRegardingList();
		}
		else
		{
			lookupDTOList = filterReviewType(getProfile().getReviewRegardingList(), reviewType);
		}

		if(lookupDTOList != null)
		{
			for(ReviewRegardingLookupDTO lookupDTO : lookupDTOList)
			{
			    String description = lookupDTO.getDescription();
			    if(description != null)
			    {
			        // The key is the seq as text and the label is the description; entries without
			        // a description are skipped. A repeated seq replaces the label but keeps the
			        // first position.
			        choices.put(((ReviewRegardingLookupIdDTO) lookupDTO.getId()).getSeq().toString(), description);
			    }
			}
		}
	}

	private ArrayList<ReviewRegardingLookupDTO> filterReviewType(ArrayList<ReviewRegardingLookupDTO> reviewRegardingList, String reviewType)
	{
		ArrayList<ReviewRegardingLookupDTO> filteredList = new ArrayList<ReviewRegardingLookupDTO>();

		for(ReviewRegardingLookupDTO dto : reviewRegardingList)
		{
		    // Example: an entry whose id lists types [T1, T2] is kept for type T2 and dropped for
		    // T3, as is any entry with a null id or a null type list.
		    if(dto.getId() != null && ((ReviewRegardingLookupIdDTO)dto.getId()).getReviewTypes() != null && ((ReviewRegardingLookupIdDTO)dto.getId()).getReviewTypes().contains(reviewType))
			{
				filteredList.add(dto);
			}
		}

		return filteredList;
	}

	private void clearAndSetReason(ReviewKindType reviewKind)
	{
		// Only the reason list is rebuilt; unlike the regarding field, no selected value is reset
		// here.
		setReasonChoices(reviewKind);
	}

	private void setReasonChoices(ReviewKindType reviewKind)
	{
	    ReviewRequestProfile profile = (ReviewRequestProfile)getProfile();
	    LinkedHashMap<String, String> choices = new LinkedHashMap<String, String>();
	    choices.put("     ", "Select..."); // placeholder entry keyed by blanks

		ArrayList<ReviewReasonLookupDTO> lookupDTOList = profile.getReviewReasonList();
		filterReasonChoices(reviewKind, choices, lookupDTOList);

	    getView().setReasonChoices(choices);
	}

	private void filterReasonChoices(ReviewKindType reviewKind, LinkedHashMap<String, String> choices, ArrayList<ReviewReasonLookupDTO> lookupDTOList)
	{
		if(lookupDTOList != null)
		{
			for(ReviewReasonLookupDTO lookupDTO : lookupDTOList)
			{
				// A reason is offered only when its kind matches and its active code is "Y" in any
				// case.
				if(filterReason(reviewKind, lookupDTO) && "Y".equalsIgnoreCase(lookupDTO.getActiveCode()))
				{
					choices.put(((String) lookupDTO.getId()).toString(), lookupDTO.getDescription());
				}
			}
		}
	}

	private boolean filterReason(ReviewKindType reviewKind, ReviewReasonLookupDTO lookupDTO)
	{
		// Enum identity comparison, so a null kind matches only reasons whose kind is also null.
		return (reviewKind == lookupDTO.getReviewKind());
	}

	@Override
    public String getCcmsId()
    {
    	return this.ccmsId;
    }

	@Override
    public String getMemberId()
    {
	    if(getModel() != null)
	    {
	    	return getModel().getMemberID();
	    }

	    // An empty string, not null, is returned when there is no model.
	    return "";
    }

	@Override
    public MemberTabPresenter getMemberTabPresenter()
    {
	    return this.memberTabPresenter;
    }
	
	@Override
    public String getAutomationIdPrefix()
    {
	    return ID_PREFIX;
    }
	
	@Override
	public void setRequiredFields()
	{
		getView().setRequiredFields();
	}
}
