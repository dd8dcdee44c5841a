/*
 * Handles the Generate Reminders click in the worklist search builder. Once validation passes, it
 * disables the button and gathers the due date, priority, subject, type, batch size, recipients
 * and the logged-in user's ID from the view and the cache. It copies the search criteria into a
 * WorklistSearchGenerationDTO and sends a WorklistReminderGenerationRequest to the reminder
 * business service, with a WorklistReminderGenerationAsyncCallback built from the presenter. When
 * the view returns no criteria model, nothing is sent.
 */
package com.cyvaro.userworklist.client;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.data.RecipientRecord;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.shared.service.action.WorklistReminderGenerationRequest;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistRecipientDTO;
import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistSearchBuilderCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistSearchGeneration;
import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistSearchGenerationDTO;
import com.smartgwt.client.util.SC;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

import java.util.ArrayList;

public class WorklistSearchBuilderGenerateRemindersButtonHandler implements ClickHandler
{
   /**
    * Gives access to the view for every value read and for disabling the button.
    */
   private WorklistSearchBuilderTabPresenter _presenter;


   public WorklistSearchBuilderGenerateRemindersButtonHandler(final WorklistSearchBuilderTabPresenter presenter)
   {
      this._presenter = presenter;
   }


   @Override
   public void onClick(final ClickEvent event)
   {
      if (validate())
      {
         // Disabled before the request is built, so a second click cannot start another generation
         // while this one is being prepared and sent.
         _presenter.getView().disableGenerateRemindersButton();

         final ArrayList<WorklistRecipientDTO> recipientList = getSelectedRecipientIdList();
         // The due date is sent as an MMddyyyy string and becomes the generation's due date end.
         final String dueDateAsString = CalendarUtil.convertDateToMMddyyyyString(_presenter.getView().getDueDateDate());
         // Precondition: the cache holds a UserProfileDTO under "userProfile".
         final UserProfileDTO userProfile = (UserProfileDTO) CacheManager.getInstance().get("userProfile");
         WorklistSearchGeneration searchGeneration = buildWorklistSearchGeneration();

         // Null when the view has no criteria model; in that case no request is sent.
         if (searchGeneration != null)
         {
            searchGeneration.setGenerationDueDateEndAsString(dueDateAsString);
            searchGeneration.setGenerationReminderPriority(_presenter.getView().getReminderPriorityValue());
            searchGeneration.setGenerationReminderRecipientList(recipientList);
            searchGeneration.setGenerationReminderSubject(_presenter.getView().getReminderSubjectValue());
            searchGeneration.setGenerationReminderType(_presenter.getView().getReminderTypeValue());
            searchGeneration.setGenerationBatchSize(_presenter.getView().getEnteredBatchSizeValue());
            searchGeneration.setUserId(userProfile.getUserId());

            final WorklistReminderGenerationRequest action = new WorklistReminderGenerationRequest();
            action.setSearchGeneration(searchGeneration);

            BusinessServiceFactory.getReminderBusinessService().execute(action, new WorklistReminderGenerationAsyncCallback(_presenter));
         }
      }
   }


   private boolean validate()
   {
      // The checks run in order and each runs only if the earlier ones passed, so the user sees at
      // most one message: control errors first, then a batch size above zero, then a batch size
      // not above the matching member count.
      boolean valid = false;

      // An empty collection from validateGenerateControls means the generate controls passed.
      valid = _presenter.getView().validateGenerateControls().size() == 0;

      if (valid)
      {
         valid = _presenter.getView().getEnteredBatchSizeValue() > 0;
         if (!valid)
         {
            SC.say("The entered batch size must be greater than zero.");
         }
      }

      if (valid)
      {
         // Example: a matching count of 40 with a batch size of 50 fails here, while 50 with 50
         // passes; the count is whatever the view last received, including 0 after a cancelled or
         // empty count reply.
         if (_presenter.getView().getMatchingMemberCount() < _presenter.getView().getEnteredBatchSizeValue())
         {
            valid = false;
            SC.say(TerminologyHelper.adjustForTerminology("The entered batch size must be less than or equal to the matching member count."));
         }
      }

      return valid;
   }


   /**
    * Builds one recipient DTO per record in the view's recipient list, in the same order; no
    * records give an empty list.
    */
   private ArrayList<WorklistRecipientDTO> getSelectedRecipientIdList()
   {
      ArrayList<WorklistRecipientDTO> result = new ArrayList<WorklistRecipientDTO>();

      for (RecipientRecord recipientRecord : _presenter.getView().getRecipientRecords())
      {
         WorklistRecipientDTO worklistRecipient = new WorklistRecipientDTO();
         worklistRecipient.setRecipientName(recipientRecord.getDisplayName());
         worklistRecipient.setGroupName(recipientRecord.getGroupName());
         // Integer.parseInt throws NumberFormatException if a record ID is not a decimal integer.
         worklistRecipient.setUserId(Integer.parseInt(recipientRecord.getID()));

         result.add(worklistRecipient);
      }

      return result;
   }


