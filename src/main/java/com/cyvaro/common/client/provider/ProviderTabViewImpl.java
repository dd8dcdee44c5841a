/*
 * Builds the provider tab's UI: a vertical panel with a title bar above a tab set that holds a
 * Provider Profile tab and a Plan tab. Each inner tab gets its own view and a new presenter, built
 * from the parent presenter's model and event bus. setProfile only stores the profile, and layout
 * reads that stored value, so the profile must be set before layout for the title bar and the
 * profile presenter to receive it. The static helpers fullName and isEmpty are also used by
 * ProviderTitleBar.
 */
package com.cyvaro.common.client.provider;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.mvp.widget.TabSetExtendedTabClose;
import com.google.gwt.user.client.ui.Widget;
import com.mckesson.mhs.cmp.dto.shared.profile.ProviderDetailsProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.providers.ProviderDetailsDTO;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.layout.VLayout;
import com.smartgwt.client.widgets.tab.Tab;
import com.smartgwt.client.widgets.tab.TabSet;

public class ProviderTabViewImpl
    extends AbstractView<ProviderTabPresenter>
    implements ProviderTabView
{
    /**
     * Shared across instances and pre-incremented, so the first view gets index 1, the second gets
     * 2, and so on. The index goes to the AbstractView constructor.
     */
    private static int instanceIndex = 0;

    private final VLayout basePanel = new VLayout();
    private final TabSet baseTabSet = new TabSetExtendedTabClose();

    private ProviderTitleBar titleBar;
    private ProviderProfileViewImpl providerProfileView;
    private ProviderPlanViewImpl providerPlanView;

    private ProviderDetailsProfileDTO _profile;

    public ProviderTabViewImpl()
    {
        super( ++instanceIndex );
    }

    @Override
    public void layout()
    {
        ProviderDetailsDTO provider = getPresenter().getModel();

        // Called on the presenter before any tab is created.
        getPresenter().showView();

        // Tab order is fixed by these two calls: Profile first, then Plan.
        baseTabSet.addTab( createProfileTab() );
        baseTabSet.addTab( createProviderPlanTab() );

        titleBar = new ProviderTitleBar( provider );
        // The title bar's setProfile adds the gender, type and specialty rows even when _profile
        // is null; in that case those rows show the raw codes.
        titleBar.setProfile(_profile);

        // The title bar goes in above the tab set, so the order of these two addMember calls sets
        // the vertical order.
        basePanel.addMember( titleBar );
        basePanel.addMember( baseTabSet );
    }

    /**
     * Builds "last, first" and drops the comma when a part is missing. For example, ("Ann", "Lee")
     * gives "Lee, Ann", (null, "Lee") gives "Lee", and ("Ann", "  ") gives "Ann". If both parts
     * are empty, lastName is returned as it is, which may be null.
     */
    public static String fullName( String firstName, String lastName )
    {
        if ( isEmpty( firstName ) )
        {
            return lastName;
        }
        if ( isEmpty( lastName ) )
        {
            return firstName;
        }
        return lastName + ", " + firstName;
    }

    /**
     * Null, "" and whitespace-only strings all count as empty, because the value is trimmed before
     * the check.
     */
    public static boolean isEmpty( String string )
    {
        if ( string == null )
        {
            return true;
        }

        return string.trim().isEmpty();
    }


    private Tab createProfileTab()
    {
        ProviderDetailsDTO model = getPresenter().getModel();

        providerProfileView = new ProviderProfileViewImpl();

        // The presenter is created only for its side effects and is not kept here. It receives the
        // profile stored at layout time.
        new ProviderProfilePresenterImpl( getPresenter().getEventBus(), providerProfileView, model, getPresenter(), _profile );

        Tab providerProfileTab = new Tab( "Provider Profile" );
        providerProfileTab.setID( getAutomationID( "providerProfileTab" ) );
        providerProfileTab.setPane( providerProfileView.getRootCanvas() );

        return providerProfileTab;
    }

    private Tab createProviderPlanTab()
    {
        ProviderDetailsDTO model = getPresenter().getModel();
        providerPlanView = new ProviderPlanViewImpl();
        new ProviderPlanPresenterImpl( getPresenter().getEventBus(), providerPlanView, model,
                                        getPresenter()
                                            .getDataSourceFactory() );
        // The tab label passes through AbstractView.applyTerminology instead of being a fixed
        // string.
        Tab providerPlanTab = new Tab( AbstractView.applyTerminology( "Plan" ) );
        providerPlanTab.setID( getAutomationID( "providerPlanTab" ) );
        providerPlanTab.setPane( providerPlanView.getRootCanvas() );

        return providerPlanTab;
    }

    @Override
    protected void initializeUiFieldMap()
    {
        //Empty
    }

    @Override
    public String getAutomationIdPrefix()
    {
        return ProviderTabPresenterImpl.ID_PREFIX;
    }

    @Override
    public String getAutomationID()
    {
        return getAutomationID( ProviderTabPresenterImpl.ID_PREFIX );
    }

    @Override
    public Canvas getRootCanvas()
    {
        return basePanel;
    }

    @Override
    public Widget asWidget()
    {
        return basePanel;
    }

    @Override
    public Tab getBaseTab()
    {
        return null;
    }

    @Override
    public void setProfile( ProviderDetailsProfileDTO profileDTO )
    {
        // Only stores the value and does not redo the layout, so calling it after layout has no
        // effect on tabs that are already built.
        _profile = profileDTO;
    }
}
