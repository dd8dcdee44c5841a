/*
 * Turns a member's assessment alerts into grid records. A fetch asks the presenter for the alert
 * model, whose answer carries both the alert definitions and the assessments. Each alert inside
 * each assessment is matched by id to a definition and becomes one MemberAlertRecord per group of
 * that definition, or one record with a placeholder group when the definition has none. Alerts
 * without a definition are logged and left out. Records are built in two passes over the same
 * data: the first counts, the second fills an array of exactly that size, and the whole result
 * goes back in a single response.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.callbacks.Callbacks;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetMemberAlertListResponse;
import com.cyvaro.memberchart.client.mvp.AlertsTabPresenter;
import com.mckesson.mhs.cmp.dto.shared.assessment.MemberAlert;
import com.mckesson.mhs.cmp.dto.shared.assessment.MemberAssessmentAlerts;
import com.mckesson.mhs.cmp.dto.shared.assessment.MemberAssessmentAlertsDTO;
import com.mckesson.mhs.cmp.dto.shared.iccc.IcccAlert;
import com.mckesson.mhs.cmp.dto.shared.iccc.IcccAlertDTO;
import com.mckesson.mhs.cmp.dto.shared.iccc.IcccAlertGroupInfo;
import com.mckesson.mhs.cmp.dto.shared.iccc.IcccAlertGroupInfoDTO;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.data.fields.DataSourceDateField;
import com.smartgwt.client.rpc.RPCResponse;
import com.smartgwt.client.types.FieldType;

import java.util.List;
import java.util.Set;

/**
 * Data source listing a member's assessment alerts, one record per alert group.
 */
public class MemberAlertDS extends GwtRpcDataSource
{

    /** Data Source type identifier.*/
    public static final String  DS_TYPE    = "MemberAlert";

    /** The presenter. */
    private AlertsTabPresenter presenter;


    /**
     * Instantiates a new member alert data source.
     * 
     * @param presenter
     *            the presenter
     */
    public MemberAlertDS(AlertsTabPresenter presenter)
    {
        // Kept for fetches and for getEventBus, since both call it.
        this.presenter = presenter;

        // Member ID, assessment ID, alert description and type are all flagged as primary key, so
        // their combination forms a record's identity. The two ID fields are also hidden from
        // view.
        DataSourceField memberIdField = new DataSourceField(MemberAlertRecord.MEMBER_ID, FieldType.TEXT, "Member ID");
        memberIdField.setCanEdit(false);
        memberIdField.setHidden(true);
        memberIdField.setPrimaryKey(true);

        DataSourceField assessmentIdField = new DataSourceField(MemberAlertRecord.ASSESSMENT_ID, FieldType.INTEGER,
                "Assessment ID");
        assessmentIdField.setCanEdit(false);
        assessmentIdField.setPrimaryKey(true);
        assessmentIdField.setHidden(true);

        DataSourceField assessmentNameField = new DataSourceField(MemberAlertRecord.ASSESSMENT_NAME, FieldType.TEXT,
                "Assessment Name");
        assessmentNameField.setCanEdit(false);

        DataSourceField assessmentDescriptionField = new DataSourceField(MemberAlertRecord.ASSESSMENT_DESCRIPTION, FieldType.TEXT,
                "Assessment Description");
        assessmentDescriptionField.setCanEdit(false);

        // A date field, so the value the record stores through setAssessmentDate is handled as a
        // Date rather than as text.
        DataSourceDateField dateField = new DataSourceDateField(MemberAlertRecord.ASSESSMENT_DATE, "Date");
        dateField.setCanEdit(false);

        DataSourceField groupField = new DataSourceField(MemberAlertRecord.ALERT_GROUP, FieldType.TEXT, "Group");
        groupField.setCanEdit(false);

        DataSourceField alertDescriptionField = new DataSourceField(MemberAlertRecord.ALERT_DESCRIPTION, FieldType.TEXT, "Alert");
        alertDescriptionField.setPrimaryKey(true);
        alertDescriptionField.setCanEdit(false);
        
        DataSourceField sensitiveInfoField = new DataSourceField(MemberAlertRecord.SENSITIVE_INFO, FieldType.TEXT, "Sensitive Information");
        sensitiveInfoField.setCanEdit(false);

        DataSourceField typeField = new DataSourceField(MemberAlertRecord.ALERT_TYPE, FieldType.TEXT, "Type");
        typeField.setPrimaryKey(true);
        typeField.setCanEdit(false);

        DataSourceField severityField = new DataSourceField(MemberAlertRecord.SEVERITY, FieldType.TEXT, "Severity");
        severityField.setCanEdit(false);

        // Holds the number the record takes from the severity's getValue(), alongside the severity
        // text in the field above.
        DataSourceField severityValueField = new DataSourceField(MemberAlertRecord.SEVERITY_VALUE, FieldType.TEXT, "Severity Value");
        severityValueField.setCanEdit(false);

        // The array order sets the field order: sensitive information sits between the assessment
        // description and the date.
        setFields(new DataSourceField[] {
                memberIdField,
                assessmentIdField,
                assessmentNameField,
                assessmentDescriptionField,
                sensitiveInfoField,
                dateField,
                groupField,
                typeField,
                alertDescriptionField,
                severityField,
                severityValueField});
    }


    @Override
    protected void executeAdd(String requestId, DSRequest request, DSResponse response) throws DataException
    {
        GwtLogger.debug("MemberAlertDS.executeAdd !NOT IMPL\'d");
    }


