package com.cyvaro.common.client.mvp.helpers;

import com.cyvaro.common.client.mvp.ManagedListGrid;
import com.google.gwt.event.shared.HandlerRegistration;
import com.smartgwt.client.types.ListGridFieldType;
import com.smartgwt.client.widgets.grid.HoverCustomizer;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.grid.events.RecordClickHandler;

import java.util.Map;

/**
 * This ListGridFieldBuilder will build ListGridFields that reside in a ListGrid constructed in a Presenter.
 * Therefore, handler registrations are stored in a ManagedListGrid.
 */
public class ListGridFieldBuilder {

    /**
     * Hover text shown when the action is not available
     */
    public static final String NO_ACTION = "No Action";

    /**
     * Builds a column of 16x16 icons.  A HoverCustomizer is added by default to provide hover over functionality.
     *
     * @param name name of field
     * @param images map of images (true->enabled, false -> disabled)
     * @param tooltip hover over text to describe column action
     * @param clickHandler ListGrid record click handler
     * @param listGrid ManagedListGrid used to store handler registration
     * @return ListGridField
     */
    public static ListGridField buildActionField(final String name,
            final Map<String, String> images,
            final String tooltip,
            final RecordClickHandler clickHandler,
            final ManagedListGrid listGrid)
    {
        // Defaults to the non-inverted hover rule: tooltip when the attribute is "true".
        return buildActionField(name, images, tooltip, false, clickHandler, listGrid);
    }

    /**
     * Builds a column of 16x16 icons.  A HoverCustomizer is added by default to provide hover over functionality.
     * The click handler registration is not stored in a ManagedListGrid.
     *
     * @param name name of field
     * @param images map of images (true->enabled, false -> disabled)
     * @param tooltip hover over text to describe column action
     * @param clickHandler ListGrid record click handler
     * @return ListGridField
     */
    public static ListGridField buildActionField(final String name,
            final Map<String, String> images,
            final String tooltip,
            final RecordClickHandler clickHandler)
    {
        return buildActionField(name, images, tooltip, false, clickHandler, null);
    }

    /**
     * Builds a column of 16x16 icons.  A HoverCustomizer is added by default to provide hover over functionality.
     *
     * @param name name of field
     * @param images map of images (true->enabled, false -> disabled)
     * @param tooltip hover over text to describe column action
     * @param invertYesNoHoverAttribute if true, the tooltip is shown for attribute "N" instead of boolean true
     * @param clickHandler ListGrid record click handler
     * @param listGrid ManagedListGrid used to store handler registration
     * @return ListGridField
     */
    public static ListGridField buildActionField(final String name,
            final Map<String, String> images,
            final String tooltip,
            final Boolean invertYesNoHoverAttribute,
            final RecordClickHandler clickHandler,
            final ManagedListGrid listGrid)
    {
        // Fixed 30-pixel icon column with every grid interaction turned off except click and
        // hover.
        ListGridField actionField = new ListGridField(name, 30);
        actionField.setType(ListGridFieldType.ICON);
        actionField.setValueIcons(images);
        actionField.setCanEdit(false);
        actionField.setCanFilter(false);
        actionField.setCanHide(false);
        actionField.setCanGroupBy(false);
        actionField.setCanSort(false);
        actionField.setShowDefaultContextMenu(false);
        actionField.setCanDragResize(false);
        actionField.setShowHover(true);
        actionField.setHoverCustomizer(new HoverCustomizer() {
            @Override
            public String hoverHTML(Object value, ListGridRecord record, int rowNum, int colNum) {
                if (record == null) {
                    return "";
                }
                // The record attribute with the field's name drives both the icon and the hover
                // text.
                String attribute = record.getAttribute(name);

                // "NoPermission" shows no hover at all, ahead of either rule.
                if("NoPermission".equals(attribute))
                {
                    return "";
                }

                // tooltip if not invertYesNoHoverAttribute and attribute is true
                if (!invertYesNoHoverAttribute) {
                    // Only "true" in any case counts as true; null and other text give NO_ACTION.
                    if (Boolean.valueOf(attribute)) {
                        return tooltip;
                    }
                    return NO_ACTION;
                }

                // tooltip if invertYesNoHoverAttribute and attribute is N
                if(attribute != null && attribute.equalsIgnoreCase("N")) {
                    return tooltip;
                }

                return NO_ACTION;
            }
        });

        // Without a handler the column only shows icons; with a grid, the registration is handed
        // over for that grid to manage.
        if (clickHandler != null) {
            HandlerRegistration reg = actionField.addRecordClickHandler(clickHandler);
            if (listGrid != null) {
                listGrid.manageHandler(reg);
            }
        }

        return actionField;
    }
}
