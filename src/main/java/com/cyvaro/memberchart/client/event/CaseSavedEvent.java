package com.cyvaro.memberchart.client.event;

import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.util.SaveActionType;
import com.google.gwt.event.shared.GwtEvent;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.CaseProfileDTO;

/**
 * Bundles what a case save produced, so handlers can react to a close attempt and to the follow-up
 * action chosen in the close dialog.
 */
public final class CaseSavedEvent extends GwtEvent<CaseSavedHandler>
{
   private static final Type<CaseSavedHandler> TYPE = new GwtEvent.Type<CaseSavedHandler>();

   /**
    * CaseDTO associated with the save
    */
   private CaseDTO _caseModel;
   /**
    * CaseProfileDTO associated with the save
    */
   private CaseProfileDTO _profile;

   /**
    * Indicates whether or not the save was an attempt to close a case.
    */
   private Boolean _statusIndicatesClosed;

   /**
    * Id of the tab. Should match the id passed to the save handler.
    */
   private String _tabId;

   /**
    * Last action type to perform (which was called by the case close dialog box).
    */
   private SaveActionType _lastActionType;

   /**
    * The CaseDTO parameter is passed in as the case model; every argument is stored without
    * checks.
    */
   public static void fire(EventBus eventBus, CaseDTO admissionEvent, CaseProfileDTO profile,
                           Boolean statusIndicatesClosed, String tabId, SaveActionType lastActionType)
   {
      eventBus.fireEvent(new CaseSavedEvent(admissionEvent, profile, statusIndicatesClosed, tabId, lastActionType));
   }

   public static Type<CaseSavedHandler> getType()
   {
      return TYPE;
   }

   /**
    * Constructor to instantiate CaseSavedEvent with necessary parameters.
    * 
    * @param caseModel
    *           Case data model object.
    * @param profile
    *           CaseProfile for save model object
    * @param statusIndicatesClosed
    *           Indicates whether or not the save was an attempt to close a case.
    * @param tabId
    *           Id of the tab.
    * @param lastActionType
    *           Last action type to perform (which was called by the case close
    *           dialog box).
    */
   public CaseSavedEvent(CaseDTO caseModel, CaseProfileDTO profile, Boolean statusIndicatesClosed,
                         String tabId, SaveActionType lastActionType)
   {
      this._caseModel = caseModel;
      this._profile = profile;
      this._statusIndicatesClosed = statusIndicatesClosed;
      this._tabId = tabId;
      this._lastActionType = lastActionType;
   }

   @Override
   protected void dispatch(CaseSavedHandler handler)
   {
      handler.onCaseSaved(this);
   }

   @Override
   public Type<CaseSavedHandler> getAssociatedType()
   {
      return getType();
   }

   public CaseDTO getCaseDTO()
   {
      return _caseModel;
   }

   /**
    * Returns the boxed value unchanged; it can be null, so unboxing it into a boolean would throw.
    */
   public Boolean statusIndicatesClosed()
   {
      return _statusIndicatesClosed;
   }

   public String getTabId()
   {
      return _tabId;
   }

   public CaseProfileDTO getProfile()
   {
      return _profile;
   }

   /**
    * May be null when the save did not come from the case close dialog.
    */
   public SaveActionType getLastActionType()
   {
      return _lastActionType;
   }

   @Override
   public String toString()
   {
      // Relies on each field's own toString; null fields print as "null".
      return "CaseSavedEvent [_caseModel=" + _caseModel + ", _profile="
            + _profile + ", _statusIndicatesClosed=" + _statusIndicatesClosed
            + ", _tabId=" + _tabId + ", _lastActionType=" + _lastActionType
            + "]";
   }

}
