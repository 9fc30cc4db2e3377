/*
 * Wraps the libGDX preferences store named "preferences" with typed getters and setters for run
 * counts, prompt flags, ad flags, per-pack level counts and a first-run timestamp. Each setter
 * writes one key and flushes at once, so a value survives the app being killed right after.
 */
package branerio.connectline.powerline.prefs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class GamePrefs {

	private final Preferences prefs = Gdx.app.getPreferences("preferences");
	
	/**
	 * Writes the current time in milliseconds only when the key is absent or override is true, so
	 * with override false the first recorded value is kept.
	 */
	private void setTimestamp(boolean override, String key) {
		if (!prefs.contains(key) || override) {
			prefs.putLong(key, System.currentTimeMillis());
			prefs.flush();
		}
	}
	public int getTimesRun() {
		return prefs.getInteger("times_run", 0);
	}
	public boolean isShareAsked() {
		return prefs.getBoolean("share_asked");
	}
	public boolean isLoadingState() {
		return prefs.getBoolean("loading_state");
	}
	public int getLevelCount(String packName) {
		// A pack with no stored count reports 100.
		return prefs.getInteger("level_count_" + packName, 100);
	}
	public void setLevelCount(String packName, int levelCount) {
		prefs.putInteger("level_count_" + packName, levelCount);
		prefs.flush();
	}
	public void setShareAsked(boolean shareAsked) {
		prefs.putBoolean("share_asked", shareAsked);
		prefs.flush();
	}
	public void incrementTimesRun() {
		prefs.putInteger("times_run", getTimesRun() + 1);
		prefs.flush();
	}
	public void setInterstitialsBlocked(boolean interstitialsBlocked) {
		prefs.putBoolean("interstitials_blocked", interstitialsBlocked);
		prefs.flush();
	}	
	public void recordFirstRun() {
		setTimestamp(false, "first_run_date");
	}
	public void setTwoInterstitials(boolean twoInterstitials) {
		prefs.putBoolean("two_interstitials", twoInterstitials);
		prefs.flush();
	}
	
	public void flush() {
		prefs.flush();
	}

	public void setLoadingState(boolean loadingState) {
		prefs.putBoolean("loading_state", loadingState);
		prefs.flush();
	}
}
