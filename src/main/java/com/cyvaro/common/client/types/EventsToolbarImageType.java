/*
 * Event toolbar images, whose ordinals select columns in both event display tables.
 */
package com.cyvaro.common.client.types;

import java.io.Serializable;

public enum EventsToolbarImageType  implements Serializable
{
    SAVE,
    EDIT,
    ADD_REVIEW_REQUEST,
    ADD_REMINDER,
    REOPEN,
    ADD_NOTE,
    ADD_APPEAL,
    HISTORY;
}
