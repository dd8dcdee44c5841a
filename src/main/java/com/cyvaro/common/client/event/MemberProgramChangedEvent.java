/*
 * Carries a member id with a program code and name over the event bus to each
 * MemberProgramChangedHandler registered under the shared TYPE. The static fire method builds the
 * event and sends it in one call, and dispatch calls onMemberProgramChanged on each handler. Only
 * the constructor sets the three fields.
 */
package com.cyvaro.common.client.event;

import com.google.gwt.event.shared.GwtEvent;

/**
 * Tells that a member has been added to a program, with the program's code and name.
 */
public final class MemberProgramChangedEvent extends GwtEvent<MemberProgramChangedHandler> {

    /**
     * One Type shared by every event of this class, so handlers must register under getType() to
     * receive it.
     */
    private static final Type<MemberProgramChangedHandler> TYPE = new Type<MemberProgramChangedHandler>();

    private String _memberId;
    private String _programCode;
    private String _programName;

    public static void fire(EventBus eventBus, String memberId, String programCode, String programName) {
        eventBus.fireEvent(new MemberProgramChangedEvent(memberId, programCode, programName));
    }

    public static Type<MemberProgramChangedHandler> getType() {
        return TYPE;
    }

    public MemberProgramChangedEvent(String memberId, String programCode, String programName) {
        _memberId = memberId;
        _programCode = programCode;
        _programName = programName;
    }

    public String getMemberId() {
        return _memberId;
    }

    public String getProgramCode() {
        return _programCode;
    }

    public String getProgramName() {
        return _programName;
    }

    /**
     * The bus calls this once for each registered handler, passing this same event object.
     */
    @Override
    protected void dispatch(MemberProgramChangedHandler handler) {
        handler.onMemberProgramChanged(this);
    }

    @Override
    public Type<MemberProgramChangedHandler> getAssociatedType() {
        return getType();
    }

}
