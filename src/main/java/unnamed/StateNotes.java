package unnamed;

/** Notes about saved state. */
public class StateNotes {
    /** Clears the entry's saved state. */
    public static void markUnsaved(Object entry) {
        ((ScreenManager) entry).stateSaved = false;
    }
}
