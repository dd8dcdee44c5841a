/*
 * Drives a read-only recipients field, where a click on the field or its icon opens recipient
 * selection preloaded with the current recipients. The selection control hands the chosen rows
 * back through execute, because the view registers this presenter as that control's callback. The
 * constructor must give the view the data source factory and context before calling its layout(),
 * since layout builds the selection control from them. Each completed selection replaces the
 * stored recipients and is shown in the view, and its display text goes to every registered
 * RecipientsChangedHandler in registration order.
 */
package com.cyvaro.common.client.mvp.widget;

import com.cyvaro.common.client.core.AbstractPresenter;
import com.cyvaro.common.client.core.DataSourceFactory;
import com.cyvaro.common.client.data.RecipientRecord;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.event.RecipientsChangedEvent;
import com.cyvaro.common.client.event.RecipientsChangedHandler;
import com.cyvaro.common.shared.model.UserDTO;
import com.smartgwt.client.data.DataSource;
import com.smartgwt.client.widgets.form.fields.events.ClickEvent;
import com.smartgwt.client.widgets.form.fields.events.ClickHandler;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.ArrayList;

public class RecipientsFormPresenter  extends AbstractPresenter<RecipientsFormView, UserDTO>  implements SelectRecipientsCallback
{
    public static final String ID_PREFIX = "Recipients";

    private RecipientRecord[] recipients;
    private ArrayList<RecipientsChangedHandler> listeners = new ArrayList<RecipientsChangedHandler>();
    private RecipientFormContextType recipentFormContext=RecipientFormContextType.REMINDER_RECIPIENTS;

    public RecipientsFormPresenter(EventBus eventBus, RecipientsFormView view, DataSourceFactory dataSourceFactory, RecipientFormContextType formContext)
    {
        super(eventBus, view, null, dataSourceFactory, null);
        view.setPresenter(this);
        recipentFormContext=formContext;
        view.setDataSourceFactory(dataSourceFactory);
        view.setRecipientFormContextType(formContext);
        view.layout();
        configureAddRecipientClickHandler();
    }

    protected final void configureAddRecipientClickHandler()
    {
        ClickHandler addRecipientHandler = new ClickHandler()
        {
            @Override
            public void onClick(ClickEvent event)
            {
                // Clicks on a disabled form are ignored, so a read-only form never opens
                // selection.
                if (!getView().getForm().getDisabled())
                {
                    // Passes the current recipients so the selector starts from them: null before
                    // any selection, or the defaults stored by setDefaultRecipient.
                    getView().setSelectRecipients(recipients);
                }
            }
        };
        getView().addAddRecipientsClickHandler( addRecipientHandler );
    }

    public void addRecipientsChangedListener(RecipientsChangedHandler listener)
    {
        listeners.add(listener);
    }

    private void updateRecipients()
    {
        // The view formats the records, and listeners get that formatted text rather than the
        // records, one line per group.
        getView().setRecipients(recipients);
        String recipientsDisplayList = getView().getRecipientsDisplayList();
        for (RecipientsChangedHandler listener : listeners)
        {
            listener.onRecipientsChanged( new RecipientsChangedEvent(recipientsDisplayList) );
        }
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
    public void showView()
    {
        getView().show();
    }

    @Override
    public void renderView()
    {
        getView().render();
    }

    @Override
    public void execute(ListGridRecord[] selected)
    {
        // A new array is built on each call, so two selected rows give a two-element array and an
        // empty selection clears the field.
        recipients = new RecipientRecord[selected.length];
        for ( int i = 0; i < selected.length; i++ )
        {
            recipients[i] = new RecipientRecord(selected[i]);
        }
        updateRecipients();
    }

     public RecipientRecord[] getRecipients()
     {
         return recipients;
     }

     /**
      * Only stores the array, without updating the view or notifying listeners;
      * RecipientsFormView.setDefaultRecipients displays them itself.
      */
     public void setDefaultRecipient(RecipientRecord[] defaultRecipients)
     {
         this.recipients = defaultRecipients;
     }

     public void setDataSource(DataSource dataSource)
     {
         // Delegates to the selection control, which the view creates in layout(), so this only
         // works after the constructor has finished.
         getView().setRecipientDataSource(dataSource);
     }

    @Override
    public String getAutomationIdPrefix()
    {
        return ID_PREFIX;
    }

}
