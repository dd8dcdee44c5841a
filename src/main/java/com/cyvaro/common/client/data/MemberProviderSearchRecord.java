/*
 * Wraps one member-provider link as a SmartGWT ListGridRecord. Each getter and setter reads or
 * writes a named attribute under the key constants, which also satisfies
 * MemberProviderSearchResult. The DTO constructor copies the DTO fields and builds a composite
 * unique id. It also derives an event type label, then sets the delete action from the cached user
 * profile and the lock flag. Last, it enables the record only when the member is locked by the
 * current user. enableDeleteAction reads both the event type and the lock flag, so it must run
 * after they are set.
 */
package com.cyvaro.common.client.data;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.util.CalendarUtil;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.providers.MemberProviderModelDTO;
import com.mckesson.mhs.cmp.dto.shared.search.MemberProviderSearchResult;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.Date;

public final class MemberProviderSearchRecord extends ListGridRecord implements MemberProviderSearchResult {
    public static final String UNIQUE_ID = "uniqueId";
    public static final String PROVIDER_ID = "providerId";
    public static final String PROVIDER_FIRST_NAME = "providerFirstName";
    public static final String PROVIDER_LAST_NAME = "providerLastName";
    public static final String MEMBER_ID = "memberId";
    public static final String MEMBER_PROVIDER_SEQ = "memberProviderSeq";
    public static final String PROVIDER_TYPE = "providerType";
    public static final String SPECIALTY = "specialty";
    public static final String PROVIDER_FIRST_SEEN = "providerFirstSeen";
    public static final String PROVIDER_LAST_SEEN = "providerLastSeen";
    public static final String SOURCE_DESCRIPTION = "sourceDescription";
    public static final String ACTIVE_CODE = "activeCode";
    public static final String EVENT_SEQ = "eventSeq";
    public static final String EVENT_TYPE_VALUE = "eventType";
    public static final String EVENT_TYPE_ID = "eventTypeId";
    public static final String CASE_SEQ = "caseSeq";
    public static final String PROVIDER_DISPLAY_NAME = "providerDisplayName";
    public static final String IN_PLAN = "inPlan";
    public static final String IN_RISK_LEVEL = "inRiskLevel";
    public static final String IN_CASE = "inCase";
    
    public static final String CLIENT_CODE = "clientCode";
    /**
     * Boundary for labeling a provider by its sequence number: below 500000 gives "Claim", 500000
     * or more gives "User".
     */
    public static final int MEMBER_PROVIDER_SEQ_START_NUMBER = 500000;
    public static final String CASE_TYPE = "Case";
    public static final String REFRESH_LOADED_PROVIDER = "Claim";
    public static final String MANUALLY_ADDED_PROVIDER = "User";
    /**
     * Attribute key for the delete action; records built from a DTO hold "NoPermission" or "Y"
     * under it.
     */
    public static final String DELETE = "deleteAction";
    
    /**
     * Set only by the DTO constructor; it stays false for the no-argument constructor or a null
     * DTO.
     */
    private boolean memberIsLockedByCurrentUser;

    /** 
     * Default constructor
     */
    public MemberProviderSearchRecord() {
    }
    
