package com.cyvaro.userworklist.client;

import com.cyvaro.common.client.util.NumberUtil;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

/**
 * This class is responsible for handling the saved filters drop down's value changed.
 * 
 */
public class WorklistSearchSavedFilterChangedHandler implements ChangedHandler {

    /**
     * The associated presenter.
     */
    private WorklistSearchBuilderTabPresenter _presenter;

    /**
     * Constructor.
     * 
     * @param presenter
     *            The associated presenter.
     */
    public WorklistSearchSavedFilterChangedHandler(WorklistSearchBuilderTabPresenter presenter) {

        // Save the presenter.
        _presenter = presenter;

    } // WorklistSearchSavedFilterChangedHandler

    /**
     * The handler for when the value has changed.
     * 
     * @param event
     *            The value changed event.
     */
    public void onChanged(ChangedEvent event) {

        // Get the selected filter.
        String filterValue = _presenter.getView().getSelectedSavedFilter();

        // Get the filter ID.
        Integer filterId = NumberUtil.parseInteger(filterValue);

        // NumberUtil.parseInteger gives null for a value that is not a number, such as an empty
        // selection. In that case the view is cleared instead of a filter being loaded.
        if (filterId != null) {

            // Issue the request to retrieve the saved filter data.
            _presenter.issueGetWorklistSearchFilterDTO(filterId);

        } else {

            // Clear the view.
            _presenter.getView().clearViewValues();
        }

    } // onChanged
}
