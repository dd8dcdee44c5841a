/*
 * Sends navigation events to the member business service: an audit record when the cached
 * configuration enables it, and a rule-event identifier when a member tab is closed. Each goes out
 * as an asynchronous request handled by its own callback object.
 */
package com.cyvaro.common.client.mvp.helpers;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.mvp.callbacks.NavigationAuditAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SendRuleEventIdentifierAsyncCallback;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.shared.service.action.GetNavigationAuditRequest;
import com.cyvaro.common.shared.service.action.SendRuleEventIdentifierRequest;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.types.RuleEventIdentifierType;

public class NavigationAuditHelper {

	public static void logNavigationAudit(String memberId, String details) {

		// The settings must already be cached under "configSettings"; the value is cast without a
		// type check.
		ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager
				.getInstance().get("configSettings");

		if (configSettings.getNavigationAuditLogEnabled()) {
			GetNavigationAuditRequest request = new GetNavigationAuditRequest(
					NavigationAuditAsyncCallback.class.getName());
			request.setMemberId(memberId);
			request.setDetails(details);
			BusinessServiceFactory.getMemberBusinessService().execute(request,
					new NavigationAuditAsyncCallback());
		}

		// Runs whether or not auditing is enabled, and matches only this exact text, including its
		// trailing space.
		if ("Closed Member tab ".equals(details)) {
			sendRuleEventIdentifier(memberId, RuleEventIdentifierType.MemberTabClosed.getKey());
		}
	}

	public static void sendRuleEventIdentifier(String memberId, String ruleEventIdentifier) {

		// The request carries the callback's class name along with the member id and identifier.
		SendRuleEventIdentifierRequest request = new SendRuleEventIdentifierRequest(
				SendRuleEventIdentifierAsyncCallback.class.getName());
		request.setMemberId(memberId);
		request.setRuleEventIdentifier(ruleEventIdentifier);

		BusinessServiceFactory.getMemberBusinessService().execute(request,
				new SendRuleEventIdentifierAsyncCallback());
	}
}
