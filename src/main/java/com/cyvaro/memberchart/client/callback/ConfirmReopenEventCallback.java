package com.cyvaro.memberchart.client.callback;

import com.cyvaro.memberchart.client.core.EventPresenter;
import com.smartgwt.client.util.BooleanCallback;

/**
 * A Boolean Callback triggered when the user is asked to confirm that they
 * want to reopen an event.
 *
 */
public class ConfirmReopenEventCallback implements BooleanCallback {
	
	/**
	 * memberId and eventSeq are stored but not used by execute.
	 */
	private EventPresenter _presenter;
	private String _memberId;
	private Integer _eventSeq;

	public ConfirmReopenEventCallback(EventPresenter presenter, String memberId,
			Integer eventSeq) {
		_presenter = presenter;
		_memberId = memberId;
		_eventSeq = eventSeq;
	}

	public void execute(Boolean value) {
		// A null value, such as when the dialog is dismissed, counts as "no". The event is
		// reopened only on an explicit true.
		if(value != null && value) {
			_presenter.reopenTheEvent();
		}
	}
	
}
