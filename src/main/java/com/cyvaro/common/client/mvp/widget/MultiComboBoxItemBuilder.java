/*
 * Builds a MultiComboBoxItem that stores the id of each option and displays and matches it by
 * description, filtering locally. Settings are collected through chained setters and applied in a
 * single build call. By default the item is named "ID" and titled "Title", lays out vertically,
 * lists only entries whose activecode is "Y" and adds no empty choice.
 */
package com.cyvaro.common.client.mvp.widget;

import com.cyvaro.common.client.core.data.OptionsDataSource;
import com.smartgwt.client.data.AdvancedCriteria;
import com.smartgwt.client.types.MultiComboBoxLayoutStyle;
import com.smartgwt.client.types.OperatorId;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.MultiComboBoxItem;

public class MultiComboBoxItemBuilder
{
  private boolean addEmptySelect = false;
  private boolean filterActiveCode = true;

  private String id = "ID";
  private String title = "Title";
  private MultiComboBoxLayoutStyle layoutStyle = MultiComboBoxLayoutStyle.VERTICAL;

  private OptionsDataSource dataSource;

  public MultiComboBoxItemBuilder allowEmptySelect()
  {
    addEmptySelect = true;
    return this;
  }

  public MultiComboBoxItemBuilder turnOffActiveCodeFiltering()
  {
    filterActiveCode = false;
    return this;
  }

  public MultiComboBoxItemBuilder setId(String id)
  {
    this.id = id;
    return this;
  }

  public MultiComboBoxItemBuilder setTitle(String title)
  {
    this.title = title;
    return this;
  }

  public MultiComboBoxItemBuilder setDataSource(OptionsDataSource dataSource)
  {
    this.dataSource = dataSource;
    return this;
  }

  public boolean isAddEmptySelect()
  {
    return addEmptySelect;
  }

  /**
   * Unlike the chained setters, this and setFilterActiveCode return nothing and cannot be chained.
   */
  public void setAddEmptySelect(boolean addEmptySelect)
  {
    this.addEmptySelect = addEmptySelect;
  }

  public boolean isFilterActiveCode()
  {
    return filterActiveCode;
  }

  public void setFilterActiveCode(boolean filterActiveCode)
  {
    this.filterActiveCode = filterActiveCode;
  }

  public MultiComboBoxLayoutStyle getLayoutStyle()
  {
    return layoutStyle;
  }

  public MultiComboBoxItemBuilder setLayoutStyle(MultiComboBoxLayoutStyle layoutStyle)
  {
    this.layoutStyle = layoutStyle;
    return this;
  }

  public String getId()
  {
    return id;
  }

  public String getTitle()
  {
    return title;
  }

  public OptionsDataSource getDataSource()
  {
    return dataSource;
  }

  public MultiComboBoxItem build()
  {
    MultiComboBoxItem result = new MultiComboBoxItem(id, title);
    result.setSelectOnFocus(true);
    result.setValueField("id");
    result.setDisplayField("description");
    result.setCriteriaField("description");
    result.setFilterLocally(true);
    result.setLayoutStyle(layoutStyle);
    if (filterActiveCode)
    {
      // These option criteria limit the listed choices to active records;
      // turnOffActiveCodeFiltering removes them.
      result.setOptionCriteria(new AdvancedCriteria("activecode", OperatorId.EQUALS, "Y"));
    }
    // Without a data source the item gets no option source, and neither the empty-choice flag nor
    // the combo box hint is applied.
    if (dataSource != null)
    {
      if (addEmptySelect)
      {
        // The empty choice is requested from the supplied data source object at build time and is
        // not stored on the item.
        dataSource.includeEmptySelection();
      }
      result.setOptionDataSource(dataSource);
      ComboBoxItem item = new ComboBoxItem();
      item.setHint("Enter value...");
      result.setComboBoxProperties(item);
      result.setUseInsertionOrder(false);
    }
    return result;
  }
}
