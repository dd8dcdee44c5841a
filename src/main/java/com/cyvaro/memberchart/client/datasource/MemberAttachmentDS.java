/*
 * Serves member attachment rows to SmartGWT components through the GWT-RPC data source base.
 * executeFetch first turns the request's filter criteria into a MemberAttachmentSearchCriteriaDTO.
 * It then maps the request's sort fields to MemberAttachmentSearchField values for the order-by
 * list. Finally it sends a MemberAttachmentsRequest carrying the row window through the member
 * business service, with a MemberAttachmentsAsyncCallback taking the reply. Field names come from
 * the MemberAttachmentRecord constants, so both the data source fields and the filter matching
 * follow them. Add, remove and update do nothing.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.data.SortByToOrderByMapper;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.service.MemberBusinessServiceAsync;
import com.cyvaro.common.client.util.NumberUtil;
import com.cyvaro.common.shared.model.Filter;
import com.cyvaro.common.shared.service.action.MemberAttachmentsRequest;
import com.cyvaro.memberchart.client.callback.MemberAttachmentsAsyncCallback;
import com.mckesson.mhs.cmp.dto.shared.members.MemberAttachmentSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.semantic.types.MemberAttachmentSearchField;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.data.fields.DataSourceDateField;
import com.smartgwt.client.data.fields.DataSourceTextField;

import java.util.ArrayList;

/**
 * Datasource for member attachments.
 */
public class MemberAttachmentDS extends GwtRpcDataSource {

	/**
	 * Both are set once in the constructor: executeFetch uses the service and getEventBus returns
	 * the bus.
	 */
	private MemberBusinessServiceAsync _memberBusinessService = null;
	private EventBus _eventBus = null;

	/**
	 * Type name handed to each MemberAttachmentsAsyncCallback.
	 */
	public static final String DS_TYPE = "MemberAttachmentDS";

	public MemberAttachmentDS(final MemberBusinessServiceAsync dataService, final EventBus eventBus) {

		_memberBusinessService = dataService;
		_eventBus = eventBus;

		// The hidden primary key is the record's composite uniqueId, which joins member id and
		// attachment sequence with an underscore. Two attachments of one member with different
		// sequences therefore get distinct keys.
		DataSourceTextField pkField = new DataSourceTextField(MemberAttachmentRecord.UNIQUE_ID, "Id Seq");
		pkField.setPrimaryKey(true);
		pkField.setCanEdit(false);
		pkField.setHidden(true);

		DataSourceTextField descriptionField = new DataSourceTextField(MemberAttachmentRecord.MEMBER_ATTACHMENT_DESC,
				"Description");
		descriptionField.setCanEdit(false);

		DataSourceTextField repositoryIdentifierField = new DataSourceTextField(
				MemberAttachmentRecord.REPOSITORY_IDENTIFIER, "Repository Identifier");
		repositoryIdentifierField.setCanEdit(false);

		DataSourceTextField externalIdentifierField = new DataSourceTextField(
				MemberAttachmentRecord.EXTERNAL_IDENTIFIER, "External Identifier");
		externalIdentifierField.setCanEdit(false);

		// Upload Date shows the record's rowCreated value.
		DataSourceDateField uploadDateField = new DataSourceDateField(MemberAttachmentRecord.ROW_CREATED, "Upload Date");
		uploadDateField.setCanEdit(false);

		// Member id and attachment sequence are not declared as fields, yet fetch still matches
		// filters on them.
		setFields(pkField, uploadDateField, externalIdentifierField, descriptionField, repositoryIdentifierField);
	}

	@Override
	protected void executeFetch(final String requestId, final DSRequest request, final DSResponse response)
			throws DataException {

		// Start and end rows come from the base class and go both into the request and to the
		// callback.
		int startRow = getStartRow(request);
		int endRow = getEndRow(request);
		// Turns the request's sort-by names into order-by entries, calling
		// getSearchFieldByRecordField for each name.
		SortByToOrderByMapper<MemberAttachmentSearchField> orderByMapper =
		new SortByToOrderByMapper<MemberAttachmentSearchField>()
		{
			@Override
			public MemberAttachmentSearchField matchToSearchField(String recordField)
			{
				return getSearchFieldByRecordField(recordField);
			}
		};
		// Filters are copied into a fresh criteria object first, and the order-by list is then set
		// on that same object.
		MemberAttachmentSearchCriteriaDTO searchCriteria = getSearchCriteriaDTO(getCriterionArray(request.getCriteria()));

		searchCriteria.setOrderByList(orderByMapper.map(request.getSortBy()));

		MemberAttachmentsRequest searchAttachments =
		new MemberAttachmentsRequest(startRow, endRow,
		MemberAttachmentsAsyncCallback.class.getName());

		searchAttachments.setCriteria(searchCriteria);
		// The callback takes end row, response, start row, request id, type name, this data source
		// and the request, in that order.
		_memberBusinessService.execute(searchAttachments, new MemberAttachmentsAsyncCallback(endRow, response, startRow,
		requestId, DS_TYPE, this, searchAttachments,
		true, false, BusinessServiceType.MEMBER));
	}

