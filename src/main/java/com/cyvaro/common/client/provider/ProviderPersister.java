/*
 * Saves the provider profile by validating the view, copying its values into the presenter's model
 * DTO and sending that DTO in an update request to the provider business service. The model is
 * fetched once in the constructor, so the view writes into the same object the presenter holds.
 * When validation reports messages, they are shown on the view and nothing is sent.
 */
package com.cyvaro.common.client.provider;

import com.cyvaro.common.client.mvp.persisters.Persister;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.shared.service.action.GetProviderDetailsInfoUpdateRequest;
import com.mckesson.mhs.cmp.dto.shared.providers.ProviderDetailsDTO;

import java.util.ArrayList;

public class ProviderPersister implements Persister
{
   private static final String POPULATE_DTO_FROM_VIEW_ERROR = "populateDTOfromView ERROR";
   private static final boolean FAILURE = false;
   private static final boolean SUCCESS = true;
   private static final String EVENT_REFERRAL_KIND = "R";
   private ProviderProfileView _view;
   private ProviderProfilePresenter _presenter;
   private ProviderDetailsDTO _providerDetailsDTO;
   private ArrayList<String> _messages = new ArrayList<String>();

   public ProviderPersister(ProviderProfileView view, ProviderProfilePresenter presenter)
   {
      _view = view;
      _presenter = presenter;
      _providerDetailsDTO = _presenter.getModel();
   }

   /**
    * Returns false when validation fails and true once the request has been sent. True does not
    * mean the update succeeded; that outcome arrives later in
    * ProviderDetailsInfoUpdateAsyncCallback.
    */
   @Override
   public boolean persist()
   {
      boolean isViewValidForSubmission;
      if (isValid())
      {
         isViewValidForSubmission = populateProviderDetailsDTO();
         if (isViewValidForSubmission)
         {
            GetProviderDetailsInfoUpdateRequest request = new GetProviderDetailsInfoUpdateRequest();
            request.setDto(_providerDetailsDTO);
            BusinessServiceFactory.getProvFacBusinessService().execute(request, new ProviderDetailsInfoUpdateAsyncCallback(_view, _presenter));
         }
         else
         {
            return FAILURE;
         }
      }
      else
      {
         _view.setErrorMessages(_messages);
         return FAILURE;
      }
      return true;
   }

   private boolean populateProviderDetailsDTO()
   {
      _view.populateToModel(_providerDetailsDTO);
      return true;
   }

   @Override
   public void cancelEdit()
   {

   }

   private boolean isValid()
   {
      // _messages is replaced by the view's list, so it is non-empty exactly when validation
      // failed.
      _messages = _view.validate();
      return _messages.isEmpty();
   }
}
