/*
 * Builds a new appeal DTO for the current member, filling in the requester, notification time,
 * parent authorization number, event sequence and event manager. The requester is copied from an
 * appeal presenter's view when the source is one. Otherwise it defaults to the member, read from
 * static parallel arrays indexed 0 member, 1 provider, 2 facility. These arrays are static, so
 * each default create call overwrites the member slot that all callers share.
 */
package com.cyvaro.memberchart.client.mvp.helper;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.ProfilePresenter;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.memberchart.client.mvp.AppealPresenter;
import com.cyvaro.memberchart.client.mvp.HasAuthorizationNumber;
import com.cyvaro.memberchart.client.mvp.HasEventSeq;
import com.cyvaro.memberchart.client.mvp.MemberTabPresenter;
import com.mckesson.mhs.cmp.dto.shared.appeals.AppealDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;

import java.util.Date;

public class AppealDTOFactory {
	
	  public final static String MEMBER = "Member";
	  public final static String MEMBER_TYPE = "Z1";

	  public final static String PROVIDER = "Provider";
	  public final static String PROVIDER_TYPE = "Z2";
	  
	  public final static String FACILITY = "Facility";
	  public final static String FACILITY_TYPE = "Z3";
	  
	  /**
	   * These positions are shared by the description, type, id and name arrays, so all four must
	   * keep this order.
	   */
	  private static int MEMBER_INDEX = 0;
	  private static int PROVIDER_INDEX = 1;
	  private static int FACILITY_INDEX = 2;
	  
	  // descriptions
	  private static final String[] requestedByDescriptionArray = { MEMBER, PROVIDER, FACILITY };
	  // types
	  private static final String[] requestedByTypeArray = { MEMBER_TYPE, PROVIDER_TYPE, FACILITY_TYPE };
	  // note the indexes corresponding to the types & descriptions
	  private static String[] requestedByIdArray = { null, null, null };
	  /**
	   * The shown code fills only the member slot of the id and name arrays. The provider and
	   * facility slots stay null, so using index 1 or 2 would give a null id and name.
	   */
	  private static String[] requestedByNameArray = { null, null, null };
	  

	public static AppealDTO create(MemberTabPresenter memberTabPresenter, ProfilePresenter sourcePresenter) {
		
		AppealDTO dto = new AppealDTO();
	
		String memberId = memberTabPresenter.getMemberId();
		
		dto.setMemberId(memberId);
		
	    // Copying from an existing appeal keeps the requester already chosen there. Any other
	    // source, including null, falls back to the member.
	    if (sourcePresenter != null && sourcePresenter instanceof AppealPresenter){
	    	AppealPresenter appealPresenter = (AppealPresenter) sourcePresenter;
	    	dto.setRequestedBy(appealPresenter.getView().getRequestedBy());
	    	dto.setRequestedById(appealPresenter.getView().getRequestedById());
	    	dto.setRequestedByName(appealPresenter.getView().getRequestedByName());
	    } else {
			initRequestedBy(memberTabPresenter, memberId);
			// Member is default
			setRequestedBy(dto, MEMBER_INDEX);	
	    }

	    // The notification time is the moment of creation, formatted as a date-time string.
	    dto.setNotificationDateAndTimeAsString(CalendarUtil.convertDateToMMddyyyyhhmmaString(new Date()));

		// The parent authorization number is an empty string, not null, when the source has none.
		// The event sequence below stays null in the same case.
		String parentAuthNumber = "";
		if (sourcePresenter instanceof HasAuthorizationNumber) {
			HasAuthorizationNumber hasAuthNumber = (HasAuthorizationNumber) sourcePresenter;
			parentAuthNumber = hasAuthNumber.getAuthorizationNumber();
		}
		dto.setParentAuthNumber(parentAuthNumber);

		Integer eventSeq = null;
		if (sourcePresenter instanceof HasEventSeq) {
			HasEventSeq hasEventSeq = (HasEventSeq) sourcePresenter;
			eventSeq = hasEventSeq.getEventSeq();
		} 
		dto.setEventSeq(eventSeq);
	    dto.setAppealSeq(0);
	    
  		// The cached userProfile must be present, because it supplies the event manager id and
  		// full name.
  		UserProfile userProfile = (UserProfile) CacheManager.getInstance().get("userProfile");
		dto.setEventManager(userProfile.getUserId());
    	String eventManagerName = userProfile.getFullName();
	    dto.setEventManagerName(eventManagerName);

		return dto;
	}
	/**
	 * Refreshes the member slot from the presenter's model on each call, so the default requester
	 * follows the current member.
	 */
	private static void initRequestedBy(MemberTabPresenter memberTabPresenter, String memberId) {

		requestedByNameArray[MEMBER_INDEX] = memberTabPresenter.getModel().getFullName();
		requestedByIdArray[MEMBER_INDEX] = memberId;
	}
	private static void setRequestedBy(AppealDTO dto, int index) {
		dto.setRequestedBy(getRequestedByType(index));
		dto.setRequestedById(getRequestedById(index));				
	    dto.setRequestedByName(getRequestedByName(index));				
	}
  
  /**
   * Scans the types in order and returns the first matching index. An unknown or null type returns
   * 0, which is Member.
   */
  private static int findRequestedByIndexGivenType(String requestedByType) {
    int index = 0;
    int count = requestedByTypeArray.length;
    for (int i = 0; i < count; i++) {
      String name = requestedByTypeArray[i];
      if (name.equals(requestedByType)) {
        index = i;
        break;
      }
    }
    return index;
    }
  
  /**
   * Runs the same scan against the descriptions, also defaulting to 0 (Member).
   */
  private static int findRequestedByIndexGivenDescription(String requestedByDescription) {
    int index = 0;
    int count = requestedByDescriptionArray.length;
    for (int i = 0; i < count; i++) {
      String name = requestedByDescriptionArray[i];
      if (name.equals(requestedByDescription)) {
        index = i;
        break;
      }
    }
    return index;
  }

  private static String getRequestedByType(int index) {
    return requestedByTypeArray[index];
    }

  private static String getRequestedById(int index) {
    return requestedByIdArray[index];
  }

  private static String getRequestedByName(int index) {
    return requestedByNameArray[index];
  }


}
