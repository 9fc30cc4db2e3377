/*
 * Holds two private boolean flags, both false at construction; the constructor takes the
 * application but keeps no reference to it.
 */
package branerio.connectline.powerengine.state;

public class Flags {
    private boolean ready = false;
    private boolean dirty = false;

    public Flags(StateApplication app) {
    }
}
