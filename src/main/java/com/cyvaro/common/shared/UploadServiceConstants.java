package com.cyvaro.common.shared;

/** 
 * Constants used by the upload service.
 *
 */
public class UploadServiceConstants
{
	/**
	 * Key under which an upload names its type; the values are the UPLOAD_TYPE_ constants below.
	 */
	public static final String UPLOAD_TYPE = "UploadType";
	
	/*
	 * Values supported for UPLOAD_TYPE
	 */
	public static final String UPLOAD_TYPE_MEMBER_CONSENT = "MemberConsent";
}
