/*
 * A package-private IButton with the given label whose component ID is the automation ID.
 */
package com.cyvaro.common.client.mvp.widget;

import com.smartgwt.client.widgets.IButton;

public class AutomatableIButton extends IButton {

  AutomatableIButton(String name, String automationId) {
    super(name);
    setID(automationId);
  }
}
