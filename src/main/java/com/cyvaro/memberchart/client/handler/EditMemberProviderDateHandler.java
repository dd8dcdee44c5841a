/*
 * Checks provider first-seen and last-seen dates when a cell editor in the provider grid is
 * exited. It merges the newly entered date with the record's other stored date. It then cancels
 * the event with a message when either date is after the current moment or first seen falls after
 * last seen. Valid edits are not saved here; the handler only decides whether the editor may
 * close.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.memberchart.client.widget.AllProvidersListGrid;
import com.mckesson.mhs.cmp.dto.shared.events.MemberProviderDTO;
import com.smartgwt.client.data.Record;
import com.smartgwt.client.util.SC;
import com.smartgwt.client.widgets.grid.events.EditorExitEvent;
import com.smartgwt.client.widgets.grid.events.EditorExitHandler;

import java.util.Date;

/**
 * The Class EditMemberProviderDateHandler.
 * 
 */
public class EditMemberProviderDateHandler implements EditorExitHandler{
	
	private AllProvidersListGrid _listGrid;

	public EditMemberProviderDateHandler(AllProvidersListGrid listGrid) {
		_listGrid = listGrid;
	}
	
	@Override
	public void onEditorExit(EditorExitEvent event) {
		Record record = event.getRecord();
		if (record != null) {
			AllProvidersListGrid grid = (AllProvidersListGrid) event.getSource();
			final int colNum = event.getColNum();
			final int rowNum = event.getRowNum();
			final String fieldName = grid.getFieldName(colNum);
			Date currentFirstSeenDate = record.getAttributeAsDate("providerFirstSeen");
			Date changedFirstSeenDate = null;
			Date currentLastSeenDate = record.getAttributeAsDate("providerLastSeen");
			Date changedLastSeenDate = null;
			// Only Date values are checked; a cleared cell or a non-date column passes through
			// without validation.
			if (event.getNewValue() instanceof Date) {
				if (fieldName.equals("providerFirstSeen")) {
					changedFirstSeenDate = (Date) event.getNewValue();
				} else if (fieldName.equals("providerLastSeen")) {
					changedLastSeenDate = (Date) event.getNewValue();
				}
				if (currentFirstSeenDate != changedFirstSeenDate || currentLastSeenDate != changedLastSeenDate) {

					MemberProviderDTO memberProviderDTO = new MemberProviderDTO();
					// The field that was not edited keeps its stored value, so each check sees the
					// pair as it would be after the edit.
					memberProviderDTO.setFirstSeenDate(CalendarUtil.getTimelessDate(changedFirstSeenDate != null ? changedFirstSeenDate : currentFirstSeenDate));
					memberProviderDTO.setLastSeenDate(CalendarUtil.getTimelessDate(changedLastSeenDate != null ? changedLastSeenDate : currentLastSeenDate));

					if (memberProviderDTO.getFirstSeenDate() != null && memberProviderDTO.getFirstSeenDate().after(new Date()) || memberProviderDTO.getLastSeenDate() != null
							&& memberProviderDTO.getLastSeenDate().after(new Date())) {
						SC.say("Error", "First seen date or Last seen date cannot be in the future ");
						event.cancel();
						return;
					} else if (memberProviderDTO.getFirstSeenDate() != null && memberProviderDTO.getLastSeenDate() != null
							&& CalendarUtil.addCurrentTimeToDate(memberProviderDTO.getFirstSeenDate()).after(CalendarUtil.addCurrentTimeToDate(memberProviderDTO.getLastSeenDate()))) {
						SC.say("Error", "First Seen cannot be later that Last Seen");
						event.cancel();
						return;
					}

				}
			}
		}
	}
	
	/**
	 * Refresh Grid
	 * 
	 * @param rowNum
	 * @param colNum
	 */
	private void refreshGrid(int rowNum, int colNum) {
		// Discards the pending edit in that cell, then reloads the grid from its data source.
		_listGrid.discardEdits(rowNum, colNum);
		_listGrid.invalidateCache();
		_listGrid.fetchData();
	}
}
