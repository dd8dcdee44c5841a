/*
 * Builds a SmartGWT ComboBoxItem that stores an option's "id" and shows its "description",
 * filtering the list locally and accepting only listed values. Each setter records one choice and
 * returns the builder for chaining, and build() applies them to a new item on each call. By
 * default the title sits on top, options are sorted by description and only rows whose activecode
 * is "Y" are offered.
 */
package com.cyvaro.common.client.mvp.widget;

import com.cyvaro.common.client.core.data.OptionsDataSource;
import com.smartgwt.client.data.AdvancedCriteria;
import com.smartgwt.client.types.OperatorId;
import com.smartgwt.client.types.TitleOrientation;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.grid.ListGrid;

import java.util.LinkedHashMap;

/**
 * Builder for the ComboBoxItem, limits the arguments that are needed to be passed.
 */
public class ComboBoxItemBuilder {
  /**
   * Read twice in build(): it sets the item's allowEmptyValue attribute and, only when a data
   * source is set, asks that data source for an empty entry.
   */
  private boolean addEmptySelect;
  private boolean filterActiveCode = true;
  private boolean applyDefaultSorting = true;
  private TitleOrientation titleOrientation = TitleOrientation.TOP;
  /**
   * Used as the item's name, so it should be set when one form holds several built items.
   */
  private String id = "ID";
  private String title = "Title";
  private OptionsDataSource dataSource;
  private LinkedHashMap<String, String> specialValues;

  public ComboBoxItemBuilder setTitleOrientation(TitleOrientation titleOrientation) {
    this.titleOrientation = titleOrientation;
    return this;
  }

  public ComboBoxItemBuilder allowEmptySelect() {
    addEmptySelect = true;
    return this;
  }

  public ComboBoxItemBuilder turnOffActiveCodeFiltering() {
    filterActiveCode = false;
    return this;
  }

  public ComboBoxItemBuilder turnOffDefaultSorting() {
    applyDefaultSorting = false;
    return this;
  }

  public ComboBoxItemBuilder setId(String id) {
    this.id = id;
    return this;
  }

  public ComboBoxItemBuilder setTitle(String title) {
    this.title = title;
    return this;
  }

  public ComboBoxItemBuilder setDataSource(OptionsDataSource dataSource) {
    this.dataSource = dataSource;
    return this;
  }

  public ComboBoxItemBuilder setSpecialValues(LinkedHashMap<String, String> specialValues) {
    this.specialValues = specialValues;
    return this;
  }

  public ComboBoxItem build() {
    ComboBoxItem result = new ComboBoxItem(this.id, this.title);
    result.setCompleteOnTab(true);
    result.setSelectOnFocus(true);
    result.setHint("Select...");
    result.setShowHintInField(true);

    // Typed text that matches no option is not kept as a value.
    result.setAddUnknownValues(false);
    // The list takes no focus, so a click in it leaves the focus in the box: under SmartGWT 2.5 the
    // box's blur refilters the list (no unknown values) and shows it again once the pick is made.
    ListGrid pickListProperties = new ListGrid();
    pickListProperties.setCanFocus(false);
    result.setPickListProperties(pickListProperties);
    result.setFilterLocally(true);
    result.setTitleOrientation(this.titleOrientation);

    // Special values go in the item's own value map, beside any rows from the data source.
    if (specialValues != null) {
      result.setValueMap(specialValues);
      result.setAttribute("separateSpecialValues", new Boolean(true));
    }

    if (addEmptySelect) {
      result.setAttribute("allowEmptyValue", true);
    }

    result.setValueField("id");
    result.setDisplayField("description");

    if (applyDefaultSorting) {
      result.setSortField("description");
    }

    // turnOffActiveCodeFiltering() drops this criterion, so inactive rows are offered too.
    if (filterActiveCode) {
      result.setOptionCriteria(new AdvancedCriteria("activecode", OperatorId.EQUALS, "Y"));
    }

    // With no data source, only the special values, if any, are offered.
    if (dataSource != null) {
      if (addEmptySelect) {
        dataSource.includeEmptySelection();
      }
      result.setOptionDataSource(dataSource);
    }
    return result;
  }
}
