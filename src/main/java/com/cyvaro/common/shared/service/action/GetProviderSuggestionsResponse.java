package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.search.ProviderSearchResultDTO;

import java.util.ArrayList;

/**
 * The GetProviderSuggestionsResponse.
 *
 * @ingroup ApplicationTier
 */
public final class GetProviderSuggestionsResponse extends AbstractResponse implements IsSerializable
{

   /**
    * Page of matching providers; totalSuggestions is set separately and can exceed this list's
    * size when paging is used.
    */
   private ArrayList<ProviderSearchResultDTO> providerSuggestions;
   /**
    * Total match count across all pages; 0 by default if never set.
    */
   private int totalSuggestions;

   /**
    * Gets the total suggestions.
    *
    * @return the total suggestions
    */
   public int getTotalSuggestions()
   {
      return totalSuggestions;
   }

   /**
    * Gets the list of matching providers.
    *
    * @return the provider suggestions
    */
   public ArrayList<ProviderSearchResultDTO> getProviderSuggestions()
   {
      return providerSuggestions;
   }

   /**
    * Sets the provider suggestions.
    *
    * @param providerSuggestions
    *           the new provider suggestions
    */
   public void setProviderSuggestions(ArrayList<ProviderSearchResultDTO> providerSuggestions)
   {
      this.providerSuggestions = providerSuggestions;
   }

   /**
    * Sets the total suggestions.
    *
    * @param totalSuggestions
    *           the new total suggestions
    */
   public void setTotalSuggestions(int totalSuggestions)
   {
      this.totalSuggestions = totalSuggestions;
   }

   @Override
   public String toString()
   {
      // Logs at most the first 5 suggestions; a null list prints null.
      final int maxLen = 5;
      return "GetProviderSuggestionsResponse [providerSuggestions="
            + (providerSuggestions != null ? providerSuggestions.subList(0, Math.min(providerSuggestions.size(), maxLen)) : null)
            + ", totalSuggestions="
            + totalSuggestions
            + "]";
   }
}
