/*
 * Three serializable appeal screen modes: view, create standalone, create from an event.
 */
package com.cyvaro.memberchart.client.type;

import java.io.Serializable;

public enum AppealViewModeType implements Serializable
{
    VIEW_MODE,
    CREATE_STAND_ALONE,
    CREATE_FROM_AN_EVENT;
}
