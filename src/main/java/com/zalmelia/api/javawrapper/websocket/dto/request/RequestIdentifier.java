/*
 * Value used to pair a reply with its request; Lombok equality compares method and reqid, so both
 * must match, nulls included.
 */
package com.zalmelia.api.javawrapper.websocket.dto.request;

import lombok.Data;
import lombok.experimental.SuperBuilder;

/**
 * Says which request a reply answers: the request's method name and its request id, so that a
 * reply and its request give equal identifiers.
 */
@SuperBuilder(toBuilder = true)
@Data
public class RequestIdentifier {
    private String method;
    private Integer reqid;
}
