/*
 * Holds one coverage row as a Smart GWT list grid record, keeping every value as a named attribute
 * rather than in Java fields. The DTO constructor copies the primary flag, the three descriptions
 * and the effective date. The plan, product, group, carrier, region and subprogram id attributes
 * are left unset and get values only through their own setters. The effective date is stored as a
 * Date and converted to and from text by the CalendarUtil MMddyyyy helpers.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.StringUtil;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupIdDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.Date;

public class MemberSummaryCoverageRecord extends ListGridRecord
{

    /**
     * These four keys and EFFECTIVE_DATE are the names the coverage data source declares as
     * columns, so renaming one here changes which column shows it.
     */
    public static final String PRIMARY  = "primary";
    public static final String BENEFIT_PLAN_DESC  = "benefitPlanDescription";
    public static final String BENEFIT_PRODUCT_DESC  = "benefitProductDescription";    
    public static final String BENEFIT_GROUP_DESC  = "benefitGroupDescription";    
    
    /**
     * Id attributes with no matching field in the coverage data source; they travel with the
     * record, but no declared column shows them.
     */
    public static final String BENEFIT_PLAN  = "benefitPlan";
    public static final String BENEFIT_PRODUCT  = "benefitProduct";    
    public static final String BENEFIT_GROUP  = "benefitGroup";
    public static final String BENEFIT_CARRIER  = "benefitCarrier";
    public static final String BENEFIT_REGION  = "benefitRegion";
    public static final String BENEFIT_SUBPROGRAM  = "benefitSubprogram";
    
    public static final String EFFECTIVE_DATE = "effectiveDate";
        
    public Boolean getPrimary()
    {
        return getAttributeAsBoolean(PRIMARY);
    }

    public void setPrimary(Boolean primary)
    {
        setAttribute(PRIMARY, primary);
    }

    public String getPlanDescription()
    {
        return getAttributeAsString(BENEFIT_PLAN_DESC);
    }

    public void setPlanDescription(String benefitPlan)
    {
        setAttribute(BENEFIT_PLAN_DESC, benefitPlan);
    }       

    public String getProductDescription()
    {
        return getAttributeAsString(BENEFIT_PRODUCT_DESC);
    }

    public void setProductDescription(String benefitProduct)
    {
        // Only the product description is HTML-encoded before it is stored, so
        // getProductDescription returns the encoded text rather than the value passed in.
        setAttribute(BENEFIT_PRODUCT_DESC, StringUtil.encodeHtml(benefitProduct));
    }
    
    public String getGroupDescription()
    {
        return getAttributeAsString(BENEFIT_GROUP_DESC);
    }

    public void setGroupDescription(String benefitGroup)
    {
        setAttribute(BENEFIT_GROUP_DESC, benefitGroup);
    }

    public String getEffectiveDateAsString()
    {
        // Formats the stored Date on each call, so the text reflects whichever effective-date
        // setter ran last.
        return CalendarUtil.convertDateToMMddyyyyString(getAttributeAsDate(EFFECTIVE_DATE));
    }

    public void setEffectiveDateAsString(String effectiveDateAsString)
    {
        // Parses the text first, so the attribute holds what the parser returns, not the string
        // itself.
        setAttribute(EFFECTIVE_DATE, CalendarUtil.getDateFromMMddyyyyDateString(effectiveDateAsString));
    }
    
    public void setFilterBy(String filterBy)
    {
        
    }
    
    public String getFilterBy()
    {
        return null;
    }

    public MemberSummaryCoverageRecord()
    {
    }
    
    /**
     * dto.getId() must be a MemberCoverageLookupIdDTO; any other id type makes the cast throw
     * ClassCastException. The effective date arrives as text and is parsed to a Date by
     * setEffectiveDateAsString.
     */
    public MemberSummaryCoverageRecord(MemberCoverageLookupDTO dto)
    {
        setPrimary(dto.getIsMarkedAsPrimaryCoverage());
        setPlanDescription(dto.getPlanDescription());
        setProductDescription(dto.getProductDescription());
        setGroupDescription(dto.getGroupDescription());
        setEffectiveDateAsString(((MemberCoverageLookupIdDTO) dto.getId()).getEffectiveDateAsString());

    }

    public Date getEffectiveDate()
    {
        return getAttributeAsDate(EFFECTIVE_DATE);

    }

    public void setEffectiveDate(Date effectiveDate)
    {
        setAttribute(EFFECTIVE_DATE, effectiveDate);
    }  
    
    public String getPlanId()
    {
        return getAttributeAsString(BENEFIT_PLAN);
    }

    public void setPlanId(String code)
    {
      setAttribute(BENEFIT_PLAN, code);
    }  
    
    public String getProductId()
    {
        return getAttributeAsString(BENEFIT_PRODUCT);
    }

    public void setProductId(String code)
    {
      setAttribute(BENEFIT_PRODUCT, code);
    }
    
    public String getGroupId()
    {
        return getAttributeAsString(BENEFIT_GROUP);
    }

    public void setGroupId(String code)
    {
      setAttribute(BENEFIT_GROUP, code);
    }
    
    public String getCarrierId()
    {
        return getAttributeAsString(BENEFIT_CARRIER);
    }

    public void setCarrierId(String code)
    {
      setAttribute(BENEFIT_CARRIER, code);
    }
    
    public String getRegionId()
    {
        return getAttributeAsString(BENEFIT_REGION);
    }

    public void setRegionId(String code)
    {
      setAttribute(BENEFIT_REGION, code);
    }
    
    public String getSubprogramId()
    {
        return getAttributeAsString(BENEFIT_SUBPROGRAM);
    }

    public void setSubprogramId(String code)
    {
      setAttribute(BENEFIT_SUBPROGRAM, code);
    }
    
}
