/*
 * Handles clicks on clinical variable grid rows: when the clicked row is marked for deletion, it
 * asks the user to confirm and, on a yes, removes that row through the grid passed to the
 * constructor.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.memberchart.client.mvp.ClinicalVariableListGrid;
import com.smartgwt.client.util.BooleanCallback;
import com.smartgwt.client.util.SC;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.grid.events.RecordClickEvent;
import com.smartgwt.client.widgets.grid.events.RecordClickHandler;

public class DeleteMemberClinicalVariableRecordClickHandler implements RecordClickHandler {

	ClinicalVariableListGrid listGrid;
	
	public DeleteMemberClinicalVariableRecordClickHandler(ClinicalVariableListGrid clinicalVariableListGrid) {
		listGrid = clinicalVariableListGrid;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.smartgwt.client.widgets.grid.events.RecordClickHandler#onRecordClick
	 * (com.smartgwt.client.widgets.grid.events.RecordClickEvent)
	 */
	@Override
	public void onRecordClick(final RecordClickEvent event) {
		// Looked up by row number from the grid that raised the event; a null record is skipped,
		// so clicks with no record behind them do nothing.
		final ListGridRecord record = event.getViewer().getRecord(event.getRecordNum());
		if (record != null) {
			
			// Only the value "Y" in deleteAction starts the prompt; any other value, including a
			// missing attribute, ignores the click.
			if ("Y".equals(record.getAttribute("deleteAction"))) {
				SC.ask(TerminologyHelper.adjustForTerminology("Member Clinical Variables"), "Delete clinical variable?", new BooleanCallback() {

					@Override
					public void execute(Boolean value) {
						if (value != null && (value.booleanValue())) {
							listGrid.removeData(record);
						}
					}
				});
			}
		}
	}
}
