/*
 * Keeps an EditText and an int together in final fields; neither value is checked or changed here.
 */
package unnamed;

import android.widget.EditText;

/** Wraps an EditText with the int it is given. */
public class EditTextAdapter {
    public final EditText editText;
    public final int value;

    public EditTextAdapter(EditText editText, int value) {
        this.editText = editText;
        this.value = value;
    }
}
