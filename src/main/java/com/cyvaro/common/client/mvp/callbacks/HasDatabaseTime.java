/*
 * Lets a caller be given the database's current time as a Date.
 */
package com.cyvaro.common.client.mvp.callbacks;

import java.util.Date;

public interface HasDatabaseTime {
	void setDatabaseTime(Date databaseTime);
}
