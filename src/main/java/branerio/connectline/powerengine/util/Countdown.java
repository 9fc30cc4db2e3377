/*
 * Counter that consume decrements toward zero. After setCount(2), consume returns true, true, then
 * false. A negative count is not zero, so it keeps decrementing and returning true.
 */
package branerio.connectline.powerengine.util;

public class Countdown {
    private int count = 0;
    public int getCount() {
        return count;
    }
    public void setCount(int count) {
        this.count = count;
    }
    public boolean consume() {
        if (count == 0) {
            return false;
        } else {
            count--;
            return true;
        }
    }
}
