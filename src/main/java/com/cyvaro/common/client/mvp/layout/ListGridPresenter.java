/*
 * Defines the operations that ListGridDataSource delegates to. Add, delete, update and load each
 * answer through a ResponseCallback: success carries the resulting DTO or list, and onError
 * carries nothing.
 */
package com.cyvaro.common.client.mvp.layout;

import com.cyvaro.common.client.mvp.callbacks.Callbacks;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;
import com.mckesson.mhs.cmp.dto.shared.search.OrderBySpecifier;

import java.util.ArrayList;
import java.util.List;

public interface ListGridPresenter {

    void addRecord(
        MapBasedDTO toAdd, Callbacks.ResponseCallback<MapBasedDTO> callback);

    void deleteRecord(
        MapBasedDTO toDelete, Callbacks.ResponseCallback<MapBasedDTO> callback);

    void updateRecord(
        MapBasedDTO toUpdate, Callbacks.ResponseCallback<MapBasedDTO> callback);

    void loadRecords(
        MapBasedDTO filterValues, List<OrderBySpecifier<FieldDTO<?>>> orderBy, Callbacks.ResponseCallback<ArrayList<MapBasedDTO>> callback);

    void showRecord(MapBasedDTO toLoad);
    
    void performAction(String actionName, MapBasedDTO recordKeys);

    /**
     * Called once per row for each action field while records are built; the boolean becomes that
     * row's attribute named actionName.
     */
    boolean canPerformAction(String actionName, MapBasedDTO recordKeys);
}
