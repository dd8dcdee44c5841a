/*
 * Serves a member's savings items as a read-only, server-paged SmartGWT data source backed by the
 * member business service. The constructor declares the fields, hiding the key and sequence ids
 * and titling the visible ones. Fetch turns the requested row window, filter criteria and sort
 * order into a MemberSavingsSearchCriteriaDTO inside a MemberSavingsRequest, sends it through the
 * async service, and leaves filling and completing the response to a MemberSavingsAsyncCallback.
 * Two private lookups translate record field names, one into criteria setters and one into sort
 * fields, and names outside their lists are skipped. The event bus given to the constructor is
 * handed back by getEventBus.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.data.SortByToOrderByMapper;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.service.MemberBusinessServiceAsync;
import com.cyvaro.common.shared.model.Filter;
import com.cyvaro.common.shared.service.action.MemberSavingsRequest;
import com.cyvaro.memberchart.client.callback.MemberSavingsAsyncCallback;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSavingsSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.semantic.types.MemberSavingsSearchField;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.data.fields.DataSourceDateField;
import com.smartgwt.client.data.fields.DataSourceFloatField;
import com.smartgwt.client.data.fields.DataSourceTextField;

import java.util.ArrayList;

public class MemberSavingsDS extends GwtRpcDataSource {

    /**
     * Executes every fetch; it must be non-null before the first fetch.
     */
    private MemberBusinessServiceAsync _memberBusinessService = null;
    /**
     * Kept only to be returned by getEventBus; may be null if the caller passed null.
     */
    private EventBus                   _eventBus              = null;

    public static final String         DS_TYPE                = "MemberSavingsDS";

    public MemberSavingsDS( MemberBusinessServiceAsync dataService, EventBus eventBus ) {
        _memberBusinessService = dataService;
        _eventBus = eventBus;

        DataSourceTextField uniqueIdField = new DataSourceTextField( "uniqueId" );
        // uniqueId is the record identity, so each savings item the callback builds needs a
        // distinct value here.
        uniqueIdField.setPrimaryKey( true );
        uniqueIdField.setCanEdit( false );
        uniqueIdField.setHidden( true );

        DataSourceTextField memberIdField = new DataSourceTextField( "memberId" );
        memberIdField.setCanEdit( false );
        memberIdField.setHidden( true );

        DataSourceTextField sourceTypeIdField = new DataSourceTextField( "sourceTypeId" );
        sourceTypeIdField.setCanEdit( false );
        sourceTypeIdField.setHidden( true );

        // The second argument is the title bound components show, e.g. a "Type" column header for
        // sourceTypeName.
        DataSourceTextField sourceTypeNameField = new DataSourceTextField( "sourceTypeName",
                "Type" );
        sourceTypeNameField.setCanEdit( false );

        DataSourceTextField caseSavingsSeqField = new DataSourceTextField( "caseSavingsSeq" );
        caseSavingsSeqField.setCanEdit( false );
        caseSavingsSeqField.setHidden( true );

        DataSourceTextField eventSeqField = new DataSourceTextField( "eventSeq" );
        eventSeqField.setCanEdit( false );
        eventSeqField.setHidden( true );

        DataSourceTextField interventionIdField = new DataSourceTextField( "interventionId" );
        interventionIdField.setCanEdit( false );
        interventionIdField.setHidden( true );

        DataSourceTextField caseSeqField = new DataSourceTextField( "caseSeq" );
        caseSeqField.setCanEdit( false );
        caseSeqField.setHidden( true );

        DataSourceTextField sourceDescField = new DataSourceTextField( "sourceDesc", "Source" );
        sourceDescField.setCanEdit( false );

        DataSourceTextField managerNameField = new DataSourceTextField( "managerName",
                "Care Manager" );
        managerNameField.setCanEdit( false );

        DataSourceFloatField totalSavingsDollarsField = new DataSourceFloatField(
                "totalSavingsDollars", "Calculated Savings" );
        totalSavingsDollarsField.setCanEdit( false );

        DataSourceTextField commentsField = new DataSourceTextField( "comments", "Comments" );
        commentsField.setCanEdit( false );

        // The care dates are declared as date fields; filters on them reach the criteria as
        // strings through the AsString setters.
        DataSourceDateField careBeginDateField = new DataSourceDateField( "careStartDate", "From" );
        careBeginDateField.setCanEdit( false );

        DataSourceDateField careEndDateField = new DataSourceDateField( "careEndDate", "To" );
        careEndDateField.setCanEdit( false );

        DataSourceTextField savingsTypeDescField = new DataSourceTextField( "savingsTypeDesc",
                "Savings Type" );
        DataSourceTextField savingsReasonDescField = new DataSourceTextField( "savingsReasonDesc",
                "Savings Reason" );
        DataSourceDateField savingsActionsField = new DataSourceDateField( "savingsActions",
                "Actions" );

        savingsActionsField.setCanEdit( false );

        // This array is the list of fields the data source declares, in this order.
        setFields( new DataSourceField[] { uniqueIdField, memberIdField, sourceTypeIdField,
                caseSeqField, eventSeqField, interventionIdField, caseSavingsSeqField,
                careBeginDateField, careEndDateField, managerNameField, sourceTypeNameField,
                sourceDescField, totalSavingsDollarsField, savingsTypeDescField,
                savingsReasonDescField, commentsField } );
    }

    // **********************************************************************
    // * FETCH
    // **********************************************************************
    protected void executeFetch( final String dsRequestId, final DSRequest request,
            final DSResponse response ) throws DataException {

        // The row window asked for by the component; it goes both into the request and into the
        // callback so the response can report the same range.
        int startRow = this.getStartRow( request );
        int endRow = this.getEndRow( request );
        // Sort field names are turned into search fields through getSearchFieldByRecordField, so
        // only names known there can affect server-side ordering.
        SortByToOrderByMapper<MemberSavingsSearchField> orderByMapper = new SortByToOrderByMapper<MemberSavingsSearchField>() {

            @Override
            public MemberSavingsSearchField matchToSearchField( String sortByField ) {
                return getSearchFieldByRecordField( sortByField );
            }
        };

        // Request criteria are flattened into name/value filters first, then copied field by field
        // onto the criteria DTO.
        ArrayList<Filter> filter = this.getCriterionArray( request.getCriteria() );
        MemberSavingsSearchCriteriaDTO criteriaDTO = this.getSearchCriteriaDTO( filter );
        criteriaDTO.setOrderByList( orderByMapper.map( request.getSortBy() ) );
        // Savings items with zero dollars are excluded from the results.
        criteriaDTO.setIncludeZeroDollarsResults(false);

        // The criteria carry a cap of 5000 results, set on every fetch whatever the row window.
        criteriaDTO.setMaxResults( 5000 );

        // The request carries the row window and the callback's class name alongside the criteria.
        final MemberSavingsRequest memberSearchRequest = new MemberSavingsRequest( startRow,
                endRow, MemberSavingsAsyncCallback.class.getName() );
        memberSearchRequest.setCriteria( criteriaDTO );
        // The callback receives the window, the response, the request id, DS_TYPE, this data
        // source and the request itself, so the response is completed there rather than in this
        // method.
        _memberBusinessService.execute( memberSearchRequest, new MemberSavingsAsyncCallback( endRow,
                response, startRow, dsRequestId, DS_TYPE, MemberSavingsDS.this,
                memberSearchRequest, true, false, BusinessServiceType.MEMBER ) );

    }

    /**
     * Walks the filters in order and copies each value whose field name matches one of the listed
     * record fields onto the matching criteria setter; unmatched names are dropped. If the same
     * field appears twice the later filter overwrites the earlier, and an empty list yields a
     * criteria DTO with nothing set. memberLocked is accepted here although it is not a declared
     * field.
     */
    private MemberSavingsSearchCriteriaDTO getSearchCriteriaDTO( ArrayList<Filter> sgwtFilters ) {
        MemberSavingsSearchCriteriaDTO offCriteria = new MemberSavingsSearchCriteriaDTO();
        for ( Filter f : sgwtFilters ) {
            if ( "memberId".equals( f.getField() ) ) {
                offCriteria.setMemberId( f.getValue() );
            } else if ( "careStartDate".equals( f.getField() ) ) {
                offCriteria.setCareBeginDateAsString( f.getValue() );
            } else if ( "careEndDate".equals( f.getField() ) ) {
                offCriteria.setCareEndDateAsString( f.getValue() );
            } else if ( "managerName".equals( f.getField() ) ) {
                offCriteria.setSavingsItemManagerName( f.getValue() );
            } else if ( "comments".equals( f.getField() ) ) {
                offCriteria.setComments( f.getValue() );
            } else if ( "sourceDesc".equals( f.getField() ) ) {
                offCriteria.setSourceDesc( f.getValue() );
            } else if ( "sourceTypeId".equals( f.getField() ) ) {
                offCriteria.setSourceTypeId( f.getValue() );
            } else if ( "sourceTypeName".equals( f.getField() ) ) {
                // The only value passed through TerminologyHelper before it is stored; every other
                // value is copied as it arrives.
                offCriteria.setSourceTypeName( TerminologyHelper.getOriginalString( f.getValue() ) );
            } else if ( "totalSavingsDollars".equals( f.getField() ) ) {
                offCriteria.setTotalSavingsDollars( f.getValue() );
            } else if ( "savingsReasonDesc".equals( f.getField() ) ) {
                offCriteria.setSavingsReasonDesc( f.getValue() );
            } else if ( "savingsTypeDesc".equals( f.getField() ) ) {
                offCriteria.setSavingsTypeDesc( f.getValue() );
            } else if ( "memberLocked".equals( f.getField() ) ) {
                offCriteria.setMemberLocked( f.getValue() );
            }
        }

        return offCriteria;
    }

    /**
     * Maps a record field name to the search field used for server ordering; managerName sorts by
     * manager first name. Names not listed, such as the hidden ids or memberLocked, give null,
     * e.g. "caseSeq" returns null.
     */
    private MemberSavingsSearchField getSearchFieldByRecordField( String field ) {
        if ( "memberId".equals( field ) ) {
            return MemberSavingsSearchField.MEMBER_ID;
        } else if ( "careStartDate".equals( field ) ) {
            return MemberSavingsSearchField.CARE_BEGIN_DATE;
        } else if ( "careEndDate".equals( field ) ) {
            return MemberSavingsSearchField.CARE_END_DATE;
        } else if ( "comments".equals( field ) ) {
            return MemberSavingsSearchField.COMMENTS;
        } else if ( "managerName".equals( field ) ) {
            return MemberSavingsSearchField.MANAGER_FIRST_NAME;
        } else if ( "sourceDesc".equals( field ) ) {
            return MemberSavingsSearchField.SAVINGS_SOURCE_DESC;
        } else if ( "sourceTypeName".equals( field ) ) {
            return MemberSavingsSearchField.SAVINGS_SOURCE_TYPE_NAME;
        } else if ( "totalSavingsDollars".equals( field ) ) {
            return MemberSavingsSearchField.TOTAL_SAVINGS_DOLLARS;
        } else if ( "savingsTypeDesc".equals( field ) ) {
            return MemberSavingsSearchField.TYPE_DESC;
        } else if ( "savingsReasonDesc".equals( field ) ) {
            return MemberSavingsSearchField.REASON_DESC;
        }

        return null;
    }

    // **********************************************************************
    // * ADD
    // **********************************************************************
    protected void executeAdd( final String dsRequestId, final DSRequest request,
            final DSResponse response ) throws DataException {
    }

    // **********************************************************************
    // * UPDATE
    // **********************************************************************

    protected void executeUpdate( final String dsRequestId, final DSRequest request,
            final DSResponse response ) throws DataException {

    }

    // **********************************************************************
    // * REMOVE
    // **********************************************************************
    protected void executeRemove( final String dsRequestId, final DSRequest request,
            final DSResponse response ) throws DataException {
    }

    /**
     * Returns the bus given to the constructor, unchanged.
     */
    protected EventBus getEventBus() {
        return _eventBus;
    }
}
