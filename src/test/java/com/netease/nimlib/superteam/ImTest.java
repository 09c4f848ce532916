/*
 * Sets up each handler test under Robolectric. Before a test it initialises SDKState with the
 * application, sets the account to "me" and registers an observer that appends every dispatched
 * event to the events list; after the test it unregisters that observer. The helpers build bodies
 * and frames for server.push and server.reply, look up recorded events by name, and seed
 * super-team and member rows directly into SuperTeamDBHelper.
 */
package com.netease.nimlib.superteam;

import com.netease.nimlib.SDKState;
import com.netease.nimlib.event.EventDispatcher;
import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketBuilder;

import imserver.ImServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Base of the handler tests: account "me", the IM server stand-in, the events observers get. */
@RunWith(RobolectricTestRunner.class)
public abstract class ImTest {
    /**
     * JUnit creates a new instance for each test, so the server and the event list start empty
     * every time.
     */
    protected final ImServer server = new ImServer();
    protected final List<EventDispatcher.Event> events = new ArrayList<>();
    /**
     * Held in a field because the same instance must be passed to unregister after the test.
     */
    private final EventDispatcher.Observer observer = events::add;

    @Before
    public void login() {
        // The SDK state and the account are set before the observer is registered, so handlers
        // that run during a test see the account "me".
        SDKState.init(RuntimeEnvironment.getApplication());
        SDKState.setAccount("me");
        EventDispatcher.register(observer);
    }

    @After
    public void logout() {
        EventDispatcher.unregister(observer);
    }

    /**
     * Takes tag and value pairs and stores every value as a string, so body(9, 3) stores "3" under
     * tag 9. A tag that is not an Integer throws ClassCastException, and an odd argument count
     * throws ArrayIndexOutOfBoundsException.
     */
    static PacketBody body(Object... tagsAndValues) {
        PacketBody body = new PacketBody();
        for (int i = 0; i < tagsAndValues.length; i += 2) {
            body.putString((Integer) tagsAndValues[i], String.valueOf(tagsAndValues[i + 1]));
        }
        return body;
    }

    static PacketBuilder frame() {
        return new PacketBuilder();
    }

    /** The builder followed by a count and the bodies, as lists of members or teams go. */
    static PacketBuilder list(PacketBuilder builder, PacketBody... bodies) {
        builder.putSize(bodies.length);
        for (PacketBody body : bodies) {
            builder.putBody(body);
        }
        return builder;
    }

    /**
     * Counts only events whose name matches exactly.
     */
    long count(String name) {
        return events.stream().filter(event -> event.name.equals(name)).count();
    }

    /** The data of the last event with the name, or null. */
    Object event(String name) {
        // Each match overwrites the previous one, so the last match wins; if no event matches, the
        // result stays null.
        Object data = null;
        for (EventDispatcher.Event event : events) {
            data = event.name.equals(name) ? event.data : data;
        }
        return data;
    }

    /** A stored super team of mine with the members, all normal. */
    static void team(String id, String type, int count, String... accounts) {
        // The team id goes in tag 1, the member count in tag 9, and tag 13 is set to 1; the type
        // is set afterwards because the body does not carry it.
        SuperTeamImpl team = SuperTeamImpl.fromProperty(body(1, id, 9, count, 13, 1));
        team.setType(type);
        SuperTeamDBHelper.saveTeams(java.util.Collections.singletonList(team));
        List<SuperTeamMemberImpl> members = new ArrayList<>();
        for (String account : accounts) {
            // Each member body carries the team id in tag 1 and the account in tag 3.
            members.add(SuperTeamMemberImpl.fromProperty(body(1, id, 3, account)));
        }
        SuperTeamDBHelper.saveMembers(members);
    }

    static SuperTeamMemberImpl member(String teamId, String account) {
        return SuperTeamDBHelper.queryMember(teamId, account);
    }
}
