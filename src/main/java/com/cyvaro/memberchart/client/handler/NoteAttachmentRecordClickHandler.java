package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.data.NotesSummaryRecord;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.model.SimpleFilterItem;
import com.cyvaro.common.shared.service.action.GetNoteRequest;
import com.cyvaro.memberchart.client.callback.GetNoteAsyncCallback;
import com.cyvaro.memberchart.client.datasource.GotNote;
import com.cyvaro.memberchart.client.mvp.MemberTabPresenter;
import com.cyvaro.memberchart.client.widget.NotesSummaryViewImpl;
import com.mckesson.mhs.cmp.dto.shared.members.Member;
import com.mckesson.mhs.cmp.dto.shared.notes.NoteDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.smartgwt.client.widgets.grid.events.RecordClickEvent;
import com.smartgwt.client.widgets.grid.events.RecordClickHandler;

/**
 * This class is used to handle note record clicks associated with notes attachments.
 *
 */
public class NoteAttachmentRecordClickHandler implements RecordClickHandler, GotNote {

	private final NotesSummaryViewImpl _view;
	private MemberTabPresenter _parentPresenter;

	private Member _member;

	public NoteAttachmentRecordClickHandler(NotesSummaryViewImpl view, Member member, MemberTabPresenter parentPresenter) {
		_view = view;
		_member = member;
		_parentPresenter = parentPresenter;
	}

	@Override
	public void onRecordClick(RecordClickEvent event) {
		
		NotesSummaryRecord selected = (NotesSummaryRecord) event.getRecord();
		
		Integer noteSeq = selected.getNoteSeq();
		
		// if this is actually a clip attachment, fetch the note so it can be opened.
		if(selected.getNoteClip() != null && selected.getNoteClip().equalsIgnoreCase("true")) {
			// The member is the one given at construction, not one read from the clicked row.
			GetNoteRequest request = new GetNoteRequest(_member.getMemberId(), noteSeq, GetNoteAsyncCallback.class.getName());
			// the callback hands the retrieved note back to gotNote
			BusinessServiceFactory.getNoteBusinessService().execute(request,
					new GetNoteAsyncCallback(this, _view, request, true, false, BusinessServiceType.NOTE));
		}
		
	}
	

	/**
	 * open the note in a new tab
	 */
	@Override
	public void gotNote(NoteDTO note) {
		
		// go to the member tab before opening the note tab
		_parentPresenter.getView().show();
		
		SimpleFilterItem userFilter = new SimpleFilterItem();
		// A missing user profile in the cache throws here, and the note tab is not opened.
		String ccmsUserId = ((UserProfile)CacheManager.getInstance().get("userProfile")).getUserId().toString();
		userFilter.setField(ccmsUserId);
		userFilter.setValue(_member.getMemberId());

		// add the tab to the parent tab set for the member and select it.
		_parentPresenter.openExistingNoteTab(userFilter, note, _view);
		
	}
}
