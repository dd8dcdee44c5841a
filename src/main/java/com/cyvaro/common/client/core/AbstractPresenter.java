/*
 * Base presenter that holds the event bus, view, model, filter and data source factory, and
 * records the model's locks in the cached user profile. This happens only in a GWT client, for a
 * HasLocking model that another user has not locked, during construction (unless disabled) and in
 * setModel. Each lock goes into the profile's lock map, keyed by lock object and then by the
 * view's automation ID, and the profile is re-cached. isLockedByCurrentUser and removeLocks read
 * that same map. Field helpers read the cached "configSettings" per screen type, substituting
 * empty lists for missing entries.
 */
package com.cyvaro.common.client.core;

import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.callbacks.RemoveLockAsyncCallback;
import com.cyvaro.common.client.mvp.helpers.TabRenderer;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.model.Filter;
import com.cyvaro.common.shared.service.action.RemoveLockRequest;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.Model;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.HasLocking;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.LockDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ProtectedFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.RequiredFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.types.EventManagementStatusType;
import com.mckesson.mhs.cmp.dto.shared.types.ScreenType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class AbstractPresenter<V extends View, M extends Model> implements Presenter<V, M> {

    private final EventBus _eventBus;
    private final V _view;
    private M _model;
    private Filter _filter;
    private final DataSourceFactory _dataSourceFactory;
    /**
     * Lock object of the most recent lock stored by setLock; isLockedByCurrentUser checks only
     * this entry.
     */
    private String _lockObject;

    public AbstractPresenter(EventBus eventBus, V view, M model, DataSourceFactory dataSourceFactory) {
        this._eventBus = eventBus;
        this._view = view;
        this._model = model;
        this._dataSourceFactory = dataSourceFactory;
        addLocksToCache();
    }

    /**
     * Creates the presenter, registering the model's locks only when applyLocks is set.
     */
    public AbstractPresenter(EventBus eventBus, V view, M model, DataSourceFactory dataSourceFactory, boolean applyLocks) {
        this._eventBus = eventBus;
        this._view = view;
        this._model = model;
        this._dataSourceFactory = dataSourceFactory;

        // Skipping this leaves _lockObject null until setModel registers locks.
        if(applyLocks)
            addLocksToCache();
    }

    public void addLocksToCache() {
        // Outside a GWT client nothing is recorded and the cache is not read.
        if(!GWT.isClient()){
            return;
        }
        if (_model instanceof HasLocking) {
            // The profile is expected to be in the cache already; the pre-render callback stores
            // it under this key.
            UserProfileDTO userProfile = (UserProfileDTO) CacheManager.getInstance().get("userProfile");
            // If another user holds the model, none of its locks are recorded.
            if ( ((HasLocking) _model).isLockedByAnotherUser(userProfile.getUserId())) {
                return;
            }

            for (LockDTO lock : ((HasLocking) _model).getLockList()) {
                setLock(userProfile, lock);
            }

        }

    }

    /**
     * The lock map nests lock object, then view automation ID, then the list of key values.
     * Example with view ID v1: an empty map plus a lock (object X, key 42) becomes {X: {v1:
     * [42]}}. A second lock (X, 42) changes nothing and skips re-caching, while (X, 43) yields {X:
     * {v1: [42, 43]}}.
     */
    private void setLock(UserProfileDTO userProfile, LockDTO dto) {
        // Null locks, null keys and keys equal to the CLOSED status description are not recorded.
        if (dto == null || dto.getKeyValue() == null || dto.getKeyValue().equals(EventManagementStatusType.CLOSED.getDescription())) {
            return;
        }

        HashMap<String, HashMap<String, ArrayList<String>>> lockMap = userProfile.getLockMap();

        // Set even when the key turns out to be a duplicate.
        _lockObject = dto.getLockObject();
        HashMap<String, ArrayList<String>> locks = lockMap.get(_lockObject);

        // A new lock object gets an empty inner map and falls through to add its first key below.
        if (locks == null) {
            locks = new HashMap<String, ArrayList<String>>();
            lockMap.put(_lockObject, locks);
        } else if (locks.containsKey(_view.getAutomationID())) {
            ArrayList<String> keyList = locks.get(_view.getAutomationID());
            if (!keyList.contains(dto.getKeyValue())) {
                keyList.add(dto.getKeyValue());
                locks.put(_view.getAutomationID(), keyList);
                CacheManager.getInstance().put("userProfile", userProfile);
            }
            return;
        }

        // Reached for a new lock object, or for a known object that has no entry for this view
        // yet.
        ArrayList<String> lockKeyList = new ArrayList<String>();
        lockKeyList.add(dto.getKeyValue());
        locks.put(_view.getAutomationID(), lockKeyList);
        CacheManager.getInstance().put("userProfile", userProfile);
    }

    /**
     * The default implementation of the AbstractPresenter class
     *
     * @param eventBus
     * @param view
     * @param model
     * @param dataSourceFactory
     * @param filter
     */
    public AbstractPresenter(EventBus eventBus, V view, M model, DataSourceFactory dataSourceFactory, Filter filter) {
        this._eventBus = eventBus;
        this._view = view;
        this._model = model;
        this._dataSourceFactory = dataSourceFactory;
        this._filter = filter;
        addLocksToCache();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final EventBus getEventBus() {
        return this._eventBus;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public Filter getFilter() {
        return this._filter;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final M getModel() {
        return this._model;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final V getView() {
        return this._view;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public abstract void renderView();

    /**
     * {@inheritDoc}
     */
    @Override
    public void setFilter(Filter filter) {
        this._filter = filter;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setModel(M model) {
        // Replaces the model, then registers its locks as construction does; entries recorded for
        // a previous model stay in the lock map.
        this._model = model;
        if(!GWT.isClient()){
            return;
        }
        UserProfileDTO userProfile = (UserProfileDTO) CacheManager.getInstance().get("userProfile");

        if (_model instanceof HasLocking && !((HasLocking) _model).isLockedByAnotherUser(userProfile.getUserId())) {
            addLocksToCache();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public DataSourceFactory getDataSourceFactory() {
        return this._dataSourceFactory;
    }

    /**
     * Returns an empty list when no config settings are cached; otherwise returns the required
     * fields listed for the screen type.
     */
    public ArrayList<RequiredFieldDTO> getCustomRequiredFields(ScreenType screenType) {
        ArrayList<RequiredFieldDTO> result = new ArrayList<RequiredFieldDTO>();

        ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");

        if (configSettings != null) {
            HashMap<ScreenType, ArrayList<RequiredFieldDTO>> requiredFieldList = configSettings.getRequiredFieldList();

            result = findRequiredFieldsByScreenType(requiredFieldList, screenType);
        }

        return result;
    }

    /**
     * Looks up the protected fields configured for the screen type in the cached config settings;
     * the result is empty when the type has no entry.
     */
    public ArrayList<ProtectedFieldDTO> getProtectedFields(ScreenType screenType) {
        ArrayList<ProtectedFieldDTO> result;

        ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
        HashMap<ScreenType, ArrayList<ProtectedFieldDTO>> protectedFieldList = configSettings.getProtectedFieldList();

        result = findProtectedFieldsByScreenType(protectedFieldList, screenType);

        return result;
    }

    private static ArrayList<ProtectedFieldDTO> findProtectedFieldsByScreenType(HashMap<ScreenType, ArrayList<ProtectedFieldDTO>> protectedFieldList, ScreenType screenType) {
        ArrayList<ProtectedFieldDTO> result = protectedFieldList.get(screenType);

        if (result == null) {
            result = new ArrayList<ProtectedFieldDTO>();
        }

        return result;
    }

    /**
     * Returns the list stored in the given map, not a copy, so adding to it changes the map's
     * contents. A missing screen type yields a fresh empty list.
     */
    public static ArrayList<RequiredFieldDTO> findRequiredFieldsByScreenType(HashMap<ScreenType, ArrayList<RequiredFieldDTO>> requiredFieldList, ScreenType screenType) {
        ArrayList<RequiredFieldDTO> result = requiredFieldList.get(screenType);

        if(result == null) {
            result = new ArrayList<RequiredFieldDTO>();
        }

        return result;
    }

    /**
     * Works like findRequiredFieldsByScreenType, but over the cached settings' event-closing list
     * rather than the general required-field list.
     */
    public ArrayList<RequiredFieldDTO> getRequiredFieldsAtClosing(ScreenType screenType) {
        ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
        HashMap<ScreenType, ArrayList<RequiredFieldDTO>> requiredFieldList = configSettings.getRequiredFieldListAtEventClosing();

        ArrayList<RequiredFieldDTO> result = findRequiredFieldsByScreenType(requiredFieldList, screenType);

        return result;
    }

    /**
     * Default hook that returns a new empty list; setRequiredFieldsAtClosing passes whatever this
     * returns to the view.
     */
    @Override
    public ArrayList<RequiredFieldDTO> getRequiredFieldsAtClosing() {
        ArrayList<RequiredFieldDTO> result = new ArrayList<RequiredFieldDTO>();

        return result;
    }

    public void setRequiredFieldsAtClosing() {
        ArrayList<RequiredFieldDTO> requiredFieldList = getRequiredFieldsAtClosing();
        getView().setRequiredFieldsAtClosing(requiredFieldList);
    }

    private ArrayList<EventLabelDTO> findCustomLabelListByScreenType(HashMap<ScreenType, ArrayList<EventLabelDTO>> customLabelList, ScreenType screenType) {
        ArrayList<EventLabelDTO> result = customLabelList.get(screenType);

        if(result == null) {
            result = new ArrayList<EventLabelDTO>();
        }

        return result;
    }

    /**
     * Pushes getRequiredFieldList to the view; that list is empty unless a subclass overrides the
     * method.
     */
    public void setRequiredFields() {
        ArrayList<RequiredFieldDTO> requiredFieldList = getRequiredFieldList();
        getView().setRequiredFields(requiredFieldList);
    }

    /**
     * Pushes getCustomLabelList to the view; the default logs a debug hint and yields an empty
     * list.
     */
    public void setCustomLabels() {
        ArrayList<EventLabelDTO> customLabelList = getCustomLabelList();
        getView().setCustomLabelList(customLabelList);
    }

    @Override
    public ArrayList<ProtectedFieldDTO> getProtectedFieldList() {
        ArrayList<ProtectedFieldDTO> result = new ArrayList<ProtectedFieldDTO>();

        return result;
    }

    /**
     * Falls back to an empty list both when no settings are cached and when the screen type has no
     * labels.
     */
    public ArrayList<EventLabelDTO> getCustomLabelList(ScreenType screenType) {
        ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
        ArrayList<EventLabelDTO> result = null;

        if (configSettings != null) {
            HashMap<ScreenType, ArrayList<EventLabelDTO>> customLabelList = configSettings.getEventLabelList();
            result = findCustomLabelListByScreenType(customLabelList, screenType);
        } else {
            result = new ArrayList<EventLabelDTO>();
        }

        return result;
    }

    /**
     * Adds a required field by name unless the list already contains one. Duplicate detection
     * relies on RequiredFieldDTO.equals, comparing a new DTO that has only its field name set.
     */
    public void addMandatoryRequiredField(ArrayList<RequiredFieldDTO> requiredFieldList, String fieldName) {
        RequiredFieldDTO requiredFieldDTO = new RequiredFieldDTO();
        requiredFieldDTO.setFieldName(fieldName);
        if (!requiredFieldList.contains(requiredFieldDTO)) {
            requiredFieldList.add(requiredFieldDTO);
        }
    }

    @Override
    public ArrayList<RequiredFieldDTO> getRequiredFieldList() {
        ArrayList<RequiredFieldDTO> result = new ArrayList<RequiredFieldDTO>();

        return result;
    }

    public ArrayList<EventLabelDTO> getCustomLabelList() {
        GwtLogger.debug("you must override getCustomLabelList() to get custom labels");
        ArrayList<EventLabelDTO> result = new ArrayList<EventLabelDTO>();
        return result;
    }

    /**
     * Both status lookups read the cached config settings' event status configuration: the reopen
     * status here, and the reactivated status below.
     */
    public String determineReopenStatusValue() {
        ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
        String reopenStatusCode = configSettings.getEventStatusConfiguration().getReopenStatus();
        return reopenStatusCode;
    }

    public String determineReactivateStatusValue() {
        ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
        String reactivateStatusCode = configSettings.getEventStatusConfiguration().getReactivatedStatus();
        return reactivateStatusCode;
    }

    @Override
    public void destroyView() {
        this.getView().destroy();
    }

    /**
     * True only when the lock map has an entry for _lockObject that contains this view's
     * automation ID. The stored key values are not checked, and other lock objects are ignored.
     */
    @Override
    public Boolean isLockedByCurrentUser() {
        Boolean isLocked = Boolean.FALSE;

        UserProfileDTO userProfile = (UserProfileDTO)CacheManager.getInstance().get("userProfile");
        HashMap<String, HashMap<String, ArrayList<String>>> lockMap = userProfile.getLockMap();

        if(!lockMap.isEmpty()) {
            HashMap<String, ArrayList<String>> locks = lockMap.get(_lockObject);

            if(locks != null && locks.containsKey(_view.getAutomationID())) {
                return Boolean.TRUE;
            }
        }
        return isLocked;
    }

    /**
     * Scans every lock object in the profile's lock map and sends one RemoveLockRequest per key
     * stored under this view's automation ID, naming that ID as the UI lock owner. Each reply goes
     * to a RemoveLockAsyncCallback, and this method itself leaves the local map unchanged.
     */
    public void removeLocks() {
        UserProfileDTO userProfile = (UserProfileDTO)CacheManager.getInstance().get("userProfile");
        HashMap<String, HashMap<String, ArrayList<String>>> lockMap = userProfile.getLockMap();
        if(!lockMap.isEmpty()) {
            for (Map.Entry<String, HashMap<String, ArrayList<String>>> lockMapEntry : lockMap.entrySet()) {
                HashMap<String, ArrayList<String>> locks = lockMapEntry.getValue();
                ArrayList<String> keyValues = locks.get(_view.getAutomationID());

                if(keyValues != null) {
                    for(String lockKey: keyValues) {
                        RemoveLockRequest request = new RemoveLockRequest();
                        request.setLockObject(lockMapEntry.getKey());
                        request.setLockKey(lockKey);
                        request.setUiLockOwner(this._view.getAutomationID());

                        BusinessServiceFactory.getAdminBusinessService().execute(request, new RemoveLockAsyncCallback(request));
                    }
                }
            }
        }
    }

    @Override
    public void hideView() {
        this.getView().hide();
    }

    @Override
    public void showView() {
        this.getView().show();
    }

    /**
     * Hands this presenter's view to the tab renderer.
     */
    public void render(TabRenderer tab) {
        tab.render(this.getView());
    }
}
