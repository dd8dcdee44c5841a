/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.members.BenefitsDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import com.mckesson.mhs.cmp.dto.shared.Model;
import java.io.Serializable;

/**
 * One benefit of a member's coverage: plan, product, group, category and subcategory with their
 * descriptions, and the covered and prior-authorization flags ("Y"/"N").
 */
public class BenefitsDTO implements Model, Serializable
{
	private String activeCode;
	private String benefitCategory;
	private String benefitCategoryDescription;
	private String benefitCovered;
	private String benefitGroup;
	private String benefitPlan;
	private String benefitPlanDescription;
	private String benefitProduct;
	private String benefitSubcategory;
	private String benefitSubcategoryDescription;
	private String priorAuthorization;

	public String getActiveCode()
	{
		return activeCode;
	}

	public void setActiveCode(String activeCode)
	{
		this.activeCode = activeCode;
	}

	public String getBenefitCategory()
	{
		return benefitCategory;
	}

	public void setBenefitCategory(String benefitCategory)
	{
		this.benefitCategory = benefitCategory;
	}

	public String getBenefitCategoryDescription()
	{
		return benefitCategoryDescription;
	}

	public void setBenefitCategoryDescription(String benefitCategoryDescription)
	{
		this.benefitCategoryDescription = benefitCategoryDescription;
	}

	public String getBenefitCovered()
	{
		return benefitCovered;
	}

	public void setBenefitCovered(String benefitCovered)
	{
		this.benefitCovered = benefitCovered;
	}

	public String getBenefitGroup()
	{
		return benefitGroup;
	}

	public void setBenefitGroup(String benefitGroup)
	{
		this.benefitGroup = benefitGroup;
	}

	public String getBenefitPlan()
	{
		return benefitPlan;
	}

	public void setBenefitPlan(String benefitPlan)
	{
		this.benefitPlan = benefitPlan;
	}

	public String getBenefitPlanDescription()
	{
		return benefitPlanDescription;
	}

	public void setBenefitPlanDescription(String benefitPlanDescription)
	{
		this.benefitPlanDescription = benefitPlanDescription;
	}

	public String getBenefitProduct()
	{
		return benefitProduct;
	}

	public void setBenefitProduct(String benefitProduct)
	{
		this.benefitProduct = benefitProduct;
	}

	public String getBenefitSubcategory()
	{
		return benefitSubcategory;
	}

	public void setBenefitSubcategory(String benefitSubcategory)
	{
		this.benefitSubcategory = benefitSubcategory;
	}

	public String getBenefitSubcategoryDescription()
	{
		return benefitSubcategoryDescription;
	}

	public void setBenefitSubcategoryDescription(String benefitSubcategoryDescription)
	{
		this.benefitSubcategoryDescription = benefitSubcategoryDescription;
	}

	public String getPriorAuthorization()
	{
		return priorAuthorization;
	}

	public void setPriorAuthorization(String priorAuthorization)
	{
		this.priorAuthorization = priorAuthorization;
	}
}
