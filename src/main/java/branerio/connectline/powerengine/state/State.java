package branerio.connectline.powerengine.state;

import com.badlogic.gdx.InputAdapter;

/**
 * One screen of a StateApplication. It receives input while it is the current state; the hooks
 * are called by StateApplication in the order initialize, preActivate, activate, then update,
 * postUpdate, render and postRender once a frame.
 */
public abstract class State extends InputAdapter {
    private final StateApplication application;

    public State(StateApplication application) {
        this.application = application;
    }

    public StateApplication getApplication() {
        return application;
    }

    public void pushState(State state) {
        application.pushState(state);
    }

    public void popState() {
        application.popState();
    }

    public abstract void initializeState();

    public void preActivateState() {
    }

    public abstract void activateState();

    public abstract void updateState(float delta);

    public void postUpdateState(float delta) {
    }

    public abstract void renderState(float delta);

    public void postRenderState(float delta) {
    }

    public void pauseState() {
    }

    public void resumeState() {
    }
}
