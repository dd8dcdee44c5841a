/*
 * Handles the reply to a glossary lookup by abbreviation by passing a found entry to a GotGlossary
 * receiver, together with the start and end positions captured at construction. Failures go to the
 * base class and, when canRetry allows it, to a retry of the same request.
 */
package com.cyvaro.common.client.mvp.callbacks;

import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.service.helpers.GotGlossary;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetGlossaryByAbbreviationRequest;
import com.cyvaro.common.shared.service.action.GetGlossaryByAbbreviationResponse;

public final class GetGlossaryAbbreviationAsyncCallback extends BaseAsyncCallback<GetGlossaryByAbbreviationResponse> {

    /**
     * Passed through unchanged to the receiver; they are not checked or compared here.
     */
    private final int _end;
    private final int _start;
    private final GotGlossary _gotGlossary;
    private final GetGlossaryByAbbreviationRequest _request;

    public GetGlossaryAbbreviationAsyncCallback(final int end, final int start, final GotGlossary gotGlossary, final GetGlossaryByAbbreviationRequest request, final boolean canRetry, final boolean blockingRetry, final BusinessServiceType businessServiceType) {
        // The constructor takes end before start.
        super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);

        _end = end;
        _start = start;
        _gotGlossary = gotGlossary;
        _request = request;
    }

    @Override
    public void onFailure(final Throwable caught) {
        super.onFailure(caught);

        if (super.canRetry()) {
            super.onRetry(caught, _request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
        }
    }

    @Override
    public void onSuccess(GetGlossaryByAbbreviationResponse result) {
        super.onSuccess(result);
        // Both the glossary and its expanded term must be non-null; otherwise the receiver is
        // never called, so a miss produces no callback at all.
        if (result.getGlossary() != null && result.getGlossary().getGlossaryExpandedTerm() != null) {
            GwtLogger.debug("expanding to [" + result.getGlossary().getGlossaryTerm() + "], starting at " + _start + " ending at " + _end);
            // The positions are passed as start then end, the reverse of the constructor's order,
            // along with the abbreviation from the response.
            _gotGlossary.gotGlossary(_start, _end, result.getGlossary(), result.getAbbreviation());
        }
    }

    @Override
    public String getHumanDescription() { return "Get Glossary Entry"; }

}
