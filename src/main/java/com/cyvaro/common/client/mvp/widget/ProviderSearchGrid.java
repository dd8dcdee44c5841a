/*
 * Shows provider search results in a read-only SmartGWT grid with fixed columns and a filter
 * editor row. The constructor attaches two cell formatters. The ID formatter checks the
 * view-access flag each time it formats a cell and renders either a clickable link or plain text.
 * The phone formatter splits a combined phone string into one line per number, up to lineLimit.
 * The constructor reads "configSettings" from CacheManager to decide whether to add the client
 * column, so that cache entry must exist before the grid is built.
 */
package com.cyvaro.common.client.mvp.widget;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.mvp.helpers.FormattingHelper;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.helpers.ValueHelper;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.widgets.grid.CellFormatter;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.grid.ListGridRecord;

public class ProviderSearchGrid extends ListGrid
{
    private ListGridField providerIdField = new ListGridField("providerId", "ID");
    private ListGridField nameField = new ListGridField("providerName", "Name");
    private ListGridField addressField = new ListGridField("address", "Address");
    private ListGridField specialityField = new ListGridField("specialty", "Specialty");
    private ListGridField taxField = new ListGridField("providerTaxId", "Tax ID");
    private ListGridField phoneField = new ListGridField("phone", "Phone");
    private ListGridField npiField = new ListGridField("providerNpi", "NPI");
    private ListGridField deaField = new ListGridField("providerDEANumber",
            TerminologyHelper.adjustForTerminology("DEA Number"));
    private ListGridField participatingField = new ListGridField("participatingProvider", "Participating");
    private final ListGridField clientField = new ListGridField("clientName", "Client");
    /**
     * Most phone numbers shown in one cell; extra numbers are summarised as a count instead of
     * being listed.
     */
    private int lineLimit = 5;
    /**
     * Read by the ID formatter on every call, so it affects any cell formatted after the setter
     * runs.
     */
    private boolean _allowViewAccessForProvider = false;

    public ProviderSearchGrid ()
    {
        setHeaderHeight(40);
        // Rows may grow taller than the default, which the multi-line phone cells need.
        setFixedRecordHeights(false);
        providerIdField.setCellFormatter(new CellFormatter()
        {

            @Override
            public String format(Object value, ListGridRecord record, int rowNum, int colNum)
            {
                // A null ID renders as an empty cell rather than the text "null".
                if (value != null)
                {
                    if (isAllowViewAccessForProvider())
                    {
                        // Gets the link markup from ValueHelper, which is used only when view
                        // access has been granted.
                        return ValueHelper.getClickableValueLink(value);
                    }
                    else
                    {
                        return value.toString();
                    }
                }
                else
                {
                    return "";
                }
            }
        });
        providerIdField.setAlign(Alignment.LEFT);

        CellFormatter phoneFormatter = new CellFormatter()
        {
            @Override
            public String format(Object value, ListGridRecord record, int rowNum, int colNum)
            {
                StringBuffer formattedPhoneBuffer = new StringBuffer();
                // Null and non-String values fall through and leave the cell empty.
                if (value != null && value instanceof String)
                {
                    // Splits only on a comma followed by exactly one space, so "a,b" stays a
                    // single entry.
                    String[] phoneNumbers = ((String) value).split(", ");
                    // Stops at whichever comes first, the end of the list or lineLimit entries.
                    for (int index = 0; index < phoneNumbers.length && index < lineLimit; index++)
                    {
                        if (index > 0)
                        {
                            // nicely format the display with <br> for each
                            // phone number
                            formattedPhoneBuffer.append("<BR>");
                        }
                        formattedPhoneBuffer.append(FormattingHelper.displayPhoneFormat(phoneNumbers[index]));
                    }
                    // Example: seven numbers with lineLimit 5 shows five formatted lines, then
                    // "<BR>2 more...".
                    if (phoneNumbers.length > lineLimit)
                    {
                        formattedPhoneBuffer.append("<BR>" + (phoneNumbers.length - lineLimit) + " more...");
                    }
                }
                return formattedPhoneBuffer.toString();
            }
        };
        phoneField.setCellFormatter(phoneFormatter);

        providerIdField.setWidth(100);
        nameField.setWidth(150);
        taxField.setWidth(80);
        npiField.setWidth(90);
        // "*" gives the address column whatever width the fixed-width columns leave over.
        addressField.setWidth("*");
        phoneField.setWidth(100);
        deaField.setWidth(100);
        specialityField.setWidth(100);
        participatingField.setWidth(80);

        participatingField.setAlign(Alignment.CENTER);

        // The cast assumes the cached entry is a ConfigSettingsDTO; a missing entry would fail
        // when the next line dereferences it.
        ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
        Boolean requireClient = configSettings.getSystemConfiguration().getRequireClient();

        // A null flag counts as false, so the client column appears only when the setting is
        // explicitly true.
        if (requireClient != null && requireClient)
        {
            clientField.setWidth(100);
            clientField.setWrap(true);
            setFields(providerIdField, nameField, taxField, npiField, deaField, addressField, phoneField,
                    specialityField, participatingField, clientField);
        }
        else
        {
            setFields(providerIdField, nameField, taxField, npiField, deaField, addressField, phoneField,
                    specialityField, participatingField);
        }
        setHeaderTitleStyle("gridHeaderBold");
        // Shows the per-column filter row above the data.
        setShowFilterEditor(true);
        setCanEdit(false);
    }

    /**
     * Exposes the column object itself so callers can change its title, width or formatter after
     * construction.
     */
    public ListGridField getProviderIdField()
    {
        return providerIdField;
    }

    public ListGridField getNameField()
    {
        return nameField;
    }

    public ListGridField getTaxField()
    {
        return taxField;
    }

    public void setAllowViewAccessForProvider(boolean allowViewAccessForProvider)
    {
        _allowViewAccessForProvider = allowViewAccessForProvider;
    }

    public boolean isAllowViewAccessForProvider()
    {
        return _allowViewAccessForProvider;
    }
}
