/*
 * Single-method callback that dialog button listeners invoke when the user taps the button it was
 * attached to.
 */
package branerio.connectline.powerengine.nativeui;

public interface ActionCallback {
    void onConfirmed();
}
