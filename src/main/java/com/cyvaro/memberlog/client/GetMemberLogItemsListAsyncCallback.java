/*
 * Receives the result of a member log items search and loads it into the member log view's tree
 * under the node being opened. The opening node, user id and member id given at construction are
 * passed unchanged to the view on success. The request is kept so that a failed call can be
 * offered for retry.
 */
package com.cyvaro.memberlog.client;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetMemberLogItemsListBySearchCriteriaRequest;
import com.cyvaro.common.shared.service.action.GetMemberLogItemsListBySearchCriteriaResponse;
import com.smartgwt.client.widgets.tree.TreeNode;

public final class GetMemberLogItemsListAsyncCallback extends BaseAsyncCallback<GetMemberLogItemsListBySearchCriteriaResponse> {

    private final TreeNode                       _openingNode;
    private final Integer                        _currentUserId;
    private final String                         _memberId;
    private final MemberLogView                  _view;
    private final GetMemberLogItemsListBySearchCriteriaRequest _request;

    /**
     * The retry flags and service type go to the base callback along with a new watcher; the
     * request stored here is the one resent on retry.
     */
    public GetMemberLogItemsListAsyncCallback( final TreeNode openingNode, final Integer currentUserId, final String memberId, final MemberLogView view, final GetMemberLogItemsListBySearchCriteriaRequest request, final boolean canRetry, final boolean blockingRetry, final BusinessServiceType businessServiceType ) {
        super( new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType );
        this._openingNode = openingNode;
        this._currentUserId = currentUserId;
        this._memberId = memberId;
        this._view = view;
        this._request = request;
    }

    /**
     * {@inheritDoc}
     * 
     * This implementation offers a retry of the kept request when retrying is allowed.
     */
    @Override
    public void onFailure( final Throwable caught ) {
        super.onFailure( caught );
        // A retry is only offered when the base callback allows it; the message then reads, for
        // example, "Could not complete Get Member Log Items : timeout".
        if ( super.canRetry() ) {
            super.onRetry( caught, _request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage() );
        }
    }

    @Override
    public void onSuccess( final GetMemberLogItemsListBySearchCriteriaResponse result ) {
        super.onSuccess( result );
        // The base success handling runs first, then the view fills the tree under _openingNode
        // from the result.
        _view.loadMemberLogItemsIntoTree( this._openingNode, this._currentUserId, this._memberId, result );
    }

    @Override
    public String getHumanDescription() {
        return "Get Member Log Items";
    }
}
