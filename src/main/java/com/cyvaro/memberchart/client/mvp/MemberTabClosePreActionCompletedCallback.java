/*
 * Completion signal from a pre-close action; closing proceeds once the number of calls equals the
 * number of registered actions.
 */
package com.cyvaro.memberchart.client.mvp;

public interface MemberTabClosePreActionCompletedCallback
{
   void onComplete();
}
