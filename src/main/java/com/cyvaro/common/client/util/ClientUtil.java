package com.cyvaro.common.client.util;

import com.google.gwt.dom.client.Element;

public final class ClientUtil {
    
    /**
     * Runs as browser JavaScript and returns the raw user agent text.
     */
    public static native String getUserAgent ()/*-{
                        return navigator.userAgent;
                }-*/;
    
    
    /**
     * Selects the contents of the given element in the browser window.
     * @param elem
     */
    @SuppressWarnings("unused")
    public static native void selectElement (Element elem) /*-{
                var range = document.createRange();
                range.selectNodeContents(elem);
                var sel = $wnd.getSelection();
                sel.removeAllRanges();
                sel.addRange(range);
    
        }-*/;
    
    private ClientUtil() {
        // Suppress default constructor for noninstantiability
    }
    
}
