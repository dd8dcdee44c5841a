/*
 * Grid record for one member benefit, holding each value as an attribute under a fixed key. The
 * DTO constructor copies the values and turns the "Y"/other coverage and prior-authorization flags
 * into Booleans. It also builds a combined plan/product/group/category key used for grouping.
 * toBenefitsDTO goes the other way and writes the Booleans back as "Y" or "N". The round trip
 * drops the grouping key and the benefitAll value.
 */
package com.cyvaro.common.client.data;

import com.google.gwt.core.client.JavaScriptObject;
import com.mckesson.mhs.cmp.dto.shared.members.BenefitsDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;

/**
 * ListGrid data record for Benefits
 * 
 */
public final class BenefitsRecord extends ListGridRecord
{
    /**
     * Also serves as the criterion name that BenefitsDS reads the "all" filter from.
     */
    public static final String BENEFIT_ALL = "benefitAll";
    public static final String BENEFIT_PLAN = "benefitPlan";
    public static final String BENEFIT_PRODUCT = "benefitProduct";
    public static final String BENEFIT_GROUP = "benefitGroup";
    public static final String BENEFIT_CATEGORY = "benefitCategory";
    public static final String BENEFIT_CATEGORY_DESC = "benefitCategoryDescription";
    public static final String BENEFIT_SUBCATEGORY = "benefitSubcategory";
    public static final String BENEFIT_SUBCATEGORY_DESC = "benefitSubcategoryDescription";
    public static final String BENEFIT_EMPTY = "benefitEmpty";
    /**
     * Holds the plan, product, group and category joined with single underscores; it is set only
     * by the DTO constructor.
     */
    public static final String GROUP_BY_PLAN_PRODUCT_GROUP_CATEGORY = "benefitGroupByPlanProductGroupCategory"; //BENEFIT_PLAN*_*BENEFIT_PRODUCT*_*BENEFIT_GROUP*_*BENEFIT_CATEGORY
    public static final String BENEFIT_COVERED = "benefitCovered";
    public static final String BENEFIT_PLAN_DESC = "benefitPlanDescription";
    public static final String BENEFIT_PRIOR_AUTHORIZATION = "priorAuthorization";
    public static final String ACTIVE_CODE = "activeCode";
   
    public BenefitsRecord()
    {
    }
    
    /**
     * Wraps an existing JavaScript record, so the accessors below read and write that object's
     * attributes.
     */
    public BenefitsRecord(JavaScriptObject jsObj) {
    	super(jsObj);
    }
    
    public BenefitsRecord(BenefitsDTO result) {
        setBenefitPlan(result.getBenefitPlan());
        setBenefitProduct(result.getBenefitProduct());
        setBenefitGroup(result.getBenefitGroup());
        setBenefitCategory(result.getBenefitCategory());
        setBenefitSubcategory(result.getBenefitSubcategory());
        setBenefitCategoryDesc(result.getBenefitCategoryDescription());
        setBenefitSubcategoryDesc(result.getBenefitSubcategoryDescription());
        setBenefitPlanDesc(result.getBenefitPlanDescription());
        // Null-safe and trimmed: " Y " counts as covered, while "y", "N", an empty string and null
        // all count as not covered.
        if (result.getBenefitCovered() != null && result.getBenefitCovered().trim().equals("Y")) {
        	setBenefitCovered(true);
        } else {
        	setBenefitCovered(false);
        }
        if (result.getPriorAuthorization() != null && result.getPriorAuthorization().trim().equals("Y")) {
        	setBenefitPriorAuthorization(true);
        } else {
        	setBenefitPriorAuthorization(false);
        }
        setActiveCode(result.getActiveCode());
        // Built from the DTO's raw values; a null part becomes the text "null", so a null product
        // gives "P1_null_G1_LAB".
        setGroupByPlanProductGroupCategory(result.getBenefitPlan(), result.getBenefitProduct(), result.getBenefitGroup(), result.getBenefitCategory());
    }

    public BenefitsDTO toBenefitsDTO() {
    	BenefitsDTO result = new BenefitsDTO();
        result.setBenefitPlan(getBenefitPlan());
        result.setBenefitProduct(getBenefitProduct());
        result.setBenefitGroup(getBenefitGroup());
        result.setBenefitCategory(getBenefitCategory());
        result.setBenefitSubcategory(getBenefitSubcategory());
        result.setBenefitCategoryDescription(getBenefitCategoryDesc());
        result.setBenefitSubcategoryDescription(getBenefitSubcategoryDesc());
        result.setBenefitPlanDescription(getBenefitPlanDesc());
        // A missing Boolean is treated as false, so a record with no coverage flag produces "N"
        // rather than null.
        if (getBenefitCovered()!= null && getBenefitCovered()) {
        	result.setBenefitCovered("Y");
        } else {
        	result.setBenefitCovered("N");
        }
        if (getBenefitPriorAuthorization() != null && getBenefitPriorAuthorization()) {
        	result.setPriorAuthorization("Y");
        } else {
        	result.setPriorAuthorization("N");
        }
        // The grouping key and benefitAll are not copied into the DTO.
        result.setActiveCode(getActiveCode());
        return result;
    }

