/*
 * Combines a provider picker, a not-in-plan or not-in-risk-group alert, and an out-of-network
 * reason combo box in one three-column form. When the picked provider changes, the change handler
 * resets state and may run two checks. It fetches matching participating providers through a
 * hidden grid, and, when the view has an event date, it sends one combined in-plan and
 * in-risk-group request to the provider service. The setProviderDisplay* methods record plan and
 * risk-group status and rebuild the alert through displayAlert. The reason combo is enabled only
 * while a provider is chosen and an alert is showing. Most paths dereference _view, so setView
 * must be called before the form is used.
 */
package com.cyvaro.common.client.mvp.widget;

import com.cyvaro.common.client.core.EventView;
import com.cyvaro.common.client.core.data.OptionsDataSource;
import com.cyvaro.common.client.mvp.Hideable;
import com.cyvaro.common.client.mvp.Requirable;
import com.cyvaro.common.client.mvp.callbacks.ProviderInPlanInRiskGroupAsyncCallback;
import com.cyvaro.common.client.mvp.handlers.ValidateFormFieldOnFormFieldEventHandler;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.helpers.ValidationHelper;
import com.cyvaro.common.client.mvp.smartgwt.validators.RequireFormValueValidator;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.FormUtil;
import com.cyvaro.common.client.util.UIFormatter;
import com.cyvaro.common.shared.service.action.GetProviderInPlanInRiskGroupRequest;
import com.cyvaro.common.shared.service.action.GetProviderInPlanRequest;
import com.cyvaro.common.shared.service.action.GetProviderInRiskGroupRequest;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;
import com.smartgwt.client.data.Criteria;
import com.smartgwt.client.data.DataSource;
import com.smartgwt.client.types.TitleOrientation;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.FormItemIcon;
import com.smartgwt.client.widgets.form.fields.StaticTextItem;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.grid.events.DataArrivedEvent;
import com.smartgwt.client.widgets.grid.events.DataArrivedHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;

/**
 * Composite select providers in new Provider Search style
 * 
 */
public class ProviderSelectForm extends DynamicForm implements Requirable, Hideable
{
    /**
     * Field names that hide() matches without regard to case.
     */
    private static final String PROVIDER_RISK_GROUP = "provider_in_risk_group";
    private static final String PROVIDER_IN_PLAN = "provider_in_plan";
    private static final String PROVIDER_IN_PLAN_ALT = "referred_prov_inplan";

    /**
     * Kept locally for the participation check and also forwarded to the selector.
     */
    private String _memberID;
    private String _clientCode;
    /**
     * Refreshed from the view on every provider change before it is used.
     */
    private Date _eventDate;
    /**
     * Provider selector
     */
    private final ProviderSelectItemWithCoverage _providerSelector;

    /**
     * Last reason passed to setOutOfNetworkReason; it is reapplied to the combo whenever
     * participation data arrives.
     */
    private String outOfNetworkReason = null;

    /**
     * Set to true by hide(); nothing in this class sets these flags back to false.
     */
    private Boolean isProviderNotInPlanHidden = false;
    private Boolean isProvideryNotInRiskGroupHidden = false;

    /**
     * Both start true, so no alert shows until a caller reports otherwise.
     */
    private Boolean inPlan = true;
    private Boolean inRiskGroup = true;

    /**
     * Reason given when the selected provider is out of network
     */
    private final ComboBoxItem _outOfNetworkReasonSelector;

    /**
     * Do a search to find the selected provider in our list of participants
     */
    private final ListGrid _participatingProviderChecker = new ListGrid();
    
    /**
     * Required by the coverage lookup, the change handler, the reason options and
     * disableOutOfNetwork.
     */
    private EventView _view;
    /**
     * These message strings are rebuilt by setInPlanLabel and setInRiskLabel.
     */
    private String ALERT_MSG_NOT_IN_PLAN = TerminologyHelper.adjustForTerminology("Not In Plan");
    private String ALERT_MSG_NOT_IN_RISK_GROUP = TerminologyHelper.adjustForTerminology("Not In Risk Group");
    private String FORMATTED_ALERT_NOT_IN_PLAN = "<strong>" + ALERT_MSG_NOT_IN_PLAN + "<strong>";
    private String FORMATTED_ALERT_NOT_IN_RISK_GROUP = "<strong>" + ALERT_MSG_NOT_IN_RISK_GROUP + "<strong>";
    /**
     * The combined message is built from the two plain labels, so it must be rebuilt whenever
     * either label changes.
     */
    private String ALERT_MSG_NOT_IN_BOTH = "<strong>" + ALERT_MSG_NOT_IN_PLAN + "<br/>" + ALERT_MSG_NOT_IN_RISK_GROUP + "</strong>";
    
