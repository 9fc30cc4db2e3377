/*
 * Persists pack progress as JSON, one string per pack name in the preferences store named
 * "progress". Each pack is parsed at most once and then served from the shared in-memory cache;
 * only recordResult writes back, and it saves the whole pack.
 */
package branerio.connectline.powerline.progress;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter.OutputType;
import com.badlogic.gdx.utils.ObjectMap;

import branerio.connectline.powerline.level.PipeLevelPack;

public class ProgressStore {

	private final Json json;
	private final Preferences prefs;
	private final ObjectMap<String, PackProgress> packs;

	public ProgressStore() {
		this.json = new Json(OutputType.json);
		this.prefs = Gdx.app.getPreferences("progress");
		// Tags LevelProgress as "lp", writes no class-name field, writes fields that hold default
		// values too, and skips unknown fields when reading.
		json.addClassTag("lp", LevelProgress.class);
		json.setTypeName(null);
		json.setUsePrototypes(false);
		json.setIgnoreUnknownFields(true);
		packs = new ObjectMap<>();
	}

	private void savePack(PackProgress progress) {
		prefs.putString(progress.getPackName(), json.toJson(progress));
		prefs.flush();
	}

	private PackProgress loadPack(PipeLevelPack pack) {
		final String packName = pack.getName();
		final PackProgress prog;
		if (packs.containsKey(packName)) {
			prog = packs.get(packName);
		} else {
			prog = json.fromJson(PackProgress.class, prefs.getString(packName));
			// When nothing usable is stored, a fresh pack named after the level pack is cached
			// instead.
			if (prog == null) {
				packs.put(packName, new PackProgress(packName));
			} else {
				packs.put(packName, prog);
			}
		}
		return packs.get(packName);
	}

	public int getCompletedCount(PipeLevelPack pack) {
		final PackProgress p = loadPack(pack);
		return p.countCompleted();
	}

	public void recordResult(PipeLevelPack pack, int levelNumber, int score) {
		final PackProgress p = loadPack(pack);
		final LevelProgress lp = p.getLevel(levelNumber);
		lp.setCompleted(true);
		lp.recordScore(score);
		savePack(p);
	}

	public boolean isCompleted(PipeLevelPack pack, int levelNumber) {
		final PackProgress p = loadPack(pack);
		return p.getLevel(levelNumber).isCompleted();
	}

	public boolean isLevelLocked(PipeLevelPack pack, int levelNumber) {
		// Level 1 is always open, and level n opens once level n-1 is completed, so with only
		// level 2 done, level 3 is unlocked and level 4 is locked.
		if(levelNumber==1)
			return false;
		
		return !isCompleted(pack, levelNumber-1);
	}
	
	public boolean isPackLocked(PipeLevelPack pack) {
		return false;
	}
	
	public int getHighestCompleted(PipeLevelPack pack) {
		final PackProgress p = loadPack(pack);
		return p.highestCompleted();

	}
}
