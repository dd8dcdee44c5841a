/*
 * Registers itself as the given view's presenter before asking the view to lay out, then exposes
 * that view.
 */
package com.cyvaro.memberchart.client.widget;

/**
 * Presenter for Review Information
 * 
 */
public class ReviewRequestPresenter
{

   private ReviewRequestView view;

   public ReviewRequestPresenter(final ReviewRequestView view)
   {
      this.view = view;
      view.setPresenter(this);
      view.layout();
   }

   public ReviewRequestView getView()
   {
      return view;
   }

}