    /**
     * Alert label
     */
    private final StaticTextItem _alert = new StaticTextItem("notInPlanAlert");
    
    /**
     * name prefixes the widget IDs: the form becomes name+"Form" and the combo becomes
     * name+"OutOfNetworkReason".
     */
    public ProviderSelectForm(String name, String title, String outOfNetworkReasonValue,
            ArrayList<LookupBaseDTO> outOfNetworkReasonList)
    {
        super();
        this.setID(name + "Form");
        setWidth100();
        setNumCols(3);
        // With titles placed on top, each column holds one item: picker 100, alert 100, and the
        // reason combo takes the rest.
        setColWidths(new Object[] {"100", "100", "100%"});
        setCellPadding(5);
        setTitleSuffix(null);
        setTitleOrientation(TitleOrientation.TOP);
        setMargin(10);
        
        // Coverage is read from the view only when the selector asks for it, so _view may be set
        // after construction.
        _providerSelector = new ProviderSelectItemWithCoverage(name, title)
        {
            @Override
            public MemberCoverageLookupIdDTO getMemberCoverage()
            {
                MemberCoverageLookupIdDTO lookupDTO = _view.getSelectedMemberCoverage();
                return lookupDTO;
            }
        };

        _providerSelector.addProviderIdChangeHandler(new ChangedHandler()
        {
            @Override
            public void onChanged(ChangedEvent event)
            {
                // A cleared selection empties and enables the alert, and disables and clears the
                // reason combo.
                if (_providerSelector.getProviderId() == null)
                {
                    _alert.setDisabled(false);
                    _alert.setValue((String)null);
                    ProviderSelectForm.this.disableOutOfNetwork(true);
                }
                String value = null;
                // Recomputes the combo state from the current provider id and alert text.
                ProviderSelectForm.this.setOutOfNetworkDropDown();
                if (_providerSelector.getHiddenIdField() != null)
                {
                    value = (String) _providerSelector.getHiddenIdField().getValue();
                }
                _eventDate = getEventDate();
                // The participation lookup runs only with a non-empty hidden id, a known member,
                // and the selector not limited to participating providers.
                if (value != null && value.length() > 0 && _memberID != null && !_providerSelector.isParticipatingOnly())
                {
                    Criteria criteria = new Criteria();
                    // Appending "" turns the values into strings; a null member id never gets here
                    // because of the check above.
                    criteria.addCriteria("search", value + "");
                    criteria.addCriteria("memberID", _memberID + "");
                    MemberCoverageLookupIdDTO coverageDTO = _providerSelector.getMemberCoverage();
                    // Coverage filters are added only when the view has a selected coverage.
                    if (coverageDTO != null)
                    {
                        criteria.addCriteria("planID", coverageDTO.getPlanId());
                        criteria.addCriteria("productID", coverageDTO.getProductId());
                        criteria.addCriteria("carrierID", coverageDTO.getCarrierId());
                        criteria.addCriteria("regionID", coverageDTO.getRegionId());
                        criteria.addCriteria("subProgramID", coverageDTO.getSubprogramId());
                        criteria.addCriteria("groupID", coverageDTO.getGroupId());
                    }
                    // Results arrive in the DataArrivedHandler registered below.
                    _participatingProviderChecker.fetchData(criteria);
                }
                // create provider in plan in risk group composite request
                if (_eventDate != null)
                {
                    // Coverage is passed as the view returns it, which may be null.
                    MemberCoverageLookupIdDTO lookupDTO = _view.getSelectedMemberCoverage();
                    String providerId = _providerSelector.getProviderId();
                    if (providerId != null)
                    {
                        GetProviderInPlanRequest providerInPlanRequest = new GetProviderInPlanRequest();
                        providerInPlanRequest.setLookupDTO(lookupDTO);
                        providerInPlanRequest.setProviderId(providerId);
                        // Both sub-requests use the same provider id and the same event date,
                        // formatted by CalendarUtil.
                        providerInPlanRequest.setEventDateAsString(CalendarUtil.convertDateToMMddyyyyString(_eventDate));
                        
                        GetProviderInRiskGroupRequest providerInRiskGroupRequest = new GetProviderInRiskGroupRequest();
                        providerInRiskGroupRequest.setMemberId(_memberID);
                        providerInRiskGroupRequest.setProviderId(providerId);
                        providerInRiskGroupRequest.setEventDateAsString(CalendarUtil
                                .convertDateToMMddyyyyString(_eventDate));
                        
                        // The composite request carries both lookups so that one service call
                        // returns the plan and risk-group answers together.
                        GetProviderInPlanInRiskGroupRequest getProviderInPlanInRiskGroupRequest = 
                            new GetProviderInPlanInRiskGroupRequest(GetProviderInPlanInRiskGroupRequest.class.getName());
                        getProviderInPlanInRiskGroupRequest.setGetProviderInPlanRequest(providerInPlanRequest);
                        getProviderInPlanInRiskGroupRequest.setGetProviderInRiskGroupRequest(providerInRiskGroupRequest);
                        
                        // Runs asynchronously; this handler returns before the callback, which
                        // gets the view and the request, is invoked.
                        BusinessServiceFactory.getProvFacBusinessService().execute(getProviderInPlanInRiskGroupRequest,
                                new ProviderInPlanInRiskGroupAsyncCallback(_view, getProviderInPlanInRiskGroupRequest,
                                        true, false, BusinessServiceType.PROVFAC));
                    }
                }
            }
        });
        FormItemIcon formItemDetailsIcon = new FormItemIcon();
        formItemDetailsIcon.setSrc("silk/application_view_detail.png");
        formItemDetailsIcon.setPrompt("Details");
        formItemDetailsIcon.setName("Details");
        // Keeps the details icon usable when the picker is disabled, and tab index -1 leaves it
        // out of the keyboard tab order.
        formItemDetailsIcon.setNeverDisable(true);
        formItemDetailsIcon.setTabIndex(-1);
        _providerSelector.setIcons(formItemDetailsIcon);

        _alert.setShowTitle(false);
        _alert.setWidth(140);

        LinkedHashMap<String, String> specialValues = null;
        // Special values are built only when both the reason list and the reason value are
        // supplied; otherwise none are set.
        if (outOfNetworkReasonList != null && outOfNetworkReasonValue != null)
        {
            specialValues = FormUtil.buildSpecialValuesSection(outOfNetworkReasonList, outOfNetworkReasonValue);
        }

        _outOfNetworkReasonSelector = new ComboBoxItemBuilder().setId(name + "OutOfNetworkReason")
                .setTitle("Out of Network Reason").allowEmptySelect().setSpecialValues(specialValues)
                .setDataSource(new OptionsDataSource()
                {

                    @Override
                    protected ArrayList<ListGridRecord> getOptions()
                    {
                        // Builds one option per lookup from the view's list, using the id as a
                        // string for the value, plus the description and active code.
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
                        for (LookupBaseDTO lookup : _view.getOutOfNetworkReasonList())
                        {
                            options.add(buildOption(lookup.getId().toString(), lookup.getDescription(),
                                    lookup.getActiveCode()));
                        }
                        return options;
                    }
                }).build();
        _outOfNetworkReasonSelector.setWidth(300);
        // Stays disabled until a provider is chosen and an alert appears; see
        // setOutOfNetworkDropDown.
        _outOfNetworkReasonSelector.setDisabled(true);

        // Field order matches the three column widths set above.
        setFields(_providerSelector, _alert, _outOfNetworkReasonSelector);

        // The hidden grid fetches only through the explicit fetchData call in the change handler.
        _participatingProviderChecker.setAutoFetchData(false);
        _participatingProviderChecker.addDataArrivedHandler(new DataArrivedHandler()
        {

            @Override
            public void onDataArrived(DataArrivedEvent event)
            {
                boolean outOfNetwork = _participatingProviderChecker.getRecords().length == 0;

                // Restores the stored reason after each participation result, if one was set.
                if (outOfNetworkReason != null)
                {
                    _outOfNetworkReasonSelector.setValue(outOfNetworkReason);
                }
            }
        });
    }

