/*
 * Groups the unsubscribe request and response types under an outer class that only serves as a
 * namespace. Each fixes its method to "unsubscribe" in an initializer and is created through a
 * Lombok super-builder that is registered with Jackson for deserialization. The response holds a
 * PublishSubject of publication messages, as the subscribe response does.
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

public abstract class Unsubscription {
    @SuperBuilder
    @JsonDeserialize(builder = UnsubscribeRequest.UnsubscribeRequestBuilderImpl.class)
    @Data
    @EqualsAndHashCode(callSuper = true)
    @NoArgsConstructor
    public static class UnsubscribeRequest extends Interaction.AbstractInteractionRequest {
        // Runs in every constructor, the builder one included
        {
            // Any method value set through the builder or JSON is overwritten here, because
            // initializers run once the superclass constructor returns.
            this.setMethod("unsubscribe");
        }

        /**
         * buildMethodName makes Jackson finish deserialization by calling build() below, which
         * goes through the Lombok-generated builder constructor.
         */
        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        static final class UnsubscribeRequestBuilderImpl extends UnsubscribeRequestSuperBuilder<UnsubscribeRequest, UnsubscribeRequestBuilderImpl> {
            private UnsubscribeRequestBuilderImpl() {}

            @Override
            protected UnsubscribeRequestBuilderImpl self() {
                return this;
            }

            @Override
            public UnsubscribeRequest build() {
                return new UnsubscribeRequest(this);
            }
        }
    }

    @SuperBuilder
    @JsonDeserialize(builder = UnsubscribeResponse.UnsubscribeResponseBuilderImpl.class)
    @Data
    @EqualsAndHashCode(callSuper = true)
    @NoArgsConstructor
    public static class UnsubscribeResponse extends Interaction.AbstractInteractionResponse {
        // Runs in every constructor, the builder one included
        {
            this.setMethod("unsubscribe");
        }

        /**
         * If no value is given to the builder or the setter, this stays null, because no default
         * is declared.
         */
        private PublishSubject<AbstractPublicationMessage> publicationMessagePublishSubject;

        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        static final class UnsubscribeResponseBuilderImpl extends UnsubscribeResponseSuperBuilder<UnsubscribeResponse, UnsubscribeResponseBuilderImpl> {
            private UnsubscribeResponseBuilderImpl() {}

            @Override
            protected UnsubscribeResponseBuilderImpl self() {
                return this;
            }

            @Override
            public UnsubscribeResponse build() {
                // The builder constructor copies the parent builders' fields before the
                // initializer fixes the method.
                return new UnsubscribeResponse(this);
            }
        }
    }
}
