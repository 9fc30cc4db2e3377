/*
 * Holds one level's completion flag and its lowest recorded score.
 */
package branerio.connectline.powerline.progress;

public class LevelProgress {

	private int bestScore = 0;
	private boolean completed = false;

	public void recordScore(int score) {
		// Keeps the lowest score, and 0 counts as empty, so 12 then 8 then 10 leaves 8.
		if ((score < this.bestScore) || (this.bestScore == 0)) {
			this.bestScore = score;
		}
	}

	public void setCompleted(boolean completed) {
		this.completed = completed;
	}

	public boolean isCompleted() {
		return completed;
	}
}
