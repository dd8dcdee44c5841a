package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.data.VarianceReasonRecord;
import com.mckesson.mhs.cmp.dto.shared.lookups.VarianceReasonLookupDTO;
import com.smartgwt.client.data.DataSource;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.data.Record;
import com.smartgwt.client.data.fields.DataSourceTextField;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.ArrayList;

/**
 * <p>
 * Client side data source to the <code>CriteriaReview</code> <code>VarianceReason</code> field
 * </p>
 */
public class VarianceReasonDS extends DataSource
{
  //-- Private Class Variables ---------------------------------------------------------------------

  private static final String ACTIVE = "Active";
  private static final String ID = "Id";
  private static final String DESCRIPTION = "Description";

  //-- Construction ------------------------------------------------------------------------------

  public VarianceReasonDS()
  {
    // The field names activeCode, id and description must match the attribute names
    // VarianceReasonRecord sets, or the grid columns stay empty.
    DataSourceTextField varianceReasonActiveField  = new DataSourceTextField("activeCode", ACTIVE );
    DataSourceTextField varianceReasonIdField    = new DataSourceTextField("id", ID);
    DataSourceTextField varianceReasonDescriptionField = new DataSourceTextField( "description", DESCRIPTION );
    this.setFields( new DataSourceField[]{ varianceReasonActiveField,varianceReasonIdField,varianceReasonDescriptionField } );
    // This data source is client-only, so it serves only what setData, setVarianceReasonList or
    // setDataCache load, with no server calls.
    this.setClientOnly(true);
  }

  /**
   * Sets the test data.
   *
   * @param eventStatusData the new data
   */
  public void setData(ArrayList<VarianceReasonLookupDTO> eventStatusData)
  {
    // This is the same mapping as setVarianceReasonList; both replace the whole client-only data
    // set.
    this.setTestData(this.toRecords(eventStatusData));
  }

  /**
   * Sets the test data from the given variance reason list
   *
   * @param varianceReasonList list of <code>VarianceReasonLookupDTO</code>
   */
  public void setVarianceReasonList(ArrayList<VarianceReasonLookupDTO> varianceReasonList)
  {
    this.setTestData(this.toDataClassArray(varianceReasonList));
  }

  /**
   * Maps <code>VarianceReasonLookupDTO</code> to a record array
   *
   * @param varianceReasonList list of <code>VarianceReasonLookupDTO</code>
   */
  private Record[] toRecords(ArrayList <VarianceReasonLookupDTO> varianceReasonList)
  {
    return this.toDataClassArray(varianceReasonList);
  }

  /**
   * Maps <code>VarianceReasonLookupDTO</code> to type VarianceReasonRecord data class array
   */
  private Record[] toDataClassArray(ArrayList <VarianceReasonLookupDTO> varianceReasonList)
  {
    // The array is sized to the list, so one record is built per DTO, in list order. An empty list
    // gives an empty array.
    int count = varianceReasonList.size();
    VarianceReasonRecord[] records = new VarianceReasonRecord[count];

    buildRecords( varianceReasonList, count, records );

    return records;
  }

  /**
   * <p>
   * Sets the cache data on this data source.
   * </p>
   * @param varianceReasonList the variance list
   * @return the variance reason records for the cache
   */
  public ListGridRecord[] setDataCache( ArrayList<VarianceReasonLookupDTO> varianceReasonList )
  {
    // The array has one slot per list entry. buildRecords fills all size() slots, so no slot
    // stays null.
    VarianceReasonRecord[] records = new VarianceReasonRecord[varianceReasonList.size()];

    buildRecords( varianceReasonList, varianceReasonList.size(), records );
    // The same array is both cached and returned, so later changes to it are shared.
    this.setCacheData(records);

    return records;
  }

  /**
   * Build the records.
   *
   * @param varianceReasonList the variance list
   * @param count the count
   * @param records the records
   */
  private void buildRecords( ArrayList<VarianceReasonLookupDTO> varianceReasonList, int count, VarianceReasonRecord[] records )
  {
    VarianceReasonLookupDTO dto = null;
    // This fills indexes 0 to count-1, so records must have at least count slots.
    for ( int i = 0; i < count; i++ )
    {
      dto = varianceReasonList.get( i );
      records[i] = new VarianceReasonRecord( dto );
    }
  }

}
