/*
 * Reminder toolbar images, whose ordinals select columns in the reminders table.
 */
package com.cyvaro.common.client.types;

import java.io.Serializable;

public enum RemindersToolbarImageType  implements Serializable
{
	Save,
	Edit;
}
