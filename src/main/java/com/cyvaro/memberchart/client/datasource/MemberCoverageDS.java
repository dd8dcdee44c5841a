/*
 * Serves a fixed list of member coverage lookups to a SmartGWT grid without any server call. The
 * constructor stores the list and declares read-only fields, and each fetch turns every stored DTO
 * into a MemberCoverageRecord and returns them all in one response. Before each DTO is wrapped,
 * its description fields are passed through bracketsToDoubleStarsEncode. Add, update and remove
 * only write a debug log.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.data.MemberCoverageRecord;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.client.util.StringUtil;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupDTO;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.data.fields.DataSourceIntegerField;
import com.smartgwt.client.types.FieldType;

import java.util.ArrayList;

/**
 * DataSource for MemberCoverage data.
 * 
 */
public class MemberCoverageDS extends GwtRpcDataSource {
	private final static String DS_TYPE = "MemberCoverage";
	/**
	 * Held by reference, not copied; fetch reads it on every call and modifies its DTOs in place,
	 * so changes the owner makes to the list show up on the next fetch.
	 */
	private final ArrayList<MemberCoverageLookupDTO> _memberCoverageLookupList;

	public MemberCoverageDS(final ArrayList<MemberCoverageLookupDTO> memberCoverageLookupList) {

		// Client-only, so SmartGWT issues no server requests for this data source; executeFetch
		// supplies every row itself.
		setClientOnly(true);
		// Primary key
		final DataSourceIntegerField pkField = new DataSourceIntegerField("id");
		// A hidden primary key; every field that follows is set to non-editable.
		pkField.setHidden(true);
		pkField.setPrimaryKey(true);

		_memberCoverageLookupList = memberCoverageLookupList;

		// Each field gets a display title as its third constructor argument; the enrollment and
		// exit dates are typed DATE, and activeCode is typed BOOLEAN.
		final DataSourceField type = new DataSourceField("PrimarySecondary", FieldType.TEXT, "Type");
		type.setCanEdit(false);

		final DataSourceField plan = new DataSourceField("benefitPlan", FieldType.TEXT, "Plan");
		plan.setCanEdit(false);

		final DataSourceField product = new DataSourceField("benefitProduct", FieldType.TEXT, "Product");
		product.setCanEdit(false);

		final DataSourceField group = new DataSourceField("benefitGroup", FieldType.TEXT, "Group");
		group.setCanEdit(false);

		final DataSourceField carrier = new DataSourceField("benefitCarrier", FieldType.TEXT, "Carrier");
		carrier.setCanEdit(false);

		final DataSourceField region = new DataSourceField("benefitRegion", FieldType.TEXT, "Region");
		region.setCanEdit(false);

		final DataSourceField subProgram = new DataSourceField("benefitSubProgram", FieldType.TEXT, "Sub-Program");
		subProgram.setCanEdit(false);

		final DataSourceField enrollmentDate = new DataSourceField("enrollmentDate", FieldType.DATE, "Enrollment Date");
		enrollmentDate.setCanEdit(false);

		final DataSourceField exitDate = new DataSourceField("exitDate", FieldType.DATE, "Exit Date");
		exitDate.setCanEdit(false);

		final DataSourceField activeCode = new DataSourceField("activeCode", FieldType.BOOLEAN, "Active");
		activeCode.setCanEdit(false);
		this.setFields(pkField, type, plan, product, group, carrier, region, subProgram, enrollmentDate, exitDate, activeCode);
	}

	@Override
	protected EventBus getEventBus() {
		// This data source supplies no event bus.
		return null;
	}

	@Override
	protected void executeAdd(String requestId, final DSRequest request, DSResponse response) throws DataException {
		GwtLogger.debug("MemberCoverageDS.transformRequest.ADD !NOT IMPL'd");

	}

	@Override
	protected void executeFetch(String requestId, final DSRequest request, DSResponse response) throws DataException {
		GwtLogger.debug("MemberCoverageDS.transformRequest.FETCH");

		// One record per stored DTO, in list order; an empty list yields an empty array and zero
		// total rows.
		MemberCoverageRecord[] memberCoverageList = new MemberCoverageRecord[_memberCoverageLookupList.size()];
		for (int i = 0; i < _memberCoverageLookupList.size(); i++) {
			MemberCoverageLookupDTO mclDto = transformBracketsToDoubleStars(_memberCoverageLookupList.get(i));

			memberCoverageList[i] = new MemberCoverageRecord(mclDto);
		}

		// mimic a server data return.
		response.setTotalRows(memberCoverageList.length);
		// The whole list is returned as one page: with three coverages, totalRows is 3, startRow
		// is 0 and endRow is 3.
		response.setStartRow(0);
		response.setEndRow(memberCoverageList.length);
		response.setData(memberCoverageList);

		// The fetch completes synchronously, within the same call that received the request.
		processResponse(requestId, response);

	}

	/**
	 * Encodes seven descriptions (carrier, product, plan, relationship, region, subprogram and
	 * group) and writes each back onto the same DTO before returning it. As a result, the stored
	 * list keeps the encoded text after the fetch.
	 */
	private MemberCoverageLookupDTO transformBracketsToDoubleStars(MemberCoverageLookupDTO memberCoverageLookupDTO) {

		// Encodes brackets in the descriptions as double stars.
		String carrierDesc = StringUtil.bracketsToDoubleStarsEncode(memberCoverageLookupDTO.getCarrierDescription());
		memberCoverageLookupDTO.setCarrierDescription(carrierDesc);
		String productDescription = StringUtil.bracketsToDoubleStarsEncode(memberCoverageLookupDTO.getProductDescription());
		memberCoverageLookupDTO.setProductDescription(productDescription);
		String planDescription = StringUtil.bracketsToDoubleStarsEncode(memberCoverageLookupDTO.getPlanDescription());
		memberCoverageLookupDTO.setPlanDescription(planDescription);
		String relationshipDescription = StringUtil.bracketsToDoubleStarsEncode(memberCoverageLookupDTO.getRelationshipDescription());
		memberCoverageLookupDTO.setRelationshipDescription(relationshipDescription);
		String regionDescription = StringUtil.bracketsToDoubleStarsEncode(memberCoverageLookupDTO.getRegionDescription());
		memberCoverageLookupDTO.setRegionDescription(regionDescription);
		String subprogramDescription = StringUtil.bracketsToDoubleStarsEncode(memberCoverageLookupDTO.getSubprogramDescription());
		memberCoverageLookupDTO.setSubprogramDescription(subprogramDescription);
		String groupDescription = StringUtil.bracketsToDoubleStarsEncode(memberCoverageLookupDTO.getGroupDescription());
		memberCoverageLookupDTO.setGroupDescription(groupDescription);
		return memberCoverageLookupDTO;
	}

	@Override
	protected void executeRemove(String requestId, final DSRequest request, DSResponse response) throws DataException {
		GwtLogger.debug("MemberCoverageDS.transformRequest.REMOVE !NOT IMPL'd");
	}

	@Override
	protected void executeUpdate(String requestId, final DSRequest request, DSResponse response) throws DataException {
		GwtLogger.debug("MemberCoverageDS.transformRequest.UPDATE !NOT IMPL'd");
	}
}
