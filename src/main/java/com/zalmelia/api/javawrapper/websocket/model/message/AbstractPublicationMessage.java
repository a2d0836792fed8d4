/*
 * Holds the channel of a published message; the no-args constructor lets a subclass, even an
 * anonymous one, start empty and set it later.
 */
package com.zalmelia.api.javawrapper.websocket.model.message;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.SuperBuilder;

/**
 * Base of the messages published on a subscribed channel and delivered through a subscribe
 * reply's subject.
 */
@SuperBuilder
@Data
@NoArgsConstructor
public abstract class AbstractPublicationMessage {
    private String channel;
}
