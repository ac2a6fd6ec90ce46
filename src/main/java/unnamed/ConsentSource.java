/*
 * Five constants, each with its own char, so a char names at most one source.
 */
package unnamed;

/** Where a consent setting came from; code is the char it is written as. */
public enum ConsentSource {
    UNSET('-'),
    TCF('T'),
    API('A'),
    MANIFEST('M'),
    INITIALIZATION('I');

    public final char code;

    ConsentSource(char code) {
        this.code = code;
    }
}
