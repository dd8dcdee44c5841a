/*
 * Gathers case data from the view into a fresh CaseDTO and sends it to the case business service
 * as a create or update request. persist validates the view and fills the DTO through a chain of
 * populate steps. It then either saves at once or, when an existing case's manager changed, opens
 * a transfer window and leaves the save to persistPostTransferOfManager. The DTO and the message
 * list stay in fields between those two calls, so the transfer path reuses what persist built.
 * saveCase chooses create or update by whether the case sequence is set, and releases locks after
 * dispatch.
 */
package com.cyvaro.memberchart.client.persister;

import com.cyvaro.common.client.core.AbstractPresenter;
import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.event.ServerCallStartedEvent;
import com.cyvaro.common.client.mvp.persisters.LockingPersister;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.common.shared.service.action.CreateCaseRequest;
import com.cyvaro.common.shared.service.action.UpdateCaseRequest;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.callback.CreateCasePersisterAsyncCallback;
import com.cyvaro.memberchart.client.callback.UpdateCasePersisterAsyncCallback;
import com.cyvaro.memberchart.client.mvp.CasePresenter;
import com.cyvaro.memberchart.client.mvp.CaseView;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseDTO;
import com.mckesson.mhs.cmp.dto.shared.events.CaseStratificationGroupDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.HasLocking;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramMemberDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

/**
 * <em>Persister</em> that acts on the View to publish to the Model and causes
 * the DTO to flow backend services.
 */
public class CasePersister implements TransferManagerPersister, LockingPersister {
	/**
	 * Added only when the error path is reached with no specific message collected, so the view is
	 * never given an empty error list there.
	 */
	private static final String POPULATE_DTO_FROM_VIEW_ERROR = "populateDTOfromView ERROR";
	/** The return value, on failure, of this iteration of the Consumer pattern. */
	public static final boolean FAILURE = false;
	/** The return value, on success, of this iteration of the Consumer pattern. */
	public static final boolean SUCCESS = true;
	private final CaseView _view;
	/** The <em>Presenter</em> associated to this Persister instance. */
	private final CasePresenter _presenter;
	/** The DTO that the values from the View are inserted into to be persisted. */
	private CaseDTO _case;
	/**
	 * Validation messages from the last persist; null until persist first runs, which
	 * persistPostTransferOfManager guards against.
	 */
	private ArrayList<String> _messageList;
	/**
	 * Stored by setCreateLock and read back by createLock; nothing else in this class acts on it.
	 */
	private boolean _createLock;
	
	/**
	 * Constructor given the View and Presenter this is associated to.
	 * @param view              The View this is associated to.
	 * @param presenter         The Presenter this is associated to.
	 */
	public CasePersister(final CaseView view, final CasePresenter presenter) {
		_view = view;
		_presenter = presenter;
		// persist replaces this DTO before each attempt, so the initial one matters only if
		// persistPostTransferOfManager or saveCase runs first.
		_case = new CaseDTO();
	}
	
	@Override
	public boolean persist() {
		// Validate all fields are entered correctly
		//    if FAILED inform the user and return FALSE
		_messageList = _view.validate();
		_view.setErrorMessages(_messageList);
		// A new DTO per attempt keeps values and list entries from an earlier failed or abandoned
		// attempt out of this save.
		_case = new CaseDTO();
		
		// isValid fills _case as a side effect, so it must run before the manager check and
		// saveCase.
		if (isValid() && _messageList.size() == 0) {
			Integer caseManagerId = Integer.parseInt(_view.getCaseManagerValue());
			// Recorded on the view so hasEventManagerChanged can compare it with the original
			// manager id.
			_view.setNewCaseManagerId(caseManagerId);
			// When the manager of an existing case changed, the flow stops here: the flag stays on
			// the DTO, the transfer window opens, and nothing is sent until
			// persistPostTransferOfManager runs.
			if (hasEventManagerChanged()) {
				_case.setIsCaseManagerChanged(true);
				_view.showCaseManagerTransferWindow();
			} else {
				_case.setIsCaseManagerChanged(false);
				// The view enters processing mode before the asynchronous request is dispatched.
				_view.setViewMode(ViewModeType.PROCESSING);
				saveCase();
			}
		} else {
			// Reached when validation returned messages or a population step reported failure.
			setupErrorMessagesInView();
		}
		
		// True means only that there were no validation messages; on the transfer path nothing has
		// been sent yet, and otherwise the server result arrives later in a callback.
		return (_messageList.size() == 0);
	}
	
