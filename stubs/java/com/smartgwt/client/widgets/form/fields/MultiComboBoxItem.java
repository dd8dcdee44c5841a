/* Stand-in for the SmartGWT class com.smartgwt.client.widgets.form.fields.MultiComboBoxItem, missing from 2.5-patch. */
package com.smartgwt.client.widgets.form.fields;

import com.smartgwt.client.data.Criteria;
import com.smartgwt.client.data.DSCallback;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSource;
import com.smartgwt.client.data.Record;
import com.smartgwt.client.types.MultiComboBoxLayoutStyle;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.IButton;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import com.smartgwt.client.widgets.layout.VLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A combo box that collects several values. Each option picked in the combo box is added to the
 * chosen values and shown as a button below it; clicking a button removes its value.
 */
public class MultiComboBoxItem extends CanvasItem {

    private final ComboBoxItem comboBox = new ComboBoxItem("comboBox");
    private final VLayout buttons = new VLayout();
    private final List<String> values = new ArrayList<String>();

    private DataSource optionDataSource;
    private String valueField;
    private String displayField;
    private boolean useInsertionOrder = true;
    /** Display value of each option, in the option data source's order; null until fetched. */
    private LinkedHashMap<String, String> options;

    public MultiComboBoxItem(String name, String title) {
        super(name, title);
        comboBox.setShowTitle(false);
        comboBox.setWidth("*");
        comboBox.setAddUnknownValues(false);
        comboBox.addChangedHandler(new ChangedHandler() {
            public void onChanged(ChangedEvent event) {
                String value = comboBox.getValueAsString();
                if (value != null) {
                    if (!values.contains(value)) {
                        values.add(value);
                    }
                    comboBox.clearValue();
                    showButtons();
                }
            }
        });
        DynamicForm comboForm = new DynamicForm();
        comboForm.setWidth100();
        comboForm.setNumCols(1);
        comboForm.setFields(comboBox);
        buttons.setWidth100();
        buttons.setAutoHeight();
        VLayout layout = new VLayout();
        layout.setAutoHeight();
        layout.setMembers(comboForm, buttons);
        setCanvas(layout);
    }

    /** @return the chosen values, in the order they were chosen */
    public String[] getValues() {
        return values.toArray(new String[values.size()]);
    }

    /** Replaces the chosen values. */
    public void setValue(String[] newValues) {
        values.clear();
        if (newValues != null) {
            values.addAll(Arrays.asList(newValues));
        }
        showButtons();
    }

    /** The buttons always stand below the combo box, as {@link MultiComboBoxLayoutStyle#VERTICAL} asks. */
    public void setLayoutStyle(MultiComboBoxLayoutStyle layoutStyle) {
        // The buttons always stand below the combo box here, whatever the style; SmartGWT lays
        // them out by it.
        setAttribute("layoutStyle", layoutStyle == null ? null : layoutStyle.getValue());
    }

    /** Copies the hint of the given combo box onto the one this item shows. */
    public void setComboBoxProperties(ComboBoxItem properties) {
        // Only the hint is taken over here; SmartGWT applies every property of the given item to
        // its combo box.
        comboBox.setHint(properties.getAttributeAsString("hint"));
    }

    /**
     * @param useInsertionOrder true: buttons in the order the values were chosen; false: in the
     *                          order of the options
     */
    public void setUseInsertionOrder(Boolean useInsertionOrder) {
        this.useInsertionOrder = !Boolean.FALSE.equals(useInsertionOrder);
    }

    @Override
    public void setOptionDataSource(DataSource dataSource) {
        optionDataSource = dataSource;
        options = null;
        comboBox.setOptionDataSource(dataSource);
    }

    @Override
    public void setOptionCriteria(Criteria optionCriteria) {
        comboBox.setOptionCriteria(optionCriteria);
    }

    @Override
    public void setValueField(String valueField) {
        this.valueField = valueField;
        comboBox.setValueField(valueField);
    }

    @Override
    public void setDisplayField(String displayField) {
        this.displayField = displayField;
        comboBox.setDisplayField(displayField);
    }

    @Override
    public void setCriteriaField(String criteriaField) {
        comboBox.setCriteriaField(criteriaField);
    }

    @Override
    public void setFilterLocally(Boolean filterLocally) {
        comboBox.setFilterLocally(filterLocally);
    }

    @Override
    public void setSelectOnFocus(Boolean selectOnFocus) {
        comboBox.setSelectOnFocus(selectOnFocus);
    }

    /** Shows one button per chosen value, titled with the option's display value once known. */
    private void showButtons() {
        if (options == null && optionDataSource != null) {
            optionDataSource.fetchData(null, new DSCallback() {
                public void execute(DSResponse response, Object rawData, DSRequest request) {
                    options = new LinkedHashMap<String, String>();
                    for (Record record : response.getData()) {
                        options.put(record.getAttribute(valueField), record.getAttribute(displayField));
                    }
                    showButtons();
                }
            });
            return;
        }
        for (Canvas button : buttons.getMembers()) {
            button.destroy();
        }
        List<String> shown = new ArrayList<String>(values);
        if (!useInsertionOrder && options != null) {
            shown.clear();
            for (String value : options.keySet()) {
                if (values.contains(value)) {
                    shown.add(value);
                }
            }
            for (String value : values) {
                if (!shown.contains(value)) {
                    shown.add(value);
                }
            }
        }
        for (final String value : shown) {
            String title = options == null ? null : options.get(value);
            IButton button = new IButton(title == null ? value : title);
            button.setWidth100();
            button.setIcon("[SKIN]/actions/remove.png");
            button.addClickHandler(new ClickHandler() {
                public void onClick(ClickEvent event) {
                    values.remove(value);
                    showButtons();
                }
            });
            buttons.addMember(button);
        }
    }
}
