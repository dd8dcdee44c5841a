package com.cyvaro.extension.client.mvp.handlers;

import com.smartgwt.client.widgets.grid.events.RecordClickHandler;

/**
 * Extension point for the handler of a click on a list grid row, such as an attachment row.
 */
public interface RecordClickHandlerExtension extends RecordClickHandler {
}