	/**
	 * Business rules: may delete if user added, locked, and has right activities
	 */
    public MemberProviderSearchRecord(MemberProviderModelDTO result, boolean memberLocked) {
        super();
        // A null DTO leaves every attribute unset and skips the permission lookup entirely.
        if (result != null) {
			memberIsLockedByCurrentUser = memberLocked;
			// Joins member id and sequence with an underscore, e.g. member "M1" and sequence "42"
			// give "M1_42"; a null part appears as "null".
			setUniqueId(result.getMemberId() + "_" + result.getMemberProviderSeq());
            setProviderId(result.getProviderId());
            setClientCode(result.getClientCode());
            setMemberId(result.getMemberId());
            setActiveCode(result.getActiveCode());
            setMemberProviderSeq(result.getMemberProviderSeq());
            setProviderFirstName(result.getProviderFirstName());
            setProviderLastName(result.getProviderLastName());
            setProviderDisplayName(result.getProviderDisplayName());
            if (result.getProviderFirstSeenDate() != null) {
                // The null test is on the Date value, but the stored date is parsed from the DTO's
                // MMddyyyy string form.
                setProviderFirstSeenDate(CalendarUtil.getDateFromMMddyyyyDateString(result.getProviderFirstSeenDateAsString()));
            }
            if (result.getProviderLastSeenDate() != null) {
                setProviderLastSeenDate(CalendarUtil.getDateFromMMddyyyyDateString(result.getProviderLastSeenDateAsString()));
            }
            setProviderTypeDescription(result.getProviderTypeDescription());
            setSpecialty(result.getSpecialty());
            setEventTypeId(result.getEventTypeId());
			// Event type is chosen by precedence. A non-blank DTO value wins; whitespace-only
			// falls through. Next, a non-empty case sequence gives "Case". Otherwise a non-empty
			// event sequence leaves the type unset. Last, the member-provider sequence picks
			// "Claim" or "User".
			if (result.getEventTypeValue() != null
					&& !result.getEventTypeValue().trim().isEmpty()) {
				setEventTypeValue(result.getEventTypeValue());
			} else if (result.getCaseSeq() != null
					&& !result.getCaseSeq().isEmpty()) {
				setEventTypeValue(CASE_TYPE);
			} else if ((result.getEventSeq() != null && result.getEventSeq()
					.length() > 0)
					|| (result.getCaseSeq() != null && result.getCaseSeq()
							.length() > 0)) {
				// linked to an event or case: leave the event type unset
			} else if (result.getMemberProviderSeq() != null) {
				// The sequence must be a decimal integer; an empty or non-numeric string makes
				// parseInt throw NumberFormatException. For example "123" gives 123 < 500000, so
				// "Claim", while "500000" gives "User".
				int mbrPvdSeq = Integer.parseInt(result.getMemberProviderSeq());

				if (mbrPvdSeq < MEMBER_PROVIDER_SEQ_START_NUMBER) {
					setEventTypeValue(REFRESH_LOADED_PROVIDER);
				} else {
					setEventTypeValue(MANUALLY_ADDED_PROVIDER);
				}
			}
            setEventSeq(result.getEventSeq());
            setCaseSeq(result.getCaseSeq());
            setCaseOrEventDescription(result.getCaseOrEventDescription());
            setProviderInMemberCase(result.getProviderInMemberCase());
            setProviderInMemberPlan(result.getProviderInMemberPlan());
            setProviderInMemberRiskGroup(result.getProviderInMemberRiskGroup());
			// Must come after the event type is set above, because the delete decision reads it.
			enableDeleteAction(result);
			// Uses the lock flag alone, so a record can be enabled while its delete action still
			// reads "NoPermission".
			setEnabled(memberIsLockedByCurrentUser);
        }
    }
    
    /**
     * Returns "Y" when the row may be deleted, "NoPermission" otherwise, and null for a record
     * made with the no-argument constructor.
     */
    public String getDelete() {
    	return getAttributeAsString(DELETE);
    }

    public void setDelete(String delete) {
        setAttribute(DELETE, delete);
    }

    public String getUniqueId() {
        return getAttributeAsString(UNIQUE_ID);
    }

    public void setUniqueId(String uniqueId) {
        setAttribute(UNIQUE_ID, uniqueId);
    }

    public String getProviderId() {
        return getAttributeAsString(PROVIDER_ID);
    }

    public void setProviderId(String providerId) {
        setAttribute(PROVIDER_ID, providerId);
    }

    public String getClientCode() {
        return getAttributeAsString(CLIENT_CODE);
    }

    public void setClientCode(String clientCode) {
        setAttribute(CLIENT_CODE, clientCode);
    }

    public String getMemberId() {
        return getAttributeAsString(MEMBER_ID);
    }

    public void setMemberId(String memberId) {
        setAttribute(MEMBER_ID, memberId);
    }

    public Date getProviderFirstSeenDate() {
        return getAttributeAsDate(PROVIDER_FIRST_SEEN);
    }

    public void setProviderFirstSeenDate(Date startDate) {
        setAttribute(PROVIDER_FIRST_SEEN, startDate);
    }

    public Date getProviderLastSeenDate() {
        return getAttributeAsDate(PROVIDER_LAST_SEEN);
    }

    public void setProviderLastSeenDate(Date endDate) {
        setAttribute(PROVIDER_LAST_SEEN, endDate);
    }
    
    public String getActiveCode() {
        return getAttributeAsString(ACTIVE_CODE);
    }

    public void setActiveCode(String activeCode) {
        setAttribute(ACTIVE_CODE, activeCode);
    }

    
    public String getProviderLastName() {
        return getAttributeAsString(PROVIDER_LAST_NAME);
    }

    public void setProviderLastName(String providerLastName) {
        setAttribute(PROVIDER_LAST_NAME, providerLastName);
    }

    public String getProviderFirstName() {
        return getAttributeAsString(PROVIDER_FIRST_NAME);
    }