    public String getBenefitAll() {
        return getAttributeAsString(BENEFIT_ALL);
    }
    
    public void setBenefitAll(String benefitAll) {
        setAttribute(BENEFIT_ALL, benefitAll);
    }
    
    public String getBenefitPlan() {
        return getAttributeAsString(BENEFIT_PLAN);
    }
    
    public void setBenefitPlan(String benefitPlan) {
        setAttribute(BENEFIT_PLAN, benefitPlan);
    }
    
    public String getBenefitProduct() {
        return getAttributeAsString(BENEFIT_PRODUCT);
    }
    
    public void setBenefitProduct(String benefitProduct) {
        setAttribute(BENEFIT_PRODUCT, benefitProduct);
    }
    
    public String getBenefitGroup() {
        return getAttributeAsString(BENEFIT_GROUP);
    }
    
    public void setBenefitGroup(String benefitGroup) {
        setAttribute(BENEFIT_GROUP, benefitGroup);
    }
    
    public String getBenefitCategory() {
        return getAttributeAsString(BENEFIT_CATEGORY);
    }
    
    public void setBenefitCategory(String benefitCategory) {
        setAttribute(BENEFIT_CATEGORY, benefitCategory);
    }
    
    public String getBenefitCategoryDesc() {
        return getAttributeAsString(BENEFIT_CATEGORY_DESC);
    }
    
    public void setBenefitCategoryDesc(String benefitCategoryDesc) {
        setAttribute(BENEFIT_CATEGORY_DESC, benefitCategoryDesc);
    }
    
    public String getBenefitSubcategory() {
        return getAttributeAsString(BENEFIT_SUBCATEGORY);
    }
    
    public void setBenefitSubcategory(String benefitSubcategory) {
        setAttribute(BENEFIT_SUBCATEGORY, benefitSubcategory);
    }
    
    public String getBenefitSubcategoryDesc() {
        return getAttributeAsString(BENEFIT_SUBCATEGORY_DESC);
    }
    
    public void setBenefitSubcategoryDesc(String benefitSubcategoryDesc) {
        setAttribute(BENEFIT_SUBCATEGORY_DESC, benefitSubcategoryDesc);
    }
    
    /**
     * Returns a Boolean object, so callers must allow for null when the attribute was never set.
     */
    public Boolean getBenefitCovered() {
        return getAttributeAsBoolean(BENEFIT_COVERED);
    }
    
    public void setBenefitCovered(Boolean benefitCovered) {
        setAttribute(BENEFIT_COVERED, benefitCovered);
    }
    
    public String getBenefitPlanDesc() {
        return getAttributeAsString(BENEFIT_PLAN_DESC);
    }
    
    public void setBenefitPlanDesc(String benefitPlanDesc) {
        setAttribute(BENEFIT_PLAN_DESC, benefitPlanDesc);
    }
    
    public Boolean getBenefitPriorAuthorization() {
        return getAttributeAsBoolean(BENEFIT_PRIOR_AUTHORIZATION);
    }
    
    public void setBenefitPriorAuthorization(Boolean benefitPriorAuthorization) {
        setAttribute(BENEFIT_PRIOR_AUTHORIZATION, benefitPriorAuthorization);
    }
    
    public String getActiveCode() {
        return getAttributeAsString(ACTIVE_CODE);
    }
    
    public void setActiveCode(String activeCode) {
        setAttribute(ACTIVE_CODE, activeCode);
    }
    
    public String getGroupByPlanProductGroupCategory() {
    	return getAttributeAsString(GROUP_BY_PLAN_PRODUCT_GROUP_CATEGORY);
    }

    /**
     * Plan "PPO", product "MED", group "G1" and category "LAB" give "PPO_MED_G1_LAB"; a value that
     * itself contains "_" makes the key ambiguous to split.
     */
    public void setGroupByPlanProductGroupCategory(String benefitPlan, String benefitProduct, String benefitGroup, String benefitCategory) {
    	setAttribute(GROUP_BY_PLAN_PRODUCT_GROUP_CATEGORY, benefitPlan + "_" + benefitProduct + "_" + benefitGroup + "_" + benefitCategory);
    }
}
