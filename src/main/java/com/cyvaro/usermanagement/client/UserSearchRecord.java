/*
 * Wraps one user search result as a grid row, keeping user id, name and active flag as record
 * attributes under the same keys that UserSearchDS uses for its fields and UsersPortlet uses for
 * its columns. Both constructors set the three action flags to true, so every record starts with
 * edit, comment and deactivate enabled. The getters read the attributes back as strings, and the
 * time-zone accessors hold no value.
 */
package com.cyvaro.usermanagement.client;

import com.mckesson.mhs.cmp.dto.shared.search.UserSearchResult;
import com.mckesson.mhs.cmp.dto.shared.search.UserSearchResultDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;

/**
 *
 *   - This is for the search user form, and sets up some edits and disablers
 */
public final class UserSearchRecord extends ListGridRecord implements UserSearchResult
{

    // ---- Attributes -------------------------------------------------------------------------------------------------
    public static final String  USER_ID             = "id";
    /**
     * These keys are the field names in UserSearchDS and the column names in UsersPortlet, so a
     * renamed key must match in both places; the data source also maps each one to a server sort
     * field.
     */
    public static final String  USER_NAME           = "username";
    public static final String  ACTIVE              = "active";
    /**
     * These flag attributes are not filled from the search result; the constructor sets each to
     * true.
     */
    public static final String  ACTION_USEREDIT     = "userActionEdit";
    public static final String  ACTION_USERCOMMENT  = "userActionComment";
    public static final String  ACTION_USERDEACTIVATE="userActionDeactivate";
    
    // ---- Constructor ------------------------------------------------------------------------------------------------

    /**
     * Empty constructor.
     */
    public UserSearchRecord()
    {
        // Passing null builds an empty row that still gets all three action flags but no id, name
        // or active value.
        this(null);
    }

    /**
     * Constructor setup from a user search result.
     *
     * @param rec search result, may be null
     */
    public UserSearchRecord(final UserSearchResultDTO rec)
    {
        super();
        // With a null result the copy is skipped, and only the action flags are set.
        if (rec != null)
        {
        	this.setUserId(rec.getUserId());
            this.setActive(rec.getActive());
            this.setUserName(rec.getUserName());
        }
        /* Enable the user action attributes */
        setAttribute(ACTION_USEREDIT, true);
        setAttribute(ACTION_USERCOMMENT, true);
        setAttribute(ACTION_USERDEACTIVATE, true);
    }

    // ---- UserSearchResult Implementations ------------------------------------------------------------------

    /**
     * {@inheritDoc}
     */
    @Override
    public String getUserId()
    {
        // The id comes back as a string, even though UserSearchDS declares this field as an
        // integer field.
        return getAttributeAsString(USER_ID);
    }

    public void setUserId(final String userId)
    {
        setAttribute(USER_ID,userId);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getUserName()
    {
        return getAttributeAsString(USER_NAME);
    }

    public void setUserName(final String userName)
    {
        setAttribute(USER_NAME,userName);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public String getActive()
    {
    	return getAttributeAsString(ACTIVE);
    }

    public void setActive(String active)
    {
    	setAttribute(ACTIVE, active);
    }
    
	/**
	 * The time zone is never stored on the record, so the getter returns null and the setter
	 * discards its argument.
	 */
	public String getUserTimeZone() {
		return null;
	}

	public void setUserTimeZone(String userTimeZone) {
	}
}
