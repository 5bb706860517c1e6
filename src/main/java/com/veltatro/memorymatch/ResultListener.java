/*
 * Counts matched pairs for one level and, once all are matched, waits on the particle container's
 * lock until its check passes, then plays the level-complete sound and opens the next-level or
 * game-complete menu if the game is still started.
 */
package com.veltatro.memorymatch;

import com.veltatro.memorymatch.audio.SoundAdapter;
import com.veltatro.memorymatch.audio.sound.SoundAsset;
import com.veltatro.memorymatch.sprites.ParticleEffect;

public class ResultListener {
	private MemoryMatch mMemoryMatch;
	private int mCountPairs;
	private int mCountOpenedPairs;
	
	public ResultListener(MemoryMatch pMemoryMatch, int pCountPairs) {
		mMemoryMatch = pMemoryMatch;
		mCountPairs = pCountPairs;
		mCountOpenedPairs = 0;
	}
	
	public void checkResult() {
		// Incremented before the comparison, so with pCountPairs of 8 the eighth call completes
		// the level.
		mCountOpenedPairs++;
		mMemoryMatch.increaseLevelDate();
		mMemoryMatch.updateLevelDate();
		if (checkPairsCount()) {
			synchronized (ParticleEffect.ParticleContainer.mSync) {
				try {
					// Wait until the particle effects have finished before showing the menu
					while (!ParticleEffect.ParticleContainer.checkInc()) {
						ParticleEffect.ParticleContainer.mSync.wait();
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// Checked only after the wait, so no menu appears if the status left STARTED
				// meanwhile.
				if (GameStatus.STARTED.equals(mMemoryMatch.getGameStatus())) {
					SoundAdapter.playSound(SoundAsset.LEVEL_COMPLETE);
					if (mMemoryMatch.hasNextLevel()) {
						mMemoryMatch.showNextLevelMenu();
					} else {
						mMemoryMatch.showGameCompleteMenu();
					}
				}
			}
		}
	}
	
	public boolean checkPairsCount() {
		// Exact equality: with pCountPairs of 0 the count is already 1 after the first call, so
		// completion never fires.
		return mCountOpenedPairs == mCountPairs;
	}
}
