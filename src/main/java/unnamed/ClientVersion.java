/*
 * One fixed int, the same for every user of the class.
 */
package unnamed;

/** The version of the client that asks for a remote service. */
public class ClientVersion {
    public static final int value = 1;
}