    @Override
    protected void executeFetch(final String requestId, final DSRequest request, final DSResponse response) throws DataException
    {
        presenter.loadModel(new Callbacks.ResponseCallback<GetMemberAlertListResponse>()
        {
            @Override
            public void onSuccess(GetMemberAlertListResponse result)
            {
                // Definitions and assessments come from the same list object. Definitions are only
                // looked up and never become records themselves.
                List<IcccAlertDTO> alerts = result.getMemberAlertList().getAlertList();
                List<MemberAssessmentAlertsDTO> assessments = result.getMemberAlertList().getAssessmentList();
                // Shared placeholder group for alerts whose definition has no groups, so the
                // record constructor still gets a group to read a description from.
                IcccAlertGroupInfo nullGroup = new IcccAlertGroupInfoDTO("", "");
                // First pass sizes the array: one slot per defined alert, plus one extra for each group
                // past the first. For an assessment with two alerts having three groups and none,
                // total = 2 + 2 = 4.
                int total = 0;

                // Each alert yields one record per group it belongs to
                for (MemberAssessmentAlerts assessment : assessments)
                {
                    for (MemberAlert memberAlert : assessment.getAlertList())
                    {
                        int groupCount = 0;

                        // The second pass looks up each alert again in the same way. Both passes
                        // must reach the same definitions for the count to match.
                        IcccAlert icccAlert = findAlert(alerts, memberAlert.getAlertId());
                        // An alert with no matching definition is not counted here, as it gets no
                        // record in the second pass.
                        if (icccAlert != null)
                        {
                            total++;
                            groupCount = icccAlert.getGroupInfoList().size();
                            if (groupCount > 1)
                            {
                                total += (groupCount - 1);
                            }
                        }
                    }
                }

                // All rows go out at once. With a total of 4, the response has start row 0, end
                // row 4 and total rows 4.
                response.setStartRow(0);
                response.setEndRow(total);
                response.setTotalRows(total);

                // The second pass follows the same rules as the count: one record for an alert
                // with no groups and one per group otherwise. So recordIndex ends at total and no
                // slot is left null.
                MemberAlertRecord[] records = new MemberAlertRecord[total];

                int recordIndex = 0;
                for (MemberAssessmentAlerts assessment : assessments)
                {
                    for (MemberAlert memberAlert : assessment.getAlertList())
                    {
                        IcccAlert icccAlert = findAlert(alerts, memberAlert.getAlertId());
                        if (icccAlert != null)
                        {
                            Set<IcccAlertGroupInfo> groupList = icccAlert.getGroupInfoList();

                            // Matches the single slot the first pass counts for a definition with
                            // no groups.
                            if (groupList.size() == 0)
                            {
                                records[recordIndex] = new MemberAlertRecord(assessment, nullGroup, icccAlert, memberAlert);
                                recordIndex++;
                            }
                            else
                            {
                                // Records for one alert follow the Set's iteration order, which
                                // depends on the Set implementation the definition returns.
                                for (IcccAlertGroupInfo group : groupList)
                                {
                                    records[recordIndex] = new MemberAlertRecord(assessment, group, icccAlert, memberAlert);
                                    recordIndex++;
                                }
                            }
                        }
                        else
                        {
                            // The member alert is skipped, as it was in the count, so the array
                            // has no slot for it.
                            GwtLogger.debug("Missing alert definition for alert: " + memberAlert.getAlertId());
                        }
                    }
                }

                GwtLogger.debug("MemberAlertDS.executeFetch.onSuccess(start, end, total) = " + response.getStartRow() + ", "
                        + response.getEndRow() + ", " + total);

                response.setData(records);
                // Completes the pending request. This comes last so the records and row range are
                // already in place.
                processResponse(requestId, response);
            }

            @Override
            public void onError()
            {
                // On failure the request is still completed, with a failure status, so the caller
                // is not left waiting.
                response.setStatus(RPCResponse.STATUS_FAILURE);
                processResponse(requestId, response);
            }
        });
    }


    /**
     * Linear scan that returns the first definition whose uid equals the alert id, or null if none
     * does; a null alert id matches nothing. It runs once per member alert in each pass, so cost
     * grows with alerts times definitions.
     */
    private IcccAlertDTO findAlert(List<IcccAlertDTO> alertList, String alertUid)
    {
        for (IcccAlertDTO alert : alertList)
        {
            if (alert.getUid().equals(alertUid))
                return alert;
        }
        return null;
    }


    @Override
    protected void executeRemove(String requestId, DSRequest request, DSResponse response) throws DataException
    {
        GwtLogger.debug("MemberAlertDS.executeRemove !NOT IMPL\'d");
    }


    @Override
    protected void executeUpdate(String requestId, DSRequest request, DSResponse response) throws DataException
    {
        GwtLogger.debug("MemberAlertDS.executeUpdate !NOT IMPL\'d");
    }


    @Override
    protected EventBus getEventBus()
    {
        // Uses the presenter's bus, so it relies on the presenter set by the constructor.
        return presenter.getEventBus();
    }


    /**
     * A request with no end row gets 0 instead of null; any given end row is returned unchanged.
     */
    @Override
    protected Integer getEndRow(DSRequest request)
    {
        if (request.getEndRow() == null)
            return 0;
        else
            return request.getEndRow();
    }

}
