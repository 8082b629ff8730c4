/*
 * Robolectric tests of the level picker and the board: which tiles open for saved progress, how a
 * shot pops and drops, and how a win or loss ends a level. play opens the picker, clicks a tile by
 * its view id, which is the level number, and checks that the started intent targets MyBubblePlaza
 * before building that activity from it. setBoard replaces the grid. shootUp sets the shooter's
 * colour and fires straight up.
 */
package com.game.forest.bubble;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LevelTest {

	MyApplication app;

	@Before
	public void setUp() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		app = MyApplication.getApplicationObject();
	}

	LevelActivity picker() {
		return Robolectric.buildActivity(LevelActivity.class).setup().get();
	}

	/** Clicks the level's tile and opens the game it starts. */
	MyBubblePlaza play(int level) {
		LevelActivity picker = picker();
		picker.findViewById(level).performClick();
		Intent game = shadowOf(picker).getNextStartedActivity();
		assertEquals(MyBubblePlaza.class.getName(), game.getComponent().getClassName());
		return Robolectric.buildActivity(MyBubblePlaza.class, game).setup().get();
	}

	/** Fires the shooter's bubble, of the colour given, straight up and lets it fly. */
	void shootUp(MyGamePlaza board, int colour) {
		board.current = colour;
		board.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN,
				board.shooterX(), board.size, 0));
		// Each flight step reposts itself after 16 ms, and five seconds of looper time lets the
		// steps run until land().
		shadowOf(board.getHandler().getLooper()).idleFor(Duration.ofSeconds(5));
	}

	/** Leaves only the cells given, each {row, column, colour}. */
	void setBoard(MyGamePlaza board, int[]... cells) {
		board.grid = new int[MyGamePlaza.ROWS][MyGamePlaza.COLS];
		for (int[] cell : cells) {
			board.grid[cell[0]][cell[1]] = cell[2];
		}
	}

	@Test
	public void pickerUnlocksSavedLevelsOnly() {
		// With nothing saved, only tile 1 has a listener, yet tiles reach at least 201. Saving
		// "1:2" opens tile 3 but not 4 and makes getLevelId 2. Clicking tile 3 sets LEVEL_NUMBER
		// to 3.
		LevelActivity picker = picker();
		assertEquals("1", ((TextView) picker.findViewById(1)).getText().toString());
		assertFalse(picker.findViewById(2).hasOnClickListeners());
		assertNotNull(picker.findViewById(201));
		MyGamePlaza.setLevelNumber(picker, "level_num_theme_1", "1:2");
		picker = picker();
		assertTrue(picker.findViewById(3).hasOnClickListeners());
		assertFalse(picker.findViewById(4).hasOnClickListeners());
		assertEquals(2, app.getLevelId());
		picker.findViewById(3).performClick();
		assertEquals(3, app.getLEVEL_NUMBER());
	}

	@Test
	public void shotPopsThreeAndDropsWhatHungUnderThem() {
		MyGamePlaza board = play(1).gamePlaza;
		// The shot rises at x = 4.25 sizes, between (0,3) at 3.5 and (0,4) at 4.5. It stops in
		// (0,4) or (1,3), and either cell joins it to both 1s, so three pop. (1,2) then hangs from
		// nothing and drops, which leaves [3].
		setBoard(board, new int[] { 0, 2, 1 }, new int[] { 0, 3, 1 }, new int[] { 1, 2, 2 }, new int[] { 0, 7, 3 });
		shootUp(board, 1);
		assertEquals("[3]", board.colours().toString());
		// This time only two 1s join, fewer than three, so nothing pops.
		setBoard(board, new int[] { 0, 3, 1 }, new int[] { 0, 7, 3 });
		shootUp(board, 1);
		assertEquals("[1, 3]", board.colours().toString());
	}

	@Test
	public void winSavesProgressAndUnlocksNextTile() {
		MyBubblePlaza game = null;
		for (int level = 1; level <= 2; level++) {
			game = play(level);
			// A shot between two 1s pops all three and clears the board, so each level is won.
			// Each win is on the newest unlocked level, so levelEnd saves "1" and then "1:2".
			setBoard(game.gamePlaza, new int[] { 0, 3, 1 }, new int[] { 0, 4, 1 });
			shootUp(game.gamePlaza, 1);
			assertTrue(game.isFinishing());
			assertEquals(LevelActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		}
		assertEquals("1:2", MyGamePlaza.getLevelNumber(game, "level_num_theme_1"));
		assertTrue(picker().findViewById(3).hasOnClickListeners());
	}

	@Test
	public void lossInLowestRowSavesNothing() {
		MyBubblePlaza game = play(1);
		// Filling every row but the last with colour 2 leaves only row ROWS - 1 free. The colour-1
		// shot lands there alone, pops nothing, and the level is lost.
		for (int r = 0; r < MyGamePlaza.ROWS - 1; r++) {
			game.gamePlaza.grid[r] = new int[] { 2, 2, 2, 2, 2, 2, 2, 2 };
		}
		shootUp(game.gamePlaza, 1);
		assertTrue(game.isFinishing());
		assertEquals("default", MyGamePlaza.getLevelNumber(game, "level_num_theme_1"));
	}
}
