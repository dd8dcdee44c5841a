/*
 * Holds string constants that name code and description categories, each equal to its own constant
 * name. The class has no state or methods beyond these public values.
 */
package com.cyvaro.memberchart.client.widget;

import java.io.Serializable;

public final class CodeDescTable implements Serializable {
    public static final String DIAGNOSIS_CODE = "DIAGNOSIS_CODE";
    public static final String PROCEDURE_CODE = "PROCEDURE_CODE";
    public static final String DSM_CODE = "DSM_CODE";
    public static final String ZL_DRG = "ZL_DRG";
    public static final String OUT_OF_NETWORK_REASON = "OUT_OF_NETWORK_REASON";
    public static final String UNDEFINED = "UNDEFINED";
}
