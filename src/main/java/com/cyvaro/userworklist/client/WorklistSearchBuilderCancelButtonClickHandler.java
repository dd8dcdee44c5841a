package com.cyvaro.userworklist.client;

import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

/**
 * The Class WorklistSearchBuilderCancelButtonClickHandler.
 */
public class WorklistSearchBuilderCancelButtonClickHandler implements ClickHandler
{
   /**
    * Instantiates a new worklist search builder cancel button click handler.
    *
    * @param presenter
    *           the presenter
    */
   public WorklistSearchBuilderCancelButtonClickHandler(final WorklistSearchBuilderTabPresenter presenter)
   {
      _presenter = presenter;
   }

   /**
    * Read-only reference, assigned once in the constructor.
    */
   private final WorklistSearchBuilderTabPresenter _presenter;


   @Override
   public void onClick(final ClickEvent event)
   {
      // Simply close the window.
      _presenter.getView().hide();
   }
}
