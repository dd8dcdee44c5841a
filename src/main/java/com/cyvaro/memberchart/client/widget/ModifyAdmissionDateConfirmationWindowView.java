/*
 * View contract for the admission-date confirmation window. It covers laying out, showing and
 * hiding the window, and giving access to the parent admission view and presenter. It also holds
 * the link to its own presenter and takes the radio, continue and cancel handlers. It can set or
 * read the chosen radio option and enable the continue button. The CONTROL enum lists the string
 * names of the window's components.
 */
package com.cyvaro.memberchart.client.widget;

import com.cyvaro.memberchart.client.handler.ModifyAdmissionDateCancelButtonHandler;
import com.cyvaro.memberchart.client.handler.ModifyAdmissionDateContinueButtonHandler;
import com.cyvaro.memberchart.client.handler.ModifyAdmissionDateRadioButtonHandler;
import com.cyvaro.memberchart.client.mvp.AdmissionEventPresenter;
import com.cyvaro.memberchart.client.mvp.AdmissionEventView;

/**
 * View for the modify admission date confirmation window.
 *
 */
public interface ModifyAdmissionDateConfirmationWindowView {   
   
   /**
    * Each constant holds a fixed component name that getName returns, such as
    * "modifyAdmissionDateContinueButton" for the continue button.
    */
   public enum CONTROL {
      CONFIRMATION_WINDOW("modifyAdmissionDateWindow"),
      RADIO_GROUP("modifyAdmissionDateRadioGroup"),
      RADIO_SELECTION_FORM("modifyAdmissionDateRadioSelectionForm"),
      CONTINUE_BUTTON("modifyAdmissionDateContinueButton"),
      CANCEL_BUTTON("modifyAdmissionDateCancelButton");
      
      private String name;

      private CONTROL(String name) {
         this.name = name;
      }

      public String getName() {
         return name;
      }      
   }
   
   public abstract void layout();

   public abstract void hide();
   
   public abstract void show();
   
   public abstract AdmissionEventView getParentView();
   
   public abstract AdmissionEventPresenter getParentPresenter();
   
   public abstract ModifyAdmissionDateConfirmationWindowPresenter getPresenter();
   
   /**
    * The presenter's constructor calls this right after layout and before attaching its handlers.
    */
   public abstract void setPresenter(ModifyAdmissionDateConfirmationWindowPresenter presenter);
   
   public abstract void setRadioButtonChangeHandler(
         ModifyAdmissionDateRadioButtonHandler modifyAdmissionDateRadioButtonHandler);
   
   public abstract void setContinueButtonClickHandler(
         ModifyAdmissionDateContinueButtonHandler modifyAdmissionDateContinueButtonHandler);
   
   public abstract void setCancelButtonClickHandler(
         ModifyAdmissionDateCancelButtonHandler modifyAdmissionDateCancelButtonHandler);   
   
   /**
    * Set selected radio option programmatically.
    * @param selectedOption the option to select
    */
   public abstract void setSelectedRadioOption(String selectedOption);   
   
   /**
    * Get value of the selected radio option.
    * @return the selected radio option
    */
   public abstract String getSelectedRadioOption();   
   
   public abstract void enableContinueButton();
}
