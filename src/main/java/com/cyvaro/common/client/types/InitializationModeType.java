/*
 * The three initialization modes: create, view and manage.
 */
package com.cyvaro.common.client.types;

public enum InitializationModeType 
{ 
	CREATE_MODE,
	VIEW_MODE,
	MANAGE_MODE
}
