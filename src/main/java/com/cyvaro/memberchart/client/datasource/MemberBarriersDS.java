/*
 * Feeds the member barriers grid through SmartGWT's data source contract. The constructor declares
 * read-only fields whose names match the MemberBarrierRecord attribute keys, and a fetch asks the
 * presenter to load the barriers. When the presenter's callback returns, each DTO becomes a
 * MemberBarrierRecord, and the whole list goes back as one page through processResponse under the
 * same requestId. The presenter also supplies the event bus the base class asks for.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.callbacks.Callbacks;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetMemberBarriersResponse;
import com.cyvaro.memberchart.client.mvp.BarriersTabPresenter;
import com.mckesson.mhs.cmp.dto.shared.search.MemberBarrierSearchResultDTO;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.data.fields.DataSourceDateField;
import com.smartgwt.client.types.FieldType;

import java.util.ArrayList;

public class MemberBarriersDS extends GwtRpcDataSource {

	public static final String DS_TYPE = "MemberBarrier";

    /**
     * May be null; getEventBus and executeFetch both check it before using it.
     */
    private BarriersTabPresenter presenter;

	public MemberBarriersDS(final BarriersTabPresenter presenter) {
		super();

        this.presenter = presenter;

		DataSourceField fldMemberID = new DataSourceField("memberID", FieldType.TEXT, "Member ID");
		fldMemberID.setCanEdit(false);
		fldMemberID.setHidden(true);
		
		DataSourceField fldBarrierDescription = new DataSourceField(
				"barrierDescription", FieldType.TEXT, "Barrier Description");
		fldBarrierDescription.setCanEdit(false);
		// Makes the description the record key, so two barriers with equal descriptions get the
		// same key.
		fldBarrierDescription.setPrimaryKey(true);
		
		DataSourceField fldStatus = new DataSourceField("status",
				FieldType.TEXT, "Status");
		fldStatus.setCanEdit(false);
		
		DataSourceDateField fldStartDate = new DataSourceDateField("startDate",
				"Start Date");
		fldStartDate.setCanEdit(false);
		
		DataSourceDateField fldEndDate = new DataSourceDateField("endDate",
				"End Date");
		fldEndDate.setCanEdit(false);
		
		DataSourceDateField fldDate = new DataSourceDateField("lastActivityDate",
				"Last Activity");
		fldDate.setCanEdit(false);
		
		DataSourceField fldSensitive = new DataSourceField("sensitive",
				FieldType.TEXT, "Sensitivity");
		fldSensitive.setCanEdit(false);

		DataSourceField fldSourceType = new DataSourceField("sourceType",
				FieldType.TEXT, "Source Type");
		fldSourceType.setCanEdit(false);

		// Uses the record's constant, so the field name is the same "enteredBy" key the record
		// writes.
		DataSourceField fldEnteredBy = new DataSourceField(MemberBarrierRecord.UPDATED_BY, FieldType.TEXT, "Updated By");
		fldEnteredBy.setCanEdit(false);

		DataSourceField fldSensitiveInformation = new DataSourceField("sensitiveInformation",
				FieldType.TEXT, "Sensitive Information");
		fldSensitiveInformation.setCanEdit(false);
		
		// This order sets the default column order for a grid that shows all fields, with the
		// dates ahead of the description.
		this.setFields(
                fldMemberID,
				fldStartDate,
				fldEndDate,
				fldBarrierDescription,
				fldStatus,
				fldDate,
				fldSensitive,
				fldSourceType,
				fldEnteredBy,
				fldSensitiveInformation
		);
	}

    @Override
    protected EventBus getEventBus() {
        if (presenter != null) {
            return presenter.getEventBus();
        }
        return null;
    }

	@Override
	protected void executeAdd(final String requestId, final com.smartgwt.client.data.DSRequest request, final com.smartgwt.client.data.DSResponse response) throws DataException {
		GwtLogger.debug( "MemberBarrierDS.executeAdd !NOT IMPL'd" );
	}

	@Override
	protected void executeFetch(final String requestId, final com.smartgwt.client.data.DSRequest request, final com.smartgwt.client.data.DSResponse response) throws DataException {
		GwtLogger.debug( "MemberBarrierDS.executeFetch." );

        if( presenter != null ) {
            presenter.loadModel( new Callbacks.ResponseCallback<GetMemberBarriersResponse>() {

                @Override
                public void onSuccess(GetMemberBarriersResponse result) {
                    ArrayList<MemberBarrierSearchResultDTO> barriers = result.getBarriers();
                    // The full list is reported as rows 0 to size with the same total, whatever
                    // range the request asked for. With 3 barriers, start is 0, end is 3 and total
                    // is 3.
                    response.setStartRow( 0 );
                    response.setEndRow( barriers.size() );
                    response.setTotalRows( barriers.size() );

                    MemberBarrierRecord[] list = new MemberBarrierRecord[barriers.size()];
                    for( int i = 0 ; i < barriers.size() ; i++ ) {
                        list[i] = new MemberBarrierRecord(barriers.get(i));
                    }
                    response.setData( list );

                    // Hands the filled response back under this requestId so the waiting fetch
                    // completes. It runs after setData so that the grid receives the records.
                    processResponse(requestId, response);

                    GwtLogger.debug( "MemberBarrierDS.executeFetch.onSuccess(start, end, total) = " + response.getStartRow() + ", " + response.getEndRow() + ", " + response.getTotalRows() );
                }

                @Override
                public void onError() {
                    // Marks the response as failed but still processes it, so the fetch is
                    // completed rather than left pending.
                    response.setStatus( com.smartgwt.client.data.DSResponse.STATUS_FAILURE );
                    processResponse(requestId, response);
                }
            });
        }
	}

	@Override
	protected void executeRemove(final String requestId, final com.smartgwt.client.data.DSRequest request, final com.smartgwt.client.data.DSResponse response) throws DataException {
		GwtLogger.debug( "MemberBarrierDS.executeRemove !NOT IMPL'd" );
	}

	@Override
	protected void executeUpdate(final String requestId, final com.smartgwt.client.data.DSRequest request, final com.smartgwt.client.data.DSResponse response) throws DataException {
		GwtLogger.debug( "MemberBarrierDS.executeUpdate !NOT IMPL'd" );
	}
}
