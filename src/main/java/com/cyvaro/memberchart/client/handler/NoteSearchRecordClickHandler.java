/*
 * Opens a note chosen in the notes summary grid. A click logs a navigation audit entry. Unless the
 * note is the one the member tab presenter already treats as current, the click also asks the note
 * service for the note and profile, through a callback built with the parent presenter and member.
 * gotNote is the GotNote entry point: it shows the parent view and opens an existing-note tab,
 * filtered by the cached user profile's id and this member's id.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.data.NotesSummaryRecord;
import com.cyvaro.common.client.mvp.helpers.NavigationAuditHelper;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.model.SimpleFilterItem;
import com.cyvaro.common.shared.service.action.GetNoteAndProfileRequest;
import com.cyvaro.memberchart.client.callback.GetNoteAndProfileAsyncCallback;
import com.cyvaro.memberchart.client.datasource.GotNote;
import com.cyvaro.memberchart.client.mvp.MemberTabPresenter;
import com.cyvaro.memberchart.client.widget.NotesSummaryViewImpl;
import com.mckesson.mhs.cmp.dto.shared.members.Member;
import com.mckesson.mhs.cmp.dto.shared.notes.NoteDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.smartgwt.client.widgets.grid.events.RecordClickEvent;
import com.smartgwt.client.widgets.grid.events.RecordClickHandler;

public class NoteSearchRecordClickHandler implements RecordClickHandler, GotNote {

    private final NotesSummaryViewImpl _view;
    private MemberTabPresenter _parentPresenter;
    private Member _member;

    public NoteSearchRecordClickHandler(NotesSummaryViewImpl view, Member member, MemberTabPresenter parentPresenter) {

        this._view = view;
        this._member = member;
        this._parentPresenter = parentPresenter;

    }

    @Override
    public void onRecordClick(RecordClickEvent event) {

        NotesSummaryRecord selected = (NotesSummaryRecord) event.getRecord();
        Integer noteSeq = selected.getNoteSeq();

        // An audit entry is written only when the record carries a sequence number.
        if (noteSeq != null) {
            NavigationAuditHelper.logNavigationAudit(selected.getMemberId(), "Opened existing Note with note_seq " + Integer.toString(noteSeq));
        }

        Integer memberNoteSeq = _parentPresenter.getCurrentMemberNoteSeq();

        // Comparing against the presenter's current note sequence skips a service round trip for a
        // note that is already current. equals is used because both values are boxed Integers, and
        // two boxes holding 300 may be distinct objects.
        Boolean isCurrentMemberNote = noteSeq.equals(memberNoteSeq);

        if (!isCurrentMemberNote) {
            // The request carries this handler's member id, not the record's member id used in the
            // audit line above.
            GetNoteAndProfileRequest request = new GetNoteAndProfileRequest(_member.getMemberId(), noteSeq, GetNoteAndProfileRequest.class.getName());
            BusinessServiceFactory.getNoteBusinessService().execute(
                    request,
                    new GetNoteAndProfileAsyncCallback(_parentPresenter, request, _member, true, false,
                            BusinessServiceType.NOTE));
        }
    }

    @Override
    public void gotNote(NoteDTO note) {

        // Now that we have the note, open a new tab to show it
        _parentPresenter.getView().show();

        // Pass the current user's id as the filter field and the member id as its value
        SimpleFilterItem userFilter = new SimpleFilterItem();
        userFilter.setField(((UserProfile) CacheManager.getInstance().get("userProfile")).getUserId().toString());
        userFilter.setValue(_member.getMemberId());
        _parentPresenter.openExistingNoteTab(userFilter, note, _view);

    }
}
