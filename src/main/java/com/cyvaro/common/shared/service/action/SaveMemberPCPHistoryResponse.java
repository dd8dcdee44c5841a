package com.cyvaro.common.shared.service.action;

import java.io.Serializable;

/**
 * SaveMemberPCPHistory Request/Response
 */
public final class SaveMemberPCPHistoryResponse extends AbstractResponse implements Serializable
{
}