    public void setProviderFirstName(String providerFirstName) {
        setAttribute(PROVIDER_FIRST_NAME, providerFirstName);
    }
    
    public String getEventSeq() {
        return getAttributeAsString(EVENT_SEQ);
    }

    /**
     * Stores the event sequence string as given, including null, which the constructor also checks
     * for emptiness.
     */
    public void setEventSeq(String eventList) {
        setAttribute(EVENT_SEQ, eventList);
    }

	public String getEventTypeValue() {
		return getAttributeAsString(EVENT_TYPE_VALUE);
	}

	public void setEventTypeValue(String eventType) {
		setAttribute(EVENT_TYPE_VALUE, eventType);
	}

    public String getCaseSeq() {
        return getAttributeAsString(CASE_SEQ);
    }

    public void setCaseSeq(String mbrCase) {
        setAttribute(CASE_SEQ, mbrCase);
    }

    public void setProviderTypeDescription(String description) {
        setAttribute(PROVIDER_TYPE, description);
    }

    public String getProviderTypeDescription() {
        return getAttributeAsString(PROVIDER_TYPE);
    }

	public String getProviderDisplayName() {
		return getAttributeAsString(PROVIDER_DISPLAY_NAME);
	}

	public void setProviderDisplayName(String providerDisplayName) {
	    setAttribute(PROVIDER_DISPLAY_NAME, providerDisplayName);
	}

	public boolean getProviderInMemberPlan() {
		return getAttributeAsBoolean(IN_PLAN);
	}

	public void setProviderInMemberPlan(boolean inPlan) {
	    setAttribute(IN_PLAN, inPlan);
	}
	
	public boolean getProviderInMemberRiskGroup() {
		return getAttributeAsBoolean(IN_RISK_LEVEL);
	}

	public void setProviderInMemberRiskGroup(boolean inRiskGroup) {
	    setAttribute(IN_RISK_LEVEL, inRiskGroup);
	}

	public boolean getProviderInMemberCase() {
		return getAttributeAsBoolean(IN_CASE);
	}

	public void setProviderInMemberCase(boolean inCase) {
	    setAttribute(IN_CASE, inCase);
	}
	
    public String getMemberProviderSeq() {
        return getAttributeAsString(MEMBER_PROVIDER_SEQ);
    }

    public void setMemberProviderSeq(String memberProviderSeq) {
        setAttribute(MEMBER_PROVIDER_SEQ, memberProviderSeq);
    }

    public String getCaseOrEventDescription() {
        return getAttributeAsString(SOURCE_DESCRIPTION);
    }
    
    public void setCaseOrEventDescription(String caseOrEventDescription) {
        setAttribute(SOURCE_DESCRIPTION, caseOrEventDescription);
    }
    
    public void setSpecialty(String specialty) {
        setAttribute(SPECIALTY, specialty);
    }
    
    public String getSpecialty() {
        return getAttributeAsString(SPECIALTY);
    }
    
    public String getEventTypeId() {
        return getAttributeAsString(EVENT_TYPE_ID);
    }
    
    public void setEventTypeId(String eventTypeId) {
        setAttribute(EVENT_TYPE_ID, eventTypeId);
    }
    
	/**
	 * Marks the record deletable only for user-added providers when the member
	 * is locked by the current user and the user may add and delete member providers.
	 */
	private void enableDeleteAction(MemberProviderModelDTO source) {
		// Sets the default first, so every path that does not grant deletion leaves
		// "NoPermission".
		setDelete("NoPermission");
		// A UserProfile must be cached under "userProfile" before any DTO-based record is built. A
		// missing entry casts to null, and the activity check then throws NullPointerException.
		UserProfile currentUser = (UserProfile) CacheManager.getInstance()
				.get("userProfile");
		// Deletion needs both the member-provider delete and add activities; either one alone is
		// not enough.
		Boolean permitDelete = currentUser
				.userHasActivity(ActivityAbbreviationType.MEMPRVDEL)
				&& currentUser.userHasActivity(ActivityAbbreviationType.MEMPRVADD);

		// Records with no event type, such as those linked only to an event, never become
		// deletable.
		if (permitDelete && memberIsLockedByCurrentUser && getEventTypeValue() != null) {
			// The comparison ignores case, so "user" or "USER" from the DTO also qualify, while
			// "Claim" and "Case" rows stay "NoPermission".
			if (getEventTypeValue().equalsIgnoreCase(MANUALLY_ADDED_PROVIDER)) {
				setDelete("Y");
			}
		}
	}
}
