/*
 * Wraps one code/description search result as a SmartGWT grid row for a suggestion list, adding
 * the search term, ICD code version, LOS value, cost and two prices. The copying constructor
 * stores each value under a named attribute key, and the getters read it back by that key in typed
 * form. Numbers come back by different routes: the integers and the cost use the grid's int and
 * double readers, while both prices are read as strings and parsed back into BigDecimal.
 */
package com.cyvaro.common.client.core.data;

import com.cyvaro.common.client.util.NumberUtil;
import com.mckesson.mhs.cmp.dto.shared.search.CodeDescSearchResultDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.math.BigDecimal;

/*
 * Format data rows that will go in records for Code/Desc Search panel suggestions
 */
public final class CodeDescSuggestionRecord
    extends
    ListGridRecord
{

    public static final String DESCRIPTION = "description";
    /**
     * This key is upper case, unlike the rest, so grid fields bound to the code must use exactly
     * this string.
     */
    public static final String CODE = "CODE";
    public static final String ALTERNATE_ID = "alternateId";
    public static final String SEARCH = "search";
    public static final String ICD_CODE_VERSION = "icdCodeVersion";
    public static final String CODE_LOS = "codeLos";
    public static final String CODE_COST = "codeCost";
    public static final String LIST_PRICE = "listPrice";
    public static final String NEGOTIATED_PRICE = "negotiatedPrice";

    /**
     * Leaves every attribute unset; values have to be supplied through the setters.
     */
    public CodeDescSuggestionRecord()
    {
        // Empty.
    }

    /**
     * result must not be null. The cost and both prices are written only when present, so a
     * missing one leaves its attribute unset, while the other fields are copied whatever their
     * value.
     */
    public CodeDescSuggestionRecord(CodeDescSearchResultDTO result,
        String searchTerm)
    {
        this.setDescription(result.getDescription());
        this.setCode(result.getCode());
        this.setAlternateId(result.getAlternateId());
        this.setSearch(searchTerm);
        this.setICDCodeVersion(result.getICDCodeVersion());
        this.setCodeLos(result.getCodeLos());
        if (result.getCost() != null)
        {
            // The cost is converted with doubleValue before it is stored, so the attribute holds a
            // floating-point number and getCodeCost reads it back as a Double.
            this.setCodeCost(result.getCost().doubleValue());
        }
        if (result.getListPrice() != null)
        {
            this.setListPrice(result.getListPrice());
        }
        if (result.getNegotiatedPrice() != null)
        {
            this.setNegotiatedPrice(result.getNegotiatedPrice());
        }
    }

    public String getSearch()
    {
        return getAttributeAsString(CodeDescSuggestionRecord.SEARCH);
    }

    public void setSearch(String search)
    {
        setAttribute(CodeDescSuggestionRecord.SEARCH, search);
    }

    public Integer getICDCodeVersion()
    {
        return getAttributeAsInt(CodeDescSuggestionRecord.ICD_CODE_VERSION);
    }

    public void setICDCodeVersion(Integer icdCodeVersion)
    {
        setAttribute(CodeDescSuggestionRecord.ICD_CODE_VERSION, icdCodeVersion);
    }

    public Integer getCodeLos()
    {
        return getAttributeAsInt(CodeDescSuggestionRecord.CODE_LOS);
    }

    public void setCodeLos(Integer codeLos)
    {
        setAttribute(CodeDescSuggestionRecord.CODE_LOS, codeLos);
    }

    public Double getCodeCost()
    {
        return getAttributeAsDouble(CodeDescSuggestionRecord.CODE_COST);
    }

    public void setCodeCost(Double codeCost)
    {
        setAttribute(CodeDescSuggestionRecord.CODE_COST, codeCost);
    }

    /**
     * Stores the BigDecimal as given; getListPrice does not read it back as a BigDecimal but
     * through its string form.
     */
    public void setListPrice(BigDecimal listPrice)
    {
        setAttribute(CodeDescSuggestionRecord.LIST_PRICE, listPrice);
    }

    /**
     * Reads the attribute as a string and parses it with NumberUtil, so the result is a BigDecimal
     * built from that text.
     */
    public BigDecimal getListPrice()
    {
        return NumberUtil
            .parseBigDecimalFromString(
                getAttributeAsString(CodeDescSuggestionRecord.LIST_PRICE));
    }

    public void setNegotiatedPrice(BigDecimal negotiatedPrice)
    {
        setAttribute(CodeDescSuggestionRecord.NEGOTIATED_PRICE, negotiatedPrice);
    }

    /**
     * Follows the same string-then-parse route as getListPrice, for the negotiated price.
     */
    public BigDecimal getNegotiatedPrice()
    {
        return NumberUtil
            .parseBigDecimalFromString(
                getAttributeAsString(CodeDescSuggestionRecord.NEGOTIATED_PRICE));
    }

    public String getDescription()
    {
        return getAttributeAsString(CodeDescSuggestionRecord.DESCRIPTION);
    }

    public void setDescription(String desc)
    {
        setAttribute(CodeDescSuggestionRecord.DESCRIPTION, desc);
    }

    public String getCode()
    {
        return getAttributeAsString(CodeDescSuggestionRecord.CODE);
    }

    public void setCode(String code)
    {
        setAttribute(CodeDescSuggestionRecord.CODE, code);
    }

    public String getAlternateId()
    {
        return getAttributeAsString(CodeDescSuggestionRecord.ALTERNATE_ID);
    }

    public void setAlternateId(String alternateId)
    {
        setAttribute(CodeDescSuggestionRecord.ALTERNATE_ID, alternateId);
    }
}
