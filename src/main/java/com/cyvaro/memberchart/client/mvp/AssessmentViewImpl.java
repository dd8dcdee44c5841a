package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.core.TimeoutManager;
import com.cyvaro.common.client.event.SaveSuccessEvent;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.memberchart.client.core.AssessmentInViewModeEvent;
import com.cyvaro.memberchart.client.event.AssessmentUpdatedEvent;
import com.cyvaro.memberchart.client.event.NavigateToMemberLabsTabEvent;
import com.cyvaro.memberchart.client.event.NavigateToMemberMedicationsTabEvent;
import com.cyvaro.memberchart.client.type.AssessmentMode;
import com.google.gwt.user.client.ui.Widget;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.RequiredFieldDTO;
import com.smartgwt.client.types.ContentsType;
import com.smartgwt.client.types.Overflow;
import com.smartgwt.client.util.SC;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.HTMLPane;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AssessmentViewImpl extends AbstractView<AssessmentPresenterImpl> implements AssessmentView {

	/**
	 * Shared counter across all instances; each constructor pre-increments it, so the first view
	 * gets 1 and every later view a distinct number passed to the base view.
	 */
	private static int instanceIndex = 0;

	private HTMLPane _htmlPane = new HTMLPane();
	private AssessmentMode _assessmentMode;
	private String _memberId;
	private Integer _assessmentId;
	private String	_modules;

	/**
	 * @return IsWidget
	 */
	@Override
	public Widget asWidget() {

		return _htmlPane;
	}

	/**
	 * @param assessmentMode
	 */
	public AssessmentViewImpl(AssessmentMode assessmentMode) {

		// Must be the first statement; the incremented counter gives this view its own index,
		// which getAutomationID builds the iframe id from, so two open assessments never share an
		// id.
		super(++instanceIndex);

		_htmlPane.setOverflow(Overflow.HIDDEN);
		_htmlPane.setContentsType(ContentsType.PAGE);

		_assessmentMode = assessmentMode;

	}

	@Override
	public void layout()
	{

		// The global callbacks on Lesage are overwritten by each call, so the most recently laid
		// out view is the one the page calls back into; Lesage must already exist on the window or
		// this throws.
		registerListenersOfAssessmentNavigationActivity();
		registerListenersOfAssessmentInViewMode();

		registerNotifyNavigateToMemberMedicationsTab(this);
		registerNotifyNavigateToMemberLabsTab(this);
		registerNotifyReadyToLoad(this);
		registerNotifyAssessmentSaveResult(this);

		_htmlPane.setWidth100();
		_htmlPane.setHeight100();

	}

	/**
	 * @return
	 */
	@Override
	public Canvas getRootCanvas() {

		return _htmlPane;
	}



	//--------------------------------------------------------------------------------------
	// AssessmentView Implementation
	//--------------------------------------------------------------------------------------
	/**
	 * @param url
	 * @param memberId
	 * @param assessmentId
	 * @param selectedAssessments
	 */
	@Override
	public void setURL(String url, String memberId, Integer assessmentId, HashMap<String, String> selectedAssessments)
	{
		_memberId = memberId;
		_assessmentId = assessmentId;
		// Computed now because the page asks for its data only later, through notifyReadyToLoad,
		// which reads these three fields.
		_modules = getAssessmentModuleIds(selectedAssessments);

		String htmlPaneId = getHtmlPaneId();

		_htmlPane.clear();
		// The iframe id and name both equal getHtmlPaneId, which the native helpers pass to
		// getElementById; changing either side breaks every call into the frame.
		_htmlPane.setContents("<iframe frameBorder='0' width='100%' height='100%' id='"+ htmlPaneId + "' name='" + htmlPaneId + "' src='"+ url + "'/>");
	}

	private String getAssessmentModuleIds(HashMap<String, String> selectedAssessments) {
		String moduleUids = "";
		if (selectedAssessments != null && selectedAssessments.size() > 0) {
			Iterator<Map.Entry<String, String>> iterator = selectedAssessments.entrySet().iterator();
			while(iterator.hasNext()) {
				Map.Entry<String, String> item = iterator.next();
				String uid = item.getKey();
				// A comma follows every key whenever there are two or more, including the last, so
				// keys "a" and "b" give "a,b,"; a single key gives "a" and null or empty gives "".
				moduleUids += uid + (selectedAssessments.size() > 1 ? "," : "");
			}
		}

		return moduleUids;
	}

	@Override
	public String getHtmlPaneId()
	{
		return getAutomationID("iccc");
	}


	/**
	 * Called from the page once it is ready; hands the mode, member, assessment and module list to
	 * the frame in one object.
	 */
	private void notifyReadyToLoad()
	{
		doLoadPage(getHtmlPaneId(), _assessmentMode.getValue(), _memberId, _assessmentId, _modules);
	}
	public native void registerNotifyReadyToLoad(AssessmentViewImpl view) /*-{
		$wnd.Lesage.notifyJavaReadyToLoad =
		function()
		{
			view.@com.cyvaro.memberchart.client.mvp.AssessmentViewImpl::notifyReadyToLoad()();
		}
	}-*/;


	/**
	 * @param errorMessage
	 * @param assessmentCompleted
	 */
	private void notifyAssessmentSaveResult(String errorMessage, boolean assessmentCompleted)
	{
		// A null, empty or blank message counts as a successful save.
		if ( (errorMessage != null) && (errorMessage.trim().length() != 0) )
		{
			SC.say("Error saving assessment. " + errorMessage);
		}
		else
		{
			// Both events use the presenter model's member id, not _memberId.
			SaveSuccessEvent.fire(getPresenter().getEventBus(), this,getPresenter().getModel().getMemberId());
			AssessmentUpdatedEvent.fire(getPresenter().getEventBus(), getPresenter().getModel().getMemberId(), assessmentCompleted);
		}
	}
	public native void registerNotifyAssessmentSaveResult(AssessmentViewImpl view) /*-{
		$wnd.Lesage.notifyJavaSaveResult =
		function(errorMessage,assessmentCompleted)
		{
			view.@com.cyvaro.memberchart.client.mvp.AssessmentViewImpl::notifyAssessmentSaveResult(Ljava/lang/String;Z)(errorMessage,assessmentCompleted);
		}
	}-*/;


	// --------------------------------------------------
	// event handling -- reverse call backs from Browser
	// --------------------------------------------------
	/**
	 * @param memberId
	 */
	private void notifyNavigateToMemberMedicationsTab(String memberId)
	{
		NavigateToMemberMedicationsTabEvent.fire(getPresenter().getEventBus(), memberId);
	}
	public native void registerNotifyNavigateToMemberMedicationsTab(AssessmentViewImpl view) /*-{
		$wnd.Lesage.notifyJavaNavigateToMemberMedicationsTab =
		function(memberId)
		{
			view.@com.cyvaro.memberchart.client.mvp.AssessmentViewImpl::notifyNavigateToMemberMedicationsTab(Ljava/lang/String;)(memberId);
		}
	}-*/;


	/**
	 * @param memberId
	 */
	private void notifyNavigateToMemberLabsTab(String memberId)
	{
		NavigateToMemberLabsTabEvent.fire(getPresenter().getEventBus(), memberId);
	}
	public native void registerNotifyNavigateToMemberLabsTab(AssessmentViewImpl view) /*-{
		$wnd.Lesage.notifyJavaNavigateToMemberLabsTab =
		function(memberId)
		{
			view.@com.cyvaro.memberchart.client.mvp.AssessmentViewImpl::notifyNavigateToMemberLabsTab(Ljava/lang/String;)(memberId);
		}
	}-*/;


	/**
	 * Poke session
	 */
	public static void notifyListenersOfAssessmentNavigationActivity()
	{
		TimeoutManager.getInstance().pokeSession();
	}
	public static native void registerListenersOfAssessmentNavigationActivity() /*-{
		$wnd.Lesage.notifyJavaOfNavigationActivity =
		function()
		{
			@com.cyvaro.memberchart.client.mvp.AssessmentViewImpl::notifyListenersOfAssessmentNavigationActivity()();
		}
	}-*/;

	/**
	 * An assessment has gone into view mode, fire event.
	 * 
	 * @param paneId
	 */
	public static void notifyListenersOfAssessmentInViewMode(String paneId)
	{
		AssessmentInViewModeEvent.fire(Application.getInstance().getEventBus(), paneId);
	}

	/**
	 *  An assessment has gone into view mode, fire notification.
	 */
	public static native void registerListenersOfAssessmentInViewMode() /*-{
		$wnd.Lesage.notifyJavaOfAssessmentInViewMode =
		function(paneId)
		{
			@com.cyvaro.memberchart.client.mvp.AssessmentViewImpl::notifyListenersOfAssessmentInViewMode(Ljava/lang/String;)(paneId);
		}
	}-*/;

	
	@Override
	public void setAssessmentInViewMode() 
	{

		// Only a create or continue that reaches view mode fires the update; an assessment already
		// in view mode just stays there.
		if(_assessmentMode == AssessmentMode.CREATE_MODE || _assessmentMode == AssessmentMode.CONTINUE_PENDING_ASSESSMENT_MODE)
		{
			// If the continued (CONTINUE_PENDING_ASSESSMENT_MODE) or created (CREATE_MODE) assessment has
			// transitioned to view only mode, the AssessmentUpdatedEvent is fired
			// to inform all interested parties to reload their information.
			try
			{
				AssessmentUpdatedEvent.fire(getPresenter().getEventBus(), getPresenter().getModel().getMemberId(), false);
			}
			catch(Exception exception)
			{
				// The failure is logged and swallowed so the mode below is still switched to view.
				GwtLogger.debug("Error in firing AssessmentCreatedEvent.", exception);
			}
		}

		_assessmentMode = AssessmentMode.VIEW_MODE;

	}
	

	//--------------------------------------------------------------------------------------
	// HasAutomationID Implementation
	//--------------------------------------------------------------------------------------
	/**
	 * @return String
	 */
	@Override
	public String getAutomationID() 
	{
		return getAutomationID("Assessment");
	}

	/**
	 * @param requiredFieldList
	 */
	@Override
	public void setRequiredFields(ArrayList<RequiredFieldDTO> requiredFieldList) 
	{
	}

	@Override
	protected void initializeUiFieldMap() 
	{
	}
	
	@Override
	public String getAutomationIdPrefix() {
		return "Assessment";
	}

	//--------------------------------------------------------------------------------------
	// AssessmentView Implementation (cont.)
	//--------------------------------------------------------------------------------------
	@Override
	public void saveAssessment() {
		String htmlPaneId = this.getHtmlPaneId();
		doSaveAssessment(htmlPaneId);
	}	
	
	/**
	 * The flag is set before the checks, so it stays 1 even when no frame or state is found and
	 * nothing is saved.
	 */
	private native void doSaveAssessment(String htmlPaneId) /*-{

		$wnd.saveRequestedByJava = 1;
		var frame = $doc.getElementsByClassName("WangUlcFrame");
		if (frame != undefined)
		{
			if (frame[0] != undefined)
			{
				var pane = $doc.getElementById(htmlPaneId);
				var paneContentWindow = pane.contentWindow
				if (paneContentWindow != undefined)
				{
					var theScope = paneContentWindow.theStateStore.getState();
					if (theScope != undefined)
					{
						paneContentWindow.theStateStore.saveState(theScope, false);
						theScope.$root.$apply();
					}
				}
			}
		}

	}-*/;	
	
	@Override
	public void updateAssessmentDueToUpdatedMedications() {
		String htmlPaneId = this.getHtmlPaneId();
		doUpdateAssessmentDueToUpdatedMedications(htmlPaneId);		
		
	}
	
	private native void doUpdateAssessmentDueToUpdatedMedications(String htmlPaneId) /*-{
	
		$wnd.medicationsUpdated = true;

		// additional steps needed to patch the ICC to prompt the user
		var frame = $doc.getElementsByClassName("WangUlcFrame");
		if (frame != undefined) {
			if (frame[0] != undefined) {
				var pane = $doc.getElementById(htmlPaneId);
				var paneContentWindow = pane.contentWindow;
				if (paneContentWindow != undefined) {
					var theScope = paneContentWindow.theStateStore.getState();
					if (theScope != undefined) {
						theScope.assessment.view.restart();
					}
				}
			}
		}
	}-*/;
	
	
	/**
	 * The frame picks the data from assessmentLoadingPromise, so it must be set before goRoot
	 * runs.
	 */
	private native void doLoadPage(String paneId, int mode, String memberId, Integer assessmentId, String modules) /*-{
		var pane = $doc.getElementById(paneId);
		
		var paneContentWindow = pane.contentWindow;
		
		var assessmentLoadingPromise = {
				mode: mode,
				memberId: memberId,
				assessmentId: assessmentId,
				modules: modules
		};

		paneContentWindow.assessmentLoadingPromise = assessmentLoadingPromise;
		paneContentWindow.goRoot();
		
	}-*/;
	
	@Override
	public boolean isReadOnly() {
		// Also true when the page reports no unsaved changes, so a live but clean assessment
		// counts as read only.
		return _assessmentMode == AssessmentMode.VIEW_MODE || !isAssessmentDirty();
		
	}
	
	@Override
	public boolean isViewMode() {
		return _assessmentMode == AssessmentMode.VIEW_MODE;
	}
	
	private boolean isAssessmentDirty() {
		boolean isAssessmentDirty =  checkIfAssessmentIsDirty(this.getHtmlPaneId());
		return isAssessmentDirty;
	}
	
	private native void callAngularCleanup(String paneId) /*-{
		var pane = $doc.getElementById(paneId);
		var paneContentWindow = pane.contentWindow;
		
		paneContentWindow.cleanupAssessmentForClose();
	}-*/;
	
	/**
	 * A page that does not define checkAssessmentDirty is treated as dirty.
	 */
	private native boolean checkIfAssessmentIsDirty(String paneId) /*-{
		var pane = $doc.getElementById(paneId);
		var paneContentWindow = pane.contentWindow;
		
		if ( paneContentWindow.checkAssessmentDirty ) {
			return paneContentWindow.checkAssessmentDirty();
		}
		else {
			return true;
		}
	}-*/;

	@Override
	public void destroy() 
	{
		
		// Cleanup runs first so the frame can close before its contents are replaced with a blank
		// page.
		try
		{
			
			// Calling the cleanup method of ICC before the assessment is closed.
			callAngularCleanup(this.getHtmlPaneId());
			
			// set the src to a blank page
			String url = "about:blank";
			if(_htmlPane != null) 
			{
				_htmlPane.setContents("<iframe frameBorder='0' src='"+ url + "'/>");
			}

		}
		catch(Exception exception)
		{
			// Returning here still runs the finally block, so the pane is destroyed and nulled
			// even when cleanup fails.
			return;
		}
		finally
		{
			if(_htmlPane != null)
			{

				try
				{
					// destroys html fragment in dom
					_htmlPane.destroy();
				}
				catch(Exception exception)
				{
					// ignored
				}

				// Nulled so the guards above skip the pane on a second destroy.
				_htmlPane = null;
			}
			
			collectGarbage();
		}
	}
	
	// Triggers garbage collection to force removal of iframes from the DOM.
	// Any exception is swallowed since this step is not critical.
	private native void collectGarbage() /*-{
		try {
			if ($doc != undefined && $doc["com.google.gwt.user.client.DOM::getSafeCollectableHelperDiv"] != undefined) {
				var helperDiv = $doc["com.google.gwt.user.client.DOM::getSafeCollectableHelperDiv"];
				$doc.body.appendChild(helperDiv);
				helperDiv.innerHTML = "";
			}
		} catch(e) {}
	}-*/;
}
