/*
 * Names used to build automation IDs for the provider details window and its continue button.
 */
package com.cyvaro.common.client.mvp.widget;

public interface ProviderDetailsWindow {

    public enum CONTROL {
        PROVIDER_DETAILS_WINDOW("providerDetailsWindow"),
        CONTINUE_BUTTON("continueButton");

        private String name;

        CONTROL(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

}