	@Override
	public void persistPostTransferOfManager() {
		// The list is emptied rather than revalidated, because isValid rejects any leftover entry
		// before populating.
		if (_messageList != null) {
			_messageList.clear();
		} else {
			_messageList = new ArrayList<String>();
		}
		
		// isValid repopulates the same DTO that persist built rather than a new one, so the
		// manager-changed flag set there survives; the populate steps clear their lists first, so
		// entries are not duplicated.
		if (isValid()) {
			// Reminder options from the transfer window are added only on this path; for updates
			// saveCase sets the transfer flag again from the view.
			_case.setReminderSubject(_view.getReminderSubject());
			_case.setWhetherToTransferReminders(_view.getWhetherToTransferReminders());
			saveCase();
		}
	}
	
	/**
	 * Whether the case manager of an existing case has been changed in the view.
	 * 
	 * @return true if the original and new case manager ids differ for a saved case
	 */
	private boolean hasEventManagerChanged() {
		Integer originalCaseManagerId = _view.getOriginalCaseManagerId();
		Integer newCaseManagerId = _view.getNewCaseManagerId();
		
		// A new case (null sequence) or a missing id on either side counts as unchanged. Example:
		// original 7, new 9, sequence set gives true; original 7, new 7 gives false.
		if (originalCaseManagerId != null && newCaseManagerId != null) {
			if (_presenter.getModel().getCaseSeq() != null
					&& originalCaseManagerId.intValue() != newCaseManagerId.intValue()) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Each step writes into _case and the first one returning false stops the chain; every step
	 * shown returns true, so the result turns only on the message list.
	 */
	private boolean isValid() {
		if (_messageList.size() != 0) {
			return false;
		}
		
		if (!populateFromCaseCreateMode(_case)) {
			return false;
		}
		if (!populateFromCaseManageMode(_case)) {
			return false;
		}
		if (!populateFromCaseStratifyTab(_case)) {
			return false;
		}
		if (!populateFromCaseTxCmPlanTab(_case)) {
			return false;
		}
		
		return (_messageList.size() == 0);
	}
	
	private boolean populateFromCaseCreateMode(CaseDTO caseModel) {
		// The case type is copied unconditionally, empty or not.
		caseModel.setCaseTypeId(_view.getCaseTypeValue());
		return true;
	}
	
	private boolean populateFromCaseManageMode(CaseDTO caseModel) {
		// persist starts each save with a new DTO, so a field left empty in the view is sent
		// empty rather than with what an earlier persist call set.
		caseModel.setMemberId(_presenter.getParentMemberTabPresenter().getMemberId());
		
		// Fields the view does not edit, such as the close reason, close dates, reference and
		// reminder removal, come from the presenter's model so an update keeps them; with no model
		// they stay unset.
		if (_presenter.getModel() != null) {
			caseModel.setCaseSeq(_presenter.getModel().getCaseSeq());
			caseModel.setCloseReasonId(_presenter.getModel().getCloseReasonId());
			caseModel.setCloseDateAsString(_presenter.getModel().getCloseDateAsString());
			caseModel.setOriginalCaseClosedDateAsString(_presenter.getModel().getOriginalCaseClosedDateAsString());
			caseModel.setCaseReference(_presenter.getModel().getCaseReference());
			caseModel.setWhetherToRemoveReminders(_presenter.getModel().getWhetherToRemoveReminders());
		}
		
		// Text values are copied only when non-empty, so an empty field leaves the DTO value
		// unset; manager and team ids are parsed to integers.
		if (StringUtil.isNotEmpty(_view.getCaseManagerValue())) {
			Integer caseManagerId = Integer.parseInt(_view.getCaseManagerValue());
			caseModel.setPrimaryCaseManagerId(caseManagerId);
		}
		
		if (StringUtil.isNotEmpty(_view.getCaseTriggerValue())) {
			caseModel.setCaseTriggerId(_view.getCaseTriggerValue());
		}
		
		if (StringUtil.isNotEmpty(_view.getCareLevelValue())) {
			caseModel.setCareLevelId(_view.getCareLevelValue());
		}
		
		if (StringUtil.isNotEmpty(_view.getRiskLevelValue())) {
			caseModel.setRiskLevelId(_view.getRiskLevelValue());
		}
		
		if (StringUtil.isNotEmpty(_view.getTeamValue())) {
			Integer caseTeamId = Integer.parseInt(_view.getTeamValue());
			caseModel.setTeamId(caseTeamId);
		}
		
		if (StringUtil.isNotEmpty(_view.getUserCaseOneValue())) {
			caseModel.setUserCase1Id(_view.getUserCaseOneValue());
		}
		
		if (_view.getStatusValue() != null) {
			caseModel.setCaseStatusId(_view.getStatusValue());
		}
		
		// The note and, below, the code version are copied as is, including null or empty values.
		caseModel.setUserCaseNote(_view.getUserCaseNoteValue());
		
		if (_view.getTreatmentStartDateValue() != null) {
			caseModel.setTreatmentStartDateAsString(CalendarUtil.convertDateToMMddyyyyString(_view.getTreatmentStartDateValue()));
		}
		
		// A provider's or specialist's address sequence is copied only when that provider id is
		// present too.
		if (_view.getPrimaryProviderValue() != null) {
			caseModel.setPrimaryProviderId(_view.getPrimaryProviderValue());
			if (_view.getPrimaryProviderAddrSeq() != null) {
				caseModel.setPrimaryProviderAddrSeq(_view.getPrimaryProviderAddrSeq());
			}
		}
		if (_view.getSpecialist1Value() != null) {
			caseModel.setSpecialist1Id(_view.getSpecialist1Value());
			if (_view.getSpecialist1AddrSeq() != null) {
				caseModel.setSpecialist1AddrSeq(_view.getSpecialist1AddrSeq());
			}
			
		}
		if (_view.getSpecialist2Value() != null) {
			caseModel.setSpecialist2Id(_view.getSpecialist2Value());
			if (_view.getSpecialist2AddrSeq() != null) {
				caseModel.setSpecialist2AddrSeq(_view.getSpecialist2AddrSeq());
			}
		}
		
		if (_view.getDiagnosis1Value() != null) {
			caseModel.setDiagnosis1(_view.getDiagnosis1Value());
		}
		if (_view.getDiagnosis2Value() != null) {
			caseModel.setDiagnosis2(_view.getDiagnosis2Value());
		}
		if (_view.getDiagnosis3Value() != null) {
			caseModel.setDiagnosis3(_view.getDiagnosis3Value());
		}
		if (_view.getDiagnosis4Value() != null) {
			caseModel.setDiagnosis4(_view.getDiagnosis4Value());
		}
		caseModel.setCodeVersion(_view.getCodeVersion());
		
		// The text passes through StringUtil.stripCommas before parsing, since BigDecimal does not
		// accept a grouping comma as in "1,250.75".
		if (StringUtil.isNotEmpty(_view.getCostItemValue())) {
			caseModel.setCaseCost(new BigDecimal(StringUtil.stripCommas(_view.getCostItemValue())));
		}
		
		if (StringUtil.isNotEmpty(_view.getSavingsItemValue())) {
			caseModel.setCaseSavings(new BigDecimal(StringUtil.stripCommas(_view.getSavingsItemValue())));
		}
		
		if (StringUtil.isNotEmpty(_view.getUserCaseOneValue())) {
			caseModel.setUserCase1Id(_view.getUserCaseOneValue());
		}
		
		// Each association is "memberId|programCode|startDate"
		String[] caseProgramAssociations = _view.getProgramCaseAssociations();
		caseModel.getMemberProgramAssociatedList().clear();
		if (caseProgramAssociations != null && caseProgramAssociations.length != 0) {
			for (int i = 0; i < caseProgramAssociations.length; i++) {
				String association = caseProgramAssociations[i];
				// split takes a regular expression, so the pipe is escaped; each entry needs at
				// least two pipes for index 2 to exist. Example: "A|B|C" gives member A, program
				// B, start date C.
				String[] program = association.split("\\|");
				ProgramMemberDTO programMemberDTO = new ProgramMemberDTO();
				programMemberDTO.setMemberId(program[0]);
				programMemberDTO.setProgramCode(program[1]);
				programMemberDTO.setStartDate(program[2]);
				// Entries are appended to the DTO list, which is emptied before each population.
				caseModel.getMemberProgramAssociatedList().add(programMemberDTO);
			}
		}
		
		return true;
	}
	
	/**
	 * Only rows with a blank stratification sequence are sent, as new entries; a row whose
	 * stratSeq is "12" is skipped, while "" or "  " is added.
	 */
	private boolean populateFromCaseStratifyTab(CaseDTO caseModel) {
		ListGridRecord[] records = _view.getStratificationsListGridRows();
		caseModel.getCaseStratificationList().clear();
		for (int i = 0; i < records.length; i++) {
			ListGridRecord record = _view.getStratificationsListGridRows()[i];
			String stratSeq = record.getAttributeAsString("stratSeq");
			// Only send new Stratifications that the User generates in the UI and that are not
			// existing in the DB
			if (stratSeq == null || stratSeq.trim().length() == 0) {
				String stratificationGroupId = record.getAttributeAsString("stratGroupId");
				Date createDate = record.getAttributeAsDate("stratCreateDate");
				Date encounterDate = record.getAttributeAsDate("stratEncounterDate");
				String stratificationComments = record.getAttributeAsString("stratComments");
				String userCase2Id = record.getAttributeAsString("stratUserCase2Id");
				
				CaseStratificationGroupDTO stratificationDTO = new CaseStratificationGroupDTO();
				stratificationDTO.setUserCase2Id(userCase2Id);
				// The group id must be a numeric string; Integer.valueOf throws
				// NumberFormatException otherwise, null included.
				stratificationDTO.setStratificationGroupId(Integer.valueOf(stratificationGroupId));
				stratificationDTO.setCreateDateAndTimeAsString(CalendarUtil.convertDateToMMddyyyyhhmmaString(createDate));
				stratificationDTO.setEncounterDateAndTimeAsString(CalendarUtil.convertDateToMMddyyyyhhmmaString(encounterDate));
				stratificationDTO.setStratificationComments(stratificationComments);
				caseModel.getCaseStratificationList().add(stratificationDTO);
			}
		}
		return true;
	}
	
	/**
	 * Both plan texts are copied as is, empty or not.
	 */
	private boolean populateFromCaseTxCmPlanTab(CaseDTO caseModel) {
		// Medical Treatment Plan
		caseModel.setMedicalTreatmentPlan(_view.getMedicalTreatmentPlanValue());
		// Case Management Plan
		caseModel.setCaseManagerTreatmentPlan(_view.getCaseManagementPlanValue());
		return true;
	}
	
	/**
	 * persist ignores the return value; the messages reach the user through setErrorMessages.
	 */
	private boolean setupErrorMessagesInView() {
		if (_messageList.size() == 0) {
			_messageList.add(POPULATE_DTO_FROM_VIEW_ERROR);
		}
		
		_view.setErrorMessages(_messageList);
		
		return FAILURE;
	}
	
	/**
	 * Sends whatever _case holds, so it must be called after population. The member tab is kept
	 * from closing while the request is out.
	 */
	public void saveCase() {		
		_presenter.getMemberTabPresenter().setCanCloseMemberTab(new Boolean(false));
		
		if (_case != null) {
			// The event is fired before either request is dispatched.
			ServerCallStartedEvent.fire(Application.getInstance().getEventBus(), "Saving");
			
			// A set sequence means an existing case, updated with the original manager name and
			// the view's reminder transfer choice; a null sequence creates a new case.
			if (_case.getCaseSeq() != null) {
				_case.setWhetherToTransferReminders(_view.getWhetherToTransferReminders());
				UpdateCaseRequest request = new UpdateCaseRequest();
				request.setCase(_case);
				request.setOriginalCaseManagerName(_view.getOriginalCaseManagerName());
				BusinessServiceFactory.getCaseBusinessService().execute(request,
						new UpdateCasePersisterAsyncCallback(_view, _presenter));
			} else {
				CreateCaseRequest request = new CreateCaseRequest();
				request.setCase(_case);
				BusinessServiceFactory.getCaseBusinessService().execute(request,
						new CreateCasePersisterAsyncCallback(_view, _presenter));
			}
			
			// Locks are released once the save is sent, not while a failed validation or the
			// transfer window keeps the user editing.
			if(((AbstractPresenter)_presenter).getModel() instanceof HasLocking) {
				((AbstractPresenter<?, ?>)_presenter).removeLocks();
			}
		}
	}
		
	@Override
	public void cancelEdit() {
	}

	@Override
	public void setCreateLock(boolean createLock) {
		this._createLock = createLock;
		
	}

	/**
	 * Returns what setCreateLock last stored, false by default.
	 */
	@Override
	public boolean createLock() {
		return _createLock;
	}
}