    public void setPrompt(String prompt)
    {
        _providerSelector.setPrompt(prompt);
    }

    /**
     * Replaces the options data source that the constructor built from the view's list.
     */
    public void setOutOfNetworkReasonDataSource(DataSource dataSource)
    {
        _outOfNetworkReasonSelector.setOptionDataSource(dataSource);
    }

    /**
     * The hidden participation grid needs this data source before the change handler can fetch.
     */
    public void setDataSource(DataSource dataSource)
    {
        _participatingProviderChecker.setDataSource(dataSource);
    }

    public void setView(EventView view)
    {
        _view = view;
    }

    public void setDefaultParticipatingOnly(boolean value)
    {
        _providerSelector.setDefaultParticipatingOnly(value);
    }

    /**
     * Also forwarded to the selector, which uses it in its own searches.
     */
    public void setMemberID(String memberID)
    {
        this._memberID = memberID;
        _providerSelector.setMemberID(_memberID);
    }

    public void setClientCode(String clientCode)
    {
        this._clientCode = clientCode;
        _providerSelector.setClientCode(_clientCode);
    }

    public String getOutOfNetworkReason()
    {
        return _outOfNetworkReasonSelector.getValueAsString();
    }

    public ProviderSelectItemWithCoverage getProviderSelector()
    {
        return _providerSelector;
    }

