/*
 * Adapts a list of field definitions into a SmartGWT data source for a list grid, and hands every
 * fetch, add, update and remove to a ListGridPresenter. The constructor turns each FieldDTO into a
 * typed DataSourceField. The same fields list then drives every conversion: request data and old
 * values become a MapBasedDTO on the way out, and each DTO the presenter returns becomes a
 * ListGridRecord with one boolean attribute per action field. Each execute method answers
 * asynchronously: the presenter's callback either fills the DSResponse or marks it failed, and
 * then calls processResponse with the request id.
 */
package com.cyvaro.common.client.mvp.layout;

import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.callbacks.Callbacks;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.model.Filter;
import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.shared.GWT;
import com.mckesson.mhs.cmp.dto.shared.definition.BooleanFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.DateFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.LookupDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.NumberFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.SelectFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.search.OrderBySpecifier;
import com.mckesson.mhs.cmp.dto.shared.types.OrderByDirectionType;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.data.Record;
import com.smartgwt.client.data.SortSpecifier;
import com.smartgwt.client.data.fields.DataSourceBooleanField;
import com.smartgwt.client.data.fields.DataSourceDateField;
import com.smartgwt.client.data.fields.DataSourceFloatField;
import com.smartgwt.client.data.fields.DataSourceIntegerField;
import com.smartgwt.client.data.fields.DataSourceTextField;
import com.smartgwt.client.rpc.RPCResponse;
import com.smartgwt.client.types.SortDirection;
import com.smartgwt.client.util.JSOHelper;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ListGridDataSource extends GwtRpcDataSource {
    public static final String DS_TYPE = "ListGrid";

    private ListGridPresenter presenter;
    
    /**
     * The declared fields, in order. findField, buildDTOFromRequestData and
     * buildListGridRecordFromDTO read only these, so attributes under any other name are dropped
     * in both directions.
     */
    private List<FieldDTO<?>> fields;
    /**
     * Names of record attributes that hold, for each row, whether the presenter allows that
     * action. They get no DataSourceField of their own.
     */
    private List<String> actionFields;

    /**
     * Fields are registered in list order. A FieldDTO flagged as primary key marks its field as
     * the primary key, which SmartGWT uses to match rows on update and remove.
     */
    public ListGridDataSource(List<FieldDTO<?>> fields, List<String> actionFields, ListGridPresenter presenter) {
        this.fields = fields;
        this.actionFields = actionFields;
        this.presenter = presenter;
    
        final List<DataSourceField> dsFields = new ArrayList<DataSourceField>();
        for (final FieldDTO<?> field : fields) {
            DataSourceField dsField = buildDataSourceField(field);
            if (field.isPrimaryKey()) {
                dsField.setPrimaryKey(true);
            }
            dsFields.add(dsField);
        }
        setFields(dsFields.toArray(new DataSourceField[dsFields.size()]));
    }
    
    /**
     * Picks the field type from the first DTO class that matches, checked as date, number, select,
     * boolean, and then plain text for anything else. A NumberFieldDTO with 2 decimal places
     * becomes a float field; one with 0, or a negative count, becomes an integer field.
     */
    private DataSourceField buildDataSourceField(final FieldDTO<?> field) {     
        if (field instanceof DateFieldDTO) {
            final DataSourceField dsField = new DataSourceDateField(field.getName());
            return dsField;
        }
        if (field instanceof NumberFieldDTO) {
            if (((NumberFieldDTO)field).getDecimalPlaces() > 0) {
                final DataSourceField dsField = new DataSourceFloatField(field.getName());
                return dsField;
            }
            else
            {
                final DataSourceField dsField = new DataSourceIntegerField(field.getName());
                return dsField;
            }
        }
        if (field instanceof SelectFieldDTO) {
            final DataSourceField dsField = new DataSourceTextField(field.getName());
            SelectFieldDTO selectField = (SelectFieldDTO)field;
            // Keys are item ids and values are descriptions. A later item with the same id
            // replaces the earlier one.
            Map<String, String> valueMap = new HashMap<String, String>();
            for (LookupDTO item:selectField.getItems()) {
                if ("Y".equals(item.getActiveCode())) { // Show only active codes in a dropdown
                    valueMap.put(item.getId(), item.getDescription());
                }
            }
            dsField.setValueMap(valueMap);
            return dsField;
        }
        if (field instanceof BooleanFieldDTO) {
            final DataSourceField dsField = new DataSourceBooleanField(field.getName());
            return dsField;
        }
        final DataSourceField dsField = new DataSourceTextField(field.getName());
        return dsField;
    }

    /**
     * Copies only the declared fields out of the request data. Attributes missing from the data
     * are taken from the original record, or set as null when there is no original record.
     */
    private MapBasedDTO buildDTOFromRequestData(JavaScriptObject data, Record originalRecord) {
        final MapBasedDTO dto = new MapBasedDTO();
        // Property names actually sent in the request; a field absent from them is taken as
        // unchanged. For example, with fields A and B, data holding only A, and an original record
        // with B = 5, the DTO gets A from the data and B = 5.
        final List<String> present = Arrays.asList(JSOHelper.getProperties(data));
        for (final FieldDTO<?> field : fields) {
            if (originalRecord == null || present.contains(field.getName())) {
                dto.setFieldValue(field.getName(), JSOHelper.getAttribute(data, field.getName()));
            } else {
                dto.setFieldValue(field.getName(), originalRecord.getAttribute(field.getName()));
            }
        }
        return dto;
    }
    
    /**
     * Copies each declared field into a new record, then adds one attribute per action field
     * holding the presenter's answer for that DTO, so each row carries its own action state.
     */
    private ListGridRecord buildListGridRecordFromDTO(MapBasedDTO dto) {
        final ListGridRecord record = new ListGridRecord();
        for (final FieldDTO<?> field : fields) {
            // The Object cast selects the generic setAttribute overload, whatever type the value
            // has.
            record.setAttribute(field.getName(), (Object) dto.getFieldValue(field.getName()));
        }
        for (final String actionField : actionFields) {
            record.setAttribute(actionField, presenter.canPerformAction(actionField, dto));
        }
        return record;
    }

    /**
     * Request data, with old values as the fallback, becomes the DTO to add. The DTO the presenter
     * returns, not the request data, is sent back as the single result row.
     */
    @Override
    protected void executeAdd(final String requestId, final DSRequest request, final DSResponse response) throws DataException {
        MapBasedDTO toAdd = buildDTOFromRequestData(request.getData(), request.getOldValues());
        presenter.addRecord(toAdd, new Callbacks.ResponseCallback<MapBasedDTO>() {
            public void onSuccess(MapBasedDTO added) {
                response.setData(new ListGridRecord[]{ buildListGridRecordFromDTO(added)});
                // processResponse runs in both the success and error branches, because it is what
                // completes the pending request.
                processResponse(requestId, response);
            }
            
            public void onError() {
                response.setStatus(RPCResponse.STATUS_FAILURE);
                processResponse(requestId, response);
            }
        });
    }

    /**
     * Passes the criteria as filter values and the sort order as order-by specifiers, then returns
     * the whole result in one response.
     */
    @Override
    protected void executeFetch(final String requestId, final DSRequest request, final DSResponse response) throws DataException {
        presenter.loadRecords(
            buildQueryValue(request),
            buildOrderBySpecifiers(request),
            new Callbacks.ResponseCallback<ArrayList<MapBasedDTO>>() {
                @Override
                public void onSuccess(ArrayList<MapBasedDTO> searchResults) {            	
                    // The totals describe the full list as one page: 25 results give a total of
                    // 25, a start of 0 and an end of 25, so the grid sees every row as loaded.
                    response.setTotalRows(searchResults.size());
                    response.setStartRow(0);
                    response.setEndRow(searchResults.size());
                    ListGridRecord[] records = new ListGridRecord[searchResults.size()];
                    for (int i = 0; i < searchResults.size(); i++) {
                        records[i] = buildListGridRecordFromDTO(searchResults.get(i));
                    }
                    GwtLogger.debug("ListGridDS.executeFetch.onSuccess(total) = " + searchResults.size());
                    response.setData(records);
                    processResponse(requestId, response);
                }
                
                @Override
                public void onError() {
                    // A failure carries no data, but processResponse is still called so the
                    // request finishes.
                    response.setStatus(RPCResponse.STATUS_FAILURE);
                    processResponse(requestId, response);
                }
            }
        );
    }
    
    /**
     * Turns the request criteria into one map from field name to value. Filters on names that are
     * not declared fields are dropped, and when two filters name the same field, the later value
     * replaces the earlier one.
     */
    private MapBasedDTO buildQueryValue(DSRequest request) {
        MapBasedDTO filterValues = new MapBasedDTO();
        
        ArrayList<Filter> filters = getCriterionArray(request.getCriteria());
        for (Filter filter:filters) {
            FieldDTO<?> field = findField(filter.getField());
            if (field != null) {
        	    GWT.log("Adding filter: " + field.getName() + " = " + filter.getValue());
                filterValues.setFieldValue(field.getName(), filter.getValue());
            }
        }
        
        return filterValues;
    }

    /**
     * Keeps the request's sort order, with the primary sort first. Unknown sort fields are skipped
     * but still logged, and a null sortBy yields an empty list.
     */
    private ArrayList<OrderBySpecifier<FieldDTO<?>>> buildOrderBySpecifiers(DSRequest request) {
        ArrayList<OrderBySpecifier<FieldDTO<?>>> orderBySpecifiers = new ArrayList<OrderBySpecifier<FieldDTO<?>>>();
        
        SortSpecifier[] sortSpecifiers = request.getSortBy();
        if (sortSpecifiers != null) {
            for (int i = 0; i < sortSpecifiers.length; i++) {
                FieldDTO<?>sortField = findField(sortSpecifiers[i].getField());
                if (sortField != null) {
                    // Any direction other than DESCENDING, including none, sorts ascending.
                    OrderByDirectionType orderByDirection = OrderByDirectionType.ASCENDING;
                    if (sortSpecifiers[i].getSortDirection() == SortDirection.DESCENDING) {
                        orderByDirection = OrderByDirectionType.DESCENDING;
                    }
                    OrderBySpecifier<FieldDTO<?>> orderBySpecifier = new OrderBySpecifier<FieldDTO<?>>();
                    orderBySpecifier.setField(sortField);
                    orderBySpecifier.setDirection(orderByDirection);
                    orderBySpecifiers.add(orderBySpecifier);
                }
                GwtLogger.debug("Sorting by: " + sortSpecifiers[i].getField() + " " +
                        sortSpecifiers[i].getSortDirection());
            }
        }
        
        return orderBySpecifiers;
    }
    
    /**
     * Linear search by exact, case-sensitive name. Returns the first match, or null when nothing
     * matches, which includes a null name.
     */
    private FieldDTO<?> findField(String fieldName) {
        for (FieldDTO<?> field : fields) {
            if (field.getName().equals(fieldName)) {
                return field;
            }
        }
        return null;
    }

    /**
     * Builds the DTO the same way as update, so fields absent from the request data come from the
     * old values. The DTO the presenter returns becomes the removed row in the response.
     */
    @Override
    protected void executeRemove(final String requestId, final DSRequest request, final DSResponse response) throws DataException {
        MapBasedDTO toDelete = buildDTOFromRequestData(request.getData(), request.getOldValues());
        presenter.deleteRecord(toDelete, new Callbacks.ResponseCallback<MapBasedDTO>() {
            public void onSuccess(MapBasedDTO deleted) {
                response.setData(new ListGridRecord[]{ buildListGridRecordFromDTO(deleted)});
                processResponse(requestId, response);
            }
            
            public void onError() {
                response.setStatus(RPCResponse.STATUS_FAILURE);
                processResponse(requestId, response);
            }
        });
    }

    /**
     * Fields missing from the request data are filled from the old values before the presenter
     * sees the DTO, and the presenter's result replaces the grid row.
     */
    @Override
    protected void executeUpdate(final String requestId, final DSRequest request, final DSResponse response) throws DataException {
        MapBasedDTO toUpdate = buildDTOFromRequestData(request.getData(), request.getOldValues());
        presenter.updateRecord(toUpdate, new Callbacks.ResponseCallback<MapBasedDTO>() {
            public void onSuccess(MapBasedDTO updated) {
                response.setData(new ListGridRecord[]{ buildListGridRecordFromDTO(updated)});
                processResponse(requestId, response);
            }
            
            public void onError() {
                response.setStatus(RPCResponse.STATUS_FAILURE);
                processResponse(requestId, response);     	
            }
        });
    }

    @Override
    protected EventBus getEventBus() {
        return null;
    }
}
