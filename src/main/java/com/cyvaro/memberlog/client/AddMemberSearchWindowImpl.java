/*
 * Builds a modal member search popup for adding members to the member log. The constructor that
 * takes a member log view and presenter sets the window ID and overflow, then sizes and centers
 * the window. It also creates the search view and, when a view is given, a search presenter whose
 * record click handler is an AddMemberSearchRecordClickHandler pointing back at this window, and
 * then lays out the content. That handler calls cleanUp after sending the follow request, and so
 * do the cancel button and the close box, so each of these exits hides the window and marks it for
 * destruction.
 */
package com.cyvaro.memberlog.client;

import com.cyvaro.common.client.core.AbstractWindow;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.DataSourceFactory;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.widget.AutomatableButton;
import com.cyvaro.common.client.mvp.widget.MemberSearchTabPresenter;
import com.cyvaro.common.client.mvp.widget.MemberSearchTabPresenterImpl;
import com.cyvaro.common.client.mvp.widget.MemberSearchTabView;
import com.cyvaro.common.client.mvp.widget.MemberSearchTabViewImpl;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.Overflow;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.events.CloseClickEvent;
import com.smartgwt.client.widgets.events.CloseClickHandler;
import com.smartgwt.client.widgets.grid.events.RecordClickHandler;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.VLayout;

/**
 * AddMemberSearchWindowImpl handles the requirement for a member search to add
 * a member to the member log record.
 */
public class AddMemberSearchWindowImpl extends AbstractWindow implements AddMemberSearchWindow {

    /**
     * Shared by all instances and pre-incremented in each constructor, so the first window uses 2
     * and the next 3; the value is passed to the superclass and, in initialize, to the search
     * presenter.
     */
    private static Integer                instanceIndex = 1;

    private MemberSearchTabPresenter      memberSearchPresenter;
    private MemberSearchTabView           memberSearchView;
    private final MemberLogView        myWorkTabView;
    private final MemberLogPresenter   myWorkTabPresenter;

    /**
     * Field initializers run after the superclass constructor returns, so this automation ID is
     * built once the window's index has been passed to super.
     */
    private AutomatableButton             _cancelButton = new AutomatableButton( "Cancel", getAutomationID( CONTROL.ADD_MEMBER_SEARCH_CANCEL_BUTTON ) );

    /**
     * Leaves the member log view and presenter null and does not call initialize, so no search
     * view, presenter or layout is built here.
     */
    public AddMemberSearchWindowImpl() {
        super( ++instanceIndex );
        this.myWorkTabView = null;
        this.myWorkTabPresenter = null;
    }

    public AddMemberSearchWindowImpl( final EventBus eventBus, 
                                      final MemberLogView view, 
                                      final MemberLogPresenter presenter, 
                                      final DataSourceFactory dataSourceFactory, 
                                      final RecordClickHandler recordClickHandler ) {
        super( ++instanceIndex );
        this.setID( getAutomationID( AddMemberSearchWindow.CONTROL.ADD_MEMBER_SEARCH_WINDOW ) );
        this.setOverflow( Overflow.AUTO );

        this.myWorkTabView = view;
        this.myWorkTabPresenter = presenter;
        initialize( eventBus, dataSourceFactory, recordClickHandler );
    }

    private void initialize( final EventBus eventBus, 
                             final DataSourceFactory dataSourceFactory, 
                             final RecordClickHandler addRecordClickHandler ) {
        final int dialogWidth = 940;
        setWidth( dialogWidth );
        setHeight( 610 );

        this.setShowMinimizeButton( false );
        this.setIsModal( true );
        this.setShowModalMask( true );
        this.centerInPage();

        // The profile comes from the shared cache under the "userProfile" key and is handed to the
        // search presenter.
        final UserProfileDTO userProfile = (UserProfileDTO) CacheManager.getInstance().get( "userProfile" );
        this.memberSearchView = new MemberSearchTabViewImpl();
        
        // The search presenter is only created when a member log view was supplied; its record
        // click handler receives this window so a chosen result can close it.
        if ( myWorkTabView != null ) {
        	this.memberSearchPresenter = new MemberSearchTabPresenterImpl( eventBus, 
        			this.memberSearchView, 
        			userProfile,                                           
        			dataSourceFactory,    
        			instanceIndex,
        			new AddMemberSearchRecordClickHandler( myWorkTabView, myWorkTabPresenter, this, eventBus ) );
        }
        
        // Must run after the search view is assigned, because layout places that view's root
        // canvas in the window.
        layout();
    }

    /**
     * Builds the window content: the terminology adjusted title, the member search view and the button bar
     * with the cancel button.
     */
    public void layout() {

        setTitle( TerminologyHelper.adjustForTerminology( CONTROL.ADD_MEMBER_SEARCH_WINDOW_TITLE.getName() ) );
        final VLayout basePanel = new VLayout();

        final HLayout buttonsHLayout = new HLayout();
        buttonsHLayout.setWidth100();
        buttonsHLayout.setMargin( 20 );
        buttonsHLayout.setAlign( Alignment.RIGHT );

        buttonsHLayout.addMember( _cancelButton );
        // Cancel and the window's close box both route to cleanUp, so the window is hidden and
        // marked for destruction whichever way the user leaves.
        _cancelButton.addClickHandler( new ClickHandler() {
            @Override
            public void onClick( final ClickEvent event ) {
                cleanUp();
            }
        } );
        
        this.addCloseClickHandler( new CloseClickHandler() {
            @Override
            public void onCloseClick( final CloseClickEvent closeClickEvent ) {
                cleanUp();
            }
        } );

        // The results section is shown from the start so that search hits appear inside this
        // popup.
        this.memberSearchView.showResultsSection( true );
        this.memberSearchView.getRootCanvas().setMargin( 3 );
        basePanel.addMember( this.memberSearchView.getRootCanvas() );
        basePanel.addMember( buttonsHLayout );
        addItem( basePanel );

    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Cleaning up this window consists of hiding it and marking it for destruction.
     */
    @Override
    public void cleanUp() {
        // Hiding first takes the window off screen at once; marking for destruction then lets its
        // resources be released.
        hide();
        markForDestroy();
    }

    /**
     * This is not used here.
     */
    @Override
    protected void initializeUiFieldMap() {
    }

    private String getAutomationID( CONTROL control ) {
        return getAutomationID( control.getName() );
    }

    @Override
    public String getAutomationIdPrefix() {
        return null;
    }

}
