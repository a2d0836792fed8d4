/*
 * Holder of the shared bases for subscribe and unsubscribe: requests add a params map and replies
 * add a success flag and error text. Both use callSuper equality, so method and reqid count
 * alongside the new fields.
 */
package com.zalmelia.api.javawrapper.websocket.model.method;

import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.experimental.SuperBuilder;

/**
 * Groups the base types of the subscribe and unsubscribe pairs; it is only a holder for them.
 */
public abstract class Interaction {
    /**
     * A request that subscribes to or unsubscribes from what its params name.
     */
    @SuperBuilder
    @Data
    @EqualsAndHashCode(callSuper = true)
    @NoArgsConstructor
    public abstract static class AbstractInteractionRequest extends AbstractRequest {
        private Map<String, Object> params;
    }

    /**
     * The reply to such a request: whether it worked and, when it did not, why.
     */
    @SuperBuilder
    @Data
    @EqualsAndHashCode(callSuper = true)
    @NoArgsConstructor
    public abstract static class AbstractInteractionResponse extends AbstractResponse {
        /**
         * Boxed, so a reply without the field leaves it null rather than false.
         */
        private Boolean success;
        private String error;
    }
}
