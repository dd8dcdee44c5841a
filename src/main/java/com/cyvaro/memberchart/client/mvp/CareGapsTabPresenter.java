/*
 * Presents a member's care gaps tab. It keeps the member id, links itself to the view and has the
 * view build its controls. On the first loadModel call it requests the member's care gaps from the
 * use-case service and stores the response as the model. Later calls answer from that stored model
 * without another request.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractPresenter;
import com.cyvaro.common.client.core.DataSourceFactory;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.callbacks.Callbacks;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetMemberCareGapsRequest;
import com.cyvaro.common.shared.service.action.GetMemberCareGapsResponse;

public class CareGapsTabPresenter extends AbstractPresenter<CareGapsTabView, GetMemberCareGapsResponse>{
    
    /**
     * The view returns this same prefix, so the automation ids from presenter and view share one
     * namespace.
     */
    public static final String ID_PREFIX = "MemberCareGapsTabPresenter";

    
    private String _memberId = null;
    
    public CareGapsTabPresenter(EventBus eventBus, CareGapsTabView view, DataSourceFactory dataSourceFactory,String memberId) 
    {
        // No model is passed in. The model stays null until the first load succeeds in loadModel.
        super(eventBus, view, null, dataSourceFactory);
        _memberId = memberId;
        // The presenter must be set before layout, because layout builds the grid's data source
        // from getPresenter().
        view.setPresenter(this);
        view.layout();
        setCustomLabels();
    }
    
    public String getMemberId()
    {
        return _memberId;
    }

    @Override
    public String getAutomationIdPrefix()
    {
        return ID_PREFIX;
    }

    @Override
    public void renderView()
    {
        getView().render();
    }
    
    /**
     * The callback may be null. A failed request leaves the model null, so the next call sends the
     * request again. Two calls made before the first response arrives each send their own request.
     */
    public void loadModel(final Callbacks.ResponseCallback<GetMemberCareGapsResponse> callback)
    {
        if (getModel()==null)
        {
            GetMemberCareGapsRequest request = new GetMemberCareGapsRequest(getMemberId());
    
            BusinessServiceFactory.getUseCaseService().execute(request,Callbacks.createRetriableCallback(
                                            BusinessServiceType.USECASE, request, 
                                            new Callbacks.ResponseCallback<GetMemberCareGapsResponse>()
            {
    
                @Override
                public void onSuccess(GetMemberCareGapsResponse model)
                {
                    // The model is stored before the callback runs, so code called back can
                    // already read it through getModel().
                    setModel(model);
                    if (callback!=null)
                        callback.onSuccess(model);
                }
    
                @Override
                public void onError()
                {
                    if (callback!=null)
                        callback.onError();
                }
    
            }));
        }
        else if (callback!=null)
            callback.onSuccess(getModel());
        
    }
    
}
