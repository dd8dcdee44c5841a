/*
 * Wraps a single user search result list and exposes its count and rows through getters that
 * delegate to it. Nothing is set at construction, so setSearchResults has to be called before
 * either getter is used.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.search.UserSearchResultDTO;
import com.mckesson.mhs.cmp.dto.shared.search.UserSearchResultList;

import java.util.ArrayList;

public final class SearchUsersResponse extends AbstractResponse implements IsSerializable
{
    private UserSearchResultList userSearchResultList;

    public Integer getTotalResults()
    {
        // Returns the wrapped list's count as an Integer; if no list has been set, the call throws
        // NullPointerException.
        return this.userSearchResultList.getResultCount();
    }

    public ArrayList<UserSearchResultDTO> getSearchResultList()
    {
        // Hands out the wrapped object's own list, with no copy made here.
        return this.userSearchResultList.getSearchResultList();
    }

    public void setSearchResults(UserSearchResultList result)
    {
        this.userSearchResultList = result;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // Relies on the wrapped list's own toString, so unlike the other responses its output is
        // not capped to a number of entries.
        return "SearchUsersResponse [userSearchResultList=" + userSearchResultList + "]";
    }

}
