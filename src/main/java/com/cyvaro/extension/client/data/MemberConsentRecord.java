package com.cyvaro.extension.client.data;

/**
 * MemberConsentRecord.
 */
public class MemberConsentRecord {
}
