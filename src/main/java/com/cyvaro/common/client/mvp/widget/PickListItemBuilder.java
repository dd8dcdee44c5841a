/*
 * Collects settings through chained setters and turns them into a SmartGWT combo box whose
 * drop-down is a grid. build makes one grid column per field of the UiListGrid layout, looking up
 * each column's FieldDTO by name for a fallback width and label, and sums the column widths into a
 * default list width. The item filters locally against a ListGridDataSource made from the field
 * definitions and the presenter. The layout must be set before build is called, since build reads
 * its fields without a null check.
 */
package com.cyvaro.common.client.mvp.widget;

import com.cyvaro.common.client.mvp.layout.ListGridDataSource;
import com.cyvaro.common.client.mvp.layout.PickListPresenter;
import com.cyvaro.common.client.util.StringUtil;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.TextFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.layout.UiField;
import com.mckesson.mhs.cmp.dto.shared.layout.UiListGrid;
import com.mckesson.mhs.cmp.dto.shared.layout.UiListGridField;
import com.smartgwt.client.data.AdvancedCriteria;
import com.smartgwt.client.types.OperatorId;
import com.smartgwt.client.types.TitleOrientation;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.grid.ListGridField;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PickListItemBuilder {

    /**
     * Set only by allowEmptySelect; when true the combo box is given the allowEmptyValue
     * attribute.
     */
    private boolean addEmptySelect;
    private String displayField;
    private String id = "ID";
    private String title = "Title";
    private List<FieldDTO<?>> fields = new ArrayList<FieldDTO<?>>();
    private String idField;
    private UiListGrid layout;
    private boolean filterActiveCode;
    private PickListPresenter presenter;
    private int colSpan = 1;
    private TitleOrientation titleOrientation = TitleOrientation.TOP;
    private boolean endRow = false;
    /**
     * Zero or less means no fixed pixel width: the item keeps its default or string width and the
     * list width falls back to the summed column widths.
     */
    private int widthAsInt;
    private String widthAsString = null;
    private boolean autoWidth = false;
    private boolean isFilter = true;
    private boolean disabled = false;
    private boolean isMemberProgram = false;
    /**
     * Filled by build, one entry per layout field, and exposed through getPickListGridFilds.
     */
    private List<ListGridField> pickListGridFilds = new ArrayList<ListGridField>();

    public PickListItemBuilder allowEmptySelect() {
        addEmptySelect = true;
        return this;
    }

    public PickListItemBuilder setId(String id) {
        this.id = id;
        return this;
    }

    public PickListItemBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ComboBoxItem build() {
        ComboBoxItem result = new ComboBoxItem(id, title);
        result.setType("comboBox");
        result.setCompleteOnTab(true);
        result.setSelectOnFocus(true);
        result.setHoverWidth(150);
        result.setHint("Select...");
        result.setShowHintInField(true);
        result.setAddUnknownValues(false);

        result.setColSpan(colSpan);
        result.setEndRow(endRow);
        result.setTitleOrientation(titleOrientation);
        result.setDisabled(disabled);

        // Both widths may be set; the pixel width is applied second, so it wins when positive.
        if (widthAsString != null) {
            result.setWidth(widthAsString);
        }

        if (widthAsInt > 0) {
            result.setWidth(widthAsInt);
        }
        if (addEmptySelect) {
            result.setAttribute("allowEmptyValue", true);
        }
        // The stored value comes from idField while the box shows displayField.
        result.setValueField(idField);
        result.setDisplayField(displayField);
        result.setFilterLocally(true);
        if (filterActiveCode) {
            // Restricts the choices to records whose activecode equals "Y".
            result.setOptionCriteria(new AdvancedCriteria("activecode", OperatorId.EQUALS, "Y"));
        }

        int pickListWidth = 0;
        ListGridField listgridField = null;
        for (UiField uiField : layout.getFields()) {
            int width = ((UiListGridField)uiField).getWidth();
            // A zero width in the layout means none was given: a text field gets twice its size
            // capped at 200, e.g. size 30 gives 60 and size 150 gives 200, and any other field, or
            // one not found in fields, gets 100.
            if (width == 0) {
                FieldDTO<?> field = getField(uiField.getField());
                if (field instanceof TextFieldDTO) {
                    int size = ((TextFieldDTO)field).getSize();
                    width = size > 100 ? 200 : size * 2;
                } else {
                    width = 100;
                }
            }
            listgridField = new ListGridField(uiField.getField(), determineFieldLabel(uiField));
            listgridField.setWrap(true);
            // With auto width the column width is left to the grid, though it still counts toward
            // pickListWidth.
            if (!autoWidth) {
                listgridField.setWidth(width);
            }
            listgridField.setCanFilter(isFilter);
            pickListGridFilds.add(listgridField);
            pickListWidth += width;
        }
        result.setPickListFields(pickListGridFilds.toArray(new ListGridField[pickListGridFilds.size()]));

        // The list takes no focus, so a click in it leaves the focus in the box: under SmartGWT 2.5 the
        // box's blur refilters the list (no unknown values) and shows it again once the pick is made.
        ListGrid properties = new ListGrid();
        properties.setCanFocus(false);
        // Auto width lets the first layout field expand to fill the grid, so the layout needs at
        // least one field in this case.
        if (autoWidth) {
            properties.setWrapCells(true);
            properties.setAutoFitFieldsFillViewport(true);
            properties.setAutoFitExpandField(layout.getFields().get(0).getField());
            properties.setFixedRecordHeights(false);
            properties.setWidth100();
            properties.setHeight100();
        }
        result.setPickListProperties(properties);

        // Example: columns of 60 and 100 give a 160-pixel list unless a positive pixel width was
        // set, which is used instead; member programs are then capped at 1100.
        result.setPickListWidth(widthAsInt > 0 ? widthAsInt : pickListWidth);
        if (isMemberProgram && result.getPickListWidth() > 1100) {
            result.setPickListWidth(1100);
        }
        result.setPickListHeaderHeight(50);

        result.setOptionDataSource(new ListGridDataSource(fields, new ArrayList<>(), presenter));

        return result;
    }

    /**
     * Returns the first field whose name equals fieldName, using Objects.equals so null names
     * compare without error; null when none matches.
     */
    private FieldDTO<?> getField(String fieldName) {
        for (FieldDTO<?> field : fields) {
            if (Objects.equals(fieldName, field.getName())) {
                return field;
            }
        }
        return null;
    }

    /**
     * A blank layout label falls back to the FieldDTO's label; if no such field exists the blank
     * label is returned as is.
     */
    private String determineFieldLabel(UiField uiField) {
        if (StringUtil.isBlank(uiField.getLabel())) {
            FieldDTO<?> field = getField(uiField.getField());
            if (field != null) {
                return field.getLabel();
            }
        }
        return uiField.getLabel();
    }

    /**
     * Copies the entries into the builder's own list; null leaves it empty.
     */
    public PickListItemBuilder setFields(List<FieldDTO<?>> fields) {
        this.fields.clear();
        if (fields != null) {
            this.fields.addAll(fields);
        }
        return this;
    }

    public PickListItemBuilder setDisplayField(String displayField) {
        this.displayField = displayField;
        return this;
    }

    public PickListItemBuilder setColSpan(int colSpan) {
        this.colSpan = colSpan;
        return this;
    }

    public PickListItemBuilder setEndRow(boolean endRow) {
        this.endRow = endRow;
        return this;
    }

    public PickListItemBuilder setTitleOrientation(TitleOrientation orientation) {
        this.titleOrientation = orientation;
        return this;
    }

    public PickListItemBuilder setPresenter(PickListPresenter presenter) {
        this.presenter = presenter;
        return this;
    }

    public PickListItemBuilder setFilterActiveCode(boolean filterActiveCode) {
        this.filterActiveCode = filterActiveCode;
        return this;
    }

    public PickListItemBuilder setLayout(UiListGrid layout) {
        this.layout = layout;
        return this;
    }

    public PickListItemBuilder setIdField(String idField) {
        this.idField = idField;
        return this;
    }

    public PickListItemBuilder setWidth(int width) {
        this.widthAsInt = width;
        return this;
    }

    public PickListItemBuilder setWidth(String width) {
        this.widthAsString = width;
        return this;
    }

    public PickListItemBuilder setAutoFieldWidth(boolean autoWidth) {
        this.autoWidth = autoWidth;
        return this;
    }

    public PickListItemBuilder setDisabled(boolean disabled) {
        this.disabled = disabled;
        return this;
    }

    /**
     * Returns the builder's own list, not a copy.
     */
    public List<ListGridField> getPickListGridFilds() {
        return pickListGridFilds;
    }

    public PickListItemBuilder setIsMemberProgram(boolean isMemberProgram) {
        this.isMemberProgram = isMemberProgram;
        return this;
    }
}
