/*
 * Builds one shared modal confirmation window with a message label and Continue and Cancel
 * buttons. A caller can place the window, attach its own Continue action, and store two manager
 * ids on it for that action to read back. getInstance creates the window on first use and returns
 * the same object afterwards, so the ids and the Continue handler last across showings until they
 * are replaced. Cancel only hides the window, while Continue does nothing until
 * setContinueClickHandler supplies a handler, and that handler must do any hiding itself.
 */
package com.cyvaro.common.client.mvp.widget;

import com.cyvaro.common.client.mvp.Constants;
import com.google.gwt.event.shared.HandlerRegistration;
import com.smartgwt.client.widgets.IButton;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.Window;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.VStack;

/**
 * Modal window asking the user to confirm the deletion of a reminder.
 */
public class DeleteReminderWindowImpl extends Window implements DeleteReminderWindow {

   private IButton continueButton = new IButton("Continue");
   private IButton cancelButton = new IButton("Cancel");
   
   /**
    * These ids are held only for the caller: nothing in this window reads them, and hiding the
    * window does not reset them, so an old value stays until the next set call.
    */
   private Integer origMgrId = null;
   private Integer newMgrId = null;
   private Label messageLabel = new Label();
   /**
    * Registration of the current Continue handler, kept so the next setContinueClickHandler call
    * can remove it; it is null until the first call.
    */
   private HandlerRegistration previousContinueClickHandler;
   
   private static DeleteReminderWindowImpl singleton = null;
   
   // singleton getInstance()
   public static DeleteReminderWindowImpl getInstance() {
      if (singleton == null) {
         singleton = new DeleteReminderWindowImpl();
      }
      return singleton;
   }
   
   // private constructor
   private DeleteReminderWindowImpl() {

      continueButton.setID("deleteReminderContinueButton");
      cancelButton.setID("deleteReminderCancelButton");
      
      setWidth(290);
      setHeight(130);
      setTitle(Constants.DELETE_REMNINDER_MESSAGE);
      setShowMinimizeButton(false);
      setShowModalMask(true);
      setIsModal(true);
      setShowCloseButton(true);
      // Centres the window once, when it is built; setLocation can move it later.
      centerInPage();

      VStack rootVLayout = new VStack();
      rootVLayout.setWidth100();
      rootVLayout.setHeight(115);
      rootVLayout.setMargin(15);

      HLayout buttonsHLayout = new HLayout();
      buttonsHLayout.setWidth100();
      buttonsHLayout.setHeight(40);
      buttonsHLayout.setMembersMargin(15);
      buttonsHLayout.setMargin(12);
      buttonsHLayout.addMember(continueButton);
      buttonsHLayout.addMember(cancelButton);

      messageLabel.setContents(Constants.CONFIRM_DELETE_MESSAGE_REMINDER);
      messageLabel.setID("deleteReminderMessageLabel");
      messageLabel.setHeight(20);
      messageLabel.setPadding(5);
      
      rootVLayout.addMember(messageLabel);
      rootVLayout.addMember(buttonsHLayout);

      addItem(rootVLayout);

      // Cancel gets its handler here for good, while Continue is left without one until
      // setContinueClickHandler is called.
      cancelButton.addClickHandler(new ClickHandler() {
         @Override
         public void onClick(ClickEvent event) {
            hide();
         }
      });
   }

   // This sets the position for the window.  
   @Override
   public void setLocation(int top, int left) {
      setTop(top);
      setLeft(left);
   }

   /* (non-Javadoc)
    * @see com.cyvaro.common.client.mvp.widget.DeleteReminderWindow#setOrigMgrId(java.lang.Integer)
    */
   @Override
   public void setOrigMgrId(Integer origMgrId) {
      this.origMgrId = origMgrId;
   }


   /* (non-Javadoc)
    * @see com.cyvaro.common.client.mvp.widget.DeleteReminderWindow#getOrigMgrId()
    */
   @Override
   public Integer getOrigMgrId() {
      return origMgrId;
   }

   /* (non-Javadoc)
    * @see com.cyvaro.common.client.mvp.widget.DeleteReminderWindow#setNewMgrId(java.lang.Integer)
    */
   @Override
   public void setNewMgrId(Integer newMgrId) {
      this.newMgrId = newMgrId;
   }

   /* (non-Javadoc)
    * @see com.cyvaro.common.client.mvp.widget.DeleteReminderWindow#getNewMgrId()
    */
   @Override
   public Integer getNewMgrId() {
      return newMgrId;
   }
   
   // replaces any previously registered continue handler
   @Override
   public void setContinueClickHandler(ClickHandler clickHandler){
      // Because the window is shared, adding a handler without removing the old one would stack
      // them, and one Continue click would run every action registered so far; removing first
      // keeps exactly one.
      if(previousContinueClickHandler!=null){
         previousContinueClickHandler.removeHandler();
      }
      previousContinueClickHandler = continueButton.addClickHandler(clickHandler);
   }
       
}
