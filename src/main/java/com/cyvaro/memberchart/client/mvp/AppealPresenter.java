package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.ProfilePresenter;
import com.cyvaro.common.client.mvp.CloseState;
import com.cyvaro.common.client.mvp.callbacks.HasDatabaseTime;
import com.cyvaro.memberchart.client.datasource.AppealRelatedEventQueueDS;
import com.mckesson.mhs.cmp.dto.shared.appeals.AppealDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.AppealProfileDTO;

/**
 * Interface defining the operations provided by the Appeal presenter.
 *
 */
// @formatter:off
public interface AppealPresenter
extends
   ProfilePresenter<AppealView, AppealDTO, AppealProfileDTO>,
   HasEventSeq,
   HasDatabaseTime,
   CloseState
{
   // @formatter:on

   /**
    * Obtains a reference to the tab's parent presenter.
    * 
    * @return An instance of the parent member tab presenter.
    */
   MemberTabPresenter getMemberTabPresenter();

   /**
    * Obtains a reference to the datasource for the Related Events grid.
    * 
    * @return An instance of the Related Events datasource.
    */
   AppealRelatedEventQueueDS getAppealRelatedEventsDS();

   /**
    * Indicates whether the parent event has an authorization number
    * associated with it.
    * 
    * @return true if the parent event has an authorization number.
    */
   boolean parentHasAuthorizationNumber();

   /**
    * Returns a string which identifies the parent event.
    * 
    * @return Display text of the parent event.
    */
   String getParentEventDisplay();

   /**
    * Performs processing related to the closing of an Appeal.
    */
   void closeTheAppeal();
}