	/**
	 * Copies each filter whose field matches a MemberAttachmentRecord key into the matching
	 * criterion; filters on any other field are dropped without a log line. Attachment sequence is
	 * parsed by NumberUtil, and the creation date is passed on as a string.
	 */
	private MemberAttachmentSearchCriteriaDTO getSearchCriteriaDTO(ArrayList<Filter> criteriaList) 
	{
		MemberAttachmentSearchCriteriaDTO searchCriteria = new MemberAttachmentSearchCriteriaDTO();

		for (Filter filter : criteriaList)
		{
			if (MemberAttachmentRecord.MEMBER_ID.equals(filter.getField()))
			{
				searchCriteria.setMemberId(filter.getValue());
			}
			else if (MemberAttachmentRecord.MEMBER_ATTACHMENT_SEQ.equals(filter.getField()))
			{
				searchCriteria.setMemberAttachmentSeq(NumberUtil.parseIntegerFromString(filter.getValue()));
			}
			else if (MemberAttachmentRecord.MEMBER_ATTACHMENT_DESC.equals(filter.getField()))
			{
				searchCriteria.setMemberAttachmentDesc(filter.getValue());
			}
			else if (MemberAttachmentRecord.REPOSITORY_IDENTIFIER.equals(filter.getField()))
			{
				searchCriteria.setRepositoryIdentifier(filter.getValue());
			}
			else if (MemberAttachmentRecord.EXTERNAL_IDENTIFIER.equals(filter.getField()))
			{
				searchCriteria.setExternalIdentifier(filter.getValue());
			}
			else if (MemberAttachmentRecord.ROW_CREATED.equals(filter.getField()))
			{
				searchCriteria.setRowCreatedAsString(filter.getValue());
			}
		}
		return searchCriteria;
	}

	/**
	 * Maps a record field name to its search field, for example rowCreated to ROW_CREATED, and
	 * returns null for any name it does not know, such as uniqueId.
	 */
	private MemberAttachmentSearchField getSearchFieldByRecordField(String fieldName)
	{
		if (MemberAttachmentRecord.MEMBER_ID.equals(fieldName))
		{
			return MemberAttachmentSearchField.MEMBER_ID;
		}
		if (MemberAttachmentRecord.MEMBER_ATTACHMENT_SEQ.equals(fieldName))
		{
			return MemberAttachmentSearchField.MEMBER_ATTACHMENT_SEQ;
		}
		if (MemberAttachmentRecord.MEMBER_ATTACHMENT_DESC.equals(fieldName))
		{
			return MemberAttachmentSearchField.MEMBER_ATTACHMENT_DESC;
		}
		if (MemberAttachmentRecord.REPOSITORY_IDENTIFIER.equals(fieldName))
		{
			return MemberAttachmentSearchField.REPOSITORY_IDENTIFIER;
		}
		if (MemberAttachmentRecord.EXTERNAL_IDENTIFIER.equals(fieldName))
		{
			return MemberAttachmentSearchField.EXTERNAL_IDENTIFIER;
		}
		if (MemberAttachmentRecord.ROW_CREATED.equals(fieldName))
		{
			return MemberAttachmentSearchField.ROW_CREATED;
		}
		return null;
	}

	@Override
	protected void executeAdd(String requestId, DSRequest request, DSResponse response) throws DataException {
	}

	@Override
	protected void executeRemove(String requestId, DSRequest request, DSResponse response) throws DataException {
	}

	@Override
	protected void executeUpdate(String requestId, DSRequest request, DSResponse response) throws DataException {
	}

	@Override
	protected EventBus getEventBus() {
		// Returns the bus given to the constructor.
		return _eventBus;

	}

}
