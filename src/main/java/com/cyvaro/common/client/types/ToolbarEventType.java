/*
 * Event kinds, each mapped by ToolbarImagesDisplaySettings to one of two display tables.
 */
package com.cyvaro.common.client.types;

import java.io.Serializable;

public enum ToolbarEventType implements Serializable
{
	ADMISSION,
	BIRTH,
	PRENATAL,
	REFERRAL,
	QAEVENT,
	SERVICE,
	APPEAL;
}
