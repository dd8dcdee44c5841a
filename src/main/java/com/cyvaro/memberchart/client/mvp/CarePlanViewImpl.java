/*
 * Hosts the care plan page in an iframe inside an HTMLPane and connects it to GWT in both
 * directions. layout() publishes functions on $wnd.Lesage that the page calls with its iframe id;
 * these fire event-bus requests that CarePlanPresenter answers. The native helpers go the other
 * way, reaching into the iframe's contentWindow to save, check for edits, refresh and clean up. A
 * save result returns through notifyCarePlanSaveResult, and after destroy() the pane is gone and
 * positioning calls do nothing.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.event.SaveSuccessEvent;
import com.cyvaro.common.client.util.ConfigSettingsUtil;
import com.cyvaro.memberchart.client.event.CarePlanMemberIdRequestEvent;
import com.cyvaro.memberchart.client.event.CarePlanReadOnlyModeRequestEvent;
import com.google.gwt.user.client.ui.Widget;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.smartgwt.client.types.ContentsType;
import com.smartgwt.client.types.Overflow;
import com.smartgwt.client.util.SC;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.HTMLPane;

public class CarePlanViewImpl extends AbstractView<CarePlanPresenter> implements CarePlanView
{

    /**
     * Shared counter; each instance takes the next index, starting at 1, for its automation ids.
     */
    private static int instanceIndex = 0;
    private HTMLPane _basePanel = new HTMLPane();
    /**
     * Holds the callback from the latest saveCarePlan call. Each call replaces it, so only the
     * most recent caller is told the result.
     */
    private SaveCarePlanCallback saveCarePlanCallback;
    /**
     * Set by destroy(). resizeTo and hide check it because _basePanel is null afterwards.
     */
    private boolean destroyed = false;

    public CarePlanViewImpl()
    {
        super(++instanceIndex);
    }

    public Widget asWidget()
    {
        return _basePanel;
    }

    public void layout()
    {
        // The pane does not redraw its iframe on resize.
        _basePanel.setOverflow(Overflow.HIDDEN);
        _basePanel.setContentsType(ContentsType.PAGE);
        _basePanel.setWidth100();
        _basePanel.setHeight100();
        _basePanel.setRedrawOnResize(false);

        // The member-id and read-only functions are static and route by iframe id. The save-result
        // function is bound to this instance, so the view laid out most recently receives every
        // page's save result.
        registerGetReadOnly();
        registerGetMemberId();
        registerGetEditPermissions();
        registerGetViewPermissions();
        registerNotifyCarePlanSaveResult(this);
    }

    /**
     * Fires the request on the application event bus and reads the answer straight away. If no
     * presenter owns the iframe, the value is whatever the event held when it was fired.
     */
    public static boolean getReadOnly(String iframeId)
    {
        CarePlanReadOnlyModeRequestEvent event = CarePlanReadOnlyModeRequestEvent.fire(
            Application.getInstance().getEventBus(),
            iframeId);
        return event.isReadOnly();
    }

    /**
     * Returns the inverse of the MEMSAVED activity check.
     */
    public static boolean getSavingsEditPermission(String iframeId)
    {
        if (!ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.MEMSAVED))
        {
            return true;
        }
        return false;
    }

    /**
     * Returns the inverse of the MEMSAVVW activity check.
     */
    public static boolean getSavingsViewPermission(String iframeId)
    {
        if (!ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.MEMSAVVW))
        {
            return true;
        }
        return false;
    }

    public static String getMemberId(String iframeId)
    {
        CarePlanMemberIdRequestEvent event = CarePlanMemberIdRequestEvent.fire(
            Application.getInstance().getEventBus(),
            iframeId);
        return event.getMemberId();
    }

    /**
     * Exposes the static read-only lookup as $wnd.Lesage.getReadOnly, with the JSNI signature
     * naming its String parameter.
     */
    native public void registerGetReadOnly() /*-{
        $wnd.Lesage.getReadOnly = function(iframeId)
        {
            return @com.cyvaro.memberchart.client.mvp.CarePlanViewImpl::getReadOnly(Ljava/lang/String;)(iframeId);
        }
    }-*/;

    native public void registerGetMemberId() /*-{
        $wnd.Lesage.getMemberId = function(iframeId)
        {
            return @com.cyvaro.memberchart.client.mvp.CarePlanViewImpl::getMemberId(Ljava/lang/String;)(iframeId);
        }
    }-*/;

    native public void registerGetEditPermissions() /*-{

    }-*/;

    native public void registerGetViewPermissions() /*-{

    }-*/;

    private void notifyCarePlanSaveResult(String errorMessage)
    {
        // A null, empty or whitespace-only message counts as success. For example, "  " trims to
        // length 0 and succeeds, while "timeout" fails.
        if (errorMessage == null || errorMessage.trim().length() == 0)
        {
            if (saveCarePlanCallback != null)
            {
                saveCarePlanCallback.onSuccess();
            }
            // This fires even when no callback is set, and it carries the presenter model's member
            // id.
            SaveSuccessEvent.fire(
                getPresenter().getEventBus(),
                this,
                getPresenter().getModel().getMemberId());
        }
        else
        {
            // The page's message is shown to the user before the failure callback runs.
            SC.say("Error saving care plan. " + errorMessage);
            if (saveCarePlanCallback != null)
            {
                saveCarePlanCallback.onFailure();
            }
        }
    }
    
    /**
     * Binds the save-result function to the given view instance, so the page's call reaches that
     * view's private handler.
     */
    native public void registerNotifyCarePlanSaveResult(CarePlanViewImpl view) /*-{
        $wnd.Lesage.notifyCarePlanSaveResult = function(errorMessage)
        {
            view.@com.cyvaro.memberchart.client.mvp.CarePlanViewImpl::notifyCarePlanSaveResult(Ljava/lang/String;)(errorMessage);
        }
    }-*/;

    @Override
    public String getAutomationID()
    {
        return super.getAutomationID(getAutomationIdPrefix());
    }

    @Override
    public Canvas getRootCanvas()
    {
        return _basePanel;
    }

    @Override
    protected void initializeUiFieldMap()
    {
    }

    @Override
    public String getAutomationIdPrefix()
    {
        return "carePlan";
    }

    @Override
    public String getHtmlPaneId()
    {
        // The same id is used for the iframe's id and name and is passed in its query string, so
        // the page can name itself in the $wnd.Lesage calls.
        return getAutomationID("cppage");
    }

    @Override
    public void setCarePlanContentsURL(String url)
    {
        String htmlPaneId = getHtmlPaneId();
        // The iframe id is appended as "?iframeId=" plus the pane id. For example, a url
        // "plan.html" with pane id "p" gives the src "plan.html?iframeId=p".
        _basePanel.setContents(
            "<iframe frameBorder='0' width='100%' height='100%' id='" + htmlPaneId + "' name='"
                + htmlPaneId
                + "' src='"
                + url
                + "?iframeId="
                + htmlPaneId
                + "'"
                + "/>");
    }

    @Override
    public boolean isReadOnly()
    {
        // The view reports itself read-only exactly when the page has no unsaved edits.
        return !isCarePlanDirty();
    }

    @Override
    public void saveCarePlan(SaveCarePlanCallback callback)
    {
        // The callback is stored before the page is asked to save, so notifyCarePlanSaveResult can
        // find it when the page reports back.
        this.saveCarePlanCallback = callback;
        String htmlPaneId = getHtmlPaneId();
        doSaveCarePlan(htmlPaneId);
    }

    /**
     * Calls the page's own saveCarePlan. The result comes back later, when the page calls
     * $wnd.Lesage.notifyCarePlanSaveResult.
     */
    private native void doSaveCarePlan(String htmlPaneId) /*-{
        var cpfr = $doc.getElementById(htmlPaneId).contentWindow;
        cpfr.saveCarePlan();
    }-*/;

    @Override
    public boolean isCarePlanDirty()
    {
        return checkIfCarePlanIsDirty(getHtmlPaneId());
    }

    private native boolean checkIfCarePlanIsDirty(String htmlPaneId) /*-{
        var cpfr = $doc.getElementById(htmlPaneId).contentWindow;
        return cpfr.careplan.isCarePlanDirty();
    }-*/;

    @Override
    public void refresh()
    {
        doRefresh(getHtmlPaneId());
    }

    private native void doRefresh(String htmlPaneId) /*-{
        var cpfr = $doc.getElementById(htmlPaneId).contentWindow;
        cpfr.careplan.refreshCarePlan();
    }-*/;

    @Override
    public void resizeTo(int left, int top, int width, int height)
    {
        if (!destroyed)
        {
            // setRect places the pane at absolute page coordinates. The pane is drawn on first use
            // and made visible on every call.
            _basePanel.setRect(left, top, width, height);
            if (!_basePanel.isDrawn())
            {
                _basePanel.draw();
            }
            _basePanel.setVisible(true);
        }
    }

    @Override
    public void hide()
    {
        if (!destroyed)
        {
            _basePanel.setVisible(false);
        }
    }

    @Override
    public void destroy()
    {
        // The flag is set first, so resizeTo and hide do nothing from here on even if the cleanup
        // below throws.
        destroyed = true;
        try
        {
            // Asks the page to tear down its contents, then swaps the iframe for a blank one. Any
            // exception is swallowed so the finally block still runs.
            callAngularCleanup(getHtmlPaneId());
            String url = "about:blank";
            if (_basePanel != null)
                _basePanel.setContents("<iframe frameBorder='0' src='" + url + "'" + "/>");
        }
        catch (Exception e)
        {
            // do nothing.
        }
        finally
        {
            // The pane is destroyed and its reference cleared whether or not the cleanup above
            // succeeded.
            if (_basePanel != null)
            {
                try
                {
                    _basePanel.destroy();
                }
                catch (Exception e)
                {
                    // Errors while destroying the pane are ignored.
                }
                _basePanel = null;
            }
            // Triggers a collection only where the window provides CollectGarbage.
            collectGarbage();
        }
    }

    private native void callAngularCleanup(String htmlPaneId) /*-{
        var cpfr = $doc.getElementById(htmlPaneId).contentWindow;
        cpfr.careplan.destroyCarePlanContents();
    }-*/;
    
    private native void collectGarbage() /*-{
        if ($wnd.CollectGarbage) {
            $wnd.CollectGarbage();
        }
    }-*/;

    public interface SaveCarePlanCallback
    {
        void onSuccess();

        void onFailure();
    }

}
