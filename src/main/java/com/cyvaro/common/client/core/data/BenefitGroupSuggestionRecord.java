/*
 * Wraps one benefit group search result as a SmartGWT grid row for a suggestion list. The copying
 * constructor reads the description, code and alternate id from any BenefitGroupSearchResult and
 * stores them as named record attributes, along with the search term. Each getter reads its
 * attribute back as a string, so the record can itself be handed on as a BenefitGroupSearchResult.
 */
package com.cyvaro.common.client.core.data;

import com.mckesson.mhs.cmp.dto.shared.search.BenefitGroupSearchResult;
import com.smartgwt.client.widgets.grid.ListGridRecord;

/*
 * Format data rows that will go in records for Benefit Group Search panel suggestions
 */
public final class BenefitGroupSuggestionRecord
    extends
    ListGridRecord
    implements
    BenefitGroupSearchResult
{

    public static final String DESCRIPTION = "description";
    /**
     * Unlike the other keys, this attribute name is upper case, so grid fields bound to the code
     * must use exactly this string.
     */
    public static final String CODE = "CODE";
    public static final String ALTERNATE_ID = "alternateId";
    /**
     * Holds the search term passed to the constructor; it is not one of the
     * BenefitGroupSearchResult values.
     */
    public static final String SEARCH = "search";

    public String getSearch()
    {
        return getAttributeAsString(BenefitGroupSuggestionRecord.SEARCH);
    }

    public void setSearch(String search)
    {
        setAttribute(BenefitGroupSuggestionRecord.SEARCH, search);
    }

    @Override
    public String getDescription()
    {
        return getAttributeAsString(BenefitGroupSuggestionRecord.DESCRIPTION);
    }

    public void setDescription(String desc)
    {
        setAttribute(BenefitGroupSuggestionRecord.DESCRIPTION, desc);
    }

    @Override
    public String getCode()
    {
        return getAttributeAsString(BenefitGroupSuggestionRecord.CODE);
    }

    public void setCode(String code)
    {
        setAttribute(BenefitGroupSuggestionRecord.CODE, code);
    }

    @Override
    public String getAlternateId()
    {
        return getAttributeAsString(BenefitGroupSuggestionRecord.ALTERNATE_ID);
    }

    public void setAlternateId(String alternateId)
    {
        setAttribute(BenefitGroupSuggestionRecord.ALTERNATE_ID, alternateId);
    }

    /**
     * Leaves every attribute unset; values have to be supplied through the setters.
     */
    public BenefitGroupSuggestionRecord()
    {
        // Empty.
    }

    /**
     * result is read directly, so it must not be null; its three values are copied as they stand,
     * and searchTerm is stored beside them.
     */
    public BenefitGroupSuggestionRecord(BenefitGroupSearchResult result,
        String searchTerm)
    {
        this.setDescription(result.getDescription());
        this.setCode(result.getCode());
        this.setAlternateId(result.getAlternateId());
        this.setSearch(searchTerm);
    }
}
