/*
 * Builds CompositeHandler with various kinds and targets and checks what each gives: a key-event
 * reply, objects built with or without a constructor, and a held constant.
 */
package app.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The key-event reply, object construction and constant factory callbacks. */
@RunWith(RobolectricTestRunner.class)
public class CallbacksTest {
    /**
     * Always throws, to check how a failing constructor is reported.
     */
    public static class Failing {
        public Failing() {
            throw new UnsupportedOperationException("no");
        }
    }

    /**
     * Has no no-argument constructor, so an instance made without one leaves value null.
     */
    public static class WithArgument {
        final String value;

        public WithArgument(String value) {
            this.value = value;
        }
    }

    @Test
    public void keyEventReplyTellsWhetherTheFrameworkHandledIt() throws Exception {
        List<Boolean> handled = new ArrayList<>();
        // Only a JSON "handled" of boolean true should give true; no JSON, or the string "maybe",
        // gives false.
        CompositeHandler reply = new CompositeHandler(0, new CompositeHandler(0, (V1.y_2) handled::add));
        reply.e(new JSONObject("{\"handled\":true}"));
        reply.e(null);
        reply.e(new JSONObject("{\"handled\":\"maybe\"}"));
        assertEquals(List.of(true, false, false), handled);
    }

    @Test
    public void objectConstructionWithAndWithoutAConstructor() throws Exception {
        assertTrue(new CompositeHandler(16, ArrayList.class.getConstructor()).f() instanceof ArrayList);
        // The constructor's exception is expected wrapped in a RuntimeException whose message
        // names the constructor.
        RuntimeException failed = assertThrows(RuntimeException.class, () -> new CompositeHandler(16, Failing.class.getConstructor()).f());
        assertTrue(failed.getMessage().contains("CallbacksTest$Failing()"));
        assertEquals("no", failed.getCause().getMessage());

        WithArgument allocated = (WithArgument) new CompositeHandler(0, WithArgument.class).f();
        assertEquals(null, allocated.value);
        // An interface can't be instantiated; the error is expected to name it.
        assertTrue(assertThrows(RuntimeException.class, () -> new CompositeHandler(0, Runnable.class).f()).getMessage().contains("java.lang.Runnable"));
    }

    @Test
    public void constantFactoryGivesWhatItHolds() {
        Object constant = new Object();
        // The held object comes back whatever is passed.
        assertSame(constant, new CompositeHandler(0, constant).d(null));
    }
}
