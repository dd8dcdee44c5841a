package com.cyvaro.extension.client.helpers;

/**
 * MemberConsentFileUploadingFormHelperBase.
 */
public class MemberConsentFileUploadingFormHelperBase {
}
