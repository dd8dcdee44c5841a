package com.cyvaro.common.client.mvp;

/**
 * Used as an interface to allow the container to check if the content type is currently closing.
 */
@SuppressWarnings("UnusedDeclaration")
public interface CloseState {

    /**
     * @return true if we're closing.
     */
    boolean isClosing();

    /**
     * Sets the isClosing state on the content type.
     * 
     * @param value
     *            true if we are closing.
     */
    void setIsClosing(boolean value);

}
