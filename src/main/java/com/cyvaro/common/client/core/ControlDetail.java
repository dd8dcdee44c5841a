/*
 * Pairs a name with an Img; both are set in the constructor and only read afterwards.
 */
package com.cyvaro.common.client.core;

import com.smartgwt.client.widgets.Img;

public class ControlDetail {
    private String name;
    private Img img;

    public ControlDetail(String name, Img img) {
        this.name = name;
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public Img getImg() {
        return img;
    }
}
