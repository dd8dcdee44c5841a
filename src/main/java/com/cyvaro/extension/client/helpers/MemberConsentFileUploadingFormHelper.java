package com.cyvaro.extension.client.helpers;

/**
 * MemberConsentFileUploadingFormHelper.
 */
public interface MemberConsentFileUploadingFormHelper {
}
