/*
 * Pairs a ping request with its pong response. Each class pins its method name in an instance
 * initializer and is built by a Lombok super-builder, which Jackson also uses to deserialize JSON.
 * The pong reports a request identifier naming "ping", which ties it back to the request it
 * answers.
 */
package com.zalmelia.api.javawrapper.websocket.model.method;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.zalmelia.api.javawrapper.websocket.dto.request.RequestIdentifier;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.experimental.SuperBuilder;

public class Echo {
    @SuperBuilder
    @JsonDeserialize(builder = PingRequest.PingRequestBuilderImpl.class)
    @Data
    @EqualsAndHashCode(callSuper = true)
    @NoArgsConstructor
    public static class PingRequest extends AbstractRequest {
        // Runs in every constructor, the builder one included
        {
            // This runs after the superclass constructor, so "ping" replaces any method value that
            // the builder or JSON passed up to it.
            this.setMethod("ping");
        }

        /**
         * An empty prefix lets Jackson match each JSON property to the builder method of the same
         * name, which is how Lombok names them.
         */
        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        static final class PingRequestBuilderImpl extends PingRequestSuperBuilder<PingRequest, PingRequestBuilderImpl> {
            private PingRequestBuilderImpl() {}

            @Override
            protected PingRequestBuilderImpl self() {
                return this;
            }

            @Override
            public PingRequest build() {
                return new PingRequest(this);
            }
        }
    }

    @SuperBuilder
    @JsonDeserialize(builder = PongResponse.PongResponseBuilderImpl.class)
    @Data
    @EqualsAndHashCode(callSuper = true)
    @NoArgsConstructor
    public static class PongResponse extends AbstractResponse {
        // Runs in every constructor, the builder one included
        {
            this.setMethod("pong");
        }

        @Override
        public RequestIdentifier toRequestIdentifier() {
            // The parent's identifier is copied through toBuilder with only the method swapped. A
            // response whose method is "pong" therefore yields an identifier whose method is
            // "ping".
            return super.toRequestIdentifier().toBuilder().method("ping").build();
        }

        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        static final class PongResponseBuilderImpl extends PongResponseSuperBuilder<PongResponse, PongResponseBuilderImpl> {
            private PongResponseBuilderImpl() {}

            @Override
            protected PongResponseBuilderImpl self() {
                return this;
            }

            @Override
            public PongResponse build() {
                return new PongResponse(this);
            }
        }
    }
}
