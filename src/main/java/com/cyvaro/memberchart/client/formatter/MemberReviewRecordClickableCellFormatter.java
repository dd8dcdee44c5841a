package com.cyvaro.memberchart.client.formatter;

import com.cyvaro.common.client.data.MemberReviewRecord;
import com.cyvaro.common.client.mvp.helpers.ValueHelper;
import com.cyvaro.memberchart.client.mvp.MemberTabPresenter;
import com.smartgwt.client.widgets.grid.CellFormatter;
import com.smartgwt.client.widgets.grid.ListGridRecord;

/**
 * A cell formatter for the member review grid.
 */
public class MemberReviewRecordClickableCellFormatter implements CellFormatter {

    private MemberTabPresenter _presenter;

    /**
     * Constructor.
     *
     * @param presenter the presenter that will perform some cell event
     */
    public MemberReviewRecordClickableCellFormatter(MemberTabPresenter presenter) {
        _presenter = presenter;
    }

    /**
     * Formats the value of a cell in a MemberReviewRecord.
     */
    @Override
    public String format(Object value, ListGridRecord record, int rowNum, int colNum) {
        // A null value renders as an empty cell.
        String result = "";
        if (value != null) {
            result = value.toString();
            // A MemberReviewRecord keeps its plain text; any other record type gets a clickable
            // link built from the value.
            if (!(record instanceof MemberReviewRecord)) {
                result = ValueHelper.getClickableValueLink(value);
            }
        }
        return result;
    }
}