    public void setProviderId(String id, Integer addressSeq)
    {
        _providerSelector.setProviderFromPipedDescription(id, addressSeq);
    }

    public String getProviderId()
    {
        return _providerSelector.getProviderId();
    }

    public String getProviderAddressSeq()
    {
        return _providerSelector.getProviderAddressSeq();
    }

    /**
     * Each of these setters stores status and then rebuilds the alert from all current flags.
     */
    public void setProviderDisplayInPlan(boolean inPlan)
    {
        this.inPlan = inPlan;

        displayAlert();
    }

    public void setProviderDisplayInRiskGroup(boolean inRiskGroup)
    {
        this.inRiskGroup = inRiskGroup;

        displayAlert();
    }

    public void setProviderDisplayInRiskGroupInPlanAlerts(boolean inRiskGroup, boolean inPlan)
    {
        this.inPlan = inPlan;
        this.inRiskGroup = inRiskGroup;

        displayAlert();
    }

    /**
     * Stored as well, so the next participation result does not lose it.
     */
    public void setOutOfNetworkReason(String reason)
    {
        outOfNetworkReason = reason;
        _outOfNetworkReasonSelector.setValue(outOfNetworkReason);
    }

    /**
     * Blank, whitespace-only or null alert text means in network, so alerts suppressed through
     * hide() also count as in network.
     */
    public boolean isSelectedProviderInNetwork()
    {
        return _alert.getValue() == null || ((String) _alert.getValue()).trim().length() == 0;
    }

    public ComboBoxItem getOutOfNetworkReasonSelector()
    {
        return _outOfNetworkReasonSelector;
    }

    public void hideOutOfNetworkReasonSelector()
    {
        _outOfNetworkReasonSelector.setVisible(false);
    }

