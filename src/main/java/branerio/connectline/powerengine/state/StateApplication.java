/*
 * Drives a stack of game states for libGDX: push, replace and pop change the stack top, and
 * switchTo makes the top current, routing input only to it. Each frame updates the current state
 * and renders it unless the update changed state. Pause and resume forward to the current state,
 * so one must be pushed before the first render, pause or resume.
 */
package branerio.connectline.powerengine.state;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;

import java.util.Stack;

import branerio.connectline.powerengine.nativeui.NativeUi;

public abstract class StateApplication implements ApplicationListener {
    private Application application;
    private State currentState = null;
    private final InputMultiplexer inputMultiplexer = new InputMultiplexer();
    private final Stack<State> stateStack = new Stack<>();
    private boolean stateChanged;
    private final NativeUi nativeUi;
    private final Flags flags;

    private boolean rendering;
    private boolean updatesPaused;
    private int skipFrames;
    private int targetFps;

    public StateApplication(NativeUi ui) {
        this.nativeUi = ui;
        flags = new Flags(this);
        rendering = true;
        updatesPaused = false;
        skipFrames = 0;
        targetFps = 0;
    }


    /**
     * Clearing first drops any processor added through addInputProcessor, so such processors must
     * be re-added after each switch.
     */
    private void switchTo(State state) {
        inputMultiplexer.clear();
        inputMultiplexer.addProcessor(state);
        currentState = state;
        state.preActivateState();
        state.activateState();
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public void addInputProcessor(InputProcessor processor) {
        inputMultiplexer.addProcessor(processor);
    }

    /**
     * setApplication must have been called first, or this dereferences a null field.
     */
    public void postRunnable(Runnable runnable) {
        application.postRunnable(runnable);
    }

    public void pushState(State state) {
        stateChanged = true;
        stateStack.push(state);
        state.initializeState();
        switchTo(state);
    }

    public NativeUi getNativeUi() {
        return nativeUi;
    }

    @Override
    public void dispose() {
    }

    public void replaceState(State newState) {
        stateChanged = true;
        // The old top gets no call when removed; on an empty stack, Stack.pop throws
        // EmptyStackException.
        stateStack.pop();
        stateStack.push(newState);
        newState.initializeState();
        switchTo(newState);
    }

    public void enableRenderOnDemand() {
        Gdx.graphics.setContinuousRendering(false);
        // rendering mirrors the continuous-rendering mode; requestRendering makes sure a frame is
        // still drawn after the switch.
        Gdx.graphics.requestRendering();

        rendering = false;
    }

    @Override
    public void create() {
        Gdx.input.setCatchBackKey(true);
        Gdx.input.setInputProcessor(inputMultiplexer);

    }

    public boolean isRendering() {
        return rendering;
    }

    public void enableContinuousRendering() {
        Gdx.graphics.setContinuousRendering(true);
        Gdx.graphics.requestRendering();

        rendering = true;
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {
        currentState.pauseState();
    }

    @Override
    public void render() {
        if (currentState == null)
            throw new NullPointerException("Current state is null");

        float delta = Gdx.graphics.getDeltaTime();

        if (skipFrames > 0) {
            skipFrames--;
            // With targetFps 30, a 0.1 s delta becomes about 0.033 s. With targetFps 0, the float
            // division gives infinity and the delta passes unchanged.
            delta = Math.min(delta, 1.0f / targetFps);
        }
        // Reset before the update, so a push, replace or pop made during it skips this frame's
        // render and a newly activated state is not drawn before it has updated.
        stateChanged = false;
        if (!updatesPaused) {
            currentState.updateState(delta);
            currentState.postUpdateState(delta);
        }
        if (!stateChanged) {
            currentState.renderState(delta);
            currentState.postRenderState(delta);
        }
    }

    @Override
    public void resume() {
        currentState.resumeState();
    }

    public void setFrameSkip(int frameSkip, int fps) {
        this.skipFrames = frameSkip;
        this.targetFps = fps;
    }

    public void popState() {
        stateChanged = true;
        stateStack.pop();
        // The last pop clears input and exits the app. Otherwise the revealed state is activated
        // again without initializeState, which ran only when it was pushed.
        if (stateStack.empty()) {
            inputMultiplexer.clear();
            Gdx.app.exit();
        } else
            switchTo(stateStack.lastElement());
    }
}
