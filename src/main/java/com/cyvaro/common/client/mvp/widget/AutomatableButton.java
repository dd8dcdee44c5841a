/*
 * A Button with the given label whose component ID is the automation ID.
 */
package com.cyvaro.common.client.mvp.widget;

import com.smartgwt.client.widgets.Button;

public class AutomatableButton extends Button {

  public AutomatableButton(String name, String automationId) {
    super(name);
    setID(automationId);
  }
}
