/*
 * Cancels a pending transfer of manager in whichever case or event view the handler was built
 * with, then logs a navigation audit entry for that member. Each constructor fills exactly one
 * view field and leaves the others null. onClick therefore tests the fields in a fixed order and
 * acts on the first non-null one. The audit text names the case window for a case view and the
 * terminology-adjusted event window for every other view.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.mvp.helpers.NavigationAuditHelper;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.memberchart.client.mvp.AdmissionEventViewImpl;
import com.cyvaro.memberchart.client.mvp.BirthEventViewImpl;
import com.cyvaro.memberchart.client.mvp.CaseViewImpl;
import com.cyvaro.memberchart.client.mvp.PrenatalEventViewImpl;
import com.cyvaro.memberchart.client.mvp.QAEventViewImpl;
import com.cyvaro.memberchart.client.mvp.ReferralEventViewImpl;
import com.cyvaro.memberchart.client.mvp.ServiceEventViewImpl;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

public class CancelManagerChangeHandler implements ClickHandler {

	private AdmissionEventViewImpl _admissionView = null;
	private BirthEventViewImpl _birthView = null;
	private CaseViewImpl _caseView = null;	
	private PrenatalEventViewImpl _prenatalView = null;
	private ReferralEventViewImpl _referralView = null;
	private ServiceEventViewImpl _serviceView = null;	
	private QAEventViewImpl _qaView = null;	
	/**
	 * Set on each click from the chosen view's presenter and kept afterwards. It is null until the
	 * first click.
	 */
	private String _memberId = null;
	
	public CancelManagerChangeHandler(AdmissionEventViewImpl view) {
		_admissionView = view;
	}
	
	public CancelManagerChangeHandler(BirthEventViewImpl view) {
		_birthView = view;
	}
	
	public CancelManagerChangeHandler(PrenatalEventViewImpl view) {
		_prenatalView = view;
	}

	public CancelManagerChangeHandler(QAEventViewImpl view) {
		_qaView = view;
	}

	public CancelManagerChangeHandler(ServiceEventViewImpl view) {
		_serviceView = view;
	}	

	public CancelManagerChangeHandler(ReferralEventViewImpl view) {
		_referralView = view;
	}

	public CancelManagerChangeHandler(CaseViewImpl view) {
		_caseView = view;
	}
	
	@Override
	public void onClick(ClickEvent event) {
		// The case view is tested first. Since a constructor fills only one field, at most one
		// branch can match.
		if (_caseView != null) {
			_caseView.cancelTransferOfManager();
			_memberId = _caseView.getPresenter().getMemberId();
		} else if (_admissionView != null) {
			// Each event branch does the same two steps as the case branch: cancel the transfer on
			// the view, then take the member id from that view's presenter.
			_admissionView.cancelTransferOfManager();
			_memberId = _admissionView.getPresenter().getMemberId();
		} else if (_birthView != null) {
			_birthView.cancelTransferOfManager();
			_memberId = _birthView.getPresenter().getMemberId();
		} else if (_prenatalView != null) {
			_prenatalView.cancelTransferOfManager();
			_memberId = _prenatalView.getPresenter().getMemberId();
		} else if (_qaView != null) {
			_qaView.cancelTransferOfManager();
			_memberId = _qaView.getPresenter().getMemberId();
		} else if (_referralView != null) {
			_referralView.cancelTransferOfManager();
			_memberId = _referralView.getPresenter().getMemberId();
		} else if (_serviceView != null) {
			_serviceView.cancelTransferOfManager();
			_memberId = _serviceView.getPresenter().getMemberId();
		} 
		
		//log navigation audit
		if (_caseView != null) {
			NavigationAuditHelper.logNavigationAudit(_memberId, "Cancelled Transfer Case Confirmation window");
		} else {
			// Only the inner phrase goes through terminology adjustment. The "Cancelled " prefix
			// and " window" suffix stay fixed around it.
			NavigationAuditHelper.logNavigationAudit(_memberId, "Cancelled " + TerminologyHelper.adjustForTerminology("Transfer Event Confirmation") + " window");
		}
	}
}
