/*
 * Holds the list of code and description results for a suggestion reply. The list is filled
 * through setProviderList and read through getCodeDescList, both by reference, and it is null
 * until set.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.search.CodeDescSearchResultDTO;

import java.util.ArrayList;

public class SuggestCodeDescResponse extends AbstractResponse implements IsSerializable
{
    private ArrayList<CodeDescSearchResultDTO> codeDescList;

    public ArrayList<CodeDescSearchResultDTO> getCodeDescList()
    {
        return codeDescList;
    }

    public void setProviderList(ArrayList<CodeDescSearchResultDTO> codeDescList)
    {
        this.codeDescList = codeDescList;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        int maxLen = 10;
        // The label promises entries 1 to 10 because subList(0, min(size, 10)) keeps at most the
        // first ten; a null list prints as null.
        return "SuggestCodeDescResponse [codeDescs[1-10]="
                + (codeDescList != null ? codeDescList.subList(0, Math.min(codeDescList.size(), maxLen)) : null) + "]";
    }

}
