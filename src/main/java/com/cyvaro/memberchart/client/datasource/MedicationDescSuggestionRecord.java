/*
 * Presents a medication-description search result as a grid record, so a suggestion list can show
 * it directly. Only the search text, the description and the ndc value are kept, each as a record
 * attribute under one of the three constants. Every other property of the interface reads as null
 * and ignores writes.
 */
package com.cyvaro.memberchart.client.datasource;

import com.mckesson.mhs.cmp.dto.shared.search.MedicationDescSearchResult;
import com.smartgwt.client.widgets.grid.ListGridRecord;

public final class MedicationDescSuggestionRecord extends ListGridRecord implements MedicationDescSearchResult
{
    /**
     * Attribute keys for the three stored values; a grid field with the same name shows the
     * matching value.
     */
    public static final String DESCRIPTION    = "description";
    public static final String SEARCH         = "search";
    public static final String NDC            = "ndc";

    /**
     * Instantiates a new medication description suggestion record.
     */
    public MedicationDescSuggestionRecord()
    {
    }


    @Override
    public String getSearch()
    {
        return getAttributeAsString(SEARCH);
    }


    @Override
    public void setSearch(String search)
    {
        setAttribute(SEARCH,search);
    }


    @Override
    public String getMedicationDescription()
    {
        return getAttributeAsString(DESCRIPTION);
    }


    /**
     * The argument is stored as given, null included, under DESCRIPTION, and
     * getMedicationDescription reads it back from there.
     */
    @Override
    public void setMedicationDescription(String ndc_desc)
    {
        setAttribute(DESCRIPTION,ndc_desc);
    }


    @Override
    public String getNdc()
    {
        return getAttributeAsString(NDC);
    }


    @Override
    public void setNdc(String ndc)
    {
        setAttribute(NDC,ndc);
    }


    /**
     * From here on the interface is met without storage: each getter returns null and each setter
     * drops its argument. For example, setGpi followed by getGpi yields null.
     */
    @Override
    public String getActiveCode()
    {
        return null;
    }


    @Override
    public void setActiveCode(String activeCode)
    {
    }


    @Override
    public String getAhfs()
    {
        return null;
    }


    @Override
    public void setAhfs(String ahfs)
    {
    }


    @Override
    public String getGcn()
    {
        return null;
    }


    @Override
    public void setGcn(String gcn)
    {
    }


    @Override
    public String getGpi()
    {
        return null;
    }


    @Override
    public void setGpi(String gpi)
    {
    }


    @Override
    public String getMaint()
    {
        return null;
    }


    @Override
    public void setMaint(String maint)
    {
    }


    @Override
    public String getTcc()
    {
        return null;
    }


    @Override
    public void setTcc(String tcc)
    {
    }


    @Override
    public String getRouteCode()
    {
        return null;
    }


    @Override
    public void setRouteCode(String routeCode)
    {
    }


    @Override
    public String getRouteDesc()
    {
        return null;
    }


    @Override
    public void setRouteDesc(String routeDesc)
    {
    }


    @Override
    public String getTccCode()
    {
        return null;
    }


    @Override
    public void setTccCode(String tccCode)
    {
    }


    @Override
    public String getGcnCode()
    {
        return null;
    }


    @Override
    public void setGcnCode(String gcnCode)
    {
    }


    /**
     * The sensitive category list is likewise not kept, so callers reading it from these records
     * always get null.
     */
    @Override
    public String getSensitiveCategoryList()
    {
        return null;
    }


    @Override
    public void setSensitiveCategoryList(String sensitiveCategoryList)
    {
    }

}
