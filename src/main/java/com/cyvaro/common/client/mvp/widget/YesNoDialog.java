/*
 * Shows a modal confirmation window with Yes and No buttons and passes the user's choice to a
 * BooleanCallback. Each call to confirm builds a new dialog and stores it in the shared static
 * INSTANCE. It then sets the terminology-adjusted title and message, wires the callback to both
 * buttons and shows the window. The static helpers moveYAxis, height and top act on whichever
 * dialog was created last, so other code can position itself around it. destroy removes the click
 * handlers that setBooleanCallback registered before the window itself is torn down.
 */
package com.cyvaro.common.client.mvp.widget;

import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.handlers.DialogPromptButtonClickHandler;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.google.gwt.event.shared.HandlerRegistration;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.util.BooleanCallback;
import com.smartgwt.client.widgets.IButton;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.Window;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.VStack;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog similar to the Alert/Success dialog {@link com.smartgwt.client.widgets.Dialog }, except it displays yes and no
 * buttons
 */
public class YesNoDialog extends Window {
   /**
    * Counter behind the per-call DOM ids: the first confirm builds "YesNoDialog1", the second
    * "YesNoDialog2", and so on.
    */
   private static int instanceIndex = 0;

   private static final String AUTOMATION_ID_PREFIX = "YesNoDialog";

   /**
    * Holds the most recently created dialog only; it is null until the first confirm call.
    */
   private static YesNoDialog INSTANCE;

   public static void askToSaveChanges(BooleanCallback callback) {
      confirm(Constants.PLEASE_CONFIRM, MESSAGE, callback);
   }

   public static void confirm(String title, String message, BooleanCallback callback) {

      // Create an instance with an incremented id so that no two elements
      // share the same id in the DOM (a new instance is created on every call)
      INSTANCE = new YesNoDialog(AUTOMATION_ID_PREFIX + ++instanceIndex);

      INSTANCE.setTitle(TerminologyHelper.adjustForTerminology(title));
      INSTANCE.setMessage(TerminologyHelper.adjustForTerminology(message));
      // INSTANCE is already assigned when this runs, which matters because setBooleanCallback
      // hands INSTANCE to the button handlers.
      INSTANCE.setBooleanCallback(callback);
      INSTANCE.show();
   }

   /**
    * Shifts the current dialog vertically by y pixels; a y of 0 or no dialog yet makes this a
    * no-op.
    */
   public static void moveYAxis(int y) {
      if (INSTANCE != null && y != 0) {
         INSTANCE.moveBy(0, y);
      }
   }

   public static int height() {
      return HEIGHT;
   }

   /**
    * Returns the current dialog's absolute top, or 0 when confirm has never been called.
    */
   public static int top() {
      if (INSTANCE != null) {
         return INSTANCE.getAbsoluteTop();
      }
      return 0;
   }

   private static String MESSAGE = "Would you like to mark the reminder as completed?";
   private static int HEIGHT = 153;

   private Label _messageLabel = new Label();
   private List<HandlerRegistration> handlerRegistrationList = new ArrayList<>();
   private IButton _yesButton = new IButton(TerminologyHelper.adjustForTerminology("Yes"));
   private IButton _noButton = new IButton(TerminologyHelper.adjustForTerminology("No"));
   private BooleanCallback _callback;

   /**
    * Lays out a fixed 380-wide modal window holding a message label above a centred row of Yes and
    * No buttons. The default title and MESSAGE set here are replaced by confirm through setTitle
    * and setMessage.
    */
   private YesNoDialog(String automationIdPrefix) {

      setID(automationIdPrefix);

      setWidth(380);
      setHeight(HEIGHT);
      setTitle(Constants.PLEASE_CONFIRM);
      setShowMinimizeButton(false);
      setShowModalMask(true);
      setIsModal(true);
      setShowCloseButton(true);
      centerInPage();

      VStack rootVLayout = new VStack();
      rootVLayout.setWidth100();
      rootVLayout.setHeight(100);
      rootVLayout.setMargin(15);
      rootVLayout.setAlign(Alignment.CENTER);

      HLayout buttonsHLayout = new HLayout();
      buttonsHLayout.setWidth100();
      buttonsHLayout.setHeight(30);
      buttonsHLayout.setMembersMargin(15);
      buttonsHLayout.setMargin(10);
      buttonsHLayout.setAlign(Alignment.CENTER);

      _yesButton.setID(automationIdPrefix + "_YesButton");
      _noButton.setID(automationIdPrefix + "_NoButton");
      buttonsHLayout.addMember(_yesButton);
      buttonsHLayout.addMember(_noButton);

      _messageLabel.setID(automationIdPrefix + "_Message");
      _messageLabel.setContents(MESSAGE);
      _messageLabel.setHeight(40);
      _messageLabel.setPadding(5);
      _messageLabel.setAlign(Alignment.CENTER);

      rootVLayout.addMember(_messageLabel);
      rootVLayout.addMember(buttonsHLayout);

      addItem(rootVLayout);
   }

   public void setBooleanCallback(BooleanCallback callback) {
      _callback = callback;
      // Each call adds another pair of click handlers, and their registrations are kept so destroy
      // can remove them. The handlers receive the static INSTANCE, which confirm points at this
      // dialog before calling here.
      handlerRegistrationList.add(_yesButton.addClickHandler(new DialogPromptButtonClickHandler(INSTANCE, _callback, Boolean.TRUE)));
      handlerRegistrationList.add(_noButton.addClickHandler(new DialogPromptButtonClickHandler(INSTANCE, _callback, Boolean.FALSE)));
   }

   public void setMessage(String message) {
      _messageLabel.setContents(message);
   }

   @Override
   public void destroy() {
      // remove the click handlers before destroying the dialog
      if (handlerRegistrationList != null) {
         for (HandlerRegistration registration : handlerRegistrationList)
            registration.removeHandler();
         handlerRegistrationList.clear();
      }
      super.destroy();
   }
}
