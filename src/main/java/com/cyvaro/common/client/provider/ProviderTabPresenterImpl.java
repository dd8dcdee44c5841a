/*
 * Drives the provider tab by registering itself with its view and making sure a
 * ProviderDetailsProfileDTO is available before layout. The profile is held in a static field, so
 * once any instance stores it, later presenters hand it to their view and lay out at once. If no
 * profile has been stored yet, an asynchronous provider-facility request goes out for the current
 * user, with a ProviderDetailsProfileAsyncCallback. setProfile writes the shared field and passes
 * the profile on to the view.
 */
package com.cyvaro.common.client.provider;

import com.cyvaro.common.client.core.AbstractPresenter;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.DataSourceFactory;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetProviderDetailsProfileRequest;
import com.mckesson.mhs.cmp.dto.shared.profile.ProviderDetailsProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.providers.ProviderDetailsDTO;

public class ProviderTabPresenterImpl
    extends AbstractPresenter<ProviderTabView, ProviderDetailsDTO>
    implements ProviderTabPresenter
{
    public static final String ID_PREFIX = "provider";

    private String tabId;
    /**
     * Static, so one profile is shared by every instance. After the first setProfile call, new
     * presenters send no request.
     */
    private static ProviderDetailsProfileDTO profileDTO;

    public ProviderTabPresenterImpl( EventBus eventBus, ProviderTabView view, ProviderDetailsDTO model,
                                     DataSourceFactory dataSourceFactory )
    {
        super( eventBus, view, model, dataSourceFactory );

        // This must happen before lazyLoadProfileDTO, because ProviderTabViewImpl.layout calls
        // getPresenter() right away.
        view.setPresenter( this );
        lazyLoadProfileDTO( view );
    }

    private void lazyLoadProfileDTO( ProviderTabView view )
    {
        if ( profileDTO == null )
        {
            issueGetProfileRequest( view );
        }
        else
        {
            // The profile is set before layout because layout passes the view's stored profile to
            // the profile tab and the title bar. Reversing these calls would lay out with a null
            // profile.
            view.setProfile( profileDTO );
            view.layout();
        }
    }

    private void issueGetProfileRequest( ProviderTabView view )
    {
        // Requires a UserProfileDTO cached under "userProfile". Its user id becomes the request's
        // ccms id.
        UserProfileDTO userProfile = (UserProfileDTO) CacheManager.getInstance().get( "userProfile" );
        // The request is created with the callback's class name.
        GetProviderDetailsProfileRequest request =
            new GetProviderDetailsProfileRequest( ProviderDetailsProfileAsyncCallback.class.getName() );

        request.setCcmsId( userProfile.getUserId() );
        // The callback is given this presenter, the view and the request, so it has what it needs
        // once the response arrives.
        BusinessServiceFactory.getProvFacBusinessService()
                              .execute(
                                  request,
                                  new ProviderDetailsProfileAsyncCallback( this, view, request, true,
                                                                           false, BusinessServiceType.PROVFAC ) );
    }

    @Override
    public void showView()
    {

    }

    @Override
    public String getAutomationIdPrefix()
    {
        return ID_PREFIX;
    }

    @Override
    public void destroyView()
    {
        getView().destroy();
    }

    @Override
    public void hideView()
    {
        getView().hide();
    }

    @Override
    public void renderView()
    {
        getView().render();
    }

    @Override
    public void setProfile( ProviderDetailsProfileDTO profileDTO )
    {
        ProviderTabPresenterImpl.profileDTO = profileDTO;
        getView().setProfile( profileDTO );
    }

    @Override
    public ProviderDetailsProfileDTO getProfile()
    {
        return profileDTO;
    }

    @Override
    public String getTabId()
    {
        return tabId;
    }

}
