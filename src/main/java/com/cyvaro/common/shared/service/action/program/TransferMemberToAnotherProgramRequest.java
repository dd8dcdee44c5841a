/*
 * A request that carries one map-based payload for moving a member to another program. Its type
 * parameter pairs it with TransferMemberToAnotherProgramResponse, and it is marked for GWT RPC
 * serialization.
 */
package com.cyvaro.common.shared.service.action.program;

import com.cyvaro.common.shared.service.action.AbstractRequest;
import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;

public class TransferMemberToAnotherProgramRequest extends AbstractRequest<TransferMemberToAnotherProgramResponse> implements IsSerializable
{

    private static final long serialVersionUID = -3479886314108854146L;
    /**
     * The whole payload as a map; this class does not check its entries, and it stays null until
     * setData is called.
     */
    private MapBasedDTO data;

    public TransferMemberToAnotherProgramRequest()
    {
        // The callback id and readable description are fixed for every instance by the only
        // constructor.
        this.setAsyncCallbackId("TransferMemberToAnotherProgram");
        this.setHumanDescription("Transfer member to another program");
    }

    public MapBasedDTO getData()
    {
        return data;
    }

    public void setData(MapBasedDTO data)
    {
        this.data = data;
    }
}
