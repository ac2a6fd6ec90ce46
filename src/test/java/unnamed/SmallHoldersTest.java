/*
 * Robolectric tests for the smaller TypedHolder forms, each chosen by the int or object given to
 * the constructor: a query-parameter builder, a bracketed string, a live read-only set view, an ad
 * state reset through HostController, and a flag configuration read from FlagStore's settings.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmallHoldersTest {

    @Test
    public void buildsQueryParametersAndBracketedStrings() {
        TypedHolder params = new TypedHolder(23);
        params.appendParam("a", "1");
        params.appendParam("b", "2");
        // Every parameter, the first one too, is written as &name=value.
        assertEquals("&a=1&b=2", params.toString());
        // Kind 19 puts its string between angle brackets.
        assertEquals("<x>", new TypedHolder(19, "x").toString());
    }

    @Test
    public void setViewReadsChangesAndRefusesWrites() {
        TypedHolder holder = new TypedHolder(0);
        // The view is over the HashSet in payload, so later additions show through it while writes
        // through the view throw.
        Set view = holder.getUnmodifiableSet();
        ((HashSet) holder.payload).add("later");
        assertTrue(view.contains("later"));
        assertThrows(UnsupportedOperationException.class, () -> view.add("more"));
    }

    private static ScreenManager saved() {
        ScreenManager manager = new ScreenManager();
        manager.stateSaved = true;
        manager.stopped = true;
        return manager;
    }

    @Test
    public void resetAdStateClearsSavedStateOnlyWithAHost() {
        ScreenManager manager = saved();
        manager.store.entries.add(saved());
        manager.store.entries.add(saved());
        new TypedHolder(0, new HostController(manager)).resetAdState();
        // With no host set, resetAdState leaves both flags as they were.
        assertTrue(manager.stateSaved && manager.stopped);

        manager.host = new Object();
        new TypedHolder(0, new HostController(manager)).resetAdState();
        // Once host is set, the manager and every entry in its store lose their saved-state flag,
        // and the manager its stopped flag too.
        assertFalse(manager.stateSaved || manager.stopped);
        for (ScreenManager entry : manager.store.getAll()) {
            assertFalse(entry.stateSaved);
        }
    }

    @Test
    public void flagConfigurationDefaultsToEmptyObject() {
        FlagStore store = new FlagStore(RuntimeEnvironment.getApplication());
        TypedHolder holder = new TypedHolder(0, store);
        // With nothing stored under flag_configuration the holder gives "{}"; commit writes
        // synchronously, so the next get sees the new string.
        assertEquals("{}", holder.get());
        store.settings.edit().putString("flag_configuration", "{\"a\":1}").commit();
        assertEquals("{\"a\":1}", holder.get());
    }
}
