/*
 * Hosts an embedded medications page in an iframe beneath a row showing the member's last
 * medication reconciliation date and comment, with Add and History buttons. After setPresenter
 * caches the member id, layout builds the row, requests reconciliation data and creates the
 * iframe. Once the pane draws, and each time the frame loads, native hooks wait for the page's
 * memberChartReady event to send login and permission data into it, and relay its userPing events
 * as session pokes. Saving and dirty checks reach into the frame's Angular scope by the iframe's
 * name, so htmlPaneId ties every native method to the frame.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.TimeoutManager;
import com.cyvaro.common.client.event.SaveFailureEvent;
import com.cyvaro.common.client.event.SaveSuccessEvent;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.ConfigSettingsUtil;
import com.cyvaro.common.shared.service.action.GetMemberMedReconcRequest;
import com.cyvaro.memberchart.client.callback.MemberMedReconcAsyncCallback;
import com.cyvaro.memberchart.client.widget.MemberMedReconcWindow;
import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.ui.Widget;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.RequiredFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.Overflow;
import com.smartgwt.client.types.TitleOrientation;
import com.smartgwt.client.util.SC;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.HTMLPane;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.events.DrawEvent;
import com.smartgwt.client.widgets.events.DrawHandler;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.SpacerItem;
import com.smartgwt.client.widgets.form.fields.StaticTextItem;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.VLayout;
import com.smartgwt.client.widgets.toolbar.ToolStrip;
import com.smartgwt.client.widgets.toolbar.ToolStripButton;

import java.util.ArrayList;
import java.util.HashMap;

public class MemberMedicationViewImpl extends AbstractView<MemberMedicationPresenter> implements MemberMedicationView
{
	/**
	 * Shared by every instance and bumped in the constructor, so the cache-busting query value
	 * follows the most recently created view, not necessarily this one.
	 */
	private static int instanceIndex = 0;
	/**
	 * Web service URL read from the cached config settings in layout and handed to loadPage.
	 */
	private String baseUrl = null;

	/**
	 * Copied from the presenter in setPresenter; while it is null, loadMemberMedReconciliation
	 * sends no request.
	 */
	private String _memberID;
	private HashMap<String, Object> _fieldLookupByName;
	private VLayout _basePanel;
	private boolean _allowViewAddMedications;
	/**
	 * Set from the constructor argument; notifyReadyToLoad turns it into the readonly flag sent to
	 * the frame.
	 */
	private boolean _readOnly;

	private MemberTabView parentView;

	private ToolStripButton hxButton;
	private ToolStripButton addButton;

	private StaticTextItem reconcDate;
	private StaticTextItem reconcComment;

	private MemberMedReconcWindow medReconcWindow;
	/**
	 * Used as both the iframe's id and its name, so $doc.getElementById and $wnd.frames[...] both
	 * find the frame with this one value.
	 */
	private String htmlPaneId;
	private HTMLPane memberMedicationsHtmlPane;

	public MemberMedicationViewImpl(Boolean readOnly, MemberTabView parentView)
	{
		super(++instanceIndex);
		// The Boolean argument is unboxed into the primitive field here, so passing null throws.
		_readOnly = readOnly;
		this.parentView = parentView;
	}

	public void layout()
	{
		_basePanel = new VLayout();
		_basePanel.setWidth100();
		_basePanel.setHeight100();

		_basePanel.addMember(createMedReconRow());
		// Runs before the iframe exists and sends a request only if setPresenter has already set
		// _memberID; otherwise the date and comment stay empty until
		// refreshMemberMedReconciliation.
		loadMemberMedReconciliation();

		// Must be assigned before the iframe markup is built and before any native method runs,
		// since all of them look the frame up by this id.
		htmlPaneId = idHelper.getAutomationID("MemberMedications");

		String url = "./axisui/medications.html?version=" + instanceIndex;

		// Assumes configSettings is already in the cache; a missing entry makes the next line
		// throw.
		ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
		baseUrl = configSettings.getSystemConfiguration().getWebServiceUrl();

		memberMedicationsHtmlPane = new HTMLPane();
		memberMedicationsHtmlPane.setContents("<iframe frameBorder='0' width='100%' height='99%' style='overflow-y: hidden;'" + "id='" + htmlPaneId + "' name='" + htmlPaneId + "' src='" + url + "'/>");
		memberMedicationsHtmlPane.setWidth100();
		memberMedicationsHtmlPane.setHeight100();
		memberMedicationsHtmlPane.setMargin(5);
		memberMedicationsHtmlPane.setAllowCaching(false);
		memberMedicationsHtmlPane.setOverflow(Overflow.HIDDEN);
		_basePanel.addMember(memberMedicationsHtmlPane);

		// Both registrations reach into the frame's page, so they wait until the drawn pane's iframe
		// has loaded it.
		memberMedicationsHtmlPane.addDrawHandler(new DrawHandler()
		{
			public void onDraw(DrawEvent event)
			{
				registerOnFrameLoad(MemberMedicationViewImpl.this);
			}
		});
	}

	/**
	 * Runs both registrations each time the iframe has loaded its page.
	 */
	private native void registerOnFrameLoad(MemberMedicationViewImpl view) /*-{
		$doc.getElementById(view.@com.cyvaro.memberchart.client.mvp.MemberMedicationViewImpl::htmlPaneId).addEventListener('load', function() {
			view.@com.cyvaro.memberchart.client.mvp.MemberMedicationViewImpl::registerNotifyReadyToLoad(Lcom/cyvaro/memberchart/client/mvp/MemberMedicationViewImpl;)(view);
			view.@com.cyvaro.memberchart.client.mvp.MemberMedicationViewImpl::registerKeepAlive(Lcom/cyvaro/memberchart/client/mvp/MemberMedicationViewImpl;)(view);
		});
	}-*/;

	/**
	 * Both outcomes let the member tab close; only the event differs. A true result from the
	 * frame's post fires a SaveSuccessEvent carrying the member id, and a false one fires a
	 * SaveFailureEvent.
	 */
	public void saveMedications()
	{
		if (doSaveMedications(htmlPaneId))
		{
			parentView.getPresenter().setCanCloseMemberTab(new Boolean(true));
			getPresenter().getEventBus().fireEvent(new SaveSuccessEvent(this, _memberID));
		}
		else
		{
			parentView.getPresenter().setCanCloseMemberTab(new Boolean(true));
			SaveFailureEvent.fire(getPresenter().getEventBus(), this);
		}
	}

	/**
	 * Clears isModified before posting and restores it when the post returns false, so unsaved
	 * edits still read as dirty.
	 */
	private native boolean doSaveMedications(String paneId) /*-{
															var embeddedScope = $wnd.frames[paneId].angular.element("[ng-app='Axis'] [ng-controller='MedController']").scope();
															
															var success = true;
															
															var wasModified = embeddedScope.isModified;
															embeddedScope.isModified = false;
															success = embeddedScope.post();
															if (!success) embeddedScope.isModified = wasModified;
															
															return success;
															}-*/;

	/**
	 * Reports read-only when the frame holds no unsaved edits and false as soon as the embedded
	 * scope's isModified is true, independent of the _readOnly flag.
	 */
	public boolean isReadOnly()
	{
		return !isMedicationDirty();
	}

	private boolean isMedicationDirty()
	{
		return checkIfMedicationsAreIsDirty(htmlPaneId);
	}

	/**
	 * Reads isModified from the scope of the Axis app root inside the frame; returns false when
	 * that element has no scope yet.
	 */
	private native boolean checkIfMedicationsAreIsDirty(String paneId) /*-{
																		var embeddedScope = $wnd.frames[paneId].angular.element("[ng-app='Axis']").scope();
																		
																		if (!embeddedScope) return false;
																		
																		return embeddedScope.isModified;
																		}-*/;

	/**
	 * Packs the member id, the user token as access_token, a fixed useHpf of "true", the
	 * permission flags and the client id into the detail of a memberChartReady CustomEvent, which
	 * is dispatched on the frame's window.
	 */
	private native void loadPage(String memberId, String paneId, String userName, Boolean isReadOnly, String baseUrl, Boolean isNotAllowedToAdd, Boolean isNotAllowedToViewClaims, String clientId) /*-{
		var loginData = {memberId:memberId, access_token:userName};
		loginData.useHpf = "true";
		loginData.readonly = isReadOnly;
		loginData.isNotAllowedToAdd = isNotAllowedToAdd;
		loginData.isNotAllowedToViewClaims = isNotAllowedToViewClaims;
		loginData.clientId = clientId;
	
		var send_notification_event = new $wnd.CustomEvent('memberChartReady', {'detail': loginData});
		$wnd.frames[paneId].window.dispatchEvent(send_notification_event);
		}-*/;

	/**
	 * Each flag starts null and is set only to true when a restriction applies, so the frame
	 * receives true or null, never false. Example: with _readOnly false but the CLINMEDED activity
	 * check failing, isReadOnly ends up true and the page is sent as read-only.
	 */
	private void notifyReadyToLoad()
	{
		Boolean isReadOnly = null;
		Boolean isNotAllowedToAdd = null;
		Boolean isNotAllowedToViewClaims = null;

		if (_readOnly)
			isReadOnly = true;

		if (!isAllowViewAddMedications())
			isNotAllowedToAdd = true;

		if (!ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.MEMCLMVW))
			isNotAllowedToViewClaims = true;

		if (!ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.CLINMEDED))
			isReadOnly = true;

		String clientId = getPresenter().getClientCode();
		// Requires userProfile in the cache; its token is what the frame receives as access_token.
		String userName = ((UserProfile) CacheManager.getInstance().get("userProfile")).getUserToken();

		loadPage(getPresenter().getMemberId(), htmlPaneId, userName, isReadOnly, baseUrl, isNotAllowedToAdd, isNotAllowedToViewClaims, clientId);
	}

	/**
	 * Adds a one-shot listener on the frame window. It removes itself before calling
	 * notifyReadyToLoad, because loadPage dispatches another memberChartReady on that same window,
	 * which would otherwise re-enter the listener. When $wnd.frames exists, it also sets
	 * blockResize on the host window and replaces the frame's resizeContentPane with a function
	 * that does nothing.
	 */
	public native void registerNotifyReadyToLoad(MemberMedicationViewImpl view) /*-{
																				if (typeof $wnd.frames != 'undefined') {
																				    	$wnd.blockResize = true;
																				    	$wnd.frames[view.@com.cyvaro.memberchart.client.mvp.MemberMedicationViewImpl::htmlPaneId].resizeContentPane = function () {};
																				    }
																				
																				$wnd.frames[view.@com.cyvaro.memberchart.client.mvp.MemberMedicationViewImpl::htmlPaneId].addEventListener('memberChartReady', function(e) {
																																			     		e.currentTarget.removeEventListener('memberChartReady', arguments.callee, false);
																																			     		view.@com.cyvaro.memberchart.client.mvp.MemberMedicationViewImpl::notifyReadyToLoad()();																																			    
																																			     	}, false);
																				}-*/;

	/**
	 * Called for each userPing raised inside the frame, so activity in the iframe refreshes the
	 * host's session timeout.
	 */
	private void keepAlive()
	{
		TimeoutManager.getInstance().pokeSession();
	}

	/**
	 * Subscribes to userPing on the $rootScope obtained from the injector of the frame's #topBar
	 * element. It runs from the frame's load listener, so the page's Angular app must be up by
	 * then or the lookup throws.
	 */
	public native void registerKeepAlive(MemberMedicationViewImpl view) /*-{
			$wnd.frames[view.@com.cyvaro.memberchart.client.mvp.MemberMedicationViewImpl::htmlPaneId].angular.element("#topBar").injector().get("$rootScope").$root.$on("userPing", function () {
																																							view.@com.cyvaro.memberchart.client.mvp.MemberMedicationViewImpl::keepAlive()();
																																							});
		}-*/;

	/**
	 * Builds the reconciliation form next to a tool strip holding Add and History. The form lays
	 * out date, spacer and comment in columns of 100, 10 and 1000 pixels, matching the item
	 * widths. Both text items are disabled and not saved, so they only display values pushed in by
	 * setReconciledDateTimeAsString and setReconciledComment.
	 */
	private HLayout createMedReconRow()
	{
		reconcDate = new StaticTextItem(getAutomationID(ControlType.RECONC_DATE), "Date");
		reconcDate.setShouldSaveValue(false);
		reconcDate.setDisabled(true);
		reconcDate.setWidth(100);
		reconcDate.setAlign(Alignment.LEFT);

		reconcComment = new StaticTextItem(getAutomationID(ControlType.RECONC_COMMENT), TerminologyHelper.adjustForTerminology("Medication Reconciliation Comments"));
		reconcComment.setShouldSaveValue(false);
		reconcComment.setDisabled(true);
		reconcComment.setWidth(1000);
		reconcComment.setAlign(Alignment.LEFT);
		reconcComment.setWrap(true);

		SpacerItem si = new SpacerItem();
		si.setWidth(10);

		DynamicForm form = new DynamicForm();
		form.setID(getAutomationID("MemberMedReconcForm"));

		form.setHeight(30);
		form.setPadding(10);
		form.setNumCols(3);
		form.setColWidths(new Object[] { 100, 10, 1000 });
		form.setTitleSuffix(null);
		form.setItems(new FormItem[] { reconcDate, si, reconcComment });
		form.setTitleOrientation(TitleOrientation.TOP);
		form.setAlign(Alignment.LEFT);

		// Must run before the strip is filled, since it is what creates addButton and hxButton.
		configureButtons();

		final HLayout reconRow = new HLayout();

		HLayout spacerCanvas = new HLayout();
		spacerCanvas.setWidth(25);

		ToolStrip strip = new ToolStrip();
		strip.setWidth100();
		strip.setHeight(30);
		strip.setPadding(25);
		strip.setAlign(Alignment.LEFT);
		strip.addMember(addButton);
		strip.addMember(spacerCanvas);
		strip.addMember(hxButton);

		reconRow.setMembers(new Canvas[] { form, strip });

		return reconRow;
	}

	/**
	 * Add opens a new reconciliation window on each click. History builds a new history window
	 * each time, titled and loaded with the presenter's current member id.
	 */
	private void configureButtons()
	{
		addButton = new ToolStripButton(" Add  ", "icons/16/add.png");
		addButton.setID(getAutomationID(ControlType.RECONC_BUTTON));
		addButton.setBorder("1px solid #8D8D8D");
		addButton.setAlign(Alignment.CENTER);

		ClickHandler addButtonClickHandler = new ClickHandler()
		{
			@Override
			public void onClick(ClickEvent event)
			{
				showMedReconcWindow();
			}
		};
		addButton.addClickHandler(addButtonClickHandler);

		hxButton = new ToolStripButton("History", "history_icon.png");
		hxButton.setID(getAutomationID(ControlType.RECONCHISTORY_BUTTON));
		hxButton.setBorder("1px solid #8D8D8D");
		hxButton.setAlign(Alignment.CENTER);

		ClickHandler hxButtonClickHandler = new ClickHandler()
		{
			@Override
			public void onClick(ClickEvent event)
			{
				String title = "Member Medication Reconciliation History for " + presenter.getMemberId();
				MemberMedReconcHistoryWindow historyWindow = new MemberMedReconcHistoryWindow(title, presenter, presenter.getMemberId());
				historyWindow.showHistory();
			}
		};
		hxButton.addClickHandler(hxButtonClickHandler);
	}

	/**
	 * The result goes to a MemberMedReconcAsyncCallback built with this presenter, this view and
	 * the request itself, so the row fills in later, not on return.
	 */
	private void loadMemberMedReconciliation()
	{
		if (_memberID != null)
		{
			GetMemberMedReconcRequest request = new GetMemberMedReconcRequest(MemberMedReconcAsyncCallback.class.getName());
			request.setMemberId(_memberID);
			BusinessServiceFactory.getMemberBusinessService().execute(request, new MemberMedReconcAsyncCallback(getPresenter(), this, request, true, false, BusinessServiceType.MEMBER));
		}
	}

	/**
	 * Caches the member id at this moment; loadMemberMedReconciliation does not see a later change
	 * in the presenter.
	 */
	public void setPresenter(MemberMedicationPresenter memberMedicationPresenter)
	{
		presenter = memberMedicationPresenter;
		_memberID = getPresenter().getMemberId();
	}

	private String getAutomationID(ControlType control)
	{
		return getAutomationID(control.getName());
	}

	public String getAutomationID()
	{
		return super.getAutomationID("MemberMedication");
	}

	/**
	 * Both this and getRootCanvas return the panel built in layout, so they give null until layout
	 * has run.
	 */
	public Widget asWidget()
	{
		return _basePanel;
	}

	public Canvas getRootCanvas()
	{
		return _basePanel;
	}

	public void setRequiredFields(ArrayList<RequiredFieldDTO> requiredFieldList)
	{
		initializeUiFieldMap();
	}

	protected void initializeUiFieldMap()
	{
	}

	public HashMap<String, Object> getfieldLookupByName()
	{
		return _fieldLookupByName;
	}

	public void showError(String message)
	{
		SC.say("Validation Error", message);
	}

	@Override
	public String getAutomationIdPrefix()
	{
		return "MemberMedication";
	}

	@Override
	public void setAllowViewAddMedications(boolean allowViewAddMedications)
	{
		this._allowViewAddMedications = allowViewAddMedications;

	}

	@Override
	public boolean isAllowViewAddMedications()
	{
		return _allowViewAddMedications;
	}

	/**
	 * Each Add click creates a new window; the field keeps only the latest one.
	 */
	private void showMedReconcWindow()
	{
		medReconcWindow = new MemberMedReconcWindow(presenter);
		medReconcWindow.show();
	}

	/**
	 * Reloads the reconciliation row and records a "Reconciled Medications" audit note through the
	 * presenter.
	 */
	public void refreshMemberMedReconciliation()
	{
		loadMemberMedReconciliation();
		presenter.addNotePanelAuditLog("Reconciled Medications");
	}

	/**
	 * A null value leaves the previously shown date in place; any other value is reformatted by
	 * CalendarUtil before display.
	 */
	public void setReconciledDateTimeAsString(String reconciledDateTimeAsString)
	{
		if (reconciledDateTimeAsString != null)
		{
			reconcDate.setValue(CalendarUtil.getDateStringFromMMddyyyyhhmmaDateString(reconciledDateTimeAsString));
		}
	}

	public void setReconciledComment(String reconciledComment)
	{
		reconcComment.setValue(reconciledComment);
	}

	private native void callAngularCleanup(String paneId) /*-{
		$wnd.frames[paneId].window.close();
	}-*/;

	/**
	 * The return in catch does not skip finally, so the pane is destroyed and nulled, and gc is
	 * attempted, whether or not the frame cleanup succeeds. The field is null afterwards, so
	 * destroy is meant to run once per view.
	 */
	@Override
	public void destroy()
	{
		try
		{
			// Close the embedded page, then point the pane at a blank page before clearing it
			callAngularCleanup(htmlPaneId);
			String url = GWT.getHostPageBaseURL() + "blank.html";
			memberMedicationsHtmlPane.setContents("<iframe frameBorder='0' src='" + url + "'/>");

			memberMedicationsHtmlPane.clear();
		}
		catch (Exception e)
		{
			return;
		}
		finally
		{
			memberMedicationsHtmlPane.destroy();
			memberMedicationsHtmlPane = null;

			collectGarbage();
		}
	}

	/**
	 * Calls the window's gc only where the browser exposes one; otherwise it does nothing.
	 */
	private native void collectGarbage() /*-{
											if ("gc" in $wnd)
											   $wnd.gc()
											}-*/;

}
