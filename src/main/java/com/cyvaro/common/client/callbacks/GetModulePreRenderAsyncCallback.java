/*
 * Handles the reply to a module pre-render configuration request and hands the outcome to an
 * EntryPointLoader. On a successful reply that has no error text and has a user profile, it first
 * sets error text if the profile lacks the MEMVW activity. It then caches the application
 * pre-render config, the config settings and the profile under fixed keys, assigns hot keys, and
 * calls launchWidget with whatever the response holds. On failure the base handling runs and, when
 * allowed, the same request is retried with this callback. A cancelled retry launches the widget
 * with nulls and the failure message.
 */
package com.cyvaro.common.client.callbacks;

import com.cyvaro.common.client.AssignHotKeys;
import com.cyvaro.common.client.EntryPointLoader;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.ExtendedAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetModulePreRenderConfigRequest;
import com.cyvaro.common.shared.service.action.GetModulePreRenderConfigResponse;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;

public final class GetModulePreRenderAsyncCallback extends BaseAsyncCallback<GetModulePreRenderConfigResponse> {

    /**
     * Kept so that a retry can resend the same request.
     */
    private final GetModulePreRenderConfigRequest request;
    private final String moduleName;
    private EntryPointLoader parent;



    public GetModulePreRenderAsyncCallback(final GetModulePreRenderConfigRequest request, String moduleName, EntryPointLoader parentToCallback) {
        super(new ExtendedAsyncCallbackWatcherImpl(), true, true, BusinessServiceType.ADMIN);
        this.request = request;
        parent = parentToCallback;
        this.moduleName = moduleName;
    }

    @Override
    public void onSuccess(GetModulePreRenderConfigResponse result) {
        super.onSuccess(result);
        if(result.getErrorText()==null){
            if(result.getUserProfile()!=null){
                // The permission error is set, but the values below are still cached, so the
                // loader receives both the error text and the profile.
                if (!result.getUserProfile().userHasActivity(ActivityAbbreviationType.MEMVW)) {
                    result.setErrorText("This user does not have the required MEMVW permission.");
                }
                CacheManager.getInstance().put("applicationPreRenderConfig", result.getApplicationPreRenderConfig());
                CacheManager.getInstance().put("configSettings", result.getConfigSettings());
                CacheManager.getInstance().put("userProfile", result.getUserProfile());
            }
        }

        // Runs for every successful reply, including replies that carry error text or no profile.
        AssignHotKeys ahk = new AssignHotKeys();
        ahk.assignHotKeys(result);

        this.parent.launchWidget(result.getConfigSettings(), result.getApplicationPreRenderConfig(), result.getErrorText(), result.getUserProfile());
    }



    @Override
    public String getHumanDescription() {
        return "Get " + moduleName + " Module Pre-Configuration";
    }

    @Override
    public void onFailure(Throwable caught) {
        super.onFailure(caught);

        if (super.canRetry()) {
            super.onRetry(caught, request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
        }
    }

    @Override
    protected void onCancelRetryDialog(String failureMessage, Throwable caught) {
        super.onCancelRetryDialog(failureMessage, caught);
        // A server error or a cancelled retry ends the call, so the loader is told why it cannot start.
        this.parent.launchWidget(null, null, "Could not complete " + getHumanDescription() + " : " + caught.getMessage(), null);
    }

}
