/*
 * Shows a provider's profile view in a modal window with a Continue button beneath it. The
 * constructor puts the presenter's view root canvas into the root layout, and both the title bar
 * close button and Continue call destroy. destroy removes the stored handler registrations,
 * destroys the button, hides the window and then hands over to the parent's destroy.
 */
package com.cyvaro.common.client.mvp.widget;

import com.cyvaro.common.client.core.AbstractWindow;
import com.cyvaro.common.client.provider.ProviderProfilePresenter;
import com.google.gwt.event.shared.HandlerRegistration;
import com.smartgwt.client.widgets.IButton;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.events.CloseClickEvent;
import com.smartgwt.client.widgets.events.CloseClickHandler;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.VLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents the modal window for displaying information about a provider.
 * It wraps the provider details view.
 */
public class ProviderDetailsWindowImpl extends AbstractWindow implements ProviderDetailsWindow {
    
    private IButton continueButton = new IButton("Continue");
    private static String TITLE = "Provider Details";
    /**
     * Shared by all instances; each constructor bumps it first, so every window passes the next
     * number to the parent constructor.
     */
    private static int instanceIndex = 0;
    /**
     * Holds the close-click registration so destroy can remove it.
     */
    private List<HandlerRegistration> handlerRegistrationList = new ArrayList<HandlerRegistration>();
    private VLayout _rootLayout = new VLayout();

    public ProviderDetailsWindowImpl(final ProviderProfilePresenter presenter) {

        super(++instanceIndex);
        
        // IDs for the window and the button are derived by getAutomationID from the CONTROL names.
        setID(getAutomationID(ProviderDetailsWindow.CONTROL.PROVIDER_DETAILS_WINDOW.getName()));

        this.setTitle(TITLE);
        this.setWidth(900);
        this.setHeight100();
        this.setShowMinimizeButton(false);
        this.setIsModal(true);
        this.setShowModalMask(true);
        this.setShowCloseButton(true);
        this.centerInPage();
        
        handlerRegistrationList.add(this.addCloseClickHandler(new CloseClickHandler() {

            @Override
            public void onCloseClick(CloseClickEvent event) {
                // Closing through the title bar follows the same path as Continue.
                destroy();
            }
                }));

        /*
         * Root Layout
         */

        _rootLayout.setWidth100();
        _rootLayout.setHeight100();

        HLayout buttonsHLayout = new HLayout();
        buttonsHLayout.setWidth100();
        // The 375-pixel left margin places the button partway across the 900-pixel window rather
        // than at the left edge.
        buttonsHLayout.setLayoutLeftMargin(375);
        buttonsHLayout.setLayoutTopMargin(0);
        buttonsHLayout.setLayoutBottomMargin(5);

        continueButton.setID(getAutomationID(ProviderDetailsWindow.CONTROL.CONTINUE_BUTTON.getName()));
        buttonsHLayout.addMember(continueButton);


        buttonsHLayout.setLayoutTopMargin(0);

        _rootLayout.setMargin(10);
        // The presenter must already have a view, since its root canvas is added here above the
        // button row.
        _rootLayout.addMember(presenter.getView().getRootCanvas());
        _rootLayout.addMember(buttonsHLayout);

    	/*
         * Add the completed root layout VLayout to the Dialog component
    	 */

        this.addItem(_rootLayout);

    	/*
         * Continue button event handler: close down window:
    	 */

        continueButton.addClickHandler(new ClickHandler() {
            public void onClick(ClickEvent event) {
                destroy();
            }
        });
    }

    @Override
    protected void initializeUiFieldMap() {
    }

    @Override
    public String getAutomationIdPrefix() {
        return null;
    }

    @Override
    public void destroy() {
        // Registrations are removed and the list cleared, so running destroy again does not remove
        // them twice.
        if (handlerRegistrationList != null) {
            for (HandlerRegistration registration : handlerRegistrationList) {
                registration.removeHandler();
            }
            handlerRegistrationList.clear();
        }
        if (continueButton != null) {
            continueButton.destroy();
        }
        hide();
        super.destroy();
    }
}
