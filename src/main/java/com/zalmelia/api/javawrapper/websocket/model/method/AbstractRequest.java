/*
 * Fields shared by every request; subclasses build on them through @SuperBuilder, and the no-args
 * constructor lets Jackson create them when reading JSON.
 */
package com.zalmelia.api.javawrapper.websocket.model.method;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.SuperBuilder;

/**
 * Base of every request: the method it calls and the request id that its reply carries back.
 */
@SuperBuilder
@Data
@NoArgsConstructor
public abstract class AbstractRequest {
    private String method;
    private Integer reqid;
}
