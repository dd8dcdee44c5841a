/*
 * Builds a member log panel: a tree grid of members, each with category folders for assessments,
 * appeals, cases, events, reminders, reviews and notes, beside a column of filter controls and
 * buttons. Each filter change calls refreshMemberLog, which turns the control values into Criteria
 * and fetches through the presenter's data source; setMemberDataToTreeview then rebuilds
 * memberLogTree from the returned MemberLogRecord rows. Opening a member folder sends a member log
 * item search request, and loadMemberLogItemsIntoTree places the returned items under that
 * member's folders. A reminder grid, filled before the tree is built, supplies due dates; while
 * the static memberLogRemindersChecked flag is set, only members with reminders due inside the
 * chosen date range get nodes. Clicking a name cell writes a JSON description of the clicked
 * member or item into browser session storage.
 */
package com.cyvaro.memberlog.client;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.data.ReminderQueueRecord;
import com.cyvaro.common.client.data.ReminderQueueDS;
import com.cyvaro.common.client.mvp.ManagedListGrid;
import com.cyvaro.common.client.mvp.helpers.MemberLevelSecurityHelper;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.widget.RelativeDateItemBuilder;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.ConfigSettingsUtil;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.common.shared.service.action.GetMemberLogItemsListBySearchCriteriaRequest;
import com.cyvaro.common.shared.service.action.GetMemberLogItemsListBySearchCriteriaResponse;
import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONString;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.google.gwt.storage.client.Storage;
import com.google.gwt.user.client.ui.Widget;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.search.MemberLogItemSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.MemberLogItemSearchResultDTO;
import com.mckesson.mhs.cmp.dto.shared.search.OrderBySpecifier;
import com.mckesson.mhs.cmp.dto.shared.semantic.types.MemberLogItemSearchSemanticType;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;
import com.mckesson.mhs.cmp.dto.shared.types.OrderByDirectionType;
import com.mckesson.mhs.cmp.dto.shared.types.ReminderListType;
import com.mckesson.mhs.cmp.dto.shared.types.ReminderStatusType;
import com.mckesson.mhs.cmp.dto.shared.util.DateUtil;
import com.smartgwt.client.data.AdvancedCriteria;
import com.smartgwt.client.data.Criteria;
import com.smartgwt.client.data.Criterion;
import com.smartgwt.client.data.Record;
import com.smartgwt.client.data.ResultSet;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.AutoFitWidthApproach;
import com.smartgwt.client.types.ListGridFieldType;
import com.smartgwt.client.types.OperatorId;
import com.smartgwt.client.types.SelectionStyle;
import com.smartgwt.client.types.TitleOrientation;
import com.smartgwt.client.util.JSON;
import com.smartgwt.client.util.Page;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.IButton;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.CheckboxItem;
import com.smartgwt.client.widgets.form.fields.DateItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.RadioGroupItem;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import com.smartgwt.client.widgets.grid.CellFormatter;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.grid.events.CellClickEvent;
import com.smartgwt.client.widgets.grid.events.CellClickHandler;
import com.smartgwt.client.widgets.grid.events.FilterEditorSubmitEvent;
import com.smartgwt.client.widgets.grid.events.FilterEditorSubmitHandler;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.VLayout;
import com.smartgwt.client.widgets.layout.VStack;
import com.smartgwt.client.widgets.tab.TabSet;
import com.smartgwt.client.widgets.tree.Tree;
import com.smartgwt.client.widgets.tree.TreeGrid;
import com.smartgwt.client.widgets.tree.TreeGridField;
import com.smartgwt.client.widgets.tree.TreeNode;
import com.smartgwt.client.widgets.tree.events.FolderOpenedEvent;
import com.smartgwt.client.widgets.tree.events.FolderOpenedHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class MemberLogViewImpl extends AbstractView<MemberLogPresenter> implements MemberLogView {

	/**
	 * Counter shared by all instances; the constructor pre-increments it, so the first view passes
	 * 1 to AbstractView, the second 2, and so on.
	 */
	private static int instanceIndex = 0;
	
	/**
	 * Root canvas returned by both asWidget and getRootCanvas; layout adds the member log tab to
	 * it.
	 */
	private final VLayout basePanel = new VLayout();
	
	/**
	 * Static, so every instance of this view reads and writes the same value. The date-item
	 * handlers set it to the result of checkIfEitherDateLoaded, most include checkboxes reset it
	 * to false, and setMemberDataToTreeview reads it to decide whether to filter members by
	 * reminder due dates.
	 */
	private static Boolean memberLogRemindersChecked = false;
	
	/**
	 * Top-level node for one member. Its tree ID is the bare member ID, so the click handler can
	 * find it with memberLogTree.findById(memberId) and loadMemberLogItemsIntoTree can build
	 * folder IDs from the same value.
	 */
	private class MemberTreeNode extends TreeNode {
		public MemberTreeNode(String memberId, String memberName, String roomNumber, String facilityName) {
			setTitle(memberName);
			setID(memberId);
			setAttribute("memberLogMemberId", memberId);
			setAttribute("memberLogMemberFullName", memberName);
			setAttribute("memberLogRoomNumber", roomNumber);
			setAttribute("memberLogFacilityName", facilityName);			

			// Member rows get memberLogItemId set to the member ID so the name cell formatter,
			// which styles any row that has an item ID, renders them as clickable links; category
			// folders lack this attribute and render bold.
			setAttribute("memberLogItemId", memberId);			
			setAttribute("memberLogType", "member");		
		}
	}

	/**
	 * Category folder under a member; loadMemberLogItemsIntoTree routes each item by comparing
	 * memberLogSubNodeId with the member ID plus a type suffix.
	 */
	private class MemberActivitiesTreeNode extends TreeNode {
		public MemberActivitiesTreeNode(String nodeText, String memberId) {
			setTitle(nodeText);
			setName(nodeText);
			// For member "M1" and title "Cases" the ID is "M1_cases"; the events folder uses the
			// terminology-adjusted title, so its suffix is that text lowercased.
			String id = memberId + "_" + nodeText.toLowerCase();
			setID(id);
			setAttribute("memberLogMemberFullName", nodeText);
			setAttribute("memberLogSubNodeId", id);
		}
	}
	
	/**
	 * Leaf for one activity item; the click handler finds it again by rebuilding the same
	 * composite ID from the row's attributes.
	 */
	private class MemberActivityTreeNode extends TreeNode {
		public MemberActivityTreeNode(String memberId, Integer itemId, String itemDescription, String itemType, String itemSubType, Integer itemAppealEventId) {
			// Catches blank or "|" descriptions for item types that getItemDescription does not
			// substitute.
			if (itemDescription == null || itemDescription.trim().length() == 0 ||
				"|".equals(itemDescription.trim())) {
				itemDescription = "Generic item description";
			}
			setTitle(itemDescription);
			setName(itemDescription);
			// For member "M1", type "cases", item 42, description "Fall" and no subtype, the ID is
			// "M1_cases_42_Fall_null"; the null subtype becomes the text "null" here and in the
			// click handler's identical concatenation, so the two still match.
			setID(memberId + "_" + itemType + 
				"_" + itemId + "_" + itemDescription +
				"_" + itemSubType);
			setAttribute("memberLogMemberFullName", itemDescription);
			setAttribute("memberLogActionNodeMemberId", memberId);
			setAttribute("memberLogItemId", itemId);
			setAttribute("memberLogItemDescription", itemDescription);
			setAttribute("memberLogType", itemType);
			setAttribute("memberLogItemSubType", itemSubType);
			setAttribute("memberLogItemAppealEventId", itemAppealEventId);
		}
	}
		
	/**
	 * Created lazily by getListGrid and filled by loadReminderData; its loaded rows give the due
	 * dates and member IDs used for the reminder date-range filter.
	 */
	private ManagedListGrid reminderListGrid;
	/**
	 * False until refreshMemberLog has fetched once; after that each refresh invalidates the grid
	 * cache before fetching.
	 */
	private boolean memberLogInitialized;
	private boolean _allowViewMemberLogAdd;
	/**
	 * Member ID of the last clicked row; rows other than member rows lack memberLogMemberId, so
	 * clicking them sets this to null. getSelectedMemberLogMember returns it.
	 */
	private String selectedMemberLogMember = null;
	/**
	 * Scratch values written by createMemberNode for each new node and by loadClickedMemberDetails
	 * on a click; the click handler copies them into the session-storage JSON.
	 */
	private String memberName = "";
	private Integer memberSecurityAttribute = null;
	
	/** Member Log Tab */
	private IButton memberLogRefreshButton;
	private IButton memberLogAddMemberButton;
	private IButton memberLogRemoveMemberButton;
	private TreeGrid memberLogTreeGrid;
	/**
	 * Replaced by a new Tree on each setMemberDataToTreeview call; the click, folder-open and
	 * item-loading code all work on whichever tree is current.
	 */
	private Tree memberLogTree = new Tree();
	
	private DynamicForm memberLogAssignmentsForm;
	private DynamicForm memberLogIncludeForm;
	
	/**
	 * Holds "Current" or "Previous"; refreshMemberLog maps it to the previous-assignments filter
	 * and the folder-open search maps "Previous" to previousIsChecked.
	 */
	private RadioGroupItem memberLogInclusionRadioGroup = new RadioGroupItem("MemberLogMemberOptionsGroup");
	private CheckboxItem memberLogReviewingCheckbox = new CheckboxItem("MemberLogReviewingCheckbox", "Reviewing");
	private CheckboxItem memberLogCaseManagerCheckbox = new CheckboxItem("MemberLogCaseManagerCheckbox", "Case Manager");
	private CheckboxItem memberLogEventManagerCheckbox = new CheckboxItem("MemberLogEventManagerCheckbox", "Event Manager");
	private CheckboxItem memberLogTeamMemberCheckbox = new CheckboxItem("MemberLogTeamMemberCheckbox", "Team Member");
	private CheckboxItem memberLogFollowingCheckbox = new CheckboxItem("MemberLogFollowingCheckbox", "Following");
	private CheckboxItem memberLogCurrentAppealsCheckbox = new CheckboxItem("MemberLogCurrentAppealsCheckbox", "Current Appeals");
		
	private CheckboxItem memberLogGroupRemindersCheckbox = new CheckboxItem("MemberLogGroupRemindersCheckbox", "Group Reminders");
		
	/**
	 * Both date items start empty. Their values are read with
	 * CalendarUtil.getRelativeDateItemValue, while their startDate and endDate bounds are reused
	 * as the limits when reminders are matched by due date.
	 */
	private RelativeDateItem reminderStartDate = new RelativeDateItemBuilder().setId(getAutomationID("reminderStartDate")).
			setTitle("Reminder Start Date").
			setEmptyDefaultDate().
			build();

	private RelativeDateItem reminderEndDate = new RelativeDateItemBuilder().setId(getAutomationID("reminderEndDate")).
			setTitle("Reminder End Date").
			setEmptyDefaultDate().
			build();
	
	/**
	 * The reminder grid is built and its fetch started before the member log tab exists, so its
	 * result set can be in place when the tree is filtered by reminder dates; createMemberLogTab
	 * ends with the first tree fetch.
	 */
	@Override
	public void layout() {
		
		createRemindersLayout();
		loadReminderData();

		basePanel.setHeight100();
		basePanel.setWidth100();
		basePanel.addMember(createMemberLogTab());
		initializeUiFieldMap();
        applyTerminologyToAllFields();	
	}

	@Override
	protected void initializeUiFieldMap() {
		
	}

	/** Member Log Tab */

	private HLayout createMemberLogTab() {
		
		// Refresh, Add Member and Remove Member each get a separate MemberLogTabButtonClickHandler
		// built from this view, the presenter and its event bus.
		memberLogRefreshButton = new IButton("Refresh");
		memberLogRefreshButton.setID(getAutomationID("myWorkMemberLogRefreshButton"));
		memberLogRefreshButton.addClickHandler(new MemberLogTabButtonClickHandler(this, presenter, presenter.getEventBus()));
		memberLogRefreshButton.setWidth(120);
		
		VLayout assignmentsLayout = new VLayout();
		assignmentsLayout.setWidth("100%");
		assignmentsLayout.setHeight(35);
		Label assignmentsLabel = new Label("Assignments");
		assignmentsLabel.setWidth("100%");
		assignmentsLabel.setHeight(10);	

		// refreshMemberLog adds the assignment criterion only for these two values, so the default
		// "Current" means the first fetch asks for current assignments.
		memberLogInclusionRadioGroup.setValueMap(new String[]{"Current", "Previous"});
        memberLogInclusionRadioGroup.setWidth("100%");
        memberLogInclusionRadioGroup.setValue("Current");
        memberLogInclusionRadioGroup.setShowTitle(false);
        // Changing the assignment refetches and disables Add Member; refreshMemberLog also enables
        // or disables and clears the Following checkbox according to the new value.
        memberLogInclusionRadioGroup.addChangedHandler(new ChangedHandler() {
			@Override
			public void onChanged(ChangedEvent event) {
				refreshMemberLog();
				if (!memberLogAddMemberButton.isDisabled()) {
					memberLogAddMemberButton.setDisabled(true);
				}
			}
		});
		memberLogAssignmentsForm = new DynamicForm();
		// Each DynamicForm built here is also registered in the inherited formList.
		formList.add(memberLogAssignmentsForm);
		memberLogAssignmentsForm.setID(getAutomationID("myWorkMemberLogMembersForm"));
		memberLogAssignmentsForm.setWidth("100%");
		memberLogAssignmentsForm.setFields(new FormItem[] {memberLogInclusionRadioGroup});
		memberLogAssignmentsForm.setTitleOrientation(TitleOrientation.TOP);
		memberLogAssignmentsForm.setBorder("1px solid #A9A9A9");
		
		assignmentsLayout.addMember(assignmentsLabel);
		assignmentsLayout.addMember(memberLogAssignmentsForm);
		
		memberLogReviewingCheckbox.setWidth("100%");
		memberLogReviewingCheckbox.setAlign(Alignment.LEFT);
		memberLogReviewingCheckbox.setShowTitle(false);
		memberLogReviewingCheckbox.setValue(false);
		// Same pattern for every include checkbox except Following: once the value is non-null,
		// the reminder date filter is switched off, the date bounds are reset, and the tree is
		// refetched. clearDateRange resets only the picker bounds; any date typed into the fields
		// stays shown.
		memberLogReviewingCheckbox.addChangedHandler(new ChangedHandler() {
			@Override
			public void onChanged(ChangedEvent event) {
				if (event.getSource() instanceof CheckboxItem) {
				      CheckboxItem criteriaItem = (CheckboxItem) event.getSource();
				      if (criteriaItem.getValue() != null) {
				    	memberLogRemindersChecked = false;
				    	clearDateRange();
				    	refreshMemberLog();
				      }
				    }
			}
		});
		
		// Case Manager filter; handled the same way as Reviewing.
		memberLogCaseManagerCheckbox.setWidth("100%");
		memberLogCaseManagerCheckbox.setAlign(Alignment.LEFT);
		memberLogCaseManagerCheckbox.setShowTitle(false);
		memberLogCaseManagerCheckbox.setValue(false);
		memberLogCaseManagerCheckbox.addChangedHandler(new ChangedHandler() {
			@Override
			public void onChanged(ChangedEvent event) {
				if (event.getSource() instanceof CheckboxItem) {
				      CheckboxItem criteriaItem = (CheckboxItem) event.getSource();
				      if (criteriaItem.getValue() != null) {
				    	memberLogRemindersChecked = false;
				    	clearDateRange();
				    	refreshMemberLog();
				      }
				    }
			}
		});

		// Event Manager filter; handled the same way as Reviewing.
		memberLogEventManagerCheckbox.setWidth("100%");
		memberLogEventManagerCheckbox.setAlign(Alignment.LEFT);
		memberLogEventManagerCheckbox.setShowTitle(false);
		memberLogEventManagerCheckbox.setValue(false);
		memberLogEventManagerCheckbox.addChangedHandler(new ChangedHandler() {
			@Override
			public void onChanged(ChangedEvent event) {
				if (event.getSource() instanceof CheckboxItem) {
				      CheckboxItem criteriaItem = (CheckboxItem) event.getSource();
				      if (criteriaItem.getValue() != null) {
				    	memberLogRemindersChecked = false;
				    	clearDateRange();
				    	refreshMemberLog();
				      }
				    }
			}
		});

		// Team Member filter; handled the same way as Reviewing.
		memberLogTeamMemberCheckbox.setWidth("100%");
		memberLogTeamMemberCheckbox.setAlign(Alignment.LEFT);
		memberLogTeamMemberCheckbox.setShowTitle(false);
		memberLogTeamMemberCheckbox.setValue(false);
		memberLogTeamMemberCheckbox.addChangedHandler(new ChangedHandler() {
			@Override
			public void onChanged(ChangedEvent event) {
				if (event.getSource() instanceof CheckboxItem) {
				      CheckboxItem criteriaItem = (CheckboxItem) event.getSource();
				      if (criteriaItem.getValue() != null) {
				    	memberLogRemindersChecked = false;
				    	clearDateRange();
				    	refreshMemberLog();
				      }
				    }
			}
		});
		
		memberLogFollowingCheckbox.setWidth("100%");
		memberLogFollowingCheckbox.setAlign(Alignment.LEFT);
		memberLogFollowingCheckbox.setShowTitle(false);
		memberLogFollowingCheckbox.setValue(false);
		// Following is the only include filter tied to the Add and Remove buttons, and it resets
		// the date filter only when checked.
		memberLogFollowingCheckbox.addChangedHandler(new ChangedHandler() {
			@Override
			public void onChanged(ChangedEvent event) {
				if (event.getSource() instanceof CheckboxItem) {
				      CheckboxItem followingItem = (CheckboxItem) event.getSource();
				      if (followingItem.getValue() != null) {
				    	// Refetching comes first, and refreshMemberLog adds the following filter
				    	// only while this box is checked and enabled.
				    	refreshMemberLog();
				    	Boolean checked = (Boolean) followingItem.getValue();
				    	// Add Member is enabled exactly while Following is checked; unchecking
				    	// also disables Remove, which a member-row click can enable only while
				    	// Following is on.
				    	memberLogAddMemberButton.setDisabled(!checked);
				    	if(!checked) {
				    		memberLogRemoveMemberButton.setDisabled(true);
				    	}
				    	if (checked) {
				    		memberLogRemindersChecked = false;
							clearDateRange();
				    	}
				      }
				    }				
			}
		});
		
		// Current Appeals filter; handled the same way as Reviewing.
		memberLogCurrentAppealsCheckbox.setWidth("100%");
		memberLogCurrentAppealsCheckbox.setAlign(Alignment.LEFT);
		memberLogCurrentAppealsCheckbox.setShowTitle(false);
		memberLogCurrentAppealsCheckbox.setValue(false);
		memberLogCurrentAppealsCheckbox.addChangedHandler(new ChangedHandler() {
			@Override
			public void onChanged(ChangedEvent event) {
				if (event.getSource() instanceof CheckboxItem) {
					CheckboxItem criteriaItem = (CheckboxItem) event.getSource();
				      if (criteriaItem.getValue() != null) {
				    	memberLogRemindersChecked = false;
				    	clearDateRange();
				    	refreshMemberLog();
				      }
				    }
			}
		});
		
		// Group Reminders filter; handled the same way as Reviewing, and sent as
		// memberLogGroupRemindersField.
		memberLogGroupRemindersCheckbox.setWidth("100%");
		memberLogGroupRemindersCheckbox.setAlign(Alignment.LEFT);
		memberLogGroupRemindersCheckbox.setShowTitle(false);
		memberLogGroupRemindersCheckbox.setValue(false);
		memberLogGroupRemindersCheckbox.addChangedHandler(new ChangedHandler() {
			@Override
			public void onChanged(ChangedEvent event) {
				if (event.getSource() instanceof CheckboxItem) {
					CheckboxItem criteriaItem = (CheckboxItem) event.getSource();
				      if (criteriaItem.getValue() != null) {
				    	memberLogRemindersChecked = false;
				    	clearDateRange();
				    	refreshMemberLog();
				      }
				    }
			}
		});
	
		VLayout includeLayout = new VLayout();
		includeLayout.setWidth("100%");
		includeLayout.setHeight(35);
		Label includeLabel = new Label("Include");
		includeLabel.setWidth("100%");
		includeLabel.setHeight(10);

		// This form gets no fields of its own; the seven one-checkbox forms stacked in
		// includeVLayout are added to it as a child canvas, so its border frames them all.
		memberLogIncludeForm = new DynamicForm();
		formList.add(memberLogIncludeForm);
		
		VLayout includeVLayout = new VLayout();// container
		
		DynamicForm memberLogFollowingCheckboxForm = new DynamicForm(); // following
		memberLogFollowingCheckboxForm.setFields(new FormItem[] {memberLogFollowingCheckbox});

		DynamicForm memberLogReviewingCheckboxForm = new DynamicForm();				 // reviewing
		memberLogReviewingCheckboxForm.setFields(new FormItem[] {memberLogReviewingCheckbox});
		
		DynamicForm memberLogCaseManagerCheckboxForm = new DynamicForm();			 //casemanager	
		memberLogCaseManagerCheckboxForm.setFields(new FormItem[] {memberLogCaseManagerCheckbox});
		
		DynamicForm memberLogEventManagerCheckboxForm = new DynamicForm();			 // eventmanager	
		memberLogEventManagerCheckboxForm.setFields(new FormItem[] {memberLogEventManagerCheckbox});
		
		DynamicForm memberLogTeamMemberCheckboxForm = new DynamicForm();    		 // teammember
		memberLogTeamMemberCheckboxForm.setFields(new FormItem[] {memberLogTeamMemberCheckbox});
		
		DynamicForm memberLogCurrentAppealsCheckboxForm = new DynamicForm();		 // curent appeals 
		memberLogCurrentAppealsCheckboxForm.setFields(new FormItem[] {memberLogCurrentAppealsCheckbox});
	
		DynamicForm memberLogGroupRemindersCheckboxForm = new DynamicForm();	     // group reminders	
		memberLogGroupRemindersCheckboxForm.setFields(new FormItem[] {memberLogGroupRemindersCheckbox});
		
		memberLogIncludeForm.setID(getAutomationID("myWorkMemberLogIncludeForm"));
		memberLogIncludeForm.setWidth("100%");
		memberLogIncludeForm.setAlign(Alignment.LEFT);
		
		// The member order here is the on-screen order, with Following at the top.
		includeVLayout.setMembers(memberLogFollowingCheckboxForm, 
								  memberLogReviewingCheckboxForm, 
								  memberLogCaseManagerCheckboxForm,
								  memberLogEventManagerCheckboxForm,
								  memberLogTeamMemberCheckboxForm, 
								  memberLogCurrentAppealsCheckboxForm, 
								  memberLogGroupRemindersCheckboxForm);
		
		memberLogIncludeForm.addChild(includeVLayout);
		memberLogIncludeForm.setBorder("1px solid #A9A9A9");
		
		
		// Finally add them to the outer component (the VLayOut named includeLayout).
		includeLayout.addMember(includeLabel);
		includeLayout.addMember(memberLogIncludeForm);
		
		// Starts disabled; only the Following checkbox handler enables it, and assignment changes
		// disable it again.
		memberLogAddMemberButton = new IButton(TerminologyHelper.adjustForTerminology("Add Member"));
		memberLogAddMemberButton.setID(getAutomationID("myWorkMemberLogAddMemberButton"));
		memberLogAddMemberButton.addClickHandler(new MemberLogTabButtonClickHandler(this, presenter, presenter.getEventBus()));
		memberLogAddMemberButton.setDisabled(true);
		memberLogAddMemberButton.setWidth(120);
		
		// Starts disabled; enabled only by clicking a member row's non-name cell while Following
		// is checked.
		memberLogRemoveMemberButton = new IButton(TerminologyHelper.adjustForTerminology("Remove Member"));
		memberLogRemoveMemberButton.setID(getAutomationID("myWorkMemberLogRemoveMemberButton"));
		memberLogRemoveMemberButton.addClickHandler(new MemberLogTabButtonClickHandler(this, presenter, presenter.getEventBus()));
		memberLogRemoveMemberButton.setDisabled(true);
		memberLogRemoveMemberButton.setWidth(120);
		
		VLayout memberTreeViewVLayout = new VLayout();
		memberTreeViewVLayout.setWidth("85%");
		memberTreeViewVLayout.setHeight100();
		// The tree grid must exist before the refreshMemberLog call at the end of this method,
		// because refreshMemberLog does nothing while memberLogTreeGrid is null.
		memberTreeViewVLayout.addMember(getMemberTreeGrid());
		
		
		// The value is not saved into the form's values; the handlers read the item directly.
		reminderStartDate.setShouldSaveValue(false);
		reminderStartDate.addChangedHandler(new ChangedHandler() {
		@Override
		    public void onChanged(ChangedEvent event) {
				// A chosen start date moves the start bound one day earlier (choosing the 10th
				// sets the bound to the 9th), then the filter flag is recomputed and the tree
				// refetched; if both fields are now empty, checkIfEitherDateLoaded restores the
				// default bounds and returns false.
				checkForAndReplaceEmptyDate(reminderStartDate, "start");
				// If either date field has a value,
				// then reminders selection will be taking place.
				memberLogRemindersChecked = checkIfEitherDateLoaded();
				refreshMemberLog();	
			}
		});

		reminderEndDate.setShouldSaveValue(false);
		reminderEndDate.addChangedHandler(new ChangedHandler() {
		@Override
		    public void onChanged(ChangedEvent event) {
				// A chosen end date moves the end bound one day later (choosing the 20th sets it
				// to the 21st) before the flag is recomputed and the tree refetched.
				checkForAndReplaceEmptyDate(reminderEndDate, "end");
				// If either date field has a value,
				// then reminders selection will be taking place.
				memberLogRemindersChecked = checkIfEitherDateLoaded();
				refreshMemberLog();			
		    }
		});
		
		DynamicForm startDateLayoutForm = new DynamicForm();
		// A null title suffix drops the default suffix shown after the title.
		startDateLayoutForm.setTitleSuffix(null);
		startDateLayoutForm.setTitleOrientation(TitleOrientation.TOP);
		startDateLayoutForm.setFields(new FormItem[] { reminderStartDate });
		
		VLayout startDateLayout = new VLayout();
		startDateLayout.addMember(startDateLayoutForm);
		
		DynamicForm endDateLayoutForm = new DynamicForm();
		endDateLayoutForm.setTitleSuffix(null);
		endDateLayoutForm.setTitleOrientation(TitleOrientation.TOP);
		endDateLayoutForm.setFields(new FormItem[] { reminderEndDate });
		
		VLayout endDateLayout = new VLayout();
		endDateLayout.addMember(endDateLayoutForm);
		
		
		// Right-hand column of controls, taking the 15% the tree column leaves.
		VStack buttonsVStack = new VStack();
		buttonsVStack.setWidth("15%");
		buttonsVStack.setHeight100();
		buttonsVStack.setMembersMargin(10);
		buttonsVStack.addMember(memberLogRefreshButton);
		buttonsVStack.addMember(assignmentsLayout);
		buttonsVStack.addMember(includeLayout);
		buttonsVStack.addMember(memberLogAddMemberButton);
		buttonsVStack.addMember(memberLogRemoveMemberButton);
		// The date forms go into the stack below the Add and Remove buttons.
		buttonsVStack.addMember(startDateLayoutForm);
		buttonsVStack.addMember(endDateLayoutForm);
		 
		HLayout mainLayout = new HLayout();
		mainLayout.setWidth100();
		mainLayout.setMembersMargin(10);
		mainLayout.addMember(memberTreeViewVLayout);
		mainLayout.addMember(buttonsVStack);
 
		// First tree fetch; memberLogInitialized is still false, so no cache invalidation happens.
		refreshMemberLog();
		
		return mainLayout;
	}
	
	/**
	 * A field counts as loaded when its value is non-null and prints as non-empty. With both
	 * fields empty, the bounds return to the default range and false is returned, which the
	 * callers store as memberLogRemindersChecked.
	 */
	private boolean checkIfEitherDateLoaded() {
		boolean startDateLoaded = false;
		boolean endDateLoaded = false;
		
		if ((reminderStartDate != null) && (null != reminderStartDate.getValue()) &&
				(!reminderStartDate.getValue().toString().isEmpty())) {
			startDateLoaded = true;
		}
		
		if ((reminderEndDate != null) && (null != reminderEndDate.getValue()) &&
				(!reminderEndDate.getValue().toString().isEmpty())) {
			endDateLoaded = true;
		}
		
		if (!(startDateLoaded || endDateLoaded)) {
			reminderStartDate.setStartDate(getOriginalDate(true));
			reminderEndDate.setEndDate(getOriginalDate(false));
			return false;
		}
		else return true;
		
	}

	/**
	 * A non-null item has its bound widened by one day through extendDateByOneDay; a null item
	 * instead gets the default bound for the named side.
	 */
	private void checkForAndReplaceEmptyDate(RelativeDateItem reminderDate, String whichDate) {
				
		if (reminderDate == null) {
			if ("start".equals(whichDate)) {
				// Setting January 1st, 1995 as the earliest date for the calendar.
				reminderStartDate.setStartDate(getOriginalDate(true));
			}
			else {
				// Setting December 31st, 2050 as the latest date for the calendar.
				reminderEndDate.setEndDate(getOriginalDate(false));
			}
			
		}
		else {
			extendDateByOneDay(reminderDate, whichDate);
		}
	}

	/**
	 * The bound is taken from the field chosen by whichDate, not from the reminderDate argument,
	 * and any text other than "start" is treated as the end side.
	 */
	private void extendDateByOneDay(RelativeDateItem reminderDate, String whichDate) {
		
		if ("start".equals(whichDate))	 {
			Date startDateMinusOne = CalendarUtil.substractDays(CalendarUtil.getRelativeDateItemValue(reminderStartDate), 1);
			reminderStartDate.setStartDate(startDateMinusOne);
		}
		else {
			Date endDatePlusOne = CalendarUtil.addDays(CalendarUtil.getRelativeDateItemValue(reminderEndDate), 1);
			reminderEndDate.setEndDate(endDatePlusOne);
			
		}
	}

	/**
	 * Restores the widest start and end bounds; the values shown in the date fields are left as
	 * they are.
	 */
	private void clearDateRange() {
		reminderStartDate.setStartDate(getOriginalDate(true));
		reminderEndDate.setEndDate(getOriginalDate(false));
	}
	
	/**
	 * Parses a fixed MM/dd/yyyy string on every call; true gives the earliest bound and false
	 * gives the latest.
	 */
	private static Date getOriginalDate(boolean start) {

		String dateInString;
		
		if (start) {
			dateInString = "01/01/1995";
		}
		else {
			dateInString = "12/31/2050";
		}
		
		Date originalDate = CalendarUtil.getDateFromMMddyyyyDateString(dateInString);
		return originalDate;
	}

	/**
	 * Builds the member tree grid. Data comes from the presenter's data source, but auto-fetch is
	 * off, so the only fetches are those made by refreshMemberLog; the displayed tree is later
	 * replaced by setMemberDataToTreeview.
	 */
	private TreeGrid getMemberTreeGrid() {
		
		memberLogTreeGrid = new TreeGrid();
		memberLogTreeGrid.setID(getAutomationID("myWorkMemberLogMemberTreeview"));	
		memberLogTreeGrid.setCanEdit(false);
		// All child nodes are already in the client-side tree, so folders open without asking the
		// data source for children.
		memberLogTreeGrid.setLoadDataOnDemand(false);
		memberLogTreeGrid.setWidth100();
		memberLogTreeGrid.setHeight100();	
		memberLogTreeGrid.setShowConnectors(true);
		memberLogTreeGrid.setShowSelectedStyle(true);
		memberLogTreeGrid.setShowPartialSelection(true);
		memberLogTreeGrid.setCascadeSelection(false);
		memberLogTreeGrid.setShowHeader(true);
		memberLogTreeGrid.setFixedRecordHeights(false);
		memberLogTreeGrid.setAutoFitWidthApproach(AutoFitWidthApproach.BOTH);	
		memberLogTreeGrid.setDataSource(getPresenter().getMemberLogDataSource());
		memberLogTreeGrid.setNodeIcon("icons/16/person.png");
		memberLogTreeGrid.setFolderIcon("icons/16/person.png");
		memberLogTreeGrid.setShowOpenIcons(false);  
		memberLogTreeGrid.setShowDropIcons(false);
		memberLogTreeGrid.setClosedIconSuffix("");  
		memberLogTreeGrid.setAutoFetchData(false);
		memberLogTreeGrid.setAddDropValues(false);  		
		memberLogTreeGrid.setArrowKeyAction("focus"); 
		memberLogTreeGrid.setShowFilterEditor(true);		
		// Final copy of this view for the anonymous folder-open handler, which passes it to the
		// item-list callback.
		final MemberLogView thisView = this;
		
		// Column 0 is the name column, because memberNameField is the first field set on the grid.
		// Clicks in other columns only update the Remove Member button; clicks on a name write the
		// clicked member or item into session storage.
		memberLogTreeGrid.addCellClickHandler(new CellClickHandler() { 
			
			@Override 
		    public void onCellClick(CellClickEvent event) {
				ListGridRecord record = event.getRecord();	
				// Only member rows carry memberLogMemberId, so this is null for folders and
				// activity items.
				selectedMemberLogMember = record.getAttributeAsString("memberLogMemberId");
                if (event.getColNum() > 0) {
                    if (!StringUtil.isEmpty(selectedMemberLogMember)){
                        // A member row enables Remove only while Following is checked; a folder or
                        // activity row disables it, and a member row clicked while Following is
                        // off leaves it unchanged.
                        if (memberLogFollowingCheckbox.getValueAsBoolean()){
                            memberLogRemoveMemberButton.setDisabled(false);
                        }
                    } else {
                        memberLogRemoveMemberButton.setDisabled(true);
                    }                
                } else if (event.getColNum() == 0) {
                	// Member rows are found by member ID; other rows by rebuilding the activity
                	// node's composite ID. For a category folder every attribute is unset, so the
                	// lookup uses "null_null_null_null_null".
                	TreeNode currentRowNode = null;
                	if (selectedMemberLogMember != null){
                		currentRowNode = memberLogTree.findById(selectedMemberLogMember);
                	}else{
                		String actionNodeMemberId = record.getAttributeAsString("memberLogActionNodeMemberId");
                		String itemType = record.getAttributeAsString("memberLogType");
                		Integer itemId = record.getAttributeAsInt("memberLogItemId");
                		String itemSubType = record.getAttributeAsString("memberLogItemSubType");
                		String itemDescription = record.getAttributeAsString("memberLogItemDescription");                 		 
                		currentRowNode = memberLogTree.findById(actionNodeMemberId + "_" +
                				itemType + "_" + itemId +
                				"_" + itemDescription +
                				"_" + itemSubType);
                	}
                
                	if (currentRowNode != null) { 
                		
						// session storage passes the selected member and item on to the member chart.
                		Storage sessionStorage = Storage.getSessionStorageIfSupported();
            			
                		JSONObject jsonObject = new JSONObject();

                		// if parent node has been clicked
                		if (currentRowNode instanceof MemberTreeNode) {
                			if (selectedMemberLogMember != null && selectedMemberLogMember.trim().length() > 0){
                				if (sessionStorage != null){
                					loadClickedMemberDetails(currentRowNode);
                					jsonObject.put("memberId", new JSONString(selectedMemberLogMember));
                					jsonObject.put("memberName", new JSONString(memberName));	
                					if(memberSecurityAttribute != null){
                						jsonObject.put("memberSecurityAttribute", new JSONString(String.valueOf(memberSecurityAttribute)));
                					}
                				}
                			}        				
                		// else if child node has been clicked
                		} else if (currentRowNode instanceof MemberActivityTreeNode) {
                			// if activity item has been clicked
    						MemberActivityTreeNode selectedNode = (MemberActivityTreeNode) currentRowNode;
    						if (selectedNode != null){
    							Integer itemId = selectedNode.getAttributeAsInt("memberLogItemId");
	    						String memberId = selectedNode.getAttributeAsString("memberLogActionNodeMemberId");
	    						String itemType = selectedNode.getAttributeAsString("memberLogType");
	    						String itemSubType = selectedNode.getAttributeAsString("memberLogItemSubType");
	    						Integer appealEventId = selectedNode.getAttributeAsInt("memberLogItemAppealEventId");
	    						// The parent member is looked up by the ID stored on the activity
	    						// node so the JSON carries that member's name and security
	    						// attribute.
	    						loadClickedMemberDetails(memberLogTree.findById(memberId));
	    						jsonObject.put("memberId", new JSONString(memberId));
	    						jsonObject.put("memberName", new JSONString(memberName));	
	    						if(memberSecurityAttribute != null){
	    							jsonObject.put("memberSecurityAttribute", new JSONString(String.valueOf(memberSecurityAttribute)));
	    						}
	    						// Exact type names pick the key: "cases" gives caseSeq;
	    						// "events_appeals" and "member_appeals" give appealSeq plus
	    						// appealEventSeq when known; "events" gives eventSeq and
	    						// eventType; notes, reminders, reviews and assessments give their
	    						// own Seq key, and reviews add reviewType. For case 42 of member
	    						// "M1" the stored text is {"memberId":"M1","memberName":"Last,
	    						// First","caseSeq":"42"}, plus the security attribute when it is
	    						// set.
	    						if (itemType.equals("cases")){
	    							jsonObject.put("caseSeq", new JSONString(String.valueOf(itemId)));
	    						} else if (itemType.equals("events_appeals") ||
	    							itemType.equals("member_appeals")){
	    							jsonObject.put("appealSeq", new JSONString(String.valueOf(itemId)));
	    							if (appealEventId != null){
	    								jsonObject.put("appealEventSeq", new JSONString(String.valueOf(appealEventId)));
	    							}
	    						} else if (itemType.equals("events")){
	    							jsonObject.put("eventSeq", new JSONString(String.valueOf(itemId)));
	    							if (itemSubType != null){
	    								jsonObject.put("eventType", new JSONString(itemSubType));
	    							}
	    						} else if (itemType.equals("notes")){
	    							jsonObject.put("noteSeq", new JSONString(String.valueOf(itemId)));
	    						} else if (itemType.equals("reminders")){
	    							jsonObject.put("reminderSeq", new JSONString(String.valueOf(itemId)));
	    						} else if (itemType.equals("reviews")){
	    							jsonObject.put("reviewSeq", new JSONString(String.valueOf(itemId)));
	    							if (itemSubType != null){
	    								jsonObject.put("reviewType", new JSONString(itemSubType));
	    							}
	    						} else if (itemType.equals("assessments")){
	    							jsonObject.put("assessmentSeq", new JSONString(String.valueOf(itemId)));
	    						}    						
    						}           				
                		}
                	
						// The JSON is logged to the browser console and written under a fixed key,
						// replacing any earlier value. A folder row whose lookup found no node
						// skips this whole block.
						if (jsonObject!=null && sessionStorage != null) {
							
							consoleLogMemberLogEntryPoint("placing this obj into session storage: "
									+ jsonObject.toString());							
							sessionStorage.setItem("AXIS.fromGWT_MemberChartWithDetailsToOpen", jsonObject.toString());
						}
                	}
                }
		    }

		});			
		// Opening a member folder fetches that member's items. Category folders and activity nodes
		// are not MemberTreeNodes, so opening them sends nothing.
		memberLogTreeGrid.addFolderOpenedHandler(new FolderOpenedHandler() {  
            @Override  
            public void onFolderOpened(FolderOpenedEvent event) {
                TreeNode openingNode = event.getNode();
                if (openingNode != null && openingNode instanceof MemberTreeNode) {
	           		Integer currentUserId = ((UserProfile) CacheManager.getInstance().get("userProfile")).getUserId();
					String memberId = openingNode.getAttributeAsString("memberLogMemberId");
					if (!StringUtil.isEmpty(memberId)) {
		        		// Sorting by type and then by item ID, both ascending, puts duplicate rows
		        		// next to each other, which loadMemberLogItemsIntoTree needs to skip them.
		        		// It also puts "events" before "events_appeals", so an event node exists
		        		// before its appeals are attached.
		        		ArrayList<OrderBySpecifier<MemberLogItemSearchSemanticType>> sortByList = new ArrayList<OrderBySpecifier<MemberLogItemSearchSemanticType>>();
		        		OrderBySpecifier<MemberLogItemSearchSemanticType> orderByType = new OrderBySpecifier<MemberLogItemSearchSemanticType>();
		        		orderByType.setField(MemberLogItemSearchSemanticType.TYPE);
		        		orderByType.setDirection(OrderByDirectionType.ASCENDING);
		        		sortByList.add(orderByType);
		        		OrderBySpecifier<MemberLogItemSearchSemanticType> orderByItemId = new OrderBySpecifier<MemberLogItemSearchSemanticType>();
		        		orderByItemId.setField(MemberLogItemSearchSemanticType.ITEM_ID);
		        		orderByItemId.setDirection(OrderByDirectionType.ASCENDING);
		        		sortByList.add(orderByItemId);
		        			        		
		        		// Cached configuration settings give the note limit and note types sent
		        		// with the search.
		        		ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
	
		        		MemberLogItemSearchCriteriaDTO searchCriteria = new MemberLogItemSearchCriteriaDTO();
		        		searchCriteria.setCcmsId(currentUserId);
		        		searchCriteria.setMemberId(memberId);
		        		searchCriteria.setOrderByList(sortByList);
		        		searchCriteria.setMemberLogNoteLimit(configSettings.getNoteConfiguration().getMemberLogNoteLimit());
		        		searchCriteria.setNoteTypes(configSettings.getNoteConfiguration().getNoteTypes());
		        		// Reminder dates are cleared first and set only for fields that have a
		        		// value, widened like extendDateByOneDay: a start value of the 10th is
		        		// sent as the 9th and an end value of the 20th as the 21st, in MM/dd/yyyy
		        		// form.
		        		searchCriteria.setReminderStartDate(null);
		        		searchCriteria.setReminderEndDate(null);
		        		 		
		        		Date startDate = CalendarUtil.getRelativeDateItemValue(reminderStartDate);
		        		Date endDate = CalendarUtil.getRelativeDateItemValue(reminderEndDate);
		        		if(CalendarUtil.getRelativeDateItemValue(reminderStartDate) != null) {
		        			Date startDateMinusOne = CalendarUtil.substractDays(startDate, 1);
		        			String startDateFormat = CalendarUtil.convertDateToMMddyyyyString(startDateMinusOne);
		        			searchCriteria.setReminderStartDate(startDateFormat);
		        		}
		        		
		        		if(CalendarUtil.getRelativeDateItemValue(reminderEndDate) != null) {
		        			Date endDatePlusOne = CalendarUtil.addDays(endDate, 1);
		        			String endDateFormat = CalendarUtil.convertDateToMMddyyyyString(endDatePlusOne);
		        			searchCriteria.setReminderEndDate(endDateFormat);
		        		}
		        		
		        		// Only "Previous" sets previousIsChecked to "Y"; for "Current" the field
		        		// stays unset.
		        		String assignmentValue = memberLogInclusionRadioGroup.getValueAsString();
		        		if (assignmentValue.equalsIgnoreCase("Previous")) {
		        			searchCriteria.setPreviousIsChecked("Y");
		        		}

		        		GetMemberLogItemsListBySearchCriteriaRequest request = new GetMemberLogItemsListBySearchCriteriaRequest(GetMemberLogItemsListAsyncCallback.class.getName());
		        		request.setSearchCriteria(searchCriteria);

		        		// The callback gets the opening node, user ID, member ID and this view,
		        		// which match the arguments of loadMemberLogItemsIntoTree.
		        		BusinessServiceFactory.getMemberBusinessService().execute(request, new GetMemberLogItemsListAsyncCallback(openingNode, currentUserId, memberId, thisView, request, true, false, BusinessServiceType.MEMBER));
					}
				}
            } 
        });
		
		// Name column; sorting is turned off. The formatter HTML-escapes the name, shows rows with
		// an item ID (members and activities) as clickable-link spans, and shows category folders
		// in bold.
		TreeGridField memberNameField = new TreeGridField("memberLogMemberFullName", TerminologyHelper.adjustForTerminology("Member Name"));
		memberNameField.setCanSort(false);
 
		memberNameField.setCellFormatter(new CellFormatter() {
            @Override
            public String format(Object value, ListGridRecord record, int rowNum, int colNum) {
                if (value == null) {
                    return null;
                } else {
                	String itemId = record.getAttributeAsString("memberLogItemId");
                	if (!StringUtil.isEmpty(itemId)){
                		return "<span class=\"clickableLink\">" + SafeHtmlUtils.htmlEscape(value.toString()) + "</span>";
                	} else{
                		return "<b>" + SafeHtmlUtils.htmlEscape((String) value) + "</b>";
                	}                	
                }
            }
        });
		
		// Room and facility cells can hold several values joined with "<BR>" by
		// setMemberDataToTreeview, so a member with several stays shows each value on its own
		// line.
		TreeGridField memberIdField = new TreeGridField("memberLogMemberId", TerminologyHelper.adjustForTerminology("Member Id"));
		memberIdField.setWidth(120);
		
		TreeGridField roomNumberField = new TreeGridField("memberLogRoomNumber", TerminologyHelper.adjustForTerminology("Room #"));
		roomNumberField.setWidth(70);
		
		TreeGridField facilityField = new TreeGridField("memberLogFacilityName", TerminologyHelper.adjustForTerminology("Facility"));
		
		// This order fixes the column numbers; the click handler treats column 0 as the name
		// column.
		memberLogTreeGrid.setFields(memberNameField, memberIdField, roomNumberField, facilityField);
		
		return memberLogTreeGrid;
	}
	
	/**
	 * Substitutes a readable label for a blank description by type suffix. Because endsWith is
	 * used, "member_appeals" and "events_appeals" fall through to "appeals" ("" becomes "Appeal
	 * with no name"), only reminders also treat "|" as blank, and other types such as notes are
	 * returned unchanged.
	 */
	private String getItemDescription(String itemType, String itemDescription) {		
		if (itemType.endsWith("cases")) {
			if (itemDescription == null || itemDescription.trim().length() == 0) {
				return "Case with no description";
			}
		} else if (itemType.endsWith("events")) {
			if (itemDescription == null || itemDescription.trim().length() == 0) {
				return "Event with no description";
			}
		} else if (itemType.endsWith("reminders")) {
			if (itemDescription == null || itemDescription.trim().length() == 0 ||
				"|".equals(itemDescription.trim())) {
				return "Reminder with no subject";
			}
		} else if (itemType.endsWith("reviews")) {
			if (itemDescription == null || itemDescription.trim().length() == 0) {
				return "Review with no description";
			}
		} else if (itemType.endsWith("assessments")) {
			if (itemDescription == null || itemDescription.trim().length() == 0) {
				return "Assessment with no name";
			}
		} else if (itemType.endsWith("appeals")) {
			if (itemDescription == null || itemDescription.trim().length() == 0) {
				return "Appeal with no name";
			}
		} 
		return itemDescription;
	}	
	
	/**
	 * Rebuilds memberLogTree from the fetched member rows. Rows for one member must be adjacent: a
	 * row whose member ID differs (ignoring case) from the previous one starts a new member node,
	 * and a row with the same ID only adds its room and facility to that node.
	 */
	@Override
	public void setMemberDataToTreeview(MemberLogRecord[] records) { 
		UserProfile userProfile = (UserProfile) CacheManager.getInstance().get("userProfile");
		memberLogTree = new Tree();  
      
        TreeNode rootNode = new TreeNode("Root");  
        memberLogTree.setRoot(rootNode); 
 
		String memberId = null;
		Integer securityProperty = null;
		MemberTreeNode memberNode = null;
		// Computed once per call and consulted only while the reminder date filter is on.
		List<String> retainedMemberIds = getMembersConstrainedByReminderDateRangeSelection();
			
        for(int i = 0; i < records.length; i++) {
        	
        	MemberLogRecord record = records[i];
        	String recordMemberId = record.getMemberId();

        	// With the date filter on, a row whose member ID matches no retained reminder member
        	// is skipped entirely, so it neither starts a node nor adds room or facility text.
        	if (!memberLogRemindersChecked || belongsToRemindersDateRangeSelection(recordMemberId, retainedMemberIds)) {
        			
		    	// memberId starts as null and equalsIgnoreCase(null) is false, so the first
		    	// accepted row always starts a member node.
		    	if (!record.getMemberId().equalsIgnoreCase(memberId)) { 			    		
		    		memberId = record.getMemberId();
			    	securityProperty = record.getSecurityProperty();
			    	
			    	// With member-level security on, a member whose security property is not in
			    	// the user's list gets no node, and memberNode is cleared so its rows are skipped.
			    	if (MemberLevelSecurityHelper.determineMemberLevelSecurityForLoggedInUser()) {
				    	if (securityProperty == null) {
				    		// Member records without a security property are displayed to all users.
				    		memberNode = createMemberNode(rootNode, memberId, record);			    		
				    	} else if (userProfile.getSecurityPropertyList().contains(securityProperty)) {
				    		memberNode = createMemberNode(rootNode, memberId, record);
				    	} else {
				    		memberNode = null;
				    	}
			    	} else {
			    		memberNode = createMemberNode(rootNode, memberId, record);
			    	}
		    	} else {
		    		// Combining roomNumber and facility for all facilities
		    		if (memberNode != null) {
		    			if (!StringUtil.isEmpty(record.getRoomNumber())) {
		    				String existingValue = memberNode.getAttribute("memberLogRoomNumber");
		    				if (!StringUtil.isEmpty(existingValue)) {
		    					// Rooms "101" and then "205" give "101<BR>205"; blank values are
		    					// not appended.
		    					existingValue += "<BR>" + record.getRoomNumber();
		    					memberNode.setAttribute("memberLogRoomNumber", existingValue);
		    				} else {
		    					memberNode.setAttribute("memberLogRoomNumber", record.getRoomNumber());
		    				}
		    			}
		        		if (!StringUtil.isEmpty(record.getFacilityName())) {
		        			String existingValue = memberNode.getAttribute("memberLogFacilityName");
		    				if (!StringUtil.isEmpty(existingValue)) {
		    					existingValue += "<BR>" + record.getFacilityName();
		    					memberNode.setAttribute("memberLogFacilityName", existingValue);
		    				} else {
		    					memberNode.setAttribute("memberLogFacilityName", record.getFacilityName());
		    				}
		        		}
		    		}
		    	}
        	}
        } 
        // The grid now shows the new client-side tree.
        memberLogTreeGrid.setData(memberLogTree);
	}	
	
	/**
	 * Uses a prefix match: member ID "A12" matches retained ID "A1". An empty list matches
	 * nothing, so with the filter on and no reminders in range, no member gets a node.
	 */
	private boolean belongsToRemindersDateRangeSelection(String memberId, List<String> retainedMemberIds) {
		for (String retainedMemberId: retainedMemberIds) {
			if (memberId.startsWith(retainedMemberId)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Reads the values createMemberNode stored on the node; a null node leaves the previous
	 * scratch values in place.
	 */
	private void loadClickedMemberDetails(TreeNode clickedMemberNode) {
		if (clickedMemberNode != null) {
			memberName = clickedMemberNode.getAttribute("memberLogMemberName");
			memberSecurityAttribute = clickedMemberNode.getAttributeAsInt("memberLogSecurityAttribute");
		}
	}

	private MemberTreeNode createMemberNode(TreeNode rootNode, String memberId, MemberLogRecord record) {
    	// memberName and memberSecurityAttribute are overwritten for each created node; the node
    	// also keeps its own copies, which the click handler reads for the clicked member.
    	memberName = record.getMemberLastName() + ", " + record.getMemberFirstName();
    	memberSecurityAttribute =record.getSecurityProperty();
    	// The node's ID comes from the record, while the folder IDs below use the memberId
    	// argument; the only caller passes the record's own member ID.
    	MemberTreeNode memberNode = new MemberTreeNode(record.getMemberId(), record.getMemberFullName(), record.getRoomNumber(), record.getFacilityName());				    	
		memberNode.setAttribute("memberLogMemberName", memberName);
		memberNode.setAttribute("memberLogSecurityAttribute", memberSecurityAttribute);
		memberLogTree.add(memberNode, rootNode);

		// Each member gets the same seven folders in this order; loadMemberLogItemsIntoTree treats
		// every child of a member node as one of these folders.
		MemberActivitiesTreeNode assessmentsNode = new MemberActivitiesTreeNode("Assessments", memberId);
    	assessmentsNode.setIcon("assessment_16.png");
		memberLogTree.add(assessmentsNode, memberNode);
		
		MemberActivitiesTreeNode appealsNode = new MemberActivitiesTreeNode("Appeals", memberId);
    	appealsNode.setIcon(Page.getAppImgDir() + "/silk/under_appeal.png");
		memberLogTree.add(appealsNode, memberNode);
		
		MemberActivitiesTreeNode casesNode = new MemberActivitiesTreeNode("Cases", memberId);
    	casesNode.setIcon("case_16.png");
		memberLogTree.add(casesNode, memberNode);
		
		// The Events title goes through terminology, and its lowercased form becomes the folder ID
		// suffix that loadMemberLogItemsIntoTree compares against.
		MemberActivitiesTreeNode eventsNode = new MemberActivitiesTreeNode(TerminologyHelper.adjustForTerminology("Events"), memberId);
    	eventsNode.setIcon("event_16.png");
		memberLogTree.add(eventsNode, memberNode);
		
		MemberActivitiesTreeNode remindersNode = new MemberActivitiesTreeNode("Reminders", memberId);
    	remindersNode.setIcon("reminder_16.png");
		memberLogTree.add(remindersNode, memberNode);
					
		MemberActivitiesTreeNode reviewsNode = new MemberActivitiesTreeNode("Reviews", memberId);
    	reviewsNode.setIcon("review_16.png");
		memberLogTree.add(reviewsNode, memberNode);
		
		MemberActivitiesTreeNode notesNode = new MemberActivitiesTreeNode("Notes", memberId);
		notesNode.setIcon("note.jpg");
		memberLogTree.add(notesNode, memberNode);
		return memberNode;
	}

	/** 
	 * 
	 * Refresh Member Log tree.
	 * 
	 */
	@Override
	public void refreshMemberLog() {

		GwtLogger.debug("refreshMemberLog(): ======================================================="
				+ "\n");

		// Nothing happens before getMemberTreeGrid has built the grid.
		if ( memberLogTreeGrid != null ) {
			Integer currentUserId = ((UserProfile) CacheManager.getInstance().get("userProfile")).getUserId();
			Criteria initialCriteria = new Criteria();
			initialCriteria.addCriteria("memberLogCCMSId", currentUserId);
			
			// Now populate the other filters if needed, starting with whether
			// the assignment is current (previousAssignments == 'N') or previous
			// (previousAssignments == 'Y')
			
			String assignmentValue = memberLogInclusionRadioGroup.getValueAsString();
			// Current assignments allow the Following filter; Previous disables it and clears its
			// value, and the Following check below ignores it while disabled.
			if (assignmentValue.equalsIgnoreCase("Current")) {
			    initialCriteria.addCriteria("memberLogPreviousAssignmentsFilterField", "N");
			    memberLogFollowingCheckbox.setDisabled(false);
			    
			} else if (assignmentValue.equalsIgnoreCase("Previous")) {
				initialCriteria.addCriteria("memberLogPreviousAssignmentsFilterField", "Y");
				memberLogFollowingCheckbox.setDisabled(true);
				memberLogFollowingCheckbox.clearValue();
			}
			
			if (memberLogReviewingCheckbox != null)	{
				if (memberLogReviewingCheckbox.getValueAsBoolean()) {
					initialCriteria.addCriteria("memberLogReviewingFilterField", "Y");
				}
			}
			
			if (memberLogCaseManagerCheckbox != null)	{
				if (memberLogCaseManagerCheckbox.getValueAsBoolean()) {
					initialCriteria.addCriteria("memberLogCaseManagerFilterField", "Y");
				}
			}
			
			if (memberLogEventManagerCheckbox != null)	{
				if (memberLogEventManagerCheckbox.getValueAsBoolean()) {
					initialCriteria.addCriteria("memberLogEventManagerFilterField", "Y");
				}
			}
			
			if (memberLogTeamMemberCheckbox != null) {
				if (memberLogTeamMemberCheckbox.getValueAsBoolean()) {
					initialCriteria.addCriteria("memberLogTeamMemberFilterField", "Y");
				}
			}
			
			if (memberLogFollowingCheckbox != null)	{
				if (memberLogFollowingCheckbox.getValueAsBoolean() && !memberLogFollowingCheckbox.isDisabled()) {
					initialCriteria.addCriteria("memberLogFollowingFilterField", "Y");
				}
			}
			
			if (memberLogCurrentAppealsCheckbox != null) {
				if (memberLogCurrentAppealsCheckbox.getValueAsBoolean())	{
					initialCriteria.addCriteria("memberLogCurrentAppealsFilterField", "Y");	
				}
			}
			
			if (memberLogGroupRemindersCheckbox != null) {
				if (memberLogGroupRemindersCheckbox.getValueAsBoolean())	{
					initialCriteria.addCriteria("memberLogGroupRemindersField", "Y");	
				}
			}
			
			// Invalidate the cache when refreshing after the initial fetch.
			if (memberLogInitialized) {
				memberLogTreeGrid.invalidateCache();
			}
			
			// The tree grid's fetch goes to the presenter's data source; the tree shown comes from
			// the records passed to setMemberDataToTreeview.
			memberLogTreeGrid.fetchData(initialCriteria);
			memberLogInitialized = true;
		}
		
	}
	
	/**
	 * Collect the member ids of the reminders whose due date
	 * falls within the selected date range.
	 */
	private List<String> getMembersConstrainedByReminderDateRangeSelection() {

		List<String> retainedMemberIDList = new ArrayList<String>();
		
		ResultSet rs = null;
		// With no reminder grid or no result set, the list stays empty.
		if ( reminderListGrid != null ) {
			
			// Use the live result set, falling back to the original one when there is none.
			rs = reminderListGrid.getResultSet();

			if ( rs == null ) {
				rs = reminderListGrid.getOriginalResultSet();
			}

			if ( rs != null ) {
				// Called for its side effect of setting the date bounds from the current field
				// values before the loop compares against them; the criteria object is only
				// logged. These bounds replace the one-day widening applied by the date handlers.
				AdvancedCriteria dateRangeCriteria = buildDateRangeCriteria();
				GwtLogger.debug("========================== dateRangeCriteria: toJSON " + JSON.encode(dateRangeCriteria.getJsObj()));

				// getLength counts rows not yet loaded, so rowIsLoaded keeps unloaded rows out.
				// With a start value of the 10th and an end value of the 20th, a reminder due on
				// the 20th at 14:00 is kept, because the end bound is the 20th at 23:59:59.
				for (int i = 0; i < rs.getLength(); i++) {
					Date dueDate = rs.rowIsLoaded(i) ? rs.get(i).getAttributeAsDate("myWorkRemindersDueDate") : null;
					if (dueDate != null && !dueDate.before(reminderStartDate.getStartDate()) && !dueDate.after(reminderEndDate.getEndDate())) {
						retainedMemberIDList.add(rs.get(i).getAttributeAsString("myWorkRemindersMemberId"));
					}
				}
			} else {
				GwtLogger.debug("========================== rs is NULL =======================================");
			}
		}
		return retainedMemberIDList;
	}
	
	/**
	 * Helper method to build the advanced criteria
	 */
	private AdvancedCriteria buildDateRangeCriteria() {
		// Retrieve the selected values from the WorkTab
		Date fromDate = (Date) reminderStartDate.getValue();
		Date toDate = (Date) reminderEndDate.getValue();
		// set the default date range here in case the date items have not been explicitly set yet
		if (fromDate == null) {
			fromDate = getOriginalDate(true);
			reminderStartDate.setStartDate(getOriginalDate(true));
		} else {
			reminderStartDate.setStartDate(fromDate);
		}

		if (toDate == null) {
			toDate = getOriginalDate(false);
			reminderEndDate.setEndDate(getOriginalDate(false));
		} else {
			reminderEndDate.setEndDate(CalendarUtil.setTime(toDate, "23:59:59"));
		}
		
		// The date range critera now
		AdvancedCriteria dateRangeCriteria = new AdvancedCriteria(OperatorId.AND, new Criterion[] {
				new Criterion("myWorkRemindersDueDate", OperatorId.NOT_NULL),
				new Criterion("myWorkRemindersDueDate", OperatorId.GREATER_OR_EQUAL, reminderStartDate.getStartDate()),				
				new Criterion("myWorkRemindersDueDate", OperatorId.LESS_OR_EQUAL, reminderEndDate.getEndDate())
			});
		
		return dateRangeCriteria;
	}
	
	@Override
	public String getSelectedMemberLogMember() {
		return selectedMemberLogMember;	
	}
	
	/**
	 * The null check covers calls made before layout has built the button.
	 */
	@Override
	public void disableMemberLogRemoveMemberButton() {
		if (memberLogRemoveMemberButton != null) {
			memberLogRemoveMemberButton.setDisabled(true);
		}
	}
	
	/**
	 * Hides the button instead of disabling it, so the Following handler's enabling has no visible
	 * effect afterwards.
	 */
	@Override
	public void hideMemberLogAddMemberButton() {
		if (memberLogAddMemberButton != null) {
			memberLogAddMemberButton.setVisible(false);
		}
	}
	
	/** Reminders Tab */

    public ManagedListGrid getListGrid() {

        // Built once and reused; later calls return the same general-reminders grid.
        if (reminderListGrid == null) {
            reminderListGrid = new ReminderListGrid(getPresenter(), ReminderListType.GeneralReminders);
            // Set the ID to something meaningful so it can be used for automation purposes
            reminderListGrid.setID(getAutomationID("MyWorkTabRemindersResultsGrid"));
            reminderListGrid.setShowFilterEditor(true);
            reminderListGrid.setCanHover(true);
            reminderListGrid.setShowHover(true);
            reminderListGrid.setShowHoverComponents(true);
            reminderListGrid.setCanSelectAll(false);
            reminderListGrid.setSelectionType(SelectionStyle.SINGLE);
            reminderListGrid.setLoadingMessage("&nbsp;Loading records...");
            reminderListGrid.setWidth100();
            reminderListGrid.setHeight100();
            reminderListGrid.setHeaderHeight(24);
            reminderListGrid.setHeaderSpanHeight(24);
            reminderListGrid.setCellPadding(5);
        }
        return reminderListGrid;
    }
    
    /**
     * Configures the reminder grid's columns and data source.
     * getMembersConstrainedByReminderDateRangeSelection reads myWorkRemindersDueDate and
     * myWorkRemindersMemberId from its rows.
     */
    private VLayout createRemindersLayout() {

        reminderListGrid = getListGrid();
        
        // After a filter is submitted, the grid scrolls back to the first row.
        reminderListGrid.addFilterEditorSubmitHandler(new FilterEditorSubmitHandler() {
            @Override
            public void onFilterEditorSubmit(FilterEditorSubmitEvent event) {
                reminderListGrid.scrollToRow(0);
            }
        });
        
        // Hidden key column that the user cannot reveal.
        ListGridField primaryKeyField = new ListGridField("myWorkRemindersPrimaryKey", "");
        primaryKeyField.setHidden(true);
        primaryKeyField.setCanHide(false);
        primaryKeyField.setType(ListGridFieldType.TEXT);
        
        ListGridField dueDateField = new ListGridField("myWorkRemindersDueDate", "Due Date");
        dueDateField.setType(ListGridFieldType.DATE);
        dueDateField.setFilterEditorProperties(new DateItem());

        // Due dates show as MM/dd/yyyy hh:mm a; a reminder record whose due date has no time part
        // shows only MM/dd/yyyy, and an empty due date shows as empty text.
        dueDateField.setCellFormatter(new CellFormatter() {
            @Override
            public String format(Object value, ListGridRecord record, int rowNum, int colNum) {
                String dueDateAsString = "";
                Date dueDate = record.getAttributeAsDate("myWorkRemindersDueDate");
                if (dueDate != null) {
                    dueDateAsString = CalendarUtil.convertDateToMMddyyyyhhmmaString(dueDate);
                }
                if (record instanceof ReminderQueueRecord) {
                    ReminderQueueRecord reminderRecord = (ReminderQueueRecord) record;
                    if (DateUtil.isDateTimeless(reminderRecord.getDueDate())) {
                        return CalendarUtil.convertDateToMMddyyyyString(reminderRecord.getDueDate());
                    }           
                }
                return dueDateAsString;
            }
        });

        dueDateField.setWidth(150);
        dueDateField.setAlign(Alignment.LEFT);
        
        ListGridField priorityField = new ListGridField("myWorkRemindersPriority", "Priority");    

        ListGridField memberField = new ListGridField("myWorkRemindersMemberName", "Member Name");

        ListGridField typeField = new ListGridField("myWorkRemindersType", "Type");
        
        ListGridField subjectField = new ListGridField("myWorkRemindersSubject", "Subject");
        
        ListGridField providerField = new ListGridField("myWorkRemindersProviderName", "Provider Name");
        
        ListGridField facilityField = new ListGridField("myWorkRemindersFacilityName", "Facility Name");

        ArrayList<ListGridField> fieldList = new ArrayList<ListGridField>();
        
        fieldList.add(primaryKeyField);
        fieldList.add(dueDateField);
        fieldList.add(priorityField);
        fieldList.add(memberField);
        fieldList.add(typeField); 
        fieldList.add(subjectField);
        fieldList.add(providerField);
        fieldList.add(facilityField);
 
        reminderListGrid.setFields(fieldList.toArray( new ListGridField[0] ));
        // Reminders come from the reminder business service through a data source for the general
        // reminder list.
        reminderListGrid.setDataSource(new ReminderQueueDS(BusinessServiceFactory.getReminderBusinessService(), Application.getInstance().getEventBus(), ReminderListType.GeneralReminders));
        return null;
    }
    
    /**
     * Fetches active reminders for the logged-in user. The existing result set's cache is
     * invalidated first, so a repeated call with the same criteria still reaches the server.
     */
    @Override
    public void loadReminderData() {
        if (reminderListGrid != null) {
            Criteria initialCriteria = new Criteria();
            initialCriteria.addCriteria("myWorkRemindersFilter", ReminderStatusType.ACTIVE.toString());
            initialCriteria.addCriteria("useLoggedInUserId", true);
            invalidateListGridCache();
        	reminderListGrid.fetchData(initialCriteria);           
        }
    }

    /**
     * On the first load there is no result set yet and nothing is invalidated.
     */
    private void invalidateListGridCache() {
		if (reminderListGrid != null) {
			ResultSet rs = reminderListGrid.getResultSet();

			if (rs != null) {
				rs.invalidateCache();
			}
		}
	}
    
    /**
     * Fills one member's folders from a search response. Existing activity leaves are removed
     * first, so reopening a folder does not duplicate them. Each item is added only when its
     * folder matches, its type is accepted there, and, for most types, the matching view activity
     * is enabled.
     */
    @Override
	public void loadMemberLogItemsIntoTree(TreeNode openingNode, Integer currentUserId, String memberId, GetMemberLogItemsListBySearchCriteriaResponse result) {

		// Clean activity nodes
		cleanActivityNodes(openingNode);
		
		MemberLogItemSearchResultDTO previousItem = null;
		
		for (Iterator<MemberLogItemSearchResultDTO> i = result.getMemberLogItemsList().iterator(); i.hasNext();) {
			MemberLogItemSearchResultDTO item = i.next();
			// The response is sorted by type and item ID, so a repeat of the previous item is
			// skipped: two "cases" rows with ID 42 give one node, but "cases" 42 and "notes" 42
			// give two.
			if (previousItem == null || !item.getType().equals(previousItem.getType()) || item.getItemId().intValue() != previousItem.getItemId().intValue()) {

				String description = getItemDescription(item.getType(), item.getItemDescription());
				MemberActivityTreeNode memberActivityNode = new MemberActivityTreeNode(item.getMemberId(), item.getItemId(),
																					   description, item.getType(), item.getItemSubType(), item.getAppealEventId());
				// Every child of a member node is one of the category folders built in
				// createMemberNode, which the cast relies on.
				TreeNode[] memberActivitiesTreeNodes = memberLogTree.getChildren(openingNode);
				for (int j = 0; j < memberActivitiesTreeNodes.length; j++) {
					MemberActivitiesTreeNode memberActivitiesNode = (MemberActivitiesTreeNode) memberActivitiesTreeNodes[j];
					String nodeId = memberActivitiesNode.getAttributeAsString("memberLogSubNodeId");
					
					if (nodeId != null) {
						// Lowercased so it matches the suffix MemberActivitiesTreeNode put in the
						// events folder ID.
						String eventsInGlobalTerminology = TerminologyHelper.adjustForTerminology("events").toLowerCase();
						
						// Routing rules: the cases folder takes types ending in "cases", the
						// appeals folder only "member_appeals", and the events folder takes
						// "events" items and nests "events_appeals" items under their event;
						// reminders, reviews and assessments need their view activities, and notes
						// must equal "notes" and need no activity check.
						if (nodeId.equals(item.getMemberId() + "_" + "cases") && 
							item.getType().endsWith("cases")) {
							if (ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.CASEVW)) {
								memberActivityNode.setIcon("case_16.png");
								memberLogTree.add(memberActivityNode, memberActivitiesNode);
							}
						} else if (nodeId.equals(item.getMemberId() + "_" + "appeals") && 
								item.getType().endsWith("member_appeals")) {
								memberActivityNode.setIcon(Page.getAppImgDir() + "/silk/under_appeal.png");
								memberLogTree.add(memberActivityNode, memberActivitiesNode);
								
						} else if (nodeId.equals(item.getMemberId() + "_" + eventsInGlobalTerminology) && 
								item.getType().endsWith("events") &&
								item.getItemSubType() != null) {
							// An event is shown only when its subtype is one of six event types
							// and the view activity for that type is enabled; any other subtype
							// drops the item.
							if ((item.getItemSubType().equals(EventType.ADMISSION.getKey())  && ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTADMVW)) ||
								(item.getItemSubType().equals(EventType.BIRTH.getKey())      && ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTBIRVW)) ||
								(item.getItemSubType().equals(EventType.PRENATAL.getKey())   && ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTPRENVW)) ||
								(item.getItemSubType().equals(EventType.QA_EVENT.getKey())   && ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTQAVW)) ||
								(item.getItemSubType().equals(EventType.REFERRAL.getKey())   && ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTREFVW)) ||
								(item.getItemSubType().equals(EventType.SERVICE.getKey())    && ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTSVCVW))) {
									memberActivityNode.setIcon("event_16.png");
									memberLogTree.add(memberActivityNode, memberActivitiesNode);
							}
						} else if (nodeId.equals(item.getMemberId() + "_" + eventsInGlobalTerminology) && 
								item.getType().endsWith("events_appeals") &&
								item.getItemSubType() != null) {
							// An appeal on an event needs the same subtype and activity check as
							// the event itself.
							if ((item.getItemSubType().equals(EventType.ADMISSION.getKey())  && ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTADMVW)) ||
								(item.getItemSubType().equals(EventType.BIRTH.getKey())      && ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTBIRVW)) ||
								(item.getItemSubType().equals(EventType.PRENATAL.getKey())   && ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTPRENVW)) ||
								(item.getItemSubType().equals(EventType.QA_EVENT.getKey())   && ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTQAVW)) ||
								(item.getItemSubType().equals(EventType.REFERRAL.getKey())   && ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTREFVW)) ||
								(item.getItemSubType().equals(EventType.SERVICE.getKey())    && ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTSVCVW))) {
								// The appeal is attached under each event node in this folder
								// whose item ID equals the appeal's event ID.
								TreeNode[] memberEventActivityTreeNodes = memberLogTree.getChildren(memberActivitiesNode);
								for (int k = 0; k < memberEventActivityTreeNodes.length; k++) {							
									MemberActivityTreeNode memberEventActivityTreeNode = (MemberActivityTreeNode) memberEventActivityTreeNodes[k]; 
									// The appeal's event id is compared with the stored id; if the
									// attribute reads back null the appeal is silently not
									// attached.
									if (item.getAppealEventId().equals(memberEventActivityTreeNode.getAttributeAsInt("memberLogItemId"))) {
										memberActivityNode.setIcon(Page.getAppImgDir() + "/silk/under_appeal.png");
										memberLogTree.add(memberActivityNode, memberEventActivityTreeNode);		
									} 
								}
							}  
						} else if (nodeId.equals(item.getMemberId() + "_" + "reminders") && 
								item.getType().endsWith("reminders")) {
							if (ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.REMLOGVW)) {
								memberActivityNode.setIcon("reminder_16.png");
								memberLogTree.add(memberActivityNode, memberActivitiesNode);
							}							
						} else if (nodeId.equals(item.getMemberId() + "_" + "notes") && 
								item.getType().equals("notes")) {
							memberActivityNode.setIcon("note.jpg");
							memberLogTree.add(memberActivityNode, memberActivitiesNode);
						} else if (nodeId.equals(item.getMemberId() + "_" + "reviews") && 
								item.getType().endsWith("reviews")) {
							if (ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.MEMREVIEW)) {
								memberActivityNode.setIcon("review_16.png");
								memberLogTree.add(memberActivityNode, memberActivitiesNode);
							}
						} else if (nodeId.equals(item.getMemberId() + "_" + "assessments") && 
								item.getType().endsWith("assessments") 
								&& ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.MEMASSVW)) {
							memberActivityNode.setIcon("assessment_16.png");
							memberLogTree.add(memberActivityNode, memberActivitiesNode);
						}
					}
				}
			}
			// Updated for every item, including skipped duplicates and items no folder accepted.
			previousItem = item;
		}
	}
  
	/**
	 * Removes the activity leaves under each category folder of the member node and keeps the
	 * folders. Appeals nested under an event go with the removed event node.
	 */
	private void cleanActivityNodes(TreeNode openingNode) {
		TreeNode[] itemNodes = memberLogTree.getChildren(openingNode);
		for (int j = 0; j < itemNodes.length; j++) {
			MemberActivitiesTreeNode itemNode = (MemberActivitiesTreeNode) itemNodes[j];
			TreeNode [] childNodes = memberLogTree.getChildren(itemNode);
			for (int i = 0; i < childNodes.length; i++) {
				MemberActivityTreeNode activityNode = (MemberActivityTreeNode) childNodes[i];	
				memberLogTree.remove(activityNode);
			} 
		}
	}
    
    /**
     * The presenter can read the date item to get the chosen reminder range.
     */
    @Override
	public RelativeDateItem getReminderStartDate() {
		return reminderStartDate;
	}
	
	@Override
	public RelativeDateItem getReminderEndDate() {
		return reminderEndDate;
	}
	
	/**
	 * Stored for the presenter and returned by isAllowViewMemberLogAdd.
	 */
	@Override
	public void setAllowViewMemberLogAdd(boolean allowViewMemberLogAdd) {
		this._allowViewMemberLogAdd = allowViewMemberLogAdd;
	}

	@Override
	public boolean isAllowViewMemberLogAdd() {
		return _allowViewMemberLogAdd;
	}
	
	@Override
	public TabSet getTabSet() {
		return null;
	}

	/**
	 * Automation ID built from the same fixed prefix that getAutomationIdPrefix returns.
	 */
	@Override
	public String getAutomationID() {
		return getAutomationID("MemberLogPresenter");
	}

	@Override
	public String getAutomationIdPrefix() {
		return "MemberLogPresenter";
	}
	
	/**
	 * super runs before the field initializers, so AbstractView has received the index before the
	 * date item initializers call getAutomationID.
	 */
	public MemberLogViewImpl() {
		super(++instanceIndex);
	}
	
	/**
	 * Same canvas as getRootCanvas.
	 */
	@Override
	public Widget asWidget() {
		return basePanel;
	}
	
	@Override
	public Canvas getRootCanvas() {
		return basePanel;
	}
	
	/**
	 * JSNI method that writes the message to the browser console.
	 */
	native void consoleLogMemberLogEntryPoint(String message) /*-{
		console.log(message);
	}-*/;

}
