/*
 * A fieldless request for the program list, tied to ShowProgramsResponse by its type parameter and
 * marked for GWT RPC serialization.
 */
package com.cyvaro.common.shared.service.action.program;

import com.cyvaro.common.shared.service.action.AbstractRequest;
import com.google.gwt.user.client.rpc.IsSerializable;

public class ShowProgramsRequest extends AbstractRequest<ShowProgramsResponse> implements IsSerializable
{

    private static final long serialVersionUID = -3479886314108854146L;

    /**
     * Each instance gets the same callback id and readable description here, since this is the
     * only constructor.
     */
    public ShowProgramsRequest()
    {
        this.setAsyncCallbackId("ShowProgramsRequest");
        this.setHumanDescription("Get Programs");
    }

}
