/*
 * Handles the programs-screen request by loading the user's program list and five program profiles
 * (program, member, member summary, member search, member status) from a program management
 * controller and storing them on the response. It then turns the program, member search and member
 * summary profiles into four UI layouts: a detail entry form, a member search form, a member
 * result grid and a program pick-list grid. Each layout starts with fields taken by fixed names
 * and then appends the profile's user-defined fields sorted by sequence. Authorization failures
 * become a business exception with a fixed message, business exceptions pass through, and any
 * other exception is handed to ExceptionManager.replace.
 */
package com.cyvaro.common.server.processor.program;

import com.cyvaro.common.server.processor.RequestProcessor;
import com.cyvaro.common.shared.service.action.program.ShowProgramsRequest;
import com.cyvaro.common.shared.service.action.program.ShowProgramsResponse;
import com.google.common.base.Function;
import com.google.common.collect.Ordering;
import com.mckesson.mhs.cmp.business.exceptions.AuthorizationException;
import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.business.program.ProgramManagement;
import com.mckesson.mhs.cmp.business.program.ProgramManagementController;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.ProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.layout.SortBy;
import com.mckesson.mhs.cmp.dto.shared.layout.UiLayout;
import com.mckesson.mhs.cmp.dto.shared.layout.UiLayoutBuilder;
import com.mckesson.mhs.cmp.dto.shared.layout.UiListGridActionField;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramMemberSearchProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramMemberSummaryProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.mckesson.mhs.cmp.exception.ExceptionManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ShowProgramsProcessor implements
    RequestProcessor<ShowProgramsRequest, ShowProgramsResponse> {

  /** logger */
  private Logger log = LoggerFactory.getLogger(getClass());

  /**
   * {@inheritDoc}
   */
  @Override
  public Class<ShowProgramsRequest> getRequestClass() {
    return ShowProgramsRequest.class;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public ShowProgramsResponse process(UserProfile user, ShowProgramsRequest request)
      throws BusinessException {

    log.debug("Retrieving programs list.");

    ShowProgramsResponse response = new ShowProgramsResponse();

    try {
      ProgramManagement controller = new ProgramManagementController();
      response.setProgramProfile(controller.getProgramProfile(user));
      response.setPrograms(controller.getProgramList(user));
      response.setProgramMemberProfile(controller.getProgramMemberProfile(user));
      response.setProgramMemberSummaryProfile(controller.getProgramMemberSummaryProfile(user));
      response.setProgramMemberSearchProfile(controller.getMemberSearchProfile(user));
      response.setProgramMemberStatusProfile(controller.getProgramMemberStatusProfile(user));
      // The layout builders read the profiles back from the response, so these calls must come
      // after the profile setters above; moved earlier, they would read profiles that have not
      // been set yet.
      response.setProgramDetailLayout(buildProgramDetailLayout(response.getProgramProfile()));
      response.setMemberSearchLayout(buildProgramMemberSearchLayout(
          response.getProgramMemberSearchProfile()));
      response.setProgramMembersGridLayout(buildProgramMemberSearchResultGridLayout(
          response.getProgramMemberSummaryProfile(), user));
      response.setProgramPickListLayout(buildProgramGridLayout(response.getProgramProfile()));
    } catch (Exception e) {
      // Both exception checks sit in one broad catch, so an authorization failure raised by any of
      // the controller or layout calls is reported with this single message instead of its own.
      if (e instanceof AuthorizationException) {
        throw new BusinessException("You do not have the security to view this member.");
      }

      if (e instanceof BusinessException) {
        throw (BusinessException) e;
      }
      ExceptionManager.replace(e, BusinessException.class,
          "Please notify the system administrator regarding ");
    }

    return response;
  }

  /**
   * Pick-list grid with five fixed program columns followed by the user-defined fields, sorted by
   * program name.
   */
  private UiLayout buildProgramGridLayout(ProgramProfileDTO profile) {

    List<FieldDTO<?>> fields = new ArrayList<FieldDTO<?>>();
    fields.add(profile.getField("PROGRAM_NAME"));
    fields.add(profile.getField("PROGRAM_CAPACITY"));
    fields.add(profile.getField("START_DATE"));
    fields.add(profile.getField("END_DATE"));
    fields.add(profile.getField("ACTIVE_CODE"));
    addUserDefinedFields(fields, profile);

    SortBy sortByName = new SortBy();
    sortByName.setFieldName("PROGRAM_NAME");

    return new UiLayoutBuilder().buildGrid(fields, Arrays.asList(sortByName));
  }

  /**
   * Result grid of nine fixed member columns plus user-defined fields, sorted by member name; the
   * action list may be empty, and it is still passed to the builder.
   */
  private UiLayout buildProgramMemberSearchResultGridLayout(ProgramMemberSummaryProfileDTO profile,
      UserProfile user) {

    List<FieldDTO<?>> fields = new ArrayList<FieldDTO<?>>();
    fields.add(profile.getField("MEMBER_NAME"));
    fields.add(profile.getField("BIRTH_DATE"));
    fields.add(profile.getField("MEMBER_PROGRAM_START_DATE"));
    fields.add(profile.getField("MEMBER_PROGRAM_END_DATE"));
    fields.add(profile.getField("PROGRAM_STATUS_ID"));
    fields.add(profile.getField("STATUS_REASON_ID"));
    fields.add(profile.getField("DATE_DECLINED"));
    fields.add(profile.getField("DECLINE_STATUS_DECLINE_REASON"));
    fields.add(profile.getField("IS_PRIMARY"));
    addUserDefinedFields(fields, profile);

    SortBy sortByMemberName = new SortBy("MEMBER_NAME");

    ArrayList<UiListGridActionField> actionFields = new ArrayList<UiListGridActionField>();
    // The reminder action column is added only for users holding the REMADD activity, so other
    // users get a grid with no action fields.
    if (user.userHasActivity(ActivityAbbreviationType.REMADD)) {
      UiListGridActionField createReminderAction = new UiListGridActionField();
      createReminderAction.setField("CREATE_REMINDER");
      createReminderAction.setLabel("Create Reminder");
      createReminderAction.setEnabledIcon("reminder_16.png");
      createReminderAction.setDisabledIcon("reminder_16.png");
      actionFields.add(createReminderAction);
    }

    return new UiLayoutBuilder().buildGrid(fields, Arrays.asList(sortByMemberName),
        "MEMBER_NAME", actionFields);
  }

  private UiLayout buildProgramMemberSearchLayout(ProgramMemberSearchProfileDTO profile) {

    List<FieldDTO<?>> fields = new ArrayList<FieldDTO<?>>();
    fields.add(profile.getField("STATUS_ID_SEARCH"));
    fields.add(profile.getField("START_DATE_SEARCH"));
    fields.add(profile.getField("END_DATE_SEARCH"));
    fields.add(profile.getField("BIRTH_DATE_SEARCH"));
    addUserDefinedFields(fields, profile);

    return new UiLayoutBuilder().buildSearchForm("Program Member Search Criteria", fields, 4);
  }

  /**
   * Appends the profile's user-defined fields in ascending getSequence order; sortedCopy builds a
   * new list, so the profile's own list is left in its order. For example, fields with sequences
   * 3, 1, 2 are appended as 1, 2, 3, and fields with equal sequences keep their original relative
   * order because the sort is stable. Ordering.natural cannot compare a null sequence, so a field
   * whose getSequence returns null makes the sort throw. An empty list is skipped without sorting.
   */
  private void addUserDefinedFields(List<FieldDTO<?>> fields, ProfileDTO profile) {
    if (profile.getUserDefinedFields().size() > 0) {
      List<FieldDTO<?>> udfs =
          Ordering.natural().onResultOf(new Function<FieldDTO<?>, Integer>() {
            @Override
            public Integer apply(FieldDTO<?> input) {
              return input.getSequence();
            }
          }).sortedCopy(profile.getUserDefinedFields());
      for (FieldDTO<?> udf : udfs) {
        fields.add(udf);
      }
    }
  }

  /**
   * Sorts the user-defined fields the same way addUserDefinedFields does, but inline and without
   * its size check; an empty list still works because sortedCopy then returns an empty list and
   * nothing is appended.
   */
  private UiLayout buildProgramDetailLayout(ProgramProfileDTO profile) {

    List<FieldDTO<?>> fields = new ArrayList<FieldDTO<?>>();
    fields.add(profile.getField("PROGRAM_NAME"));
    fields.add(profile.getField("PROGRAM_DESCRIPTION"));
    fields.add(profile.getField("START_DATE"));
    fields.add(profile.getField("END_DATE"));
    fields.add(profile.getField("PROGRAM_CAPACITY"));

    List<FieldDTO<?>> udfs =
        Ordering.natural().onResultOf(new Function<FieldDTO<?>, Integer>() {
          @Override
          public Integer apply(FieldDTO<?> input) {
            return input.getSequence();
          }
        }).sortedCopy(profile.getUserDefinedFields());
    for (FieldDTO<?> udf : udfs) {
      fields.add(udf);
    }

    return new UiLayoutBuilder().buildEntryForm("Program Detail", fields);
  }
}
