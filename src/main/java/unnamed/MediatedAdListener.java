package unnamed;

/** The listener a mediation adapter reports its ad's events to. */
public interface MediatedAdListener extends AdapterListener {
}
