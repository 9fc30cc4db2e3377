/*
 * Turns variable frame deltas into calls of fixedUpdate with a constant step of 1/60 s, carrying
 * the leftover below one step into the next call.
 */
package branerio.connectline.powerengine.timing;

public abstract class FixedTimestep {
    private static int frameRate = 60;
    private final float stepSize = (1f / frameRate);
    private float accumulator = (0f);
    private int skipSteps;
    private boolean useMin = true;

    protected abstract void fixedUpdate(float delta);

    public void update(float delta) {
        if (skipSteps > 0) {


            skipSteps--;
        } else {
            // With useMin set, each call adds at most three steps of time: a 0.2 s stall adds only
            // 0.05 s, so it runs roughly three steps instead of twelve.
            if (useMin)
                accumulator += Math.min(delta, stepSize * 3f);
            else
                accumulator += Math.max(delta, stepSize * 3f); // Note (1f/fps)*3= 3/60 = 20fps
            while (accumulator >= stepSize) {
                fixedUpdate(stepSize);
                accumulator -= stepSize;
            }
        }
    }


}
