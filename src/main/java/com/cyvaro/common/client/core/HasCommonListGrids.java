/*
 * Lets shared code enable or disable the add-phone, add-address and add-other-contact buttons on a
 * view.
 */
package com.cyvaro.common.client.core;

public interface HasCommonListGrids {
	void setDisabledAddContactPhoneButton(boolean isDisabled);
	void setDisabledAddContactAddressButton(boolean isDisabled);
	void setDisabledAddOtherContactButton(boolean isDisabled);

}
