/*
 * Defines a client-only SmartGWT DataSource over recipient records supplied by the caller, so a
 * grid bound to it reads that array in the browser instead of calling a server. Its fields reuse
 * RecipientRecord's attribute keys, so RecipientRecord instances supply the values directly.
 */
package com.cyvaro.common.client.data;

import com.smartgwt.client.data.DataSource;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.data.Record;
import com.smartgwt.client.types.FieldType;

public final class RecipientSourceListDS extends DataSource
{
   public RecipientSourceListDS( Record[] recipientSourceListData )
   {
      super();

      DataSourceField displayNameField = new DataSourceField( RecipientRecord.DISPLAY_NAME, FieldType.TEXT, "Case Manager" );
      displayNameField.setCanEdit( false );

      DataSourceField idField = new DataSourceField( RecipientRecord.ID, FieldType.TEXT, "ID" );
      // id is the primary key the data source uses to identify rows; it stays hidden, as does
      // type, and no field can be edited.
      idField.setPrimaryKey( true );
      idField.setCanEdit( false );
      idField.setHidden( true );

      DataSourceField typeField = new DataSourceField( RecipientRecord.TYPE, FieldType.TEXT, "Type" );
      typeField.setCanEdit( false );
      typeField.setHidden( true );
      
      DataSourceField phoneField = new DataSourceField( RecipientRecord.PHONE, FieldType.TEXT, "Phone" );
      phoneField.setCanEdit( false );
      
      DataSourceField addressField = new DataSourceField( RecipientRecord.ADDRESS, FieldType.TEXT, "Address" );
      addressField.setCanEdit( false );
      
      DataSourceField cityField = new DataSourceField( RecipientRecord.CITY, FieldType.TEXT, "City" );
      cityField.setCanEdit( false );
      
      DataSourceField stateField = new DataSourceField( RecipientRecord.STATE, FieldType.TEXT, "State" );
      stateField.setCanEdit( false );
      
      DataSourceField zipField = new DataSourceField( RecipientRecord.ZIP, FieldType.TEXT, "Zip Code" );
      zipField.setCanEdit( false );

      // The order given here is the order of the fields in the data source.
      setFields( displayNameField, idField, typeField, phoneField, addressField, cityField, stateField, zipField  );

      // Client-only mode plus setTestData makes the passed array the whole data set, held and
      // searched on the client.
      setClientOnly( true );
      setTestData( recipientSourceListData );
   }
}
