/*
 * Returns the database's current date and time to the client, and bases equality and hashing on
 * that timestamp alone, so two responses holding the same instant compare equal.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.util.Date;

/**
 * Response from the Server for the date and time
 */
public final class GetDatabaseTimeResponse extends AbstractResponse implements IsSerializable {

	private Date databaseTime;

	/**
	 * @return the databaseTime
	 */
	public Date getDatabaseTime() {
		return databaseTime;
	}

	/**
	 * @param databaseTime the databaseTime to set
	 */
	public void setDatabaseTime(Date databaseTime) {
		this.databaseTime = databaseTime;
	}

	
	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// With a null time this gives 31 * 1 + 0 = 31; otherwise it is 31 plus the Date's hash,
		// which keeps it consistent with equals.
		result = prime * result	+ ((databaseTime == null) ? 0 : databaseTime.hashCode());
		return result;
	}

	
	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final GetDatabaseTimeResponse other = (GetDatabaseTimeResponse) obj;
		// Two responses whose times are both null count as equal; a null on only one side makes
		// them unequal.
		if (databaseTime == null) {
			if (other.databaseTime != null)
				return false;
		} else if (!databaseTime.equals(other.databaseTime))
			return false;
		return true;
	}


	@Override
	public String  toString() {
		return "GetDatabaseTimeResponse ["
				   + "databaseTime="
				   + databaseTime
				   + "]";
	}
	
}
