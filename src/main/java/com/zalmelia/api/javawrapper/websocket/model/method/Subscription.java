/*
 * Groups the subscribe request and subscribe response types, with the outer class only serving as
 * a namespace. Both pin their method to "subscribe" and are built by Lombok super-builders that
 * Jackson uses for deserialization. The response also carries a subject for the publication
 * messages that follow it.
 */
package com.zalmelia.api.javawrapper.websocket.model.method;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.zalmelia.api.javawrapper.websocket.model.message.AbstractPublicationMessage;

import io.reactivex.rxjava3.subjects.PublishSubject;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.experimental.SuperBuilder;

public abstract class Subscription {
    @SuperBuilder
    @JsonDeserialize(builder = SubscribeRequest.SubscribeRequestBuilderImpl.class)
    @Data
    @EqualsAndHashCode(callSuper = true)
    @NoArgsConstructor
    public static class SubscribeRequest extends Interaction.AbstractInteractionRequest {
        // Runs in every constructor, the builder one included
        {
            // This is set after the superclass constructor has run, so the builder cannot leave a
            // different method on the request.
            this.setMethod("subscribe");
        }

        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        static final class SubscribeRequestBuilderImpl extends SubscribeRequestSuperBuilder<SubscribeRequest, SubscribeRequestBuilderImpl> {
            private SubscribeRequestBuilderImpl() {}

            /**
             * Returning this keeps setters inherited from the parent builders typed as this
             * concrete builder while calls are chained.
             */
            @Override
            protected SubscribeRequestBuilderImpl self() {
                return this;
            }

            @Override
            public SubscribeRequest build() {
                return new SubscribeRequest(this);
            }
        }
    }

    @SuperBuilder
    @JsonDeserialize(builder = SubscribeResponse.SubscribeResponseBuilderImpl.class)
    @Data
    @EqualsAndHashCode(callSuper = true)
    @NoArgsConstructor
    public static class SubscribeResponse extends Interaction.AbstractInteractionResponse {
        // Runs in every constructor, the builder one included
        {
            this.setMethod("subscribe");
        }

        /**
         * A PublishSubject passes on only the messages emitted after an observer subscribes, so
         * earlier publications are not replayed. Because it is a field, it also takes part in
         * equals and hashCode.
         */
        private PublishSubject<AbstractPublicationMessage> publicationMessagePublishSubject;

        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        static final class SubscribeResponseBuilderImpl extends SubscribeResponseSuperBuilder<SubscribeResponse, SubscribeResponseBuilderImpl> {
            private SubscribeResponseBuilderImpl() {}

            @Override
            protected SubscribeResponseBuilderImpl self() {
                return this;
            }

            @Override
            public SubscribeResponse build() {
                return new SubscribeResponse(this);
            }
        }
    }
}
