/*
 * Builds a member's management tab set in the SmartGWT client and hands rendering of each sub-tab
 * to the presenter. The constructor reads config settings and the user profile from CacheManager.
 * setPermissions must run before layout, which adds the Assessments, Alerts, Risk Profile and Gaps
 * In Care tabs only when they are permitted, and places a History button in the tab bar. Care
 * plan, goals, barriers, interventions and AP care plan tabs are added later when the presenter
 * asks, each at most once, tracked by stored tab IDs. Tab selection handlers log navigation
 * audits, fire member-note and care plan events on the presenter's event bus, and turn the History
 * button on or off.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.event.AddLogToMemberNoteEvent;
import com.cyvaro.common.client.mvp.CreateTabView;
import com.cyvaro.common.client.mvp.helpers.NavigationAuditHelper;
import com.cyvaro.common.client.mvp.helpers.TabRendererImpl;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.widget.BaseVLayoutPanel;
import com.cyvaro.common.client.mvp.widget.OkDialog;
import com.cyvaro.common.client.mvp.widget.TabSetExtendedTabClose;
import com.cyvaro.common.client.util.AssessmentContentTypeSettingsUtil;
import com.cyvaro.common.client.util.ConfigSettingsUtil;
import com.cyvaro.memberchart.client.event.CarePlanViewCreateEvent;
import com.cyvaro.memberchart.client.event.CarePlanViewHideEvent;
import com.cyvaro.memberchart.client.event.CarePlanViewShowEvent;
import com.google.gwt.event.shared.HandlerRegistration;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.mckesson.mhs.cmp.dto.shared.types.AssessmentContentType;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.HTMLPane;
import com.smartgwt.client.widgets.IButton;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.events.ResizedEvent;
import com.smartgwt.client.widgets.events.ResizedHandler;
import com.smartgwt.client.widgets.events.VisibilityChangedEvent;
import com.smartgwt.client.widgets.events.VisibilityChangedHandler;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.Layout;
import com.smartgwt.client.widgets.layout.VLayout;
import com.smartgwt.client.widgets.tab.Tab;
import com.smartgwt.client.widgets.tab.TabSet;
import com.smartgwt.client.widgets.tab.events.TabSelectedEvent;
import com.smartgwt.client.widgets.tab.events.TabSelectedHandler;

import java.util.ArrayList;
import java.util.List;

public class ManagementTabViewImpl extends AbstractView<ManagementTabPresenter> implements CreateTabView, ManagementTabView {

	/**
	 * Static counter shared by all instances; the constructor pre-increments it, so the first view
	 * passes 1 to the superclass, the second passes 2, and so on.
	 */
	private static int instanceIndex = 0;

	private final BaseVLayoutPanel basePanel = new BaseVLayoutPanel();
	private TabSet tabSet;
	/**
	 * Set by setPermissions; layout reads it in each of the four permission checks, so it must be
	 * set before layout runs or those calls fail on null.
	 */
	private ManagementTabPresenter.UserPermissions userPermissions;
	/**
	 * These tab ID fields stay null until the matching create method runs; a non-null ID makes
	 * that create method do nothing on later calls and lets enable/disableCarePlanTab and the AP
	 * pane swap find the tab.
	 */
	private String carePlanTabId;
	private String apCarePlanTabId;
	private String goalsTabId;
	private String barriersTabId;
	private String interventionsTabId;
	/**
	 * Fallback name shown in the no-access dialog when the cached profile or its user name is
	 * null.
	 */
	private String userName = "Unknown";

	/**
	 * Stays null until layout builds the History button; the enable, disable and add-handler
	 * methods check for null, so calls made before layout do nothing.
	 */
	private IButton careGapHistoryButton = null;
	
	private UserProfileDTO userProfile = null;

	/**
	 * Ensures the tab set is wrapped and added to basePanel only on the first layout call.
	 */
	private  boolean careGapTabLoaded = false;
	
	/**
	 * Holds the click-handler registrations made through addCareGapHistoryButtonClickHandler so
	 * that destroy can remove them.
	 */
	private List<HandlerRegistration> handlerRegistrationList = new ArrayList<>();
	private AssessmentContentType contentType;

	public ManagementTabViewImpl() {
		super(++instanceIndex);

		// Both values come from the client cache when the view is constructed; contentType later
		// chooses the care plan tab title.
		ConfigSettingsDTO configDto = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
		contentType = AssessmentContentTypeSettingsUtil.getAssessmentContentType(configDto);
		userProfile = (UserProfileDTO) CacheManager.getInstance().get("userProfile");
	}

	/**
	 * Perform the layout of the visual presentation of this view.
	 */
	@Override
	public void layout() {
		tabSet = new TabSetExtendedTabClose();
		tabSet.setID(getAutomationID("ManagementTabs"));
		tabSet.setHeight100();
		tabSet.setWidth100();

		// Tabs are appended in this order, which sets their left-to-right order and the order
		// selectNextTab cycles through; each tab is skipped when its permission is false.
		createAssessmentsTab();
		createAlertsTab();
		createRiskLevelTab();
		createMemberCareGapsTab();

		initializeUiFieldMap();
		applyTerminologyToAllFields();

		basePanel.setHeight100();
		basePanel.setWidth100();

		// On the first call, the tab set, with the History button row as its tab bar controls, is
		// wrapped in a full-size VLayout and added to basePanel, the root canvas.
		if (!careGapTabLoaded) {
			careGapTabLoaded = true;

			VLayout layout = new VLayout();
			layout.setWidth100();
			layout.setHeight100();
			
			tabSet.setTabBarControls(createHistoryButtonRow());
			layout.addMember(tabSet);
			
			basePanel.addMember(layout);
		}
	}
	
	/**
	 * @return  A layout that wraps the history button.
	 */
	private Layout createHistoryButtonRow() {

		careGapHistoryButton = new IButton("History");
		careGapHistoryButton.setID(getAutomationID("careGaphistoryButton"));
		careGapHistoryButton.setIcon("history_icon.png");
		careGapHistoryButton.setIconSize(12);

		HLayout layout = new HLayout();
		layout.setAlign(Alignment.RIGHT);
		// A fixed 70 by 12 pixel right-aligned row keeps the button compact inside the tab bar.
		layout.setWidth(70);
		layout.setHeight(12);
		layout.addMember(careGapHistoryButton);

		return layout;
	}

	private void createAssessmentsTab() {
		if (userPermissions.canViewAssesments()) {
			Tab tab = new Tab("Assessments");
			tab.setID(getAutomationID("AssessmentsTab"));
			tab.addTabSelectedHandler(new TabSelectedHandler() {
				@Override
				public void onTabSelected(TabSelectedEvent event) {
					// Every tab except Gaps In Care disables the History button when selected, so
					// the button can only be used while that tab is shown.
					disableCareGapHistoryButton();
					NavigationAuditHelper.logNavigationAudit(getPresenter().getModel().getMemberId(),
							"Opened Assessments");
					// A new TabRendererImpl wraps the selected tab on each selection, so the
					// presenter is asked to render every time the tab is selected, not just the
					// first time.
					getPresenter().renderAssessmentsTab(new TabRendererImpl(event.getTab()));
				}
			});
			tabSet.addTab(tab);
		}
	}

	private void createAlertsTab() {
		if (userPermissions.canViewAlerts()) {
			Tab tab = new Tab(TerminologyHelper.adjustForTerminology("Alerts"));
			tab.setID(getAutomationID("AlertsTab"));
			tab.addTabSelectedHandler(new TabSelectedHandler() {
				@Override
				public void onTabSelected(TabSelectedEvent event) {
					disableCareGapHistoryButton();
					NavigationAuditHelper
							.logNavigationAudit(getPresenter().getModel().getMemberId(), "Opened Alerts");
					// Besides the audit record, Alerts fires a member-note log entry on the
					// presenter's event bus.
					AddLogToMemberNoteEvent.fire(getPresenter().getEventBus(), getPresenter().getModel().getMemberId(), "Review Alerts");
					getPresenter().renderAlertsTab(new TabRendererImpl(event.getTab()));
				}
			});
			tabSet.addTab(tab);
		}
	}

	private void createRiskLevelTab() {
		if (userPermissions.canViewRiskProfile()) {
			Tab tab = new Tab(TerminologyHelper.adjustForTerminology("Risk Profile"));
			tab.setID(getAutomationID("RiskProfileTab"));
			tab.addTabSelectedHandler(new TabSelectedHandler() {
				@Override
				public void onTabSelected(TabSelectedEvent event) {
					disableCareGapHistoryButton();
					NavigationAuditHelper.logNavigationAudit(getPresenter().getModel().getMemberId(),
							"Opened Risk Profile");
					getPresenter().renderRiskProfileTab(new TabRendererImpl(event.getTab()));
				}
			});
			tabSet.addTab(tab);
		}
	}

	private void createMemberCareGapsTab() {
		if (userPermissions.canViewGapsInCare()) {
			Tab tab = new Tab("Gaps In Care");
			tab.setID(getAutomationID("MemberCareGapsTab"));
			tab.addTabSelectedHandler(new TabSelectedHandler() {
				@Override
				public void onTabSelected(TabSelectedEvent event) {
					// Gaps In Care is the only tab that enables the History button.
					enableCareGapHistoryButton();
					NavigationAuditHelper.logNavigationAudit(getPresenter().getModel().getMemberId(),
							"Opened Gaps In Care");
					getPresenter().renderCareGapsTab(new TabRendererImpl(event.getTab()));
				}
			});
			tabSet.addTab(tab);
		}
	}

	@Override
	public void createCaseManagementCarePlanTab() {
		// Guarded by carePlanTabId so that repeat calls from the presenter add no second tab.
		if (carePlanTabId == null) {
			String tabName = "Care Plan";

			// With IC3_AP content the title becomes "Case Management Care Plan"; the ID is built
			// from the title with spaces removed, e.g. "CarePlan" or "CaseManagementCarePlan".
			if (contentType == AssessmentContentType.IC3_AP) {
				tabName = "Case Management Care Plan";
			}
			
			carePlanTabId = getAutomationID(tabName.replaceAll(" ", ""));
			Tab tab = new Tab(tabName);
			tab.setID(carePlanTabId);
			tabSet.addTab(tab);
			tab.addTabSelectedHandler(new TabSelectedHandler() {

				// Per-handler flag: the care plan pane is built only on the first selection, while
				// audit and note logging repeat on every selection.
				private boolean tabLoaded = false;

				@Override
				public void onTabSelected(TabSelectedEvent event) {

					disableCareGapHistoryButton();
					NavigationAuditHelper.logNavigationAudit(getPresenter().getModel().getMemberId(),
							"Opened Case Management Care Plan");
					AddLogToMemberNoteEvent.fire(getPresenter().getEventBus(), getPresenter().getModel().getMemberId(), "Review Care Plan Activities");

					if (!tabLoaded) {

						// The create event goes out before the pane exists; the first show event
						// follows only after the layout has been set as the tab's pane.
						CarePlanViewCreateEvent.fire(getPresenter().getEventBus(),
								getPresenter().getModel().getMemberId());

						final HLayout layout = new HLayout();
						layout.setID(getAutomationID("Mgmt_CarePlan_View"));
						layout.setWidth100();
						layout.setHeight100();

						// Later visibility changes fire show with the layout itself, or hide with
						// only its ID, so listeners can attach to or detach from this container.
						layout.addVisibilityChangedHandler(new VisibilityChangedHandler() {
							@Override
							public void onVisibilityChanged(VisibilityChangedEvent event) {
								if (event.getIsVisible()) {
									CarePlanViewShowEvent.fire(getPresenter().getEventBus(), getPresenter()
											.getModel().getMemberId(), layout);
								} else {
									CarePlanViewHideEvent.fire(getPresenter().getEventBus(), getPresenter()
											.getModel().getMemberId(), layout.getID());
								}
							}
						});

						layout.addResizedHandler(new ResizedHandler() {
							@Override
							public void onResized(ResizedEvent event) {
								// Resizes re-fire show only while the layout is visible, so a
								// hidden pane raises no show events.
								if (layout.isVisible()) {
									CarePlanViewShowEvent.fire(getPresenter().getEventBus(), getPresenter()
											.getModel().getMemberId(), layout);
								}
							}
						});

						event.getTab().setPane(layout);

						CarePlanViewShowEvent.fire(getPresenter().getEventBus(), getPresenter().getModel()
								.getMemberId(), layout);

						tabLoaded = true;
					}
				}

			});
		}
	}
	
	/* (non-Javadoc)
	 * @see com.cyvaro.memberchart.client.mvp.ManagementTabView#createGoalsTab()
	 */
	@Override
	public void createGoalsTab() {
		// Returns early once the tab has been created; barriers and interventions use the same
		// guard.
		if (goalsTabId != null) {
			return;
		}

		goalsTabId = getAutomationID("GoalsSubTab");
		Tab tab = new Tab("Goals");
		tab.setID(goalsTabId);
		tabSet.addTab(tab);
		tab.addTabSelectedHandler(new TabSelectedHandler() {
			@Override
			public void onTabSelected(TabSelectedEvent event) {
				disableCareGapHistoryButton();
				// Goals, Barriers and Interventions log no audit entry or note; they only disable
				// the History button and delegate rendering.
				getPresenter().renderGoalsTab(new TabRendererImpl(event.getTab()));
			}
		});
	}

	/* (non-Javadoc)
	 * @see com.cyvaro.memberchart.client.mvp.ManagementTabView#createBarriersTab()
	 */
	@Override
	public void createBarriersTab() {
		if (barriersTabId != null) {
			return;
		}

		barriersTabId = getAutomationID("MemberBarriersTab");
		Tab tab = new Tab("Barriers");
		tab.setID(barriersTabId);
		tabSet.addTab(tab);
		tab.addTabSelectedHandler(new TabSelectedHandler() {
			@Override
			public void onTabSelected(TabSelectedEvent event) {
				disableCareGapHistoryButton();
				getPresenter().renderBarriersTab(new TabRendererImpl(event.getTab()));
			}
		});
	}

	@Override
	public void createInterventionsTab() {
		if (interventionsTabId != null) {
			return;
		}

		interventionsTabId = getAutomationID("InterventionsTab");
		Tab interventionsTab = new Tab("Interventions");
		interventionsTab.setID(interventionsTabId);
		tabSet.addTab(interventionsTab);
		interventionsTab.addTabSelectedHandler(new TabSelectedHandler() {
			@Override
			public void onTabSelected(TabSelectedEvent event) {
				disableCareGapHistoryButton();
				getPresenter().renderInterventionsTab(new TabRendererImpl(event.getTab()));
			}
		});
	}

	@Override
	public void createAPCarePlanTab() {
		
		String tenantId = userProfile.getTenantId();
		String userToken = userProfile.getUserToken();
		
		// The iframe ID and name join a fixed prefix with the member ID, e.g. member 42 gives
		// "AP_careplan-42".
		final String htmlPaneId = "AP_careplan" + '-' + getPresenter().getModel().getMemberId();
		// The embedded page URL passes the member ID, tenant ID, user token and embedded=true as
		// query parameters of its hash route.
		final String url = "./axisng/index.html#/apCareplan?memberId=" + getPresenter().getModel().getMemberId() + "&tenantId=" + tenantId + "&userToken=" + userToken + "&embedded=true";
		
		// The contents are rebuilt on every call, so a repeat call loads a fresh iframe.
		final String contents = "<iframe frameBorder='0' width='100%' height='99%' style='overflow-y: hidden;' id='" + htmlPaneId + "' name='" + htmlPaneId + "' src='" + url + "'/>";
		
		// The first call creates and adds the tab with the iframe pane; later calls keep the tab
		// and replace its pane.
		if (apCarePlanTabId == null) {
			apCarePlanTabId = getAutomationID("Care Track Care Plan".replaceAll(" ", ""));
			Tab tab = new Tab("Care Track Care Plan");
			tab.setID(apCarePlanTabId);
			setPane(tab, contents);

			tabSet.addTab(tab);
			tab.addTabSelectedHandler(new TabSelectedHandler() {

				@Override
				public void onTabSelected(TabSelectedEvent event) {
					// Selecting the tab logs a note only when the user has the WSACCESS activity;
					// otherwise it shows a dialog naming the user, and setPane has left the pane
					// without contents.
					if (ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.WSACCESS)) {
						// Log an event to the member note
						AddLogToMemberNoteEvent.fire(getPresenter().getEventBus(),
								getPresenter().getModel().getMemberId(), "Review Care Plan Activities");
					} else {
						if (userProfile != null && userProfile.getUserName() != null) {
							userName = userProfile.getUserName();
						}
						OkDialog.say("Care Track Care Plan", "User [" + userName + "] does not have access to "
								+ "Web Services.");
					}
				}
			});
		} else {
			// If the tab is not found or has no pane, nothing is replaced.
			Tab selected = tabSet.getTab(apCarePlanTabId);
			if(selected != null){
				Canvas pane = selected.getPane();
				
				if (pane != null) {
					// remove the old iframe.
					pane.destroy();
					
					// append a new iframe
					setPane(selected, contents);
				}
			}
		}
	}
	
	/**
	 * Wraps an HTMLPane in a new VLayout and sets it as the tab's pane; the local basePanel hides
	 * the field of the same name and is not the root canvas.
	 */
	private void setPane(Tab selected, final String contents) {

		final VLayout basePanel = new VLayout();		
		final HTMLPane apCarePlanHtmlPane = new HTMLPane();

		// Without WSACCESS the HTML pane gets no contents, so the iframe is never loaded.
		if (ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.WSACCESS)) {
			apCarePlanHtmlPane.setContents(contents);
		}
		apCarePlanHtmlPane.setWidth100();
		apCarePlanHtmlPane.setHeight100();
		// Caching is turned off so that a replaced pane loads its contents again.
		apCarePlanHtmlPane.setAllowCaching(false);
		
		basePanel.addMember(apCarePlanHtmlPane);
		selected.setPane(basePanel);
	}
	
	@Override
	protected void initializeUiFieldMap() {
		if (isUiFieldMapInitialized()) {
			return;
		}
	}

	@Override
	public Canvas getRootCanvas() {
		return basePanel;
	}

	@Override
	public String getAutomationIdPrefix() {
		return "member";
	}

	@Override
	public void disableCarePlanTab() {
		// Enabling and disabling do nothing before the care plan tab exists.
		if (!isCarePlanTabCreated()) {
			return;
		}

		tabSet.disableTab(carePlanTabId);
	}

	@Override
	public void enableCarePlanTab() {
		if (!isCarePlanTabCreated()) {
			return;
		}

		tabSet.enableTab(carePlanTabId);
	}

	private boolean isCarePlanTabCreated() {
		return carePlanTabId != null;
	}

	@Override
	public void showSubTab(String subTabTitle) {
		if (subTabTitle == null) {
			return;
		}

		Tab[] subTabs = tabSet.getTabs();
		// The requested title is adjusted for terminology before the comparison, because some tab
		// titles were adjusted when they were built; the first tab whose title matches is
		// selected, and if none matches the selection stays the same.
		String adjustedSubTabTitle = applyTerminology(subTabTitle);

		for (Tab tab : subTabs) {
			if (adjustedSubTabTitle.equals(tab.getTitle())) {
				tabSet.selectTab(tab);

				return;
			}
		}
	}

	@Override
	public void showSubSubTab(String subTabTitle, String subSubTabTitle) {
		// Only the first-level tab is selected; the sub-sub tab title is ignored.
		showSubTab(subTabTitle);
	}

	/**
	 * @param userPermissions
	 *            - the user permissions
	 */
	@Override
	public void setPermissions(ManagementTabPresenter.UserPermissions userPermissions) {
		this.userPermissions = userPermissions;
	}

	@Override
	public String selectNextTab() {
		// Moves to the next tab and wraps around: with four tabs and index 3 selected, the index
		// resets to 0; the ID of the newly selected tab is returned.
		int tabIndex = tabSet.getSelectedTabNumber();

		// make selection loop by returning to index=0 tab after the last tab is
		// selected.
		if (tabIndex < tabSet.getTabs().length - 1)
			tabIndex++;
		else
			tabIndex = 0;

		tabSet.selectTab(tabIndex);

		Tab selectedTab = tabSet.getSelectedTab();

		return selectedTab.getID();
	}

	/* (non-Javadoc)
	 * @see com.cyvaro.memberchart.client.mvp.ManagementTabView#getCarePlanTabId()
	 */
	@Override
	public String getCarePlanTabId() {
		return carePlanTabId;
	}
	
	@Override
	public void addCareGapHistoryButtonClickHandler(ClickHandler handler) {
		// A handler is registered only after layout has created the button; handlers passed in
		// earlier are dropped.
		if (careGapHistoryButton != null) {
			handlerRegistrationList.add(careGapHistoryButton.addClickHandler(handler));
		}
	}
	
	@Override
	public void disableCareGapHistoryButton() {
		if (careGapHistoryButton != null) {
			careGapHistoryButton.setDisabled(true);
		}
	}
	
	@Override
	public void enableCareGapHistoryButton() {
		if (careGapHistoryButton != null) {
			careGapHistoryButton.setDisabled(false);
		}
	}

	@Override
	public void destroy() {
		// Registrations are removed before super.destroy tears down the widgets.
		if (handlerRegistrationList != null) {
			for (HandlerRegistration registration : handlerRegistrationList) {
				registration.removeHandler();
			}
			handlerRegistrationList.clear();
		}

		super.destroy();
	}
}
