/*
 * Handles the answer to a transfer confirmation. The view supplies the receiving user and the
 * reminder subject, and the three record lists come from construction. Each non-empty list becomes
 * one forward operation in a BasicOperationFlow, added in the order reminders, events, cases. An
 * OperationPlayer runs the flow. Its listener shows a message on success, and on either outcome
 * resets the transfer controls and reloads the three grids. A refusal, or nothing to transfer,
 * returns without touching the view.
 */
package com.cyvaro.usermanagement.client;

import com.cyvaro.common.client.core.data.CaseQueueRecord;
import com.cyvaro.common.client.core.data.EventQueueRecord;
import com.cyvaro.common.client.core.data.ReminderQueueRecord;
import com.cyvaro.common.client.core.orchestration.OperationException;
import com.cyvaro.common.client.core.orchestration.OperationPlayer;
import com.cyvaro.common.client.core.orchestration.PlayerCompletedListener;
import com.cyvaro.common.client.util.GwtLogger;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseIdentifierDTO;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseIdentifierManagerDTO;
import com.mckesson.mhs.cmp.dto.shared.events.EventSearchResult;
import com.mckesson.mhs.cmp.dto.shared.search.ReminderSearchResult;
import com.smartgwt.client.util.BooleanCallback;

import java.util.ArrayList;

/**
 * Answer to the transfer confirmation: when the user agrees, the reminders, events and cases are
 * forwarded to the chosen user one request after the other, and the grids are reloaded.
 */
public class UserManagementConfirmTransferCallback implements BooleanCallback
{
    private final UserManagementTabView _view;
    /**
     * Only references are kept, so the lists are read when the user answers, not when this
     * callback is made.
     */
    private final ArrayList<ReminderQueueRecord> _reminders;
    private final ArrayList<EventQueueRecord> _events;
    private final ArrayList<CaseQueueRecord> _cases;

    public UserManagementConfirmTransferCallback(UserManagementTabView view, ArrayList<ReminderQueueRecord> reminders,
        ArrayList<EventQueueRecord> events, ArrayList<CaseQueueRecord> cases)
    {
        _view = view;
        _reminders = reminders;
        _events = events;
        _cases = cases;
    }

    @Override
    public void execute(Boolean value)
    {
        // Covers false and null alike: only Boolean.TRUE goes on.
        if (!Boolean.TRUE.equals(value))
        {
            return;
        }

        // Read once, at confirmation time, and shared by every operation in the flow. A later
        // change in the view does not affect a transfer already started.
        final Integer transferTo = _view.getSelectedTransferId();
        final String reminderSubject = _view.getReminderSubject();
        final BasicOperationFlow flow = new BasicOperationFlow();

        // Each empty list is skipped, e.g. 2 reminders, no events and 3 cases give a flow of two
        // operations.
        if (!_reminders.isEmpty())
        {
            ArrayList<ReminderSearchResult> reminderList = new ArrayList<ReminderSearchResult>();
            for (ReminderQueueRecord reminder : _reminders)
            {
                // Grid records are converted to the DTOs that the forward request carries.
                reminderList.add(reminder.toReminderSearchResult());
            }
            // Reminders get no subject; only the event and case operations take reminderSubject.
            flow.addOperation(new ForwardReminderListOperation(reminderList, transferTo));
        }

        if (!_events.isEmpty())
        {
            ArrayList<EventSearchResult> eventList = new ArrayList<EventSearchResult>();
            for (EventQueueRecord event : _events)
            {
                eventList.add(event.toEventSearchResult());
            }
            flow.addOperation(new ForwardEventListOperation(eventList, transferTo, reminderSubject));
        }

        if (!_cases.isEmpty())
        {
            // Two parallel lists are built in one pass: the i-th identifier and the i-th manager
            // entry describe the same case.
            ArrayList<CaseIdentifierDTO> caseList = new ArrayList<CaseIdentifierDTO>();
            ArrayList<CaseIdentifierManagerDTO> caseManagerList = new ArrayList<CaseIdentifierManagerDTO>();
            for (CaseQueueRecord caseRecord : _cases)
            {
                CaseIdentifierDTO caseId = new CaseIdentifierDTO();
                caseId.setCaseSeq(caseRecord.getCaseSeq());
                caseId.setMemberId(caseRecord.getMemberId());
                caseList.add(caseId);

                // The case's present manager becomes the "previous case manager" of the transfer.
                CaseIdentifierManagerDTO caseManager = new CaseIdentifierManagerDTO();
                caseManager.setCaseSeq(caseRecord.getCaseSeq());
                caseManager.setMemberId(caseRecord.getMemberId());
                caseManager.setCaseManager(caseRecord.getUserName());
                caseManagerList.add(caseManager);
            }
            flow.addOperation(new ForwardCaseListOperation(caseList, caseManagerList, transferTo, reminderSubject));
        }

        // Reached only when all three lists were empty. Then no player is made and the grids stay
        // as they are.
        if (flow.getOperationList().isEmpty())
        {
            return;
        }

        // A failed step has told the user already; the grids are reloaded either way, so they
        // show what was transferred before the failure.
        OperationPlayer player = new OperationPlayer(new PlayerCompletedListener()
        {
            @Override
            public void onSuccess()
            {
                // Shown once for the whole flow, from the player's completion listener.
                _view.say("Transfer Records", "The selected records have been transferred.");
                refresh();
            }

            @Override
            public void onFailure(Throwable exc)
            {
                refresh();
            }
        });

        try
        {
            // An OperationException from play is only logged at debug level and is not shown to
            // the user.
            player.play(flow);
        }
        catch (OperationException e)
        {
            GwtLogger.debug("Transfer of records failed: " + e.getMessage());
        }
    }

    /**
     * Clears the chosen user and the subject, and disables their controls and the Transfer button,
     * so the old choice is not left set for the reloaded records.
     */
    private void refresh()
    {
        _view.clearTransferTo();
        _view.clearReminderSubject();
        _view.setTransferToEnabled(false);
        _view.setReminderSubjectEnabled(false);
        _view.setTransferButtonEnabled(false);

        // All three grids are reloaded even when only one kind of record was transferred.
        _view.refreshReminderData();
        _view.refreshEventData();
        _view.refreshCaseData();
    }
}
