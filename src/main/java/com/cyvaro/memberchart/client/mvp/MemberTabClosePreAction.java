/*
 * Asynchronous step run before a member tab closes, which reports back through a registered
 * callback.
 */
package com.cyvaro.memberchart.client.mvp;

public interface MemberTabClosePreAction
{
   void registerCallback(MemberTabClosePreActionCompletedCallback callback);
   /**
    * Called right after registerCallback, so the callback is always set before the action starts.
    */
   void doAction();
}
