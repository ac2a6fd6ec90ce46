/*
 * getAll returns the live list itself, so a caller's changes alter the store directly.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The entries a ScreenManager keeps: the managers of its screens. */
public class ScreenStore {
    public final List<ScreenManager> entries = new ArrayList<>();

    public List<ScreenManager> getAll() {
        return entries;
    }
}
