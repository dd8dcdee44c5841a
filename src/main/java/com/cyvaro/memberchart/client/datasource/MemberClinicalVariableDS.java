/*
 * Backs a SmartGWT grid of one member's clinical variable readings by turning DataSource fetch,
 * add, update and remove requests into presenter calls. Each request is answered through
 * processResponse once the presenter's callback fires. Each write request is first turned into a
 * DTO by buildMemberClinicalVariableFromRequestData, which merges the edited values with the
 * request's old values. Every result DTO is wrapped in a MemberClinicalVariableRecord whose
 * editability follows whether the member is locked by the current user. The presenter supplies the
 * member id, the event bus, the view to refresh and the source lookup list. A registered
 * RecordRemovedHandler is notified after each removal that succeeds.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.callbacks.Callbacks;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.DropDownValueSorter;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.memberchart.client.mvp.ClinicalVariablePresenter;
import com.google.gwt.core.client.JavaScriptObject;
import com.mckesson.mhs.cmp.dto.shared.lookups.ClinicalVariableSourceLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberClinicalVariableDTO;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.data.Record;
import com.smartgwt.client.data.fields.DataSourceDateField;
import com.smartgwt.client.data.fields.DataSourceEnumField;
import com.smartgwt.client.data.fields.DataSourceIntegerField;
import com.smartgwt.client.data.fields.DataSourceTextField;
import com.smartgwt.client.rpc.RPCResponse;
import com.smartgwt.client.util.JSOHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class MemberClinicalVariableDS extends GwtRpcDataSource {

    public static final String DS_TYPE = "MemberClinicalVariable";

    /**
     * Lets outside code react after a row is removed, whether it was stored or only local; it may
     * stay unset, and both remove paths check for null before calling it.
     */
    public interface RecordRemovedHandler {
        void onRecordRemoved();
    }

    private ClinicalVariablePresenter presenter;
    /**
     * Kept as a field, unlike the other columns, because setSourceMapItems fills its value map
     * later, when the source lookup returns.
     */
    private DataSourceEnumField sourceField = null;
    private RecordRemovedHandler recordRemovedHandler;

    /**
     * Declares the grid columns; only date, time and value are editable. The hidden variable id,
     * sequence and last-updated id columns travel with each record so write requests can send them
     * back to the builder.
     */
    public MemberClinicalVariableDS(ClinicalVariablePresenter presenter) {
        this.presenter = presenter;
        DataSourceTextField _memberId = new DataSourceTextField(MemberClinicalVariableRecord.MEMBER_ID);
        _memberId.setCanEdit(false);
        _memberId.setPrimaryKey(true);
        _memberId.setHidden(true);
        DataSourceTextField _clinicalVariableDescription = new DataSourceTextField(
            MemberClinicalVariableRecord.CLINICAL_VARIABLE_DESCRIPTION,
            "Clinical Variable"
        );
        _clinicalVariableDescription.setCanEdit(false);
        DataSourceDateField _historyDate = new DataSourceDateField(MemberClinicalVariableRecord.HISTORY_DATE, "Date");
        _historyDate.setCanEdit(true);
        // The time column is typed as a date field, yet records store the time as a formatted
        // string, so the builder below reads it both as a Date and as raw text.
        DataSourceDateField _historyTime = new DataSourceDateField(MemberClinicalVariableRecord.HISTORY_TIME, "Time");
        _historyTime.setCanEdit(true);
        DataSourceTextField _clinicalValue = new DataSourceTextField(MemberClinicalVariableRecord.CLINICAL_DATA, "Value");
        _clinicalValue.setCanEdit(true);
        DataSourceTextField _clinicalData1 = new DataSourceTextField(MemberClinicalVariableRecord.CLINICAL_DATA_1);
        _clinicalData1.setCanEdit(false);
        DataSourceTextField _clinicalData2 = new DataSourceTextField(MemberClinicalVariableRecord.CLINICAL_DATA_2);
        _clinicalData2.setCanEdit(false);
        DataSourceTextField _unit = new DataSourceTextField(MemberClinicalVariableRecord.CLINICAL_VARIABLE_UNIT, "Units");
        _unit.setCanEdit(false);
        DataSourceTextField _delta = new DataSourceTextField(MemberClinicalVariableRecord.CLINICAL_DATA_DELTA, "Delta");
        _delta.setCanEdit(false);
        sourceField = new DataSourceEnumField(MemberClinicalVariableRecord.CLINICAL_DATA_SOURCE, "Source");
        sourceField.setCanEdit(false);
        DataSourceTextField _sensitiveInformation = new DataSourceTextField(
            MemberClinicalVariableRecord.SENSITIVE_INFORMATION, "Sensitive Information"
        );
        _sensitiveInformation.setCanEdit(false);
        DataSourceIntegerField _lastUpdatedById = new DataSourceIntegerField(MemberClinicalVariableRecord.LAST_UPDATED_BY_ID);
        _lastUpdatedById.setCanEdit(false);
        _lastUpdatedById.setHidden(true);
        DataSourceTextField _clinicalVariable = new DataSourceTextField(MemberClinicalVariableRecord.CLINICAL_VARIABLE);
        _clinicalVariable.setCanEdit(false);
        _clinicalVariable.setHidden(true);
        DataSourceTextField _clinicalSeq = new DataSourceTextField(MemberClinicalVariableRecord.CLINICAL_VARIABLE_SEQ);
        _clinicalSeq.setCanEdit(false);
        _clinicalSeq.setHidden(true);
        setFields(new DataSourceField[] {_clinicalVariableDescription, _historyDate, _historyTime, _clinicalValue, _clinicalData1,
            _clinicalData2, _unit, _delta, sourceField, _sensitiveInformation, _lastUpdatedById, _clinicalVariable, _clinicalSeq});
    }

    /**
     * Builds the DTO sent to the presenter from a request's new values. It falls back to
     * originalRecord (the request's old values, which may be null) for sequence, variable id, date
     * and time when the edit did not carry them. The member id is taken from the presenter, not
     * from the request.
     */
    private MemberClinicalVariableDTO buildMemberClinicalVariableFromRequestData(JavaScriptObject data, Record originalRecord) {
        MemberClinicalVariableDTO dto = new MemberClinicalVariableDTO();

        dto.setMemberId(this.presenter.getMemberId());
        dto.setClinicalData(JSOHelper.getAttribute(data, MemberClinicalVariableRecord.CLINICAL_DATA));
        String value = dto.getClinicalData();
        if (value != null) {
            // A value with a slash is split in two. For example, "120/80" gives data1 "120" and
            // data2 "80". The -1 limit keeps trailing empties, so "120/" gives "120" and "". Any
            // third part, as in "1/2/3", is dropped. A value without a slash goes to data1 only.
            if (value.contains("/")) {
                String[] clinicalData = value.split("/", -1);
                dto.setClinicalData1(clinicalData[0]);
                dto.setClinicalData2(clinicalData[1]);
            } else {
                dto.setClinicalData1(value);
            }
        }
        dto.setClinicalDelta(JSOHelper.getAttribute(data, MemberClinicalVariableRecord.CLINICAL_DATA_DELTA));
        // getAttributeAsInt yields null when the attribute is absent, which is what the fallback
        // checks below rely on.
        dto.setClinicalSeq(JSOHelper.getAttributeAsInt(data, MemberClinicalVariableRecord.CLINICAL_VARIABLE_SEQ));
        dto.setClinicalUnit(JSOHelper.getAttribute(data, MemberClinicalVariableRecord.CLINICAL_VARIABLE_UNIT));
        dto.setClinicalVariable(JSOHelper.getAttributeAsInt(data, MemberClinicalVariableRecord.CLINICAL_VARIABLE));
        dto.setSensitiveInformation(JSOHelper.getAttribute(data, MemberClinicalVariableRecord.SENSITIVE_INFORMATION));
        dto.setSourceCode(JSOHelper.getAttribute(data, MemberClinicalVariableRecord.CLINICAL_DATA_SOURCE));
        Date originalDate = null;
        String originalTime = null;
        // When old values exist, they supply the stored date and time, and they fill sequence and
        // variable id only if the new values lack them, so a partial edit still identifies its
        // row.
        if(originalRecord != null) {
            originalDate = originalRecord.getAttributeAsDate(MemberClinicalVariableRecord.HISTORY_DATE);
            originalTime = originalRecord.getAttribute(MemberClinicalVariableRecord.HISTORY_TIME);
            if (dto.getClinicalSeq() == null) {
                dto.setClinicalSeq(originalRecord.getAttributeAsInt(MemberClinicalVariableRecord.CLINICAL_VARIABLE_SEQ));
            }
            if (dto.getClinicalVariable() == null) {
                dto.setClinicalVariable(originalRecord.getAttributeAsInt(MemberClinicalVariableRecord.CLINICAL_VARIABLE));
            }
        }
        // Get history date/time and convert to date-with-time-string for the DTO
        String timeString = originalTime;
        // A time picked with the chooser arrives as a Date and is reduced to the time part of the
        // MMddyyyyhhmma form. Typed text cannot be read as a Date, so the catch keeps the raw
        // string. With no new time at all, the original time string stays.
        try {
            Date time = JSOHelper.getAttributeAsDate(data, MemberClinicalVariableRecord.HISTORY_TIME);
            if(time != null) {
                timeString = CalendarUtil.getTimeStringFromMMddyyyyhhmmaDateString(
                    CalendarUtil.convertDateToMMddyyyyhhmmaString(time)
                );
            }
        } catch(Exception ex) {
            // to enter manual time if timechooser was not used e.g. 14:50
            timeString = JSOHelper.getAttribute(data, MemberClinicalVariableRecord.HISTORY_TIME);
        }
        // The date falls back to the old record's date when the edit left it out.
        Date date = JSOHelper.getAttributeAsDate(data, MemberClinicalVariableRecord.HISTORY_DATE);
        if (date == null) {
            date = originalDate;
        }
        // The combined history string is set when at least one of date and time is known; with
        // neither, the DTO's history value stays unset.
        if (date != null || timeString != null) {
            String dateTime = CalendarUtil.convertDateAndTimeToMMddyyyyhhmmaString(date, timeString);
            dto.setHistoryDateAndTimeAsString(dateTime);
        }
        dto.setLastUpdatedBy(JSOHelper.getAttributeAsInt(data, MemberClinicalVariableRecord.LAST_UPDATED_BY_ID));
        return dto;
    }

    @Override
    protected void executeAdd(final String requestId, final DSRequest request, final DSResponse response)
            throws DataException {
        // Old values are passed too, so an add of an edited row keeps any sequence, variable id,
        // date or time it already carried.
        MemberClinicalVariableDTO toAdd = buildMemberClinicalVariableFromRequestData(request.getData(), request.getOldValues());
        this.presenter.addMemberClinicalVariable(toAdd, new Callbacks.ResponseCallback<MemberClinicalVariableDTO>() {
            @Override
            public void onSuccess(MemberClinicalVariableDTO added) {
                // The presenter's returned DTO, not the request data, becomes the grid row, so the
                // grid shows the row as the presenter handed it back.
                response.setData(new MemberClinicalVariableRecord[] {
                    new MemberClinicalVariableRecord(added,
                        MemberClinicalVariableDS.this.presenter.memberIsLockedByTheCurrentUser())
                });
                processResponse(requestId, response);
            }

            @Override
            public void onError() {
                response.setStatus(RPCResponse.STATUS_FAILURE);
                processResponse(requestId, response);
            }
        });
        this.presenter.getView().refreshMemberClinicalVariableGrid();
    }

    /**
     * Ignores the request's criteria and paging. It issues the source lookup and the member
     * variable load one after the other without waiting for either, and it answers with every row
     * the presenter returns.
     */
    @Override
    protected void executeFetch(final String requestId, final DSRequest request, final DSResponse response)
            throws DataException {

        // The source lookup only feeds the Source column's value map; a failure is ignored here
        // and does not change the fetch response.
        presenter.loadClinicalVariableSources(new Callbacks.ResponseCallback<ArrayList<ClinicalVariableSourceLookupDTO>>() {
            @Override
            public void onSuccess(ArrayList<ClinicalVariableSourceLookupDTO> sourceList) {
                MemberClinicalVariableDS.this.setSourceMapItems(sourceList);
            }
            @Override
            public void onError() { }
        });

        this.presenter.loadMemberClinicalVariables(new Callbacks.ResponseCallback<ArrayList<MemberClinicalVariableDTO>>() {
            @Override
            public void onSuccess(ArrayList<MemberClinicalVariableDTO> searchResults) {
                // The whole list is reported as a single page; for example, 7 results give total
                // 7, start 0 and end 7.
                response.setTotalRows(searchResults.size()); // for paging
                response.setStartRow(0);
                response.setEndRow(searchResults.size());

                MemberClinicalVariableRecord[] records = new MemberClinicalVariableRecord[searchResults.size()];
                for (int i = 0; i < searchResults.size(); i++) {
                    // Each row gets the current lock state, so rows are editable and deletable
                    // only while the member is locked by the current user.
                    records[i] = new MemberClinicalVariableRecord(searchResults.get(i),
                        MemberClinicalVariableDS.this.presenter.memberIsLockedByTheCurrentUser());
                }
                GwtLogger.debug("MemberClinicalVariableDS.executeFetch.onSuccess(total) = " + searchResults.size());
                response.setData(records);
                processResponse(requestId, response);
            }
            @Override
            public void onError() {
                response.setStatus(RPCResponse.STATUS_FAILURE);
                processResponse(requestId, response);
            }
        });
    }

    /**
     * Builds the DTO from new and old values. A missing sequence means the row was never stored:
     * success is reported at once with the row echoed back, and the handler is notified without
     * any presenter call.
     */
    @Override
    protected void executeRemove(final String requestId, final DSRequest request, final DSResponse response)
            throws DataException {
        MemberClinicalVariableDTO toDelete = buildMemberClinicalVariableFromRequestData(request.getData(), request.getOldValues());
        if(toDelete.getClinicalSeq() == null) {
            // is not really a record ... simulate success
            response.setStatus(RPCResponse.STATUS_SUCCESS);
            response.setData(new MemberClinicalVariableRecord[] {
                new MemberClinicalVariableRecord(toDelete, this.presenter.memberIsLockedByTheCurrentUser())
            });
            this.processResponse(requestId, response);
            if(this.recordRemovedHandler != null) {
                this.recordRemovedHandler.onRecordRemoved();
            }
        } else {
            // Stored rows go to the presenter; the handler is notified only after the delete
            // succeeds and the response has been processed.
            this.presenter.deleteMemberClinicalVariable(toDelete, new Callbacks.ResponseCallback<MemberClinicalVariableDTO>() {
                @Override
                public void onSuccess(MemberClinicalVariableDTO deleted) {
                    response.setData(new MemberClinicalVariableRecord[] {
                        new MemberClinicalVariableRecord(deleted, MemberClinicalVariableDS.this.presenter.memberIsLockedByTheCurrentUser())
                    });
                    processResponse(requestId, response);
                    if(MemberClinicalVariableDS.this.recordRemovedHandler != null) {
                        MemberClinicalVariableDS.this.recordRemovedHandler.onRecordRemoved();
                    }
                }
                @Override
                public void onError() {
                    response.setStatus(RPCResponse.STATUS_FAILURE);
                    processResponse(requestId, response);
                }
            });
        }
        this.presenter.getView().refreshMemberClinicalVariableGrid();
    }

    /**
     * Sends the merged DTO to the presenter and, on success, replaces the edited row with the
     * returned one. This path issues no view refresh.
     */
    @Override
    protected void executeUpdate(final String requestId, final DSRequest request, final DSResponse response)
            throws DataException {
        MemberClinicalVariableDTO toUpdate = buildMemberClinicalVariableFromRequestData(request.getData(), request.getOldValues());
        this.presenter.updateMemberClinicalVariable(toUpdate, new Callbacks.ResponseCallback<MemberClinicalVariableDTO>() {
            @Override
            public void onSuccess(MemberClinicalVariableDTO updated) {
                response.setData(new MemberClinicalVariableRecord[] {
                    new MemberClinicalVariableRecord(updated, MemberClinicalVariableDS.this.presenter.memberIsLockedByTheCurrentUser())
                });
                processResponse(requestId, response);
            }
            @Override
            public void onError() {
                response.setStatus(RPCResponse.STATUS_FAILURE);
                processResponse(requestId, response);
            }
        });
    }

    /**
     * Fills the Source value map only while it is null or empty, so later fetches keep the first
     * map built. Only lookups with active code "Y" are included, keyed by id with the description
     * as display text. The map is ordered by DropDownValueSorter before it is set.
     */
    private void setSourceMapItems(ArrayList<ClinicalVariableSourceLookupDTO> sourceList) {
        if (sourceField.getValueMap() == null || sourceField.getValueMap().size() == 0) {
            Map<String, String> sourceValueMap = new HashMap<String, String>();
            for (ClinicalVariableSourceLookupDTO lookup : sourceList) {
                if (lookup.getActiveCode().equals("Y")) {
                    sourceValueMap.put(lookup.getId(), lookup.getDescription());
                }
            }
            sourceField.setValueMap(DropDownValueSorter.sort(sourceValueMap));
        }
    }

    /**
     * Events raised by this data source go through the presenter's bus.
     */
    @Override
    protected EventBus getEventBus() {
        return presenter.getEventBus();
    }

    /**
     * Replaces any earlier handler; passing null stops removal notifications.
     */
    public void setRecordRemovedHandler(RecordRemovedHandler recordRemovedHandler) {
        this.recordRemovedHandler = recordRemovedHandler;
    }
}
