package branerio.connectline.powerline.application;

import branerio.connectline.powerengine.state.StateApplication;
import branerio.connectline.powerengine.nativeui.NativeUi;
import branerio.connectline.powerline.asset.UiAssets;
import branerio.connectline.powerline.prefs.GamePrefs;
import branerio.connectline.powerline.progress.ProgressStore;
import branerio.connectline.powerline.screen2.LoadingState;
import branerio.connectline.powerline.screen2.MainMenuState;

public class PowerlineGame extends StateApplication {
	public static boolean musicEnabled=true;
	private UiAssets assetManager;
	private GamePrefs settings;
	private ProgressStore profile;
	
	public PowerlineGame(NativeUi platform) {
		super(platform);
	}
	// Default settings on the first run, including the loading state
	private void initDefaults() {
		if (settings.getTimesRun() == 0) {
			settings.setInterstitialsBlocked(false);
			settings.setTwoInterstitials(true);
			settings.setLoadingState(true);
		}
	}
//Sets up settings, progress and assets, then shows the first state
	@Override
	public void create() {
		super.create();
		
		settings = new GamePrefs();
		profile = new ProgressStore();
		// Must run before incrementTimesRun, otherwise the first run would already count as one
		// and the defaults would never be applied.
		initDefaults();
		settings.recordFirstRun();
		settings.incrementTimesRun();
		
		assetManager = new UiAssets();
		// Loads the skin synchronously before any state is built, because the states read fonts
		// and patches from it in their constructors.
		assetManager.load();
		if (settings.isLoadingState()) {
			pushState(new LoadingState(this));
		} else {
			pushState(new MainMenuState(this));
		}
	}
//Releases the loaded assets
	@Override
	public void dispose() {
		super.dispose();
		
		assetManager.clearAll();
	}
//Get the settings 
	public GamePrefs getSettings() {
		return settings;
	}
	//Writes the settings out
	public void saveSettings() {
		settings.flush();
	}
	//Get profile
	public ProgressStore getProfile() {
		return profile;
	}
//Get the assetManager
	public UiAssets getAssetManager() {
		return assetManager;
	}

	@Override
	public void render() {
		super.render();
	}
//Finishes loading the assets again after resume
	@Override
	public void resume() {
		super.resume();
		
		assetManager.finishLoading();
	}
}
