/*
 * Tracks per-level progress for one pack, keyed by level number as a string, and derives counts
 * from the stored entries. The no-argument constructor lets ProgressStore's Json rebuild saved
 * instances.
 */
package branerio.connectline.powerline.progress;

import com.badlogic.gdx.utils.ObjectMap;

import java.util.Iterator;

public class PackProgress {

	private String packName;
	private ObjectMap<String, LevelProgress> levels;

	public PackProgress() {
		this.levels = new ObjectMap<>();
	}

	public PackProgress(String packName) {
		this.packName = packName;
		this.levels = new ObjectMap<>();
	}

	public String getPackName() {
		return packName;
	}

	/**
	 * Creates and stores an empty entry on first access, so even a read adds the level to the map.
	 */
	public LevelProgress getLevel(int level) {
		final String s = String.valueOf(level);
		if (!levels.containsKey(s)) { levels.put(s, new LevelProgress()); }
		return levels.get(s);
	}

	public int countCompleted() {
		int completed = 0;
		Iterator<String> keys = levels.keys().iterator();
		while(keys.hasNext()){
			if (levels.get(keys.next()).isCompleted()) { completed += 1; }
		}
		return completed;
	}


	public int highestCompleted() {
		int level = 0;
		Iterator<String> keys = levels.keys().iterator();
		while(keys.hasNext()){
			final String key = keys.next();
			if (levels.get(key).isCompleted()) {
				// Keys are parsed back to numbers, and with no completed level the result stays 0.
				level = Math.max(level, Integer.valueOf(key));
			}
		}
		return level;
	}
}
