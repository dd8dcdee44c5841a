package com.cyvaro.extension.client.helpers;

/**
 * Base class created through deferred binding for the {@link MemberConsentFileUploadingFormHelper}
 * point; the module binds it to the helper that is used by default.
 */
public abstract class MemberConsentFileUploadingFormHelperBase implements MemberConsentFileUploadingFormHelper {
}
