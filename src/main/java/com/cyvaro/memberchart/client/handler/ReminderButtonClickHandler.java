package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.mvp.helpers.NavigationAuditHelper;
import com.cyvaro.memberchart.client.mvp.MemberTabPresenter;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

// On click for the 'Add Reminder' button on a case, event, appeal, program or member.
public class ReminderButtonClickHandler implements ClickHandler {

	private Integer _eventSeq;
	private Integer _caseSeq;
	private Integer _appealSeq;
	private String _programCode;
	private MemberTabPresenter _memberTabPresenter;

	/**
	 * Factories set exactly one context key. A member reminder passes none.
	 */
	public static ReminderButtonClickHandler forAppeal(MemberTabPresenter presenter, Integer appealSeq) {
		return new ReminderButtonClickHandler(presenter, null, null, appealSeq, null);

	}

	public static ReminderButtonClickHandler forCase(MemberTabPresenter presenter, Integer caseSeq) {
		return new ReminderButtonClickHandler(presenter, null, caseSeq, null, null);

	}

	public static ReminderButtonClickHandler forEvent(MemberTabPresenter presenter, Integer eventSeq) {
		return new ReminderButtonClickHandler(presenter, eventSeq, null, null, null);

	}

	/**
	 * The sub-tab flag is accepted but has no effect on the handler.
	 */
	public static ReminderButtonClickHandler forProgram(MemberTabPresenter presenter, String programCode,
	    boolean isTabOpenedFromMemberProgramSubTab) {
		return new ReminderButtonClickHandler(presenter, null, null, null, programCode);

	}

	public static ReminderButtonClickHandler forMember(MemberTabPresenter presenter) {
		return new ReminderButtonClickHandler(presenter, null, null, null, null);
	}

	private ReminderButtonClickHandler(MemberTabPresenter presenter, Integer eventSeq, Integer caseSeq,
	    Integer appealSeq, String programCode) {

		this._eventSeq = eventSeq;
		this._caseSeq = caseSeq;
		this._appealSeq = appealSeq;
		this._programCode = programCode;
		_memberTabPresenter = presenter;

	}

	@Override
	public void onClick(ClickEvent event) {
		// An empty member id is passed when the tab has no model. The audit call below logs
		// the same id.
		String memberId = _memberTabPresenter.getModel() != null ? _memberTabPresenter.getModel().getMemberId() : "";
		// A zero appeal seq is swapped for the tab's regarding appeal seq. The replacement sticks
		// for later clicks because the field is overwritten.
		if (_appealSeq != null && _appealSeq == 0) {
			// An appeal seq of 0 is unknown: take the tab's regarding appeal seq
			_appealSeq = _memberTabPresenter.getRegardingAppealSeq();
		}
		else if (regardingSeqIsUnknown()) {
			// Unknown event seq: take the tab's regarding seq
			_eventSeq = _memberTabPresenter.getRegardingSeq();
		}

		_memberTabPresenter.createNewReminderTab(_eventSeq, _caseSeq, _appealSeq, _programCode, memberId);
		NavigationAuditHelper.logNavigationAudit(memberId, "Add Reminder");
	}

	private boolean regardingSeqIsUnknown() {
		return _eventSeq == null || _eventSeq <= 0;
	}
}
