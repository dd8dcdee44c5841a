/*
 * Serves read-only note summaries to a SmartGWT grid through a GWT RPC note service. The
 * constructor declares the grid fields, with noteSeq and memberId together forming the key. A
 * fetch turns the grid's criteria, row range and sort into a GetNotesSummaryRequest and sends it
 * with a NotesSummaryAsyncCallback, which receives the response, the request id and this data
 * source to finish the request. Sort field names are mapped to NoteSearchSemanticType values by
 * prefix in getSearchFieldByRecordField. Add, remove and update only write a debug line, and the
 * event bus given to the constructor is what getEventBus returns.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.data.SortByToOrderByMapper;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.service.NoteBusinessServiceAsync;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.model.Filter;
import com.cyvaro.common.shared.service.action.GetNotesSummaryRequest;
import com.cyvaro.memberchart.client.callback.NotesSummaryAsyncCallback;
import com.mckesson.mhs.cmp.dto.shared.semantic.types.NoteSearchSemanticType;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.data.fields.DataSourceTextField;
import com.smartgwt.client.types.FieldType;

import java.util.ArrayList;

public class NotesSummaryDS extends GwtRpcDataSource {

	public static final String DS_TYPE = "NotesSummary";

	private EventBus _eventBus = null;
	private NoteBusinessServiceAsync _noteBusinessService = null;

	public NotesSummaryDS(NoteBusinessServiceAsync dataService,
			EventBus eventBus) {
		
	    super();   
	    
	    _eventBus = eventBus;
	    
	    _noteBusinessService = dataService;
	    
	    // The hidden note sequence column is named by this local string, and it is declared as the
	    // first key field.
	    String ID_FIELD = "noteSeq";

	    DataSourceField noteSeqField  = new DataSourceField(ID_FIELD, FieldType.INTEGER, "Note Seq");                
	    noteSeqField.setCanEdit(false);
	    // Both noteSeq and memberId are marked as primary keys, so records are identified by the
	    // pair rather than by the note sequence alone.
	    noteSeqField.setPrimaryKey(true);
	    noteSeqField.setHidden(true);

	    DataSourceField memberIdField = new DataSourceField("memberId", FieldType.TEXT, "Member Id");
	    memberIdField.setPrimaryKey(true);
	    memberIdField.setCanEdit(false);
	    
	    DataSourceField dateField = new DataSourceField("encounterDate", FieldType.DATETIME, "Encounter Date");
	    dateField.setCanEdit(false);

	    DataSourceField typeCodeField = new DataSourceField("noteType", FieldType.TEXT, "Type");
	    typeCodeField.setCanEdit(false);
	    
	    DataSourceField textField = new DataSourceField("noteText", FieldType.TEXT, "Text");
	    textField.setCanEdit(false);
	    
	    DataSourceField enteredByField = new DataSourceField("enteredBy", FieldType.TEXT, "EnteredBy");
	    enteredByField.setCanEdit(false);
	    
	    // These text fields are not marked non-editable, unlike the fields declared above them.
	    DataSourceTextField caseField = new DataSourceTextField("caseDescription", "Case");
	    DataSourceTextField eventField = new DataSourceTextField("eventSummary", "Event");
	    DataSourceTextField appealField = new DataSourceTextField("appealSummary", "Appeal");
	    DataSourceTextField reasonField = new DataSourceTextField("reasonDescription", "Reason");
	    DataSourceTextField attachmentField = new DataSourceTextField("attachmentType", "Attachment Type");
	    DataSourceTextField contactTypeField = new DataSourceTextField("contactType", "Contact Type");
	    DataSourceTextField contactPersonField = new DataSourceTextField("contactPerson", "Contact Person");
	    
	    // The field order in this list differs from the order of construction: memberId comes
	    // after enteredBy, and appealField comes last.
	    setFields(
	    		noteSeqField, 
	    		
	    		dateField, 
	    		typeCodeField, 
	    		textField,
	    		
	    		enteredByField,
	    		memberIdField,
	    		caseField,
	    		eventField,
	    		reasonField,
	    		attachmentField,
	    		contactTypeField,
	    		contactPersonField,
	    		appealField
	    		);
		
	}

	@Override
	protected EventBus getEventBus() {
		return _eventBus;
	}

	@Override
	protected void executeAdd(final String requestId, final DSRequest request,
			final DSResponse response) throws DataException {
		 // No service call is made for add; the method only writes a debug line.
		 GwtLogger.debug("NotesSummaryDS.transformRequest.ADD !NOT IMPL'd");
	
	}

	@Override
	protected void executeFetch(final String requestId, final DSRequest request,
			final DSResponse response) throws DataException {
		
		// Criteria from the grid request are converted into Filter objects by the inherited
		// getCriterionArray and sent to the service as they are.
		ArrayList<Filter> criterionArray = getCriterionArray(request.getCriteria() );
		
		// The raw sortBy attribute is used only in the log line; the request itself takes its sort
		// from request.getSortBy() through the mapper below.
		final String fullSortString = request.getAttributeAsString( "sortBy" );
		final int startRow = this.getStartRow( request );
		final int endRow = this.getEndRow( request );
		
		GwtLogger.debug("NotesSummaryDS.transformRequest.FETCH Starting:" + startRow + ", "
							+ "ending:" + endRow + " "
							+ "sort: [" + fullSortString + "], "
							+ "criteria: [" +criterionArray+ "]");
		
		// The mapper handles the sort specifiers, and each record field name is translated by
		// delegating to getSearchFieldByRecordField.
		SortByToOrderByMapper<NoteSearchSemanticType> sortByToOrderByMapper = 
			new SortByToOrderByMapper<NoteSearchSemanticType>() {
			
				@Override
				public NoteSearchSemanticType matchToSearchField( final String recordField ) {
					
					return getSearchFieldByRecordField( recordField );
				}
			};
		
		// The request carries the start and end rows, the filters, the mapped sort and the
		// callback class name as a string.
		GetNotesSummaryRequest gwtRpcRequest =
			new GetNotesSummaryRequest(startRow, endRow, criterionArray,
					sortByToOrderByMapper.map(request.getSortBy()),
					NotesSummaryAsyncCallback.class.getName());
		
		// The callback is given both row bounds, the response, the request id, DS_TYPE, this data
		// source and the same request object, so it can relate the reply to the grid request.
		_noteBusinessService.execute(gwtRpcRequest,
				new NotesSummaryAsyncCallback(startRow, requestId,
						endRow, response, DS_TYPE, this, gwtRpcRequest,
						true, false, BusinessServiceType.NOTE));		
	}
	
	/**
	 * Matching uses startsWith, so a longer name that begins with a listed one still matches.
	 * Names with no listed prefix, such as eventSummary or noteSeq, give null, and a null
	 * recordField throws a NullPointerException.
	 */
	private NoteSearchSemanticType getSearchFieldByRecordField( final String recordField ) {
		
		NoteSearchSemanticType searchField = null;
		
		if (recordField.startsWith("encounterDate")) {
			
			searchField = NoteSearchSemanticType.ENCOUNTER_DATE;
		}
		else if ( recordField.startsWith("noteType") ) {
			
			searchField = NoteSearchSemanticType.NOTE_TYPE;
		}
		else if ( recordField.startsWith("noteText") ) {
			
			searchField = NoteSearchSemanticType.NOTE_TEXT;
		}
		else if ( recordField.startsWith("enteredBy") ) {
			
			searchField = NoteSearchSemanticType.ENTERED_BY;
		}
		else if ( recordField.startsWith("memberId") ) {
			
			searchField = NoteSearchSemanticType.MEMBER_ID;
		}
		else if ( recordField.startsWith("attachmentType") ) {
			
			searchField = NoteSearchSemanticType.ATTACHMENT_TYPE;
		}
		else if ( recordField.startsWith("caseDescription") ) {
			
			searchField = NoteSearchSemanticType.CASE_DESCRIPTION;
		}
		else if ( recordField.startsWith("contactPerson") ) {
			
			searchField = NoteSearchSemanticType.CONTACT_PERSON;
		}
		else if ( recordField.startsWith("contactType") ) {
			
			searchField = NoteSearchSemanticType.CONTACT_TYPE;
		}
		else if ( recordField.startsWith("reasonDescription") ) {
			
			searchField = NoteSearchSemanticType.REASON_DESCRIPTION;
		}
		else if ( recordField.startsWith("appealSummary") ) {
			
			// The grid's appealSummary field maps to APPEAL_DESCRIPTION, so the two names differ
			// on each side.
			searchField = NoteSearchSemanticType.APPEAL_DESCRIPTION;
		}
		
		// Stays null when no branch matched.
		return searchField;
	
	}

	@Override
	protected void executeRemove(final String requestId, final DSRequest request,
			final DSResponse response) throws DataException {
		 // Remove only writes a debug line and makes no service call.
		 GwtLogger.debug("NotesSummaryDS.transformRequest.ADD !NOT IMPL'd");
	
		
	}

	@Override
	protected void executeUpdate(final String requestId, final DSRequest request,
			final DSResponse response) throws DataException {
		
		// Update only writes a debug line and makes no service call.
		GwtLogger.debug("NotesSummaryDS.transformRequest.ADD !NOT IMPL'd");

	}

}
