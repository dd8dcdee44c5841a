/*
 * Shows a modal error window with three plain-language sections, a continue button and a
 * collapsible HTML detail table. A caller takes the shared instance from getInstance, then calls
 * showError with one ErrorDTO or showBundle with a list of RetryBundle entries. Both rebuild the
 * label texts and the detail pane and set reloadApplication from the blocking flags. The >> button
 * toggles the detail pane and a Select button while resizing the window, and onResized keeps the
 * pane sized to the space left below. Pressing continue hands the dialog and the reload flag to
 * ContinueUponErrorButtonClickHandler, and destroy releases the handlers and clears the shared
 * instance.
 */
package com.cyvaro.common.client.core.error;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.handlers.ContinueUponErrorButtonClickHandler;
import com.cyvaro.common.client.util.ClientUtil;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.google.gwt.user.client.Cookies;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.widgets.HTMLPane;
import com.smartgwt.client.widgets.IButton;
import com.smartgwt.client.widgets.Img;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.Window;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.events.ResizedEvent;
import com.smartgwt.client.widgets.events.ResizedHandler;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.LayoutSpacer;
import com.smartgwt.client.widgets.layout.VLayout;
import com.smartgwt.client.widgets.layout.VStack;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ErrorMessageDialog extends Window implements ErrorWindow, ResizedHandler
{
    /**
     * getInstance creates this lazily and destroy resets it to null. The more-info toggle also
     * resizes the window through this field rather than through the instance that received the
     * click.
     */
    private static ErrorMessageDialog singleton = null;
    
    private IButton continueButton = new IButton("Continue");
               
    private IButton selectButton = new IButton("Select");
    
    /**
     * Its title doubles as the expanded state: >> means the details are hidden, and << means they
     * are shown.
     */
    private IButton showMoreInfoButton = new IButton(">>");
    
    private Label whatHappenedMessageLabel = new Label();
    
    private Label whatCanYouDoMessageLabel = new Label();
    
    private Label howWillThisAffectYouMessageLabel = new Label();
    
    private HTMLPane htmlPane = new HTMLPane();
    
    /**
     * Gains one ErrorDTO for each RetryBundle passed to showBundle; showError does not add to it.
     */
    private ArrayList<ErrorDTO> errorBundle = new ArrayList<ErrorDTO>();
       
    /**
     * Read when continue is clicked and passed to the continue handler as a boxed copy, so the
     * handler sees the value set by the latest showError or showBundle.
     */
    private boolean reloadApplication = false;
    
    // ------------ HandlerRegistration Fields ----------------------------------------------------
    private List<HandlerRegistration> handlerRegistrationList = new ArrayList<HandlerRegistration>();
    
    /**
     * Returns the shared dialog, building it on the first call and again after destroy has cleared
     * the field.
     */
    public static ErrorMessageDialog getInstance()
    {
        if (singleton == null)
        {
            singleton = new ErrorMessageDialog();
        }

        return singleton;
    }
    
    public ErrorMessageDialog()
    {
        continueButton.setID("errorWindowContinueButton");

        setWidth(600);
        setHeight(340);
        setTitle("Error");
        setShowMinimizeButton(false);
        setShowMaximizeButton(true);
        setShowModalMask(true);
        // Together with the modal mask, this blocks clicks on the rest of the page. With no close
        // button, continue is the only control that dismisses the window.
        setIsModal(true);
        setShowCloseButton(false);
        centerInPage();

        VStack rootVLayout = new VStack();
        rootVLayout.setWidth100();
        rootVLayout.setHeight(130);
        rootVLayout.setMargin(5);

        HLayout buttonsHLayout = new HLayout();
        buttonsHLayout.setWidth100();
        buttonsHLayout.setMembersMargin(15);
        buttonsHLayout.setHeight(20);

        // Only the continuebutton is shown at the start.
        // The other buttons can be shown by clicking on the moreInfo >> button.
        // All the buttons in this screen are simple UI actions and do not constitute a workflow.

        continueButton.setAlign(Alignment.CENTER);
        selectButton.setVisible(false);

        buttonsHLayout.addMember(new LayoutSpacer());
        buttonsHLayout.addMember(continueButton);
        buttonsHLayout.addMember(selectButton);
        buttonsHLayout.addMember(new LayoutSpacer());

        // 1. What Happened - One line description of the error message
        VLayout whatHappenedVLayout = new VLayout();
        whatHappenedVLayout.setHeight(60);

        HLayout whatHappenedHLayout = new HLayout();
        whatHappenedHLayout.setWidth100();

        whatHappenedHLayout.setHeight(32);
        // Smart GWT resolves the [SKIN] prefix against the loaded skin's image directory; the icon
        // is fixed at 32 by 32 to match the row height.
        Img errImg = new Img("[SKIN]/Dialog/error.png", 32, 32);

        Label whatHappenedLabel = new Label("<b>What happened</b>");
        whatHappenedLabel.setWidth100();
        whatHappenedLabel.setHeight(20);
        whatHappenedLabel.setPadding(5);

        // This placeholder stays visible only until showError or showBundle replaces it.
        whatHappenedMessageLabel.setContents("(errorMessage)");
        whatHappenedMessageLabel.setID("errorWindowMessageLabel");
        whatHappenedMessageLabel.setHeight(20);
        whatHappenedMessageLabel.setPadding(5);
        whatHappenedMessageLabel.setWidth100();

        whatHappenedVLayout.addMember(whatHappenedLabel);
        whatHappenedVLayout.addMember(whatHappenedMessageLabel);

        whatHappenedHLayout.addMember(errImg);
        whatHappenedHLayout.addMember(whatHappenedVLayout);

        // 2. How this will affect you - application specific data that did not load.
        VLayout howWillThisAffectYouVLayout = new VLayout();
        howWillThisAffectYouVLayout.setHeight(60);

        Label howWillThisAffectYouLabel = new Label("<b>How this will affect you</b>");
        howWillThisAffectYouLabel.setWidth100();
        howWillThisAffectYouLabel.setHeight(20);
        howWillThisAffectYouLabel.setPadding(5);

        howWillThisAffectYouMessageLabel.setContents("(how this will affect you message)");
        howWillThisAffectYouMessageLabel.setHeight(20);
        howWillThisAffectYouMessageLabel.setPadding(5);
        howWillThisAffectYouMessageLabel.setWidth100();

        howWillThisAffectYouVLayout.addMember(howWillThisAffectYouLabel);
        howWillThisAffectYouVLayout.addMember(howWillThisAffectYouMessageLabel);

        // 3. What can you do about it - ideally retry ... if there is no recovery then maybe abandon.
        VLayout whatCanYouDoVLayout = new VLayout();
        whatCanYouDoVLayout.setHeight(60);

        Label whatCanYouDoLabel = new Label("<b>What you can do about it</b>");
        whatCanYouDoLabel.setWidth100();
        whatCanYouDoLabel.setHeight(20);
        whatCanYouDoLabel.setPadding(5);

        whatCanYouDoMessageLabel.setContents("Report the failure details below to your support team.");
        whatCanYouDoMessageLabel.setHeight(20);
        whatCanYouDoMessageLabel.setPadding(5);
        whatCanYouDoMessageLabel.setWidth100();

        whatCanYouDoVLayout.addMember(whatCanYouDoLabel);
        whatCanYouDoVLayout.addMember(whatCanYouDoMessageLabel);

        // 4. More info button.  Only show the button and then if required display the detailed dialog.
        VLayout moreInfoVLayout = new VLayout();
        moreInfoVLayout.setHeight(60);

        Label moreInfoLabel = new Label("<b>More Info</b>");
        moreInfoLabel.setWidth100();
        moreInfoLabel.setHeight(20);
        moreInfoLabel.setPadding(5);

        handlerRegistrationList.add(showMoreInfoButton.addClickHandler(
                new ClickHandler()
                {
                    @Override
                    public void onClick(ClickEvent event)
                    {
                        // Expanding shows the Select button and the HTML pane and grows the window
                        // to 500, so onResized gives the pane 500 - 320 = 180 pixels. Collapsing
                        // hides both, shrinks the window to 320 and flips the title back.
                        if (showMoreInfoButton.getTitle().equals(">>"))
                        {
                            selectButton.setVisible(true);
                            htmlPane.setVisible(true);
                            // Expanding grows the window through the static field, and the window
                            // is recentered because a height change alone would push the bottom
                            // off screen.
                            singleton.setHeight(500);
                            singleton.centerInPage();
                            showMoreInfoButton.setTitle("<<");
                        }
                        else
                        {
                            selectButton.setVisible(false);
                            htmlPane.setVisible(false);
                            singleton.setHeight(320);
                            singleton.centerInPage();
                            showMoreInfoButton.setTitle(">>");
                        }
                    }
                }));

        moreInfoVLayout.addMember(moreInfoLabel);
        moreInfoVLayout.addMember(showMoreInfoButton);

        // 5. HTML Pane - Displays detailed information about the error.
        // Simple html <table> components are used for readability.

        htmlPane.setVisible(false);
        htmlPane.setWidth100();
        htmlPane.setHeight(180);
        htmlPane.setShowEdges(true);
        htmlPane.setPadding(5);
        // Text selection must be enabled so that the Select button's highlight can be copied from
        // the detail table.
        htmlPane.setCanSelectText(true);

        rootVLayout.addMember(whatHappenedHLayout);
        rootVLayout.addMember(howWillThisAffectYouVLayout);
        rootVLayout.addMember(whatCanYouDoVLayout);
        rootVLayout.addMember(moreInfoVLayout);
        rootVLayout.addMember(buttonsHLayout);
        LayoutSpacer vSpacer1 = new LayoutSpacer();
        vSpacer1.setHeight(10);
        rootVLayout.addMember(vSpacer1);
        // The pane is added last, under a 10-pixel spacer, so showing it extends the window
        // downward without moving the sections above.
        rootVLayout.addMember(htmlPane);
        
        addItem(rootVLayout);

        handlerRegistrationList.add(continueButton.addClickHandler(
                new ClickHandler()
                {
                    @Override
                    public void onClick(ClickEvent event)
                    {
                        new ContinueUponErrorButtonClickHandler(ErrorMessageDialog.this, Boolean.valueOf(reloadApplication)).onClick(event);
                    }
                }));
        handlerRegistrationList.add(selectButton.addClickHandler(
                new ClickHandler()
                {
                    @Override
                    public void onClick(ClickEvent event)
                    {
                        ClientUtil.selectElement(htmlPane.getDOM());
                    }
                }));

        // Registers the dialog as its own resize listener, so onResized runs after the window's
        // size changes.
        addResizedHandler(this);
    }

    /**
     * Fills every section from one error and then shows the window. Each string passes through
     * escape, so a null field reads as null and markup in a message appears literally. A blocking
     * error sets reloadApplication to true with the login wording; any other error sets it false
     * with the retry wording.
     */
    @Override
    public void showError(ErrorDTO error)
    {
        // The heading uses the browser page title, so a page titled App gives the heading App
        // encountered a problem.
        setTitle(com.google.gwt.user.client.Window.getTitle() + " encountered a problem");
        whatHappenedMessageLabel.setContents("There was an " + escape(error.getExceptionCategory()) + " error during the " + escape(error.getHumanReadableDescription()) + " operation.  The message returned is: "
                + escape(error.getMessage()));    

        StringBuilder contents = new StringBuilder();

        // @formatter:off
        contents.append("<span class=\"normal\"><table>"
                + "<tr><td nowrap><b>Version</b></td><td nowrap>" + escape(error.getApplicationVersion()) + "</td></tr>" 
                + "<tr><td nowrap><b>Callback ID</b></td><td nowrap>" + escape(error.getAsyncCallbackId()) + "</td></tr>"
                + "<tr><td nowrap><b>Request Type</b></td><td nowrap>" + escape(error.getRequestName()) + "</td></tr>"
                + "<tr><td nowrap><b>Browser</b></td><td nowrap>" + escape(error.getBrowserId()) + "</td></tr>" 
                + "<tr><td nowrap><b>Error Code</b></td><td nowrap>" + escape(error.getCode()) + "</td></tr>"
                + "<tr><td nowrap><b>Date Time</b></td><td nowrap>" + escape(error.getDateTime()) + "</td></tr>" 
                + "<tr><td nowrap><b>Category</b></td><td nowrap>" + escape(error.getExceptionCategory()) + "</td></tr>"
                + "<tr><td nowrap><b>Description</b></td><td nowrap>" + escape(error.getHumanReadableDescription()) + "</td></tr>"
                + "<tr><td nowrap><b>JSessionID</b></td><td nowrap>" + escape(error.getJsessionId()) + "</td></tr>" 
                + "<tr><td nowrap><b>Attempts</b></td><td nowrap>" + error.getNumAttempts() + "</td></tr>" 
                + "<tr><td nowrap><b>Message</b></td><td nowrap>" + escape(error.getMessage()) + "</td></tr>" 
                + "<tr><td nowrap><b>Blocking</b></td><td nowrap>" + error.isBlocking() + "</td></tr>" 
                + "</table></span>");
        // @formatter:on

        htmlPane.setContents(contents.toString());

        if (error.isBlocking())
        {
            reloadApplication = true;
            howWillThisAffectYouMessageLabel.setContents("Cannot log in.");
            whatCanYouDoMessageLabel.setContents("Close the browser, reopen and try again.  Press continue to reload the application.");
        }
        else
        {
            // This is reset explicitly because the dialog is shared, and a blocking error shown
            // earlier would otherwise leave the reload flag set.
            reloadApplication = false;
            howWillThisAffectYouMessageLabel.setContents("Some parts of the application data did not load.");
            whatCanYouDoMessageLabel.setContents("You can retry the operation that you attempted.");
        }

        show();
    }

    /**
     * Combines several failed requests into one detail pane, appending one table per RetryBundle
     * in list order with no separator between them. Each entry must hold a BaseAsyncCallback, a
     * non-null request and a non-null throwable; otherwise the cast, getClass or getMessage
     * throws. An empty list leaves the pane empty and uses the retry wording.
     */
    public void showBundle(ArrayList<RetryBundle> allErrors)
    {
        setTitle(com.google.gwt.user.client.Window.getTitle() + " encountered a problem");       
        StringBuffer contents = new StringBuffer();

        // Starts false so that a blocking flag from an earlier call does not carry over; it
        // becomes true only if some entry in this list blocks.
        reloadApplication = false;
        boolean forceReload = false;

        for (RetryBundle retry : allErrors)
        {
            // The cast throws ClassCastException for any callback that does not extend
            // BaseAsyncCallback; its description, class name, retry count and blocking flag all
            // feed the record.
            BaseAsyncCallback callback = (BaseAsyncCallback) retry.getAsyncCallback();

            ErrorDTO error = new ErrorDTO();
            error.setBrowserId(ClientUtil.getUserAgent());
            error.setJsessionId(Cookies.getCookie("JSESSIONID"));
            error.setMessage(retry.getFailureMessage());
            error.setDateTime(new Date().toString());
            error.setHumanReadableDescription(callback.getHumanDescription());
            error.setAsyncCallbackId(callback.getAsyncClass());
            error.setApplicationVersion(com.google.gwt.user.client.Window.getTitle());
            error.setRequestName(retry.getRequest().getClass().getName());

            // A throwable without a message is read as the text "null" and falls to "unknown".
            // Leading whitespace is trimmed before the prefix test.
            if (String.valueOf(retry.getThrown().getMessage()).trim().startsWith("12"))
            {
                // For example, a message of "  12 x" trims to "12 x" and is classed as
                // communication, while "x 12" fails this test and falls through to the next one.
                error.setExceptionCategory("communication");
            }
            else if (String.valueOf(retry.getThrown().getMessage()).contains("Please notify the system administrator"))
            {
                // This test is not trimmed and matches the phrase anywhere in the text. It is
                // reached only when the first test fails, so a message that passes both tests
                // counts as communication.
                error.setExceptionCategory("application");
            }
            else
            {
                error.setExceptionCategory("unknown");
            }

            error.setBlocking(callback.isBlockingRetry());
            error.setNumAttempts(callback.getNumberRetries());

            // Each new record is kept in errorBundle and also rendered straight into the shared
            // contents buffer.
            errorBundle.add(error);

            // @formatter:off
            contents.append("<span class=\"normal\"><table>" + 
                                "<tr><td nowrap><b>Version</b></td><td nowrap>"     + escape(error.getApplicationVersion()) + "</td></tr>" +
                                "<tr><td nowrap><b>Callback ID</b></td><td nowrap>" + escape(error.getAsyncCallbackId())    + "</td></tr>" + 
                                "<tr><td nowrap><b>Request Type</b></td><td nowrap>"     + escape(error.getRequestName()) + "</td></tr>" +
                                "<tr><td nowrap><b>Attempts</b></td><td nowrap>"     + error.getNumAttempts() + "</td></tr>" +
                                "<tr><td nowrap><b>Browser</b></td><td nowrap>"     + escape(error.getBrowserId()) + "</td></tr>" + 
                                "<tr><td nowrap><b>Error Code</b></td><td nowrap>"  + escape(error.getCode()) + "</td></tr>" + 
                                "<tr><td nowrap><b>Date Time</b></td><td nowrap>"   + escape(error.getDateTime()) + "</td></tr>" + 
                                "<tr><td nowrap><b>Category</b></td><td nowrap>"    + escape(error.getExceptionCategory()) + "</td></tr>" + 
                                "<tr><td nowrap><b>Description</b></td><td nowrap>" + escape(error.getHumanReadableDescription()) + "</td></tr>" +
                                "<tr><td nowrap><b>JSessionID</b></td><td nowrap>"  + escape(error.getJsessionId()) + "</td></tr>" + 
                                "<tr><td nowrap><b>Attempts</b></td><td nowrap>"  + error.getNumAttempts() + "</td></tr>" + 
                                "<tr><td nowrap><b>Message</b></td><td nowrap>"     + escape(error.getMessage()) + "</td></tr>" + 
                                "<tr><td nowrap><b>Blocking</b></td><td nowrap>"     + error.isBlocking() + "</td></tr>" + 
                            "</table></span>");
            // @formatter:on

            if (error.isBlocking())
            {
                // A single blocking entry is enough to switch the whole bundle to the reload
                // wording and flag.
                forceReload = true;
            }
            
        }

        // Build the display for the return contents
     
        if (forceReload)
        {
            //TODO -> this needs to be changed so the user can clear their cache and state and try again.
            reloadApplication = true;
            howWillThisAffectYouMessageLabel.setContents("Cannot log in.");
            whatCanYouDoMessageLabel.setContents("Close the browser, reopen and try again.  Press continue to reload the application.");
        }
        else
        {
            // On this path reloadApplication keeps the false value set before the loop.
            howWillThisAffectYouMessageLabel.setContents("Some parts of the application data did not load.");
            whatCanYouDoMessageLabel.setContents("You can retry the operation that you attempted.");
        }
        
        htmlPane.setContents(contents.toString());
        whatHappenedMessageLabel.setContents("There were multiple errors during the previous operation.");
        
    }

    /**
     * String.valueOf turns null into the text null before escaping, so callers need no null
     * checks. Characters such as < and & are escaped, so server text shows literally inside labels
     * and tables.
     */
    private static String escape(String value)
    {
        return SafeHtmlUtils.htmlEscape(String.valueOf(value));
    }

    /**
     * Keeps the pane's height equal to the window height minus 320 while it is visible. At the
     * expanded height of 500 this gives 180, the pane's starting height. Nothing is changed while
     * the pane is hidden.
     */
    public void onResized(ResizedEvent event)
    {
        // Ensure that the contents in the fixed size HTML Pane is displayed fully.
        // This is necessary for HTML Pane.  Other components will automatically resize.
        if(htmlPane.isVisible())
        {
            htmlPane.setHeight(getHeight().intValue() - 320);
        }
    }
    
    /**
     * Removes every click handler registered in the constructor and destroys the pane. It then
     * clears singleton so that getInstance builds a new dialog instead of returning a destroyed
     * one, and finally destroys the window itself.
     */
    @Override
    public void destroy()
    {
        if(handlerRegistrationList != null) {
            for(HandlerRegistration registration : handlerRegistrationList) {
                registration.removeHandler();
            }
            handlerRegistrationList.clear();
        }
               
        if ( htmlPane != null ) {
            htmlPane.destroy();
        }
        
        singleton = null;
        super.destroy();      
    }
}
