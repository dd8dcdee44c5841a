/*
 * Stand-in for the host portal ("AXIS") that the modules ran inside and that is not in the project.
 * It does only the host's part that the modules' code relies on, for the host pages that load it:
 * - when a module writes AXIS.fromGWT_MemberChartWithDetailsToOpen (a member, with an optional
 *   case, event, appeal, review or reminder) to sessionStorage, it opens the member chart for that
 *   member (memberChart.html; the chart reads the details from the same key);
 * - when a module writes AXIS.fromGWT_ProviderIdToOpen, it opens the provider tab (memberChart.html
 *   with a providerId);
 * - it offers window.Lesage, the object on which the assessment screen hangs its hooks;
 * - before a member chart page is left, it asks the chart's okToCloseChart hook, as the host did
 *   before closing a chart.
 * The page opens in this browser tab (as the host switched to its chart or provider tab), with the
 * userToken of this page's URL; the browser's Back returns to the module that handed over.
 */
(function () {
	var params = new URLSearchParams(window.location.search);
	var userToken = params.get("userToken") || "";

	window.Lesage = window.Lesage || {};

	function open(page, values) {
		var query = new URLSearchParams(values);
		query.set("userToken", userToken);
		window.location.assign(page + "?" + query.toString());
	}

	var setItem = Storage.prototype.setItem;
	Storage.prototype.setItem = function (key, value) {
		setItem.call(this, key, value);
		if (this !== window.sessionStorage) {
			return;
		}
		if (key === "AXIS.fromGWT_MemberChartWithDetailsToOpen") {
			open("memberChart.html", {memberId: JSON.parse(value).memberId});
		} else if (key === "AXIS.fromGWT_ProviderIdToOpen") {
			open("memberChart.html", {providerId: JSON.parse(value).providerId});
		}
	};

	window.addEventListener("beforeunload", function (event) {
		if (typeof window.okToCloseChart === "function" && !window.okToCloseChart(params.get("memberId"))) {
			event.preventDefault();
			event.returnValue = "";
		}
	});
})();
