/*
 * Reply fields that mirror AbstractRequest's, plus the conversion into the key that finds the
 * matching request.
 */
package com.zalmelia.api.javawrapper.websocket.model.method;

import com.zalmelia.api.javawrapper.websocket.dto.request.RequestIdentifier;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.SuperBuilder;

/**
 * Base of every reply: the method it answers for and the request id of the request it answers.
 */
@SuperBuilder
@Data
@NoArgsConstructor
public abstract class AbstractResponse {
    private String method;
    private Integer reqid;

    /**
     * Identifies the request this reply answers, so that the two can be paired.
     */
    public RequestIdentifier toRequestIdentifier() {
        // Reads the fields directly rather than through getters, so overriding getMethod does not
        // change the result; only overriding this method does.
        return RequestIdentifier.builder().method(method).reqid(reqid).build();
    }
}
