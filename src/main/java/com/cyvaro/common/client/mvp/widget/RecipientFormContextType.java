/*
 * The two contexts a recipients form can be built for, passed through to its recipient selection
 * control.
 */
package com.cyvaro.common.client.mvp.widget;

public enum RecipientFormContextType
{
    REVIEW_RECIPIENTS
    ,REMINDER_RECIPIENTS
}
