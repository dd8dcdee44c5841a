package com.cyvaro.memberchart.client.formatter;

import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.ConfigSettingsUtil;
import com.cyvaro.memberchart.client.datasource.MemberAppealRecord;
import com.cyvaro.memberchart.client.mvp.MemberTabPresenter;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.smartgwt.client.widgets.grid.CellFormatter;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.Date;

/**
 * A cell formatter for the member appeal grid.
 */
public class MemberAppealRecordClickableCellFormatter implements CellFormatter {

    private MemberTabPresenter _presenter;

    /**
     * Constructor.
     *
     * @param presenter the presenter that will perform some cell event
     */
    public MemberAppealRecordClickableCellFormatter(MemberTabPresenter presenter) {
        _presenter = presenter;
    }

    /**
     * Formats the value of a cell in a MemberAppealRecord.
     */
    @Override
    public String format(Object value, ListGridRecord record, int rowNum, int colNum) {
        // A null value renders as an empty cell.
        String result = "";

        if (value != null) {
            result = value.toString();

            // Records of other types keep the value's plain toString text.
            if (record instanceof MemberAppealRecord) {
                // set the value as a clickable link
                if (ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.APPEALVIEW)) {
                    // Only users with the APPEALVIEW activity get the clickable span; others see
                    // the plain MM/dd/yyyy date.
                    result = "<span class=\"clickable\">" + CalendarUtil.convertDateToMMddyyyyString((Date) value)
                            + "</span>";
                } else {
                    result = CalendarUtil.convertDateToMMddyyyyString((Date) value);
                }

            }
        }
        return result;
    }
}
