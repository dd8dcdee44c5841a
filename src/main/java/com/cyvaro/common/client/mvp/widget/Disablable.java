package com.cyvaro.common.client.mvp.widget;

/**
 * An object implementing Disablable has a "setDisabled" method.  This is useful for marking
 * members on an interface that need to be iterated through in order to disable things.
 */
public interface Disablable {

   // This method disables the object.
   public void setDisabled(boolean disabled);
}
