/*
 * Builds a fixed-size, undraggable window with no minimize or close button that asks whether to go
 * to the member's cases tab. "Go to Case" selects the cases tab on the stored member tab view and
 * then destroys the window; "Continue" only destroys it. The click handler reads the memberTabView
 * field when it runs, so setMemberTabView after construction changes which view is used.
 * setLocation can move the window away from the page-centred start.
 */
package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.memberchart.client.mvp.MemberTabView;
import com.smartgwt.client.widgets.IButton;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.Window;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.VLayout;

public class OpenCaseWindowImpl extends Window implements OpenCaseWindow {

  private MemberTabView memberTabView;

  /**
   * Constructs the OpenCaseWindowImpl
   *
   * @param Id ID of the widget
   * @param memberTab active member tab view
   */
  public OpenCaseWindowImpl(String Id, MemberTabView memberTab) {
    // Child IDs are built from this Id, so each window needs its own Id for its buttons and label
    // to get distinct IDs.
    setID(Id);

    memberTabView = memberTab;

    IButton gotoCaseButton = new IButton("Go to Case");
    IButton continueButton = new IButton("Continue");
    Label messageLabel = new Label();

    gotoCaseButton.setID(Id + "_openCaseContinueButton");
    continueButton.setID(Id + "_openCaseCancelButton");

    setWidth(310);
    setHeight(150);
    setTitle(Constants.OPEN_CASE_MESSAGE);
    setShowMinimizeButton(false);
    setShowCloseButton(false);
    setCanDrag(false);
    setKeepInParentRect(true);
    // This only sets the starting position; setLocation replaces it.
    centerInPage();

    VLayout rootVLayout = new VLayout();
    rootVLayout.setWidth100();
    rootVLayout.setHeight(115);
    rootVLayout.setMargin(25);

    HLayout buttonsHLayout = new HLayout();
    buttonsHLayout.setWidth100();
    buttonsHLayout.setHeight(40);
    buttonsHLayout.setMembersMargin(10);
    buttonsHLayout.setMargin(12);

    buttonsHLayout.addMember(gotoCaseButton);
    buttonsHLayout.addMember(continueButton);

    messageLabel.setContents(Constants.CONFIRM_OPEN_CASE_MESSAGE);
    messageLabel.setID(Id + "_openCaseMessageLabel");
    messageLabel.setHeight(20);
    messageLabel.setPadding(5);

    rootVLayout.addMember(messageLabel);
    rootVLayout.addMember(buttonsHLayout);

    addItem(rootVLayout);

    continueButton.addClickHandler(new ClickHandler() {

      @Override
      public void onClick(ClickEvent event) {
        // The window is destroyed rather than hidden, so showing the prompt again needs a new
        // instance.
        OpenCaseWindowImpl.this.destroy();
      }
    });

    gotoCaseButton.addClickHandler(new ClickHandler() {

      @Override
      public void onClick(ClickEvent event) {
        // A null memberTabView would fail here, because the call is made without a check.
        memberTabView.selectCasesTab();
        OpenCaseWindowImpl.this.destroy();
      }
    });
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setLocation(int top, int left) {
    setTop(top);
    setLeft(left);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setMemberTabView(MemberTabView memberTabView) {
    this.memberTabView = memberTabView;
  }

}
