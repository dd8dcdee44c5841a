package com.cyvaro.common.client.core;

import com.cyvaro.common.client.types.CasesToolbarImageType;
import com.smartgwt.client.widgets.Img;

/**
 * Pairs a cases toolbar image with its type. The isAllowed flag controls whether
 * the toolbar image is enabled or disabled.
 */
public class CasesToolbarImageControl {
    private CasesToolbarImageType casesToolbarImageType;
    private Img img;
    /**
     * Images are allowed by default until setAllowed changes that.
     */
    private boolean isAllowed = true;

    public CasesToolbarImageControl(CasesToolbarImageType toolbarImageForCasesType, Img img) {
        this.casesToolbarImageType = toolbarImageForCasesType;
        this.img = img;
    }

    public CasesToolbarImageType getCasesToolbarImageType() {
        return casesToolbarImageType;
    }

    public Img getImg() {
        return img;
    }

    public boolean isAllowed() {
        return isAllowed;
    }

    public void setAllowed(boolean allowed) {
        isAllowed = allowed;
    }
}
