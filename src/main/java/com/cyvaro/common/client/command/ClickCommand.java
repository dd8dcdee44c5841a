/*
 * Wraps a Canvas so that executing the command fires a synthetic ClickEvent on it, but only when
 * the canvas is enabled, visible and drawn. execute returns whether the click was fired.
 */
package com.cyvaro.common.client.command;

import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.events.ClickEvent;

public class ClickCommand extends BaseCommand {

    private final Canvas button;

    public ClickCommand(Canvas button, String itemDescription) {
        super(itemDescription);
        this.button=button;
    }

    @Override
    public boolean execute() {
        boolean commandExecuted = false;
        if(!button.isDisabled() && button.isVisible() && button.isDrawn()){
            button.fireEvent(new ClickEvent(button.getJsObj()));
            commandExecuted = true;
        }

        return commandExecuted;

    }

}
