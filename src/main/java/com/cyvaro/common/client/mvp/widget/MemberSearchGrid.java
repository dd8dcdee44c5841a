/*
 * A member search result grid with a filter row above its columns, whose column set depends on a
 * cached system setting. The constructor configures eight column objects but attaches none of
 * them, so setFieldsToGrid must be called to show them. The getters return those same column
 * objects so callers can adjust them. The grid does not fetch by itself, so its owner has to load
 * the data.
 */
package com.cyvaro.common.client.mvp.widget;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.mvp.SupportsTerminology;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.ListGridFieldType;
import com.smartgwt.client.widgets.form.fields.DateItem;
import com.smartgwt.client.widgets.grid.CellFormatter;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.grid.ListGridRecord;

public class MemberSearchGrid extends ListGrid implements SupportsTerminology
{

  private final ListGridField memberIdField = new ListGridField("member_id", "Member ID");
  private final ListGridField nameField = new ListGridField("name", "Name");
  private final ListGridField birthDateField = new ListGridField("birthDate", "Birth Date");
  private final ListGridField genderField = new ListGridField("gender", "Gender");
  private final ListGridField cityField = new ListGridField("city", "City");
  private final ListGridField stateField = new ListGridField("state", "State");
  private final ListGridField altIdField = new ListGridField("alternateId", "Alternate ID");
  private final ListGridField clientField = new ListGridField("client_name", "Client");

  public MemberSearchGrid()
  {
    // Binding a data source does not trigger a fetch; loading waits for the owner to ask for it.
    setAutoFetchData(false);
    setHeaderHeight(40);

    // Wraps a non-null member ID in a span styled as clickable; a null ID renders as an empty cell
    // rather than the text null.
    memberIdField.setCellFormatter(new CellFormatter()
    {
      public String format(Object value, ListGridRecord record, int rowNum, int colNum)
      {
        if (value != null)
        {
          String id = "<span class=\"clickable\">" + value.toString() + "</span>";
          return id;
        }
        else
        {
          return "";
        }
      }
    });

    memberIdField.setAlign(Alignment.LEFT);

    nameField.setWidth(180);

    birthDateField.setAlign(Alignment.LEFT);
    birthDateField.setWidth(80);
    birthDateField.setType(ListGridFieldType.DATE);
    // Gives the birth date column a date picker in the filter row.
    birthDateField.setFilterEditorProperties(new DateItem());

    genderField.setWidth(50);
    genderField.setAlign(Alignment.CENTER);

    stateField.setWidth(50);
    stateField.setAlign(Alignment.CENTER);

    clientField.setWidth(100);
    clientField.setAlign(Alignment.LEFT);

    setHeaderTitleStyle("gridHeaderBold");


    setShowFilterEditor(true);

  }


  public void setFieldsToGrid()
  {
    // Precondition: the cache holds a ConfigSettingsDTO under configSettings, since the next line
    // uses it without a null check.
    ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
    Boolean requireClient = configSettings.getSystemConfiguration().getRequireClient();
    // Only an explicit true adds the Client column, for eight columns; false or null gives the
    // other seven.
    if (requireClient != null && requireClient)
    {
      setFields(memberIdField, nameField, birthDateField, genderField, cityField, stateField, altIdField, clientField);
    }
    else
    {
      setFields(memberIdField, nameField, birthDateField, genderField, cityField, stateField, altIdField);
    }
  }


  public ListGridField getMemberIdField()
  {
    return memberIdField;
  }

  public ListGridField getNameField()
  {
    return nameField;
  }

  public ListGridField getBirthDateField()
  {
    return birthDateField;
  }

  public ListGridField getGenderField()
  {
    return genderField;
  }

  public ListGridField getClientField()
  {
    return clientField;
  }

  public ListGridField getCityField()
  {
    return cityField;
  }

  public ListGridField getStateField()
  {
    return stateField;
  }

  public ListGridField getAltIdField()
  {
    return altIdField;
  }

  @Override
  public void applyTerminology()
  {
    // Hands this grid to the terminology helper so it can work on the column titles.
    TerminologyHelper.replaceTerminologyForListGridColumns(this);
  }

}
