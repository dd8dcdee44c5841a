package com.cyvaro.memberchart.client.datasource;

import com.smartgwt.client.widgets.grid.ListGridRecord;

/**
 * This grid record uses the attribute names id, description and selected. Grids and data sources
 * that bind to this record must use the same field names.
 */
public class SensitiveCategoryRecord extends ListGridRecord
{
  public static final String SENSITIVE_CATEGORY_CODE = "id";
  public static final String SENSITIVE_CATEGORY_NAME = "description";
  public static final String SENSITIVE_CATEGORY_SELECTED = "selected";

  /**
   * Class constructor
   *
   */
  public SensitiveCategoryRecord()
  {
    super();
  }

  /**
   * Set the category id
   * @param inCode
   */
  public void setCode( String inCode )
  {
    // The code is stored under "id", so it is the field a grid uses when it refers to this record
    // by "id".
    setAttribute( SENSITIVE_CATEGORY_CODE, inCode );
  }

  /**
   * Set the category description
   * @param inName
   */
  public void setName( String inName)
  {
    setAttribute( SENSITIVE_CATEGORY_NAME, inName );
  }

  /**
   * Set is the category selected
   *
   * @param isSelected true if selected; otherwise, false
   */
  public void setCategorySelected( Boolean isSelected )
  {
    // setCategorySelected and setIsSelected both write the same attribute, so whichever is called
    // last wins.
    setAttribute( SENSITIVE_CATEGORY_SELECTED, isSelected );
  }

  /**
   * Get the category id
   * @return String category id
   */
  public String getCode()
  {
    return getAttributeAsString( SENSITIVE_CATEGORY_CODE );
  }

  /**
   * Get the category description
   * @return String category description
   */
  public String getName()
  {
    return getAttributeAsString( SENSITIVE_CATEGORY_NAME );
  }

  /**
   * Get the selected state for the category
   * @return the selected state
   */
  public Boolean isCategorySelected()
  {
    // This can return null when neither setter has been called.
    return getAttributeAsBoolean( SENSITIVE_CATEGORY_SELECTED );
  }

  /**
   * Set the category SELECTED STATE
   * @param inSelected Boolean( TRUE when selected )
   */
  public void setIsSelected( Boolean inSelected )
  {
    setAttribute( SENSITIVE_CATEGORY_SELECTED, inSelected );
  }

}
