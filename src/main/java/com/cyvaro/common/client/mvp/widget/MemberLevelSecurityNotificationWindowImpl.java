/*
 * A modal notice window with a fixed message and a single OK button that hides it, shared through
 * one lazily created instance. It starts centred on the page and can be moved with setLocation.
 */
package com.cyvaro.common.client.mvp.widget;

import com.cyvaro.common.client.mvp.Constants;
import com.smartgwt.client.widgets.IButton;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.Window;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.VStack;

public class MemberLevelSecurityNotificationWindowImpl extends Window implements MemberLevelSecurityNotificationWindow
{

  private IButton okButton = new IButton("OK");
  private Label messageLabel = new Label();
  /**
   * Created on the first getInstance call; every later call returns the same window, so its
   * position and state carry over between uses.
   */
  private static MemberLevelSecurityNotificationWindowImpl singleton = null;

  public static MemberLevelSecurityNotificationWindowImpl getInstance()
  {
    if (null == singleton)
    {
      singleton = new MemberLevelSecurityNotificationWindowImpl();
    }
    return singleton;
  }

  private MemberLevelSecurityNotificationWindowImpl()
  {
    okButton.setID("memberLevelSecurityOkButton");
    okButton.setWidth(100);

    setWidth(325);
    setHeight(125);
    setTitle(Constants.MEMBER_LEVEL_SECURITY_NOTIFICATION_TITLE);
    setShowMinimizeButton(false);
    // Modal with a mask and no close or minimize button, so the OK button is the window's own way
    // to dismiss it.
    setShowModalMask(true);
    setIsModal(true);
    setShowCloseButton(false);
    centerInPage();

    VStack rootVLayout = new VStack();
    rootVLayout.setWidth100();
    rootVLayout.setHeight(90);
    rootVLayout.setMargin(15);

    HLayout buttonsHLayout = new HLayout();
    buttonsHLayout.setWidth100();
    buttonsHLayout.setHeight(40);
    buttonsHLayout.setMembersMargin(15);
    buttonsHLayout.setMargin(12);
    // The left offset moves the 100-pixel OK button toward the middle of the 325-pixel window.
    buttonsHLayout.setLayoutLeftMargin(77);
    buttonsHLayout.addMember(okButton);

    messageLabel.setContents(Constants.MEMBER_LEVEL_SECURITY_NOTIFICATION_MESSAGE);
    messageLabel.setID("memberLevelSecurityNotificationMessageLabel");
    messageLabel.setHeight(20);
    messageLabel.setPadding(5);

    rootVLayout.addMember(messageLabel);
    rootVLayout.addMember(buttonsHLayout);

    addItem(rootVLayout);

    okButton.addClickHandler(new ClickHandler()
    {

      @Override
      public void onClick(ClickEvent event)
      {
        hide();
      }
    });

  }

  @Override
  public void setLocation(int top, int left)
  {
    setTop(top);
    setLeft(left);
  }

}
