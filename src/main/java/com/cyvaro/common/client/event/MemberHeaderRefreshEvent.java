/*
 * A GWT event with three strings: a member id, a session storage name and that entry's new value.
 * fire sends it on the given bus, which calls onMemberHeaderRefresh on each handler added under
 * getType. The event only holds the values and writes nothing to storage itself.
 */
package com.cyvaro.common.client.event;

import com.google.gwt.event.shared.GwtEvent;

/**
 * Carries a new value for one session storage entry shown in a member's header, e.g. name
 * "AXIS.phone" and the new primary phone.
 */
public final class MemberHeaderRefreshEvent extends GwtEvent<MemberHeaderRefreshHandler> {

    private static final Type<MemberHeaderRefreshHandler> TYPE = new Type<MemberHeaderRefreshHandler>();

    private String _memberId;
    /**
     * Name and value are kept as given with no check, so either may be null or empty.
     */
    private String _sessionStorageName;
    private String _sessionStorageValue;

    public static void fire(EventBus eventBus, String memberId, String sessionStorageName, String sessionStorageValue) {
        eventBus.fireEvent(new MemberHeaderRefreshEvent(memberId, sessionStorageName, sessionStorageValue));
    }

    public static Type<MemberHeaderRefreshHandler> getType() {
        return TYPE;
    }

    public MemberHeaderRefreshEvent(String memberId, String sessionStorageName, String sessionStorageValue) {
        _memberId = memberId;
        _sessionStorageName = sessionStorageName;
        _sessionStorageValue = sessionStorageValue;
    }

    public String getMemberId() {
        return _memberId;
    }

    public String getSessionStorageName() {
        return _sessionStorageName;
    }

    public String getSessionStorageValue() {
        return _sessionStorageValue;
    }

    @Override
    protected void dispatch(MemberHeaderRefreshHandler handler) {
        handler.onMemberHeaderRefresh(this);
    }

    @Override
    public Type<MemberHeaderRefreshHandler> getAssociatedType() {
        return getType();
    }

}
