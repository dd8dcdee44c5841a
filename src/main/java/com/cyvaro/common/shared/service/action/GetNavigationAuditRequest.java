package com.cyvaro.common.shared.service.action;

/**
 * Request to audit a screen navigation.
 */
public class GetNavigationAuditRequest extends AbstractRequest<GetNavigationAuditResponse> 
{
	/**
	 * Unlike the other member ids in this package, this one carries no Sensitive mark.
	 */
	private String _memberId;
	private String _details;

	/**
	 * Default constructor.
	 */
	public GetNavigationAuditRequest()
	{

	}

	/**
	 * Default constructor with asynchronous call back string.
	 * 
	 * @param asyncCallbackId identifier for async call back
	 */
	public GetNavigationAuditRequest(String asyncCallbackId)
	{
		// Only the callback id is set here; member id and details come through the setters.
		super(asyncCallbackId);
	}

	public String getMemberId()
	{
		return _memberId;
	}

	public void setMemberId(String memberId)
	{
		_memberId = memberId;
	}

	public String getDetails()
	{
		return _details;
	}

	public void setDetails(String details)
	{
		_details = details;
	}

	@Override
	public String toString()
	{
		// Prints the member id and the details text in full.
		return "GetNavigationAuditRequest [_memberId=" + _memberId + ", _details=" + _details + "]";
	}
}
