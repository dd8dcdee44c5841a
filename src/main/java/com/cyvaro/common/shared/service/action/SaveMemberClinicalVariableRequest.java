/*
 * Sends a member id and one clinical variable to save, typed through AbstractRequest to return a
 * SaveMemberClinicalVariableResponse. Both constructors register the callback id and description.
 * The two-argument one chains to the no-argument one first and then stores the pair, which the
 * setters may later replace.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberClinicalVariableDTO;

/**
 * Request/Response for SaveMemberClinicalVariable service
 *
 */
public class SaveMemberClinicalVariableRequest extends AbstractRequest<SaveMemberClinicalVariableResponse>
	{

	private String memberId;
	private MemberClinicalVariableDTO memberClinicalVariableToAdd;


	/**
	 * Default Constructor. Used for serialization.
	 */
	public SaveMemberClinicalVariableRequest()
		{
		// The callback id set here is CreateMemberClinicalVariable, which differs from the class
		// name.
		this.setAsyncCallbackId("CreateMemberClinicalVariable");
		this.setHumanDescription("Create Member Clinical Variable");
		}

	/**
	 * Parameterize Constructor
	 *
	 * @param memberId
	 * @param clinicalVariableToAdd
	 */
	public SaveMemberClinicalVariableRequest(String memberId, MemberClinicalVariableDTO clinicalVariableToAdd)
		{
		this();
		this.memberId = memberId;
		this.memberClinicalVariableToAdd = clinicalVariableToAdd;
		}

	public MemberClinicalVariableDTO getMemberClinicalVariableToAdd()
		{
		return memberClinicalVariableToAdd;
		}

	public void setMemberClinicalVariableToAdd(MemberClinicalVariableDTO memberClinicalVariableToAdd)
		{
		this.memberClinicalVariableToAdd = memberClinicalVariableToAdd;
		}

	public String getMemberId()
		{
		return memberId;
		}

	public void setMemberId(String memberId)
		{
		this.memberId = memberId;
		}


	}
