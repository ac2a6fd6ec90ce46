/*
 * Holds the placement, which stays null until setPlacement; Router copies it into the intent.
 */
package unnamed;

/** What the offerwall is opened with. */
public class OfferwallParams {
    public String placement;

    public void setPlacement(String placement) {
        this.placement = placement;
    }
}
