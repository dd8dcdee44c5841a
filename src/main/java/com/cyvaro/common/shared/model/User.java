package com.cyvaro.common.shared.model;

import com.mckesson.mhs.cmp.dto.shared.Model;

/**
 * A signed-in user. The Id stays fixed when the email changes, so tell users apart by Id, not by
 * email.
 */
public interface User extends Model 
{
	/**
	 * gets the user email.
	 * @return the users email address
	 */
	public String getEmail();
	/**
	 * Gets the Id (Staff ID) for unique identification in case of email address changes
	 * @return
	 */
	public Long getId();
	
	
	/**
	 * Returns an identifier which is completely unique to this user
	 * @return
	 */
	public String getUniqueId();
	
	
	/**
	 * True only when the user holds admin rights, as set through setAdmin.
	 */
	public boolean isAdmin();
	
	/**
	 * Sets the user as being an admin or not
	 * @param isadmin
	 */
	public void setAdmin(boolean isadmin);
	
	/**
	 * Sets the user email address
	 * @param email
	 */
	public void setEmail(String email);
	
	/**
	 * Sets the Id (Staff ID) for unique identification in case of email address changes
	 * @param id
	 */
	public void setId(Long id);
	
	
	/**
	 * Timezone is kept as a plain string; this interface sets no format for it.
	 */
	public String getTimezone();
	
	public void setTimezone(String timezone);
	
	
	/**
	 * Last login time is passed as a string, not a date type, so its format is up to the caller.
	 */
	public String getLastLoggedin();
	
	public void setLastLoggedin(String dateTime);
	
}
