package branerio.connectline.powerline.application;

import branerio.connectline.powerengine.state.StateApplication;
import branerio.connectline.powerengine.state.State;
import branerio.connectline.powerline.asset.UiAssets;

public abstract class ScreenState extends State {
	private ScreenState nextState;		//Store the next state
	private float nextStateIn;			//Time for the next state
	private boolean popState;			//Whether this state is about to be popped
	private float popStateIn;			//Time left before the state is popped
	
	public ScreenState(StateApplication application) {
		super(application);
	}
	/**
	 * Starts a 0.5 second countdown; postUpdateState pops this state once the countdown drops to
	 * zero or below.
	 */
	public void beginPopState() {
		popState = true;
		popStateIn = 0.5f;
	}
//Return the owning application
	@Override
	public PowerlineGame getApplication() {
		return (PowerlineGame) super.getApplication();
	}
//Get the assetManager of the application
	public UiAssets getAssetManager() {
		return getApplication().getAssetManager();
	}
//Checks if a pop or a move to the next state is pending
	public boolean isChangingState() {
		return popState || nextState != null;
	}
//Schedules the next state and resets the time left for it
	public void moveToNextState(ScreenState nextState) {
		this.nextState = nextState;
		nextStateIn = 0.5f;
	}
//Pushes the next state once its time has run out
	@Override
	public void postRenderState(float delta) {
		if (nextState != null && nextStateIn <= 0.0f) {
			pushState(nextState);
		}
	}

	@Override
	public void postUpdateState(float delta) {
		if (nextState != null) {
			nextStateIn -= delta;
		}
		if (popState) {
			popStateIn -= delta;
			if (popStateIn <= 0) {
				popState();
			}
		}
	}

	/**
	 * Clears any pending move when this state becomes active again, so returning to it does not
	 * re-push the old next state.
	 */
	@Override
	public void preActivateState() {
		nextState = null;
		nextStateIn = 0.0f;
	}
}
