package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractPresenter;
import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.TimeoutManager;
import com.cyvaro.common.client.data.MemberReviewRecord;
import com.cyvaro.common.client.event.MemberHeaderRefreshHandler;
import com.cyvaro.common.client.event.ReminderSavedHandler;
import com.cyvaro.common.client.event.ServerCallCompletedEvent;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.handlers.ReminderEditedHandler;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.widget.OkDialog;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.types.ActionModeType;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.ConfigSettingsUtil;
import com.cyvaro.common.client.util.SaveActionType;
import com.cyvaro.common.shared.model.SimpleFilterItem;
import com.cyvaro.common.shared.service.action.GetReviewRequest;
import com.cyvaro.memberchart.client.callback.CompleteReviewRequestAsyncCallback;
import com.cyvaro.memberchart.client.datasource.MemberSummaryCoveragePortletDS;
import com.cyvaro.memberchart.client.datasource.MemberSummaryEventPortletDS;
import com.cyvaro.memberchart.client.datasource.MemberSummaryReminderPortletDS;
import com.cyvaro.memberchart.client.event.AdmissionEventSavedEvent;
import com.cyvaro.memberchart.client.event.AdmissionEventSavedHandler;
import com.cyvaro.memberchart.client.event.AppealSavedHandler;
import com.cyvaro.memberchart.client.event.AssessmentRecordSelectedHandler;
import com.cyvaro.memberchart.client.event.BirthEventSavedEvent;
import com.cyvaro.memberchart.client.event.BirthEventSavedHandler;
import com.cyvaro.memberchart.client.event.CarePlanViewCreateHandler;
import com.cyvaro.memberchart.client.event.CaseRecordSelectedHandler;
import com.cyvaro.memberchart.client.event.CaseSavedEvent;
import com.cyvaro.memberchart.client.event.CaseSavedHandler;
import com.cyvaro.memberchart.client.event.MemberCoverageEditedHandler;
import com.cyvaro.memberchart.client.event.MemberProfileEditedHandler;
import com.cyvaro.memberchart.client.event.NavigateToMemberCoverageHandler;
import com.cyvaro.memberchart.client.event.NavigateToMemberLabsTabHandler;
import com.cyvaro.memberchart.client.event.NavigateToMemberMedicationsTabHandler;
import com.cyvaro.memberchart.client.event.NoteSavedHandler;
import com.cyvaro.memberchart.client.event.PrenatalEventSavedEvent;
import com.cyvaro.memberchart.client.event.PrenatalEventSavedHandler;
import com.cyvaro.memberchart.client.event.QAEventSavedEvent;
import com.cyvaro.memberchart.client.event.QAEventSavedHandler;
import com.cyvaro.memberchart.client.event.ReferralEventSavedEvent;
import com.cyvaro.memberchart.client.event.ReferralEventSavedHandler;
import com.cyvaro.memberchart.client.event.ReviewCompletedHandler;
import com.cyvaro.memberchart.client.event.RiskLevelCreatedHandler;
import com.cyvaro.memberchart.client.event.ServiceEventSavedEvent;
import com.cyvaro.memberchart.client.event.ServiceEventSavedHandler;
import com.cyvaro.memberchart.client.persister.ReviewCompletedPersister;
import com.cyvaro.memberchart.client.util.EventUtil;
import com.cyvaro.memberchart.client.widget.ReviewCompletionPresenter;
import com.cyvaro.memberchart.client.widget.ReviewCompletionPresenterImpl;
import com.cyvaro.memberchart.client.widget.ReviewCompletionWindowImpl;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseDTO;
import com.mckesson.mhs.cmp.dto.shared.events.AdmissionEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.BirthEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.PrenatalEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.QAEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.ReferralEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.ServiceEventDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.review.ReviewDTO;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;
import com.mckesson.mhs.cmp.dto.shared.types.MemberCoverageType;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.tab.Tab;
import java.util.Date;

