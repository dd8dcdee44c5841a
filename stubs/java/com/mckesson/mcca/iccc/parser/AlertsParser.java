/*
 * Stand-in for the outside class com.mckesson.mcca.iccc.parser.AlertsParser, which cannot be had.
 */
package com.mckesson.mcca.iccc.parser;

import com.mckesson.mcca.iccc.model.Alert;
import com.mckesson.mcca.iccc.model.AlertDefinitions;
import com.mckesson.mcca.iccc.model.AlertGroup;
import com.mckesson.mcca.iccc.model.AlertPriorityType;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Reads an alerts file:
 * <pre>
 * &lt;Alerts&gt;
 *   &lt;Alert uid priority="High|Medium|Low"&gt; description &lt;Sensitivity&gt;label&lt;/Sensitivity&gt; &lt;/Alert&gt;
 *   &lt;AlertGroup uid description&gt; &lt;Alert uid/&gt; ... &lt;/AlertGroup&gt;
 * &lt;/Alerts&gt;
 * </pre>
 */
public class AlertsParser
{
	public static AlertDefinitions parse(Document document)
	{
		AlertDefinitions definitions = new AlertDefinitions();
		Element root = document.getRootElement();
		for (Element a : SectionParser.children(root, "Alert"))
		{
			String priority = a.getAttributeValue("priority");
			Alert alert = new Alert(a.getAttributeValue("uid"), a.getTextTrim(), priority == null ? null : AlertPriorityType.valueOf(priority));
			for (Element s : SectionParser.children(a, "Sensitivity"))
			{
				alert.getSensitivities().add(s.getTextTrim());
			}
			definitions.getAlerts().add(alert);
		}
		for (Element g : SectionParser.children(root, "AlertGroup"))
		{
			AlertGroup group = new AlertGroup(g.getAttributeValue("uid"), g.getAttributeValue("description"));
			for (Element a : SectionParser.children(g, "Alert"))
			{
				group.getAlerts().add(new Alert(a.getAttributeValue("uid"), null, null));
			}
			definitions.getAlertGroups().add(group);
		}
		return definitions;
	}
}
