/*
 * Mediated ad events, in which a load failure carries a LoadError instead of a code.
 */
package unnamed;

/** Told of a mediated ad's events. */
public interface AdapterListener {
    void onClicked();

    void onFailed(LoadError error);

    void onLoaded();

    void onOpened();

    void onClosed();
}