public class MemberTabPresenterImpl extends AbstractPresenter<MemberTabView, MemberDTO> implements MemberTabPresenter, AdmissionEventSavedHandler, PrenatalEventSavedHandler, ReferralEventSavedHandler, ReviewCompletedHandler, BirthEventSavedHandler, CaseSavedHandler, NoteSavedHandler, ServiceEventSavedHandler, QAEventSavedHandler, AppealSavedHandler, ReminderSavedHandler, ReminderEditedHandler, MemberHeaderRefreshHandler, NavigateToMemberCoverageHandler, MemberProfileEditedHandler, MemberCoverageEditedHandler,
								AssessmentRecordSelectedHandler, CaseRecordSelectedHandler, RiskLevelCreatedHandler, CarePlanViewCreateHandler,
								NavigateToMemberMedicationsTabHandler, NavigateToMemberLabsTabHandler {
		private MemberSummaryEventPortletDS _memberEventsTabDataSource;
	    @Override
		public void refreshMemberAppealsListGrid() {
			getView().refreshAppealsListGrid();
		}
	    private MemberSummaryCoveragePortletDS _memberCoveragesDS;
	    /**
		 * Refresh the Member Coverages List Grid.
		 */
		private void refreshMemberCoverageListGrid(MemberCoverageType memberCoverageType) {
			// Check that the List Grid has been created before trying to refresh its data.
			ListGrid listGrid = getView().getMemberCoveragePortlet().getMemberCoverageListGrid();
			// The grid may not exist yet; in that case no refresh happens and the coverage type
			// filter is not stored either.
			if (listGrid != null) {
				// The cache is cleared before the data source filter changes, so the fetch that
				// follows reads from the server with the new coverage type.
				listGrid.invalidateCache();
				_memberCoveragesDS.setMemberCoverageType(memberCoverageType);
				listGrid.fetchData();
			}
		}
		/**
		 * Refresh the Member Notes List Grid.
		 */
	    @Override
		public void refreshMemberNotesListGrid() {
			getView().refreshMemberNotesListGrid();
		}
	    private MemberSummaryReminderPortletDS _memberRemindersDS;
	    private int _regardingSeq;
	    /**
		 * Refresh the Member Reminders List Grid.
		 */
		private void refreshMemberRemindersListGrid(Boolean mineOnly) {
			// Users without reminder view rights get an authorization message and an emptied grid
			// instead of a fetch.
			if (getView().isAllowReminderView()) {
				ListGrid listGrid = getView().getMemberRemindersPortlet().getMemberRemindersListGrid();
				if (listGrid != null) {
					getView().getMemberRemindersPortlet().setEmptyResultSetMessage();
					listGrid.invalidateCache();
					// Sets the current-user-only filter before fetching, so the new query honours
					// the mineOnly flag.
					_memberRemindersDS.setCurrentUserOnly(mineOnly);
					listGrid.fetchData();
				}
			} else {
	            getView().getMemberRemindersPortlet().setAuthorizationMessage();
	            // Unlike the allowed branch, this does not check the grid for null.
	            getView().getMemberRemindersPortlet().getMemberRemindersListGrid().setData(new ListGridRecord [0]);
	        }
		}
		private void refreshMemberMedicationsListGrid(Boolean currentMedicationOnly) {
			getView().getMemberMedicationsPortlet().refreshListGrid(currentMedicationOnly);
	    }
	    @Override
		public void onCompleteReviewRequestAction(MemberReviewRecord reviewRecord) {
			// Update the last called date/time when taking action on the tab.
			TimeoutManager.getInstance().updateLastCalled();
			// Get the needed info to check the status
			UserProfile currentUser = (UserProfile)CacheManager.getInstance().get("userProfile");
			Boolean permitComplete = ConfigSettingsUtil.checkActivities(ActionModeType.ALLOW_COMPLETE_REVIEW);
			Boolean permitRequestorActions = ConfigSettingsUtil.checkActivities(ActionModeType.ALLOW_REQUESTOR_ACTION_REVIEW);
			ReviewDTO reviewDto = reviewRecord.getReview();
			// Throws if no user profile is cached, because currentUser is dereferenced here
			// without a null check.
			String isCompletePermitted = reviewRecord.canComplete(currentUser.getUserId(), reviewDto, permitComplete, permitRequestorActions);
			// The review is completed only when canComplete returns the ENABLE value, compared
			// case-insensitively; any other result is silently ignored.
			if (isCompletePermitted.equalsIgnoreCase(MemberReviewRecord.ENABLE)) {
				completeReviewRequest(reviewRecord.getMemberID(), reviewRecord.getReviewSeq());
			}
		}
	    @Override
	    public void completeReviewRequest(String memberId, Integer reviewSeq) {
	        // The lookup uses the bare "Review Completion" label and the sequence, while the tab
	        // created later is titled "Review Completion - " plus the sequence, so a second
	        // request for the same review returns here without a server call.
	        final Tab alreadyExistsTab = getView().checkTabsForExisting("Review Completion", Integer.toString(reviewSeq));
	        // If a tab for this review is already open, do nothing
	        if (alreadyExistsTab != null) {
	            return;
	        }
	        final GetReviewRequest getReviewRequest = new GetReviewRequest();
	        UserProfile userProfile = (UserProfile) CacheManager.getInstance().get("userProfile");
	        // The CCMS ID is the current user's ID parsed as an int; a non-numeric user ID throws
	        // NumberFormatException here before any request is sent.
	        getReviewRequest.setCcmsId(Integer.parseInt(userProfile.getUserId().toString()));
	        getReviewRequest.setMemberId(memberId);
	        getReviewRequest.setReviewSeq(reviewSeq);
	        // When the member is locked, no request is sent and the review tab is never opened,
	        // with no message shown.
	        if (!isMemberLocked()) {
	            // The callback gets both the view and this presenter, so the single-argument
	            // completeReviewRequest can open the tab once the review arrives.
	            BusinessServiceFactory.getReviewBusinessService().execute(getReviewRequest, new CompleteReviewRequestAsyncCallback(getView(), this));
	        }
	    }
	    @Override
		public void completeReviewRequest(ReviewDTO review) {
			SimpleFilterItem filter = new SimpleFilterItem(((UserProfile)CacheManager.getInstance().get("userProfile")).getUserId().toString(), review.getMemberID());
			// The note timestamp is set when the window is built, not when the completion is
			// saved, so it shows the time the tab was opened.
			review.setReviewNoteDatetimeAsString(CalendarUtil.convertDateToMMddyyyyhhmmaString(new Date()));
			ReviewCompletionWindowImpl view = new ReviewCompletionWindowImpl();
			ReviewCompletionPresenter reviewCompletionPresenter = new ReviewCompletionPresenterImpl(getEventBus(), view, review, getDataSourceFactory(), filter);
			Tab reviewTab = createTab(view, "Review Completion - " + review.getReviewSeq(), "ReviewCompletion");
			// The persister is attached to the tab's close-save handling, so closing the tab can
			// save the review completion.
			registerTabCloseSaveHandler(reviewTab, view, reviewCompletionPresenter, new ReviewCompletedPersister(view, reviewCompletionPresenter));
		}
		@Override
	    public void onAdmissionEventSaved(AdmissionEventSavedEvent event) {
	        try {
	        	if (event == null) {
					return;
				}
				AdmissionEventDTO admissionEvent = event.getAdmissionEventDTO();
	            // Filter out events for admissions that were not for this member
				if ((admissionEvent != null) && (getMemberId().equalsIgnoreCase(admissionEvent.getMemberId()))) {
					// Fired for any matching save, even while this tab is closing, so listeners
					// waiting for the server call still receive completion.
					ServerCallCompletedEvent.fire(Application.getInstance().getEventBus());
					// When the member tab is closing, all tab, dialog and grid updates are
					// skipped.
					if (!isClosing()) {
						Boolean statusIndicatesClosed = event.statusIndicatesClosed();
						SaveActionType lastActionType = event.getLastActionType();
						// Get the currently selected tab and determine if it is the created/updated tab.
						Tab currentTab = getView().getBaseTabSet().getSelectedTab();
						if (currentTab != null) {
                            
                            // Only the tab whose pane ID matches the event's tab ID is retitled or
                            // removed; a save raised from another tab still shows its dialog and
                            // refreshes the grids, but leaves the selected tab alone. The
                            // getPane() null check comes first because getID() is called on the
                            // pane.
                            if (currentTab.getPane() != null && currentTab.getPane().getID().equals(event.getTabId())) {
								// Caches the admission presenter under the member and event
								// sequence, so the event can later be reopened with the same
								// presenter.
								EventUtil.setCachedAdmissionEventPresenter(admissionEvent.getMemberId(), admissionEvent.getEventSeq(), event.getAdmissionEventPresenter());
								// Remembers the saved event's sequence, so later actions on this
								// member tab can refer to it.
								setRegardingSeq(admissionEvent.getEventSeq());
								// Unboxes a Boolean; a null status throws NullPointerException,
								// which the finally block still covers.
								if (statusIndicatesClosed) {
									getView().getBaseTabSet().removeTab(currentTab);
								} else {
									currentTab.setTitle("Admission - " + admissionEvent.getAuthorizationNumber());
								}
							}
						}
						// The closed dialog is shown even when the saved tab was not the selected
						// one.
						if (statusIndicatesClosed) {
							OkDialog.say("Admission Closed", "The Admission Event has been closed.");
						} else if (SaveActionType.CREATE == lastActionType) {
	                        // Only display Save confirmation when creating the admission (not when updating).
							String message = Constants.AUTHORIZATION_MESSAGE_PREFIX + admissionEvent.getAuthorizationNumber();
							OkDialog.say("Admission Saved", message);
						}
						// Refresh the member events list grids.
						refreshMemberEventsListGrid(EventType.AUTHORIZATION.getKey());
						getView().refreshMemberEventsTabListGrid();
					}
				}
			} finally {//if any exception is thrown then still allow close of the member tab
				// Runs on every exit, including the early return for a null event and any
				// exception, so the member tab can always be closed after an admission save event.
				setCanCloseMemberTab(new Boolean(true));
			}
		}
	    @Override
		public void onQAEventSaved(QAEventSavedEvent event) {
			try {
				// If nothing was saved, don't bother refreshing.
				if (event == null) {
					return;
				}
				QAEventDTO qaEvent = event.getQAEventDTO();
				// Filter out QA events that were not for this member
				if ((qaEvent != null) && (qaEvent.getMemberId() != null) && (qaEvent.getMemberId().equalsIgnoreCase(getMemberId()))) {
					ServerCallCompletedEvent.fire(Application.getInstance().getEventBus());
					if (!isClosing()) {
						Boolean statusIndicatesClosed = event.statusIndicatesClosed();
						SaveActionType lastActionType = event.getLastActionType();
						// Get the currently selected tab and determine if it is the created/updated tab.
						Tab currentTab = getView().getBaseTabSet().getSelectedTab();
						if (currentTab != null) {
                            if (currentTab.getPane() != null && currentTab.getPane().getID().equals(event.getTabId())) {
								setRegardingSeq(qaEvent.getEventSeq());
								if (statusIndicatesClosed) {
									getView().getBaseTabSet().removeTab(currentTab);
								} else {
									currentTab.setTitle(TerminologyHelper.adjustForTerminology("QA Event - ") + qaEvent.getEventSeq());
								}
							}
						}
						if (statusIndicatesClosed) {
							OkDialog.say("QA Event Closed", "The QA Event has been closed.");
						} else if (SaveActionType.CREATE == lastActionType) {
	                        // Only display Save confirmation when creating the QA Event (not when updating).
							OkDialog.say("QA Event Saved", "The QA Event has been successfully saved.");
						}
						getView().refreshMemberEventsTabListGrid();
					}
				}
			} finally {//if any exception is thrown then still allow close of the member tab
				setCanCloseMemberTab(new Boolean(true));
			}
		}
	    @Override
		public void onCaseSaved(CaseSavedEvent event) {
	    	try {
	    		// If nothing was saved, don't bother refreshing.
	    		if (event == null) {
	    			return;
	    		}
	    		CaseDTO caseDTO = event.getCaseDTO();
	    		// Filter out cases that were not for this member
	    		if ((caseDTO != null) && (caseDTO.getMemberId() != null) && (caseDTO.getMemberId().equalsIgnoreCase(getMemberId()))) {
					ServerCallCompletedEvent.fire(Application.getInstance().getEventBus());
					if (!isClosing()) {
						Boolean statusIndicatesClosed = event.statusIndicatesClosed();
						SaveActionType lastActionType = event.getLastActionType();
						// Get the currently selected tab and determine if it is the created/updated tab.
						Tab currentTab = getView().getBaseTabSet().getSelectedTab();
						if (currentTab != null) {
	                        // Case tabs are only removed when closed and never retitled, and the
	                        // closed dialog appears only when the saved tab is the selected one.
	                        if (currentTab.getPane() != null && currentTab.getPane().getID().equals(event.getTabId()) && statusIndicatesClosed) {
								OkDialog.say("Case Closed", "The Member Case has been closed.");
								getView().getBaseTabSet().removeTab(currentTab);
							}
						}
						// Case saves refresh no grid here.
						if (!statusIndicatesClosed && SaveActionType.CREATE == lastActionType) {
							// Only display Save confirmation when creating the Case (not when updating).
							OkDialog.say("Case Saved", "Member Case has been successfully saved.");
						}
					}
	    		}
	    	} finally {//if any exception is thrown then still allow close of the member tab
				setCanCloseMemberTab(new Boolean(true));
			}
		}
	    @Override
	    public void onReferralEventSaved(ReferralEventSavedEvent event) {
	        // This handler has no finally block, so the tab is marked closable only on a matching
	        // save while the tab is open; a null event, another member's referral, a closing tab
	        // or an exception leaves the flag unchanged.
	        if (event != null) {
	            ReferralEventDTO referralEvent = event.getReferralEventDTO();
	            // Filter out events for referrals that were not for this member
	            if ((referralEvent != null) && (referralEvent.getMemberId() != null) && (referralEvent.getMemberId().equalsIgnoreCase(getMemberId()))) {
	                ServerCallCompletedEvent.fire(Application.getInstance().getEventBus());
	                if (!isClosing()) {
	                    Boolean statusIndicatesClosed = event.statusIndicatesClosed();
	                    SaveActionType lastActionType = event.getLastActionType();
	                    final Tab currentTab = getView().getBaseTabSet().getSelectedTab();
	                    if (currentTab != null) {
                            if (currentTab.getPane() != null && currentTab.getPane().getID().equals(event.getTabId())) {
	                    		EventUtil.setCachedReferralEventPresenter(referralEvent.getMemberId(), referralEvent.getEventSeq(), event.getReferralEventPresenter());
	                            setRegardingSeq(referralEvent.getEventSeq());
	                            if (statusIndicatesClosed) {
	                                getView().getBaseTabSet().removeTab(currentTab);
	                            } else {
	                                currentTab.setTitle(TerminologyHelper.adjustForTerminology("Referral - ") + referralEvent.getAuthorizationNumber());
	                            }
	                        }
	                    }
	                    if (statusIndicatesClosed) {
	                        OkDialog.say("Referral Closed", "The Referral Event has been closed.");
	                    } else if ((lastActionType != null) && (lastActionType.equals(SaveActionType.CREATE))) {
	                        String message = Constants.AUTHORIZATION_MESSAGE_PREFIX + referralEvent.getAuthorizationNumber();
	                        OkDialog.say("Referral Saved", message);
	                    }
	                    getView().refreshMemberEventsTabListGrid();
	                    setCanCloseMemberTab(new Boolean(true));
	                }
	            }
	        }
	    }
	    @Override
		public void onServiceEventSaved(ServiceEventSavedEvent event) {
			try {
				if (event == null) {
					return;
				}
				ServiceEventDTO serviceEvent = event.getServiceEventDTO();
				// Filter out events for service that were not for this member
				if ((serviceEvent != null) && (serviceEvent.getMemberId() != null) && (serviceEvent.getMemberId().equalsIgnoreCase(getMemberId()))) {
					ServerCallCompletedEvent.fire(Application.getInstance().getEventBus());
					if (!isClosing()) {
						Boolean statusIndicatesClosed = event.statusIndicatesClosed();
						SaveActionType lastActionType = event.getLastActionType();
						final Tab currentTab = getView().getBaseTabSet().getSelectedTab();
						if (currentTab != null) {
	                        if (currentTab.getPane() != null && currentTab.getPane().getID().equals(event.getTabId())) {
	                            EventUtil.setCachedServiceEventPresenter(serviceEvent.getMemberId(), serviceEvent.getEventSeq(), event.getServiceEventPresenter());
								setRegardingSeq(serviceEvent.getEventSeq());
								if (statusIndicatesClosed) {
									getView().getBaseTabSet().removeTab(currentTab);
								} else {
									currentTab.setTitle(TerminologyHelper.adjustForTerminology("Service - ") + serviceEvent.getAuthorizationNumber());
								}
	                        }
						}
						if (statusIndicatesClosed) {
							OkDialog.say("Service Closed", "The Service Event has been closed.");
						} else if ((lastActionType != null) && (lastActionType.equals(SaveActionType.CREATE))) {
							String message = Constants.AUTHORIZATION_MESSAGE_PREFIX + serviceEvent.getAuthorizationNumber();
							OkDialog.say("Service Saved", message);
						}
						getView().refreshMemberEventsTabListGrid();
					}
				}
			} finally {
				setCanCloseMemberTab(new Boolean(true));
			}
		}
	    @Override
		public void onPrenatalEventSaved(PrenatalEventSavedEvent event) {
			try {
				if (event == null) {
					return;
				}
				PrenatalEventDTO prenatalEvent = event.getPrenatalEventDTO();
				if ((prenatalEvent != null) && (prenatalEvent.getMemberId() != null) && (prenatalEvent.getMemberId().equalsIgnoreCase(getMemberId()))) {
					ServerCallCompletedEvent.fire(Application.getInstance().getEventBus());
					if (!isClosing()) {
						Boolean statusIndicatesClosed = event.statusIndicatesClosed();
						SaveActionType lastActionType = event.getLastActionType();
						final Tab currentTab = getView().getBaseTabSet().getSelectedTab();
						if (currentTab != null) {
                            if (currentTab.getPane() != null && currentTab.getPane().getID().equals(event.getTabId())) {
								// Prenatal and birth handlers assign the field directly instead of
								// calling setRegardingSeq, and they cache no presenter.
								_regardingSeq = prenatalEvent.getEventSeq();
								if (statusIndicatesClosed) {
									getView().getBaseTabSet().removeTab(currentTab);
								} else {
									currentTab.setTitle("Prenatal - " + prenatalEvent.getEventSeq());
								}
							}
						}
						if (statusIndicatesClosed) {
							OkDialog.say("Prenatal Closed", "The Prenatal Event has been closed.");
						} else if ((lastActionType != null) && (lastActionType.equals(SaveActionType.CREATE))) {
							OkDialog.say("Prenatal Saved", "The Prenatal Event has been created.");
						}
						getView().refreshMemberEventsTabListGrid();
					}
				}
			} finally {
				setCanCloseMemberTab(new Boolean(true));
			}
		}
	    @Override
		public void onBirthEventSaved(BirthEventSavedEvent event) {
			try {
				if (event == null) {
					return;
				}
				BirthEventDTO birthEvent = event.getBirthEventDTO();
				if ((birthEvent != null) && (birthEvent.getMemberId() != null) && (birthEvent.getMemberId().equalsIgnoreCase(getMemberId()))) {
					ServerCallCompletedEvent.fire(Application.getInstance().getEventBus());
					if (!isClosing()) {
						Boolean statusIndicatesClosed = event.statusIndicatesClosed();
						SaveActionType lastActionType = event.getLastActionType();
						final Tab currentTab = getView().getBaseTabSet().getSelectedTab();
						if (currentTab != null) {
	                        if (currentTab.getPane() != null && currentTab.getPane().getID().equals(event.getTabId())) {
								_regardingSeq = birthEvent.getEventSeq();
								if (statusIndicatesClosed) {
									getView().getBaseTabSet().removeTab(currentTab);
								} else {
									currentTab.setTitle("Birth - " + birthEvent.getEventSeq());
								}
							}
						}
						if (statusIndicatesClosed) {
							OkDialog.say("Birth Event Closed", "The Birth Event has been closed.");
						} else if ((lastActionType != null) && (lastActionType.equals(SaveActionType.CREATE))) {
							OkDialog.say("Birth Event Created", "The Birth Event has been created.");
						}
						getView().refreshMemberEventsTabListGrid();
					}
				}
			} finally {
				setCanCloseMemberTab(new Boolean(true));
			}
		}
	    @Override
	    public MemberSummaryEventPortletDS getMemberEventsTabDataSource() {
	        return _memberEventsTabDataSource;
	    }
}
