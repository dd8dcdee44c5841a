/*
 * Case toolbar images, whose ordinals select columns in the cases display table.
 */
package com.cyvaro.common.client.types;

import java.io.Serializable;

public enum CasesToolbarImageType implements Serializable
{
	SAVE,
	EDIT,
	ADD_REVIEW_REQUEST,
	ADD_REMINDER,
	REOPEN,
	ADD_NOTE,
	HISTORY;
}