    /**
     * Marks the title as required, redraws, adds a value-required validator, and re-validates on
     * blur and on change.
     */
    @Override
    public void setAsRequired()
    {
        String newTitle = UIFormatter.formatRequiredLabel(_providerSelector.getTitle());
        _providerSelector.setTitle(newTitle);
        _providerSelector.redraw();

        ValidationHelper.addValidators(_providerSelector, new RequireFormValueValidator());

        _providerSelector.addBlurHandler(new ValidateFormFieldOnFormFieldEventHandler());
        _providerSelector.addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler());
    }

    /**
     * The combo is enabled only with a non-blank provider id and non-empty alert text. Example: id
     * "123" with the not-in-plan alert shown enables it; with a null alert it is disabled and
     * cleared.
     */
    public void setOutOfNetworkDropDown()
    {
        if (getProviderId() != null && !getProviderId().trim().equals(""))
        {
            if (getProviderId() != null && !getProviderId().equals("")
                    && (_alert.getValue() == null || _alert.getValue().equals("")))
            {
                disableOutOfNetwork(true);
            }
            else
            {
                disableOutOfNetwork(false);
            }
        }
        else
        {
            disableOutOfNetwork(true);
        }
    }

    /**
     * Unlike disableOutOfNetwork, this ignores read-only mode and keeps the current value.
     */
    public void setDisableOutOfNetwork(boolean disableOON)
    {
        _outOfNetworkReasonSelector.setDisabled(disableOON);
    }

    /**
     * Does nothing when the view is read-only; disabling also clears the chosen reason.
     */
    private void disableOutOfNetwork(boolean disableOON)
    {
        if (!_view.isReadOnly())
        {
            _outOfNetworkReasonSelector.setDisabled(disableOON);
            if (disableOON)
            {
                _outOfNetworkReasonSelector.setValue((String) null);
            }
        }
    }

    private Date getEventDate()
    {
        return _view.getEventDate();
    }

    public String getPrompt()
    {
        return _providerSelector.getTitle();
    }

    /**
     * The hidden checker grid is not one of the form's fields, so it is destroyed here explicitly.
     */
    @Override
    public void destroy()
    {
        if (_providerSelector != null)
        {
            _providerSelector.destroy();
        }
        if (_participatingProviderChecker != null)
        {
            _participatingProviderChecker.destroy();
        }
        super.destroy();
    }
    
    /**
     * Other field names are ignored. The alert is not redrawn here, so the change shows on the
     * next displayAlert call.
     */
    @Override
    public void hide(EventLabelDTO event)
    {
        if (event.getFieldName().equalsIgnoreCase(PROVIDER_RISK_GROUP))
        {
            isProvideryNotInRiskGroupHidden = true;
        }
        // both field names mark the provider-in-plan alert
        else if (event.getFieldName().equalsIgnoreCase(PROVIDER_IN_PLAN)
                || event.getFieldName().equalsIgnoreCase(PROVIDER_IN_PLAN_ALT))
        {
            isProviderNotInPlanHidden = true;
        }
    }
    
    /*
     * Helper method to setValue and setDisabled of StaticTextItem depending on the events and their status
     */
    private void displayAlert()
    {
        // A status shows only if the provider fails that check and its alert is not hidden.
        // Example: inPlan false and inRiskGroup true shows only the not-in-plan text, and the
        // alert is disabled.
        boolean showNotInPlan = !inPlan && !isProviderNotInPlanHidden;
        boolean showNotInRiskGroup = !inRiskGroup && !isProvideryNotInRiskGroupHidden;

        if (showNotInPlan && showNotInRiskGroup)
        {
            _alert.setValue(ALERT_MSG_NOT_IN_BOTH);
            _alert.setDisabled(true);
        } //not in plan only
        else if (showNotInPlan)
        {
            _alert.setValue(FORMATTED_ALERT_NOT_IN_PLAN);
            _alert.setDisabled(true);
        } // not in risk group only
        else if (showNotInRiskGroup)
        {
            _alert.setValue(FORMATTED_ALERT_NOT_IN_RISK_GROUP);
            _alert.setDisabled(true);
        }  //neither
        else
        {
            _alert.setValue((String) null);
            _alert.setDisabled(false);
        }
    }

    /**
     * Rebuilds the risk-group and combined messages. The alert on screen keeps its old text until
     * displayAlert runs again.
     */
    public void setInRiskLabel(String label)
    {
        ALERT_MSG_NOT_IN_RISK_GROUP = label;
        ALERT_MSG_NOT_IN_BOTH = "<strong>" + ALERT_MSG_NOT_IN_PLAN + "<br/>" + ALERT_MSG_NOT_IN_RISK_GROUP + "</strong>";
        FORMATTED_ALERT_NOT_IN_RISK_GROUP = "<strong>" + label + "<strong>";
    }

    /**
     * Same as setInRiskLabel but for the plan label; the combined text uses the current risk-group
     * label.
     */
    public void setInPlanLabel(String label)
    {
        ALERT_MSG_NOT_IN_PLAN = label;
        ALERT_MSG_NOT_IN_BOTH = "<strong>" + ALERT_MSG_NOT_IN_PLAN + "<br/>" + ALERT_MSG_NOT_IN_RISK_GROUP + "</strong>";
        FORMATTED_ALERT_NOT_IN_PLAN = "<strong>" + label + "<strong>";
    }
}
