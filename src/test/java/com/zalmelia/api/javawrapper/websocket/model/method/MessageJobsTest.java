/*
 * Uses Jackson and RxJava to check three things. Each request serializes to its expected JSON.
 * Each reply, read back or built, gives an identifier equal to its request's. Subscribe replies
 * carry a subject that delivers published messages. A local helper makes the request side of each
 * comparison, so only method and reqid are ever compared.
 */
package com.zalmelia.api.javawrapper.websocket.model.method;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Map;

import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zalmelia.api.javawrapper.websocket.dto.request.RequestIdentifier;
import com.zalmelia.api.javawrapper.websocket.model.message.AbstractPublicationMessage;
import com.zalmelia.api.javawrapper.websocket.model.method.Echo.PingRequest;
import com.zalmelia.api.javawrapper.websocket.model.method.Echo.PongResponse;
import com.zalmelia.api.javawrapper.websocket.model.method.Subscription.SubscribeRequest;
import com.zalmelia.api.javawrapper.websocket.model.method.Subscription.SubscribeResponse;
import com.zalmelia.api.javawrapper.websocket.model.method.Unsubscription.UnsubscribeRequest;
import com.zalmelia.api.javawrapper.websocket.model.method.Unsubscription.UnsubscribeResponse;

import io.reactivex.rxjava3.observers.TestObserver;
import io.reactivex.rxjava3.subjects.PublishSubject;

class MessageJobsTest {
    /**
     * A default mapper with no custom settings, so the expected strings depend only on the
     * annotations and property order that the classes produce.
     */
    private final ObjectMapper mapper = new ObjectMapper();

    /**
     * Builds the identifier that a reply is expected to equal, field for field as
     * toRequestIdentifier does.
     */
    private static RequestIdentifier identifierOf(AbstractRequest request) {
        return RequestIdentifier.builder().method(request.getMethod()).reqid(request.getReqid()).build();
    }

    private static AbstractPublicationMessage messageOn(String channel) {
        // The base is abstract but declares no abstract methods, so an empty anonymous subclass is
        // enough; only the channel matters here.
        AbstractPublicationMessage message = new AbstractPublicationMessage() {};
        message.setChannel(channel);
        return message;
    }

    @Test
    void echoWritesPingAndPairsPongWithIt() throws Exception {
        PingRequest ping = PingRequest.builder().reqid(7).build();
        // The builder sets only reqid, yet method appears as ping; that value comes from the class
        // itself, and ping has no params to write.
        assertEquals("{\"method\":\"ping\",\"reqid\":7}", mapper.writeValueAsString(ping));

        PongResponse pong = mapper.readValue("{\"method\":\"pong\",\"reqid\":7}", PongResponse.class);
        // The reply arrives named pong, but its identifier must equal the one made from the ping
        // with reqid 7.
        assertEquals(identifierOf(ping), pong.toRequestIdentifier());
    }

    @Test
    void subscribeWritesRequestPairsReplyAndDeliversThroughItsSubject() throws Exception {
        SubscribeRequest request = SubscribeRequest.builder().reqid(11).params(Map.of("channel", "ticker")).build();
        assertEquals("{\"method\":\"subscribe\",\"reqid\":11,\"params\":{\"channel\":\"ticker\"}}",
                mapper.writeValueAsString(request));

        // The success flag is given and error is absent, so error stays null.
        SubscribeResponse reply = mapper.readValue("{\"method\":\"subscribe\",\"reqid\":11,\"success\":true}",
                SubscribeResponse.class);
        assertEquals(identifierOf(request), reply.toRequestIdentifier());
        assertEquals(true, reply.getSuccess());

        reply.setPublicationMessagePublishSubject(PublishSubject.create());
        // The observer subscribes before onNext because a PublishSubject replays nothing; a
        // message emitted earlier would never reach it.
        TestObserver<AbstractPublicationMessage> observer = reply.getPublicationMessagePublishSubject().test();
        AbstractPublicationMessage message = messageOn("ticker");
        reply.getPublicationMessagePublishSubject().onNext(message);
        observer.assertValue(message);
    }

    @Test
    void unsubscribeWritesRequestAndPairsReply() throws Exception {
        UnsubscribeRequest request = UnsubscribeRequest.builder().reqid(12).params(Map.of("channel", "ticker")).build();
        assertEquals("{\"method\":\"unsubscribe\",\"reqid\":12,\"params\":{\"channel\":\"ticker\"}}",
                mapper.writeValueAsString(request));

        UnsubscribeResponse reply = mapper.readValue(
                "{\"method\":\"unsubscribe\",\"reqid\":12,\"success\":false,\"error\":\"not subscribed\"}",
                UnsubscribeResponse.class);
        assertEquals(identifierOf(request), reply.toRequestIdentifier());
        assertEquals("not subscribed", reply.getError());
        // The unsubscribe reply also has this getter, but reading JSON leaves it null.
        assertNull(reply.getPublicationMessagePublishSubject());
    }

    @Test
    void requestsReadWithoutMethodStillNameTheirMethod() throws Exception {
        // Each request class supplies its own method name when the JSON omits it, so reqid 1 alone
        // still reads as ping, subscribe or unsubscribe.
        assertEquals("ping", mapper.readValue("{\"reqid\":1}", PingRequest.class).getMethod());
        assertEquals("subscribe", mapper.readValue("{\"reqid\":1}", SubscribeRequest.class).getMethod());
        assertEquals("unsubscribe", mapper.readValue("{\"reqid\":1}", UnsubscribeRequest.class).getMethod());
    }

    @Test
    void pongPairsOnlyWithThePingOfItsReqid() {
        // Built with no method, the pong identifier still reports ping. Against a ping with reqid
        // 8, it stays unequal because reqid 7 differs.
        RequestIdentifier pong = PongResponse.builder().reqid(7).build().toRequestIdentifier();
        assertEquals("ping", pong.getMethod());
        assertNotEquals(identifierOf(PingRequest.builder().reqid(8).build()), pong);
    }

    @Test
    void subscribeReplyBuiltWithSubjectDeliversWhatIsPublished() {
        PublishSubject<AbstractPublicationMessage> subject = PublishSubject.create();
        // The subject comes in through the builder instead of the setter; the getter returns that
        // same instance, which receives the test's onNext.
        SubscribeResponse reply = SubscribeResponse.builder().reqid(11).publicationMessagePublishSubject(subject).build();
        TestObserver<AbstractPublicationMessage> observer = reply.getPublicationMessagePublishSubject().test();
        subject.onNext(messageOn("trades"));
        assertEquals("trades", observer.values().get(0).getChannel());
    }
}
