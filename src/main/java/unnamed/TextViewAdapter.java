/*
 * Keeps one TextView in a final field, set once by the constructor.
 */
package unnamed;

import android.widget.TextView;

/** Wraps a TextView. */
public class TextViewAdapter {
    public final TextView textView;

    public TextViewAdapter(TextView textView) {
        this.textView = textView;
    }
}