   /**
    * Copies the view's inclusion and exclusion criteria field by field into a new generation DTO,
    * leaving the generation-specific fields for onClick to fill. Returns null when the view yields
    * no model.
    */
   private WorklistSearchGeneration buildWorklistSearchGeneration()
   {
      WorklistSearchBuilderCriteriaDTO searchCriteriaDTO = _presenter.getView().getModelFromView();
      WorklistSearchGeneration result;

      if (searchCriteriaDTO != null)
      {
         // Copy the search criteria into the generation DTO
         result = new WorklistSearchGenerationDTO();
         result.setInclusionMemberCreationFromDateAsString(searchCriteriaDTO.getInclusionMemberCreationFromDateAsString());
         result.setInclusionMemberCreationToDateAsString(searchCriteriaDTO.getInclusionMemberCreationToDateAsString());
         result.setInclusionUserMemberDate(searchCriteriaDTO.getInclusionUserMemberDate());
         result.setInclusionUserMemberDescription(searchCriteriaDTO.getInclusionUserMemberDescription());
         result.setInclusionProgram(searchCriteriaDTO.getInclusionProgram());
         result.setInclusionProgramFromDateAsString(searchCriteriaDTO.getInclusionProgramFromDateAsString());
         result.setInclusionProgramToDateAsString(searchCriteriaDTO.getInclusionProgramToDateAsString());

         // Coverage date ranges are copied both for having and for not having eligible coverage.
         result.setInclusionEligibleCoverageFromDateAsString(searchCriteriaDTO.getInclusionEligibleCoverageFromDateAsString());
         result.setInclusionEligibleCoverageToDateAsString(searchCriteriaDTO.getInclusionEligibleCoverageToDateAsString());
         result.setInclusionNoEligibleCoverageFromDateAsString(searchCriteriaDTO.getInclusionNoEligibleCoverageFromDateAsString());
         result.setInclusionNoEligibleCoverageToDateAsString(searchCriteriaDTO.getInclusionNoEligibleCoverageToDateAsString());

         result.setInclusionReminderType(searchCriteriaDTO.getInclusionReminderType());
         result.setInclusionReminderTypeFromDateAsString(searchCriteriaDTO.getInclusionReminderTypeFromDateAsString());
         result.setInclusionReminderTypeToDateAsString(searchCriteriaDTO.getInclusionReminderTypeToDateAsString());

         result.setInclusionCondition(searchCriteriaDTO.getInclusionCondition());
         result.setInclusionHealthPlan(searchCriteriaDTO.getInclusionHealthPlan());
         result.setInclusionHasEligibleCoverage(searchCriteriaDTO.getInclusionHasEligibleCoverage());
         result.setInclusionRiskCriteriaList(searchCriteriaDTO.getInclusionRiskCriteriaList());
         result.setInclusionCaseTypeList(searchCriteriaDTO.getInclusionCaseTypeList());
         result.setExclusionCaseStatusList(searchCriteriaDTO.getExclusionCaseStatusList());
         result.setExclusionCaseTypeList(searchCriteriaDTO.getExclusionCaseTypeList());
         result.setExclusionHasEligibleCoverage(searchCriteriaDTO.getExclusionHasEligibleCoverage());
         result.setExclusionHasOpenCases(searchCriteriaDTO.getExclusionHasOpenCases());
         result.setExclusionHasPhoneNumber(searchCriteriaDTO.getExclusionHasPhoneNumber());
         result.setExclusionIsDeceased(searchCriteriaDTO.getExclusionIsDeceased());
         result.setExclusionProgram(searchCriteriaDTO.getExclusionProgram());
         result.setExclusionReminderStatus(searchCriteriaDTO.getExclusionReminderStatus());
         result.setExclusionReminderTypeList(searchCriteriaDTO.getExclusionReminderTypeList());
         result.setExclusionReminderType(searchCriteriaDTO.getExclusionReminderType());
         result.setExclusionReminderTypeFromDateAsString(searchCriteriaDTO.getExclusionReminderTypeFromDateAsString());
         result.setExclusionReminderTypeToDateAsString(searchCriteriaDTO.getExclusionReminderTypeToDateAsString());
      }
      else
      {
         result = null;
      }

      return result;
   }

}
