/*
 * Contract for widgets that validate themselves and expose their validators.
 */
package com.cyvaro.common.client.mvp.widget;

public interface Validatable {
	Boolean validate();

	Object[] getValidators();
}
