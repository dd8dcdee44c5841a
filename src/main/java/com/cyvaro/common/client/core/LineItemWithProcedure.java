/*
 * Extends the diagnosis event view with a setter for procedure and HCPCS code prices.
 */
package com.cyvaro.common.client.core;

import java.math.BigDecimal;

public interface LineItemWithProcedure extends EventViewWithDiagnosis{

    public void setCodePrices(BigDecimal procCostValue, BigDecimal hcpcsCost);

}
