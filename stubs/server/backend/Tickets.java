package backend;

import static backend.Server.fail;
import static backend.Server.o;

import backend.Server.Req;
import backend.State.Conv;
import backend.State.Ticket;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The service-ticket paths the app reads in the help-desk's v2 shape (v2/tickets?email=..,
 * its conversations, reply, delete; optionally under api/), and the push-tracking path the app
 * reports opened pushes to (push/events). Neither checks the app's bearer token.
 */
class Tickets {
    private final State st;

    Tickets(Server s) {
        st = s.state;
        s.open("GET", "(?:api/)?v2/tickets", r -> {
            List<Object> out = new ArrayList<>();
            for (Ticket t : st.tickets) if (t.email.equalsIgnoreCase(String.valueOf(r.q("email")))) out.add(json(t, "description".equals(r.q("include"))));
            return out;
        });
        s.open("GET", "(?:api/)?v2/tickets/(\\d+)/conversations", r -> {
            List<Object> out = new ArrayList<>();
            Ticket t = find(r);
            for (Conv c : t.conversations) out.add(json(t, c));
            return out;
        });
        s.open("POST", "(?:api/)?v2/tickets/(\\d+)/reply", r -> {
            Ticket t = find(r);
            String body = r.s("body");
            if (body == null || body.isEmpty()) throw fail(400, "Validation failed: body is missing");
            Conv c = conv(st, t, r.body().has("user_id") ? r.body().get("user_id").getAsLong() : t.requesterId, body, true);
            t.status = 2;
            return json(t, c);
        });
        s.open("DELETE", "(?:api/)?v2/tickets/(\\d+)", r -> {
            st.tickets.remove(find(r));
            return new Server.Res(204, "application/json", new byte[0]);
        });
        s.open("POST", "push/events", r -> {
            st.pushEvents.add(r.body());
            return o();
        });
    }

    private Ticket find(Req r) {
        for (Ticket t : st.tickets) if (t.id == Integer.parseInt(r.p(1))) return t;
        throw fail(404, "Ticket not found");
    }

    /** A ticket with its opening message and, if given, the support desk's first answer. */
    static Ticket create(State st, String email, long requesterId, String subject, String description, String answer) {
        Ticket t = new Ticket();
        t.id = st.id();
        t.email = email;
        t.requesterId = requesterId;
        t.subject = subject;
        t.description = description;
        t.createdAt = t.updatedAt = State.now();
        st.tickets.add(t);
        if (answer != null) conv(st, t, 1, answer, false);
        return t;
    }

    private static Conv conv(State st, Ticket t, long userId, String body, boolean incoming) {
        Conv c = new Conv();
        c.id = st.id();
        c.userId = userId;
        c.body = body;
        c.incoming = incoming;
        c.createdAt = t.updatedAt = State.now();
        t.conversations.add(c);
        return c;
    }

    private static Map<String, Object> json(Ticket t, boolean description) {
        // The stub sends the same source, type, spam and escalation flags and empty tags and
        // cc_emails for every ticket, and uses the last update time for both due dates, whereas
        // the help desk reports each ticket's own values.
        return o("id", t.id, "subject", t.subject, "status", t.status, "priority", t.priority, "source", 2, "type", "Question",
                "requester_id", t.requesterId, "created_at", t.createdAt, "updated_at", t.updatedAt, "due_by", t.updatedAt,
                "fr_due_by", t.updatedAt, "is_escalated", false, "spam", false, "tags", List.of(), "cc_emails", List.of(),
                "description", description ? "<div>" + t.description + "</div>" : null, "description_text", description ? t.description : null);
    }

    private static Map<String, Object> json(Ticket t, Conv c) {
        return o("id", c.id, "user_id", c.userId, "ticket_id", t.id, "body", "<div>" + c.body + "</div>", "body_text", c.body,
                "incoming", c.incoming, "created_at", c.createdAt, "updated_at", c.createdAt, "attachments", List.of());
    }
}
