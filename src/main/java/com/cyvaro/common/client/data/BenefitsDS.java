/*
 * Serves the benefits grid. The fields are declared in init, and each fetch sends a member
 * benefits request to the member business service. A fetch first merges any plan, product, group
 * or "all" criteria into fields that persist between fetches, then copies those fields and the
 * member id into a GetBenefitsRequest. A GetBenefitsAsyncCallback receives the row range, the
 * response and the request id so it can complete the fetch. Add, remove and update do nothing.
 */
package com.cyvaro.common.client.data;

import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.callbacks.GetBenefitsAsyncCallback;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.service.MemberBusinessServiceAsync;
import com.cyvaro.common.shared.model.Filter;
import com.cyvaro.common.shared.service.action.GetBenefitsRequest;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.data.fields.DataSourceBooleanField;
import com.smartgwt.client.data.fields.DataSourceIntegerField;
import com.smartgwt.client.types.FieldType;

import java.util.ArrayList;

/**
 * DataSource implementation for Benefits grid
 *
 */
public class BenefitsDS extends GwtRpcDataSource {
    /**
     * Passed to the callback to identify this data source type.
     */
    private static final String DS_TYPE = "Benefits";

    private MemberBusinessServiceAsync _memberBusinessService = null;
    private String _memberId;
    private EventBus _eventBus;
    /**
     * These filters persist: a fetch overwrites only the filters named in its criteria, and any
     * filter left out keeps its earlier value, whether from the constructor or a previous fetch.
     */
    private String _all;
    private String _benefitPlan;
    private String _benefitProduct;
    private String _benefitGroup;

    /**
     * Only declares the fields; the service, bus and member id stay null, and executeFetch uses
     * the service without a null check.
     */
    public BenefitsDS () {
    	init();
    }
    
	private void init() {
		// The primary key is an integer "id" field that is left visible.
		DataSourceIntegerField pkField = new DataSourceIntegerField("id");
        pkField.setHidden(false);
        pkField.setPrimaryKey(true);
        DataSourceField benefitPlanField = new DataSourceField(BenefitsRecord.BENEFIT_PLAN, FieldType.TEXT, "Plan");
        benefitPlanField.setCanEdit(false);
        DataSourceField benefitProductField = new DataSourceField(BenefitsRecord.BENEFIT_PRODUCT, FieldType.TEXT, "Product");
        benefitProductField.setCanEdit(false);
        DataSourceField benefitGroupField = new DataSourceField(BenefitsRecord.BENEFIT_GROUP, FieldType.TEXT, "Group");
        benefitGroupField.setCanEdit(false);
        DataSourceField benefitCategoryField = new DataSourceField(BenefitsRecord.BENEFIT_CATEGORY, FieldType.TEXT, "Category");
        benefitCategoryField.setCanEdit(false);
        DataSourceField benefitSubcategoryField = new DataSourceField(BenefitsRecord.BENEFIT_SUBCATEGORY, FieldType.TEXT, "Subcategory");
        benefitSubcategoryField.setCanEdit(false);
        DataSourceField benefitCategoryDescField = new DataSourceField(BenefitsRecord.BENEFIT_CATEGORY_DESC, FieldType.TEXT, "Category Desc");
        benefitCategoryDescField.setCanEdit(false);
        DataSourceField benefitSubcategoryDescField = new DataSourceField(BenefitsRecord.BENEFIT_SUBCATEGORY_DESC, FieldType.TEXT, "Subcategory Desc");
        benefitSubcategoryDescField.setCanEdit(false);
        // Boolean fields, matching the true/false values BenefitsRecord derives from "Y" flags.
        DataSourceBooleanField benefitCoveredField = new DataSourceBooleanField(BenefitsRecord.BENEFIT_COVERED, "Covered");
        benefitCoveredField.setCanEdit(false);
        DataSourceField benefitPlanDescField = new DataSourceField(BenefitsRecord.BENEFIT_PLAN_DESC, FieldType.TEXT, "Plan Desc");
        benefitPlanDescField.setCanEdit(false);
        DataSourceBooleanField priorAuthorizationField = new DataSourceBooleanField(BenefitsRecord.BENEFIT_PRIOR_AUTHORIZATION, "Prior Auth");
        priorAuthorizationField.setCanEdit(false);
        DataSourceField activeCodeField = new DataSourceField(BenefitsRecord.ACTIVE_CODE, FieldType.TEXT, "Active");
        activeCodeField.setCanEdit(false);
        
        setFields(pkField, benefitPlanField, benefitProductField, benefitGroupField, benefitCategoryField, benefitSubcategoryField, benefitCategoryDescField, benefitSubcategoryDescField,
        			benefitCoveredField, benefitPlanDescField, priorAuthorizationField, activeCodeField);
	}

    /**
     * Stores the member and starting filters, then declares the same fields as the no-argument
     * constructor.
     */
    public BenefitsDS (MemberBusinessServiceAsync memberBusinessService, EventBus eventBus, String memberId, String all, String benefitPlan, String benefitProduct, String benefitGroup) {
        _memberBusinessService = memberBusinessService;
    	_memberId = memberId;
        _eventBus = eventBus;
        _all = all;
        _benefitPlan = benefitPlan;
        _benefitProduct = benefitProduct;
        _benefitGroup = benefitGroup;
        init();
    }

    @Override
    protected void executeFetch(String requestId, final DSRequest request, final DSResponse response) throws DataException {
        // Criteria are applied in order, so if a field appears twice the later value wins; field
        // names that are not recognised are ignored.
        ArrayList<Filter> criterionArray = getCriterionArray(request.getCriteria());
        for (Filter filter : criterionArray) {
            // "benefitAll" is not a declared field of this data source; it is read only as a
            // filter criterion.
            if (BenefitsRecord.BENEFIT_ALL.equals(filter.getField())) {
                _all = filter.getValue();
            } else if (BenefitsRecord.BENEFIT_GROUP.equals(filter.getField())) {
                _benefitGroup = filter.getValue();
            } else if (BenefitsRecord.BENEFIT_PLAN.equals(filter.getField())) {
                _benefitPlan = filter.getValue();
            } else if (BenefitsRecord.BENEFIT_PRODUCT.equals(filter.getField())) {
                _benefitProduct = filter.getValue();
            }
        }

        final int startRow = getStartRow(request);
        final int endRow = getEndRow(request);

        // The request is tagged with the callback's class name.
        GetBenefitsRequest benefitsRequest = new GetBenefitsRequest(GetBenefitsAsyncCallback.class.getName());
        benefitsRequest.setMemberId(_memberId);
        benefitsRequest.setAll(_all);
        benefitsRequest.setMemberBenefitPlan(_benefitPlan);
        benefitsRequest.setMemberBenefitProduct(_benefitProduct);
        benefitsRequest.setMemberBenefitGroup(_benefitGroup);

        // Note that the callback takes endRow before startRow; it also receives this data source
        // and the request, which it needs to complete the fetch or send it again.
        _memberBusinessService.execute(benefitsRequest, new GetBenefitsAsyncCallback(
                endRow, response, startRow, requestId, DS_TYPE,  
                this, benefitsRequest, true, false, BusinessServiceType.MEMBER));
    }

    @Override
    protected void executeAdd(String requestId, DSRequest request, DSResponse response) throws DataException {
        // not implemented
    }

    @Override
    protected void executeRemove(String requestId, DSRequest request, DSResponse response) throws DataException {
        // not implemented
    }

    @Override
    protected void executeUpdate(String requestId, DSRequest request, DSResponse response) throws DataException {
        // not implemented
    }

    @Override
    protected EventBus getEventBus() {
        return null;
    }

}
