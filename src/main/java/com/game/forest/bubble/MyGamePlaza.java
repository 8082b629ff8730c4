package com.game.forest.bubble;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Random;

/**
 * The game's board: 8 bubbles a row, odd rows shifted right by half a bubble, 12 rows, and the
 * shooter at the bottom centre. A shot that joins 3 or more bubbles of its colour pops them, and
 * what no longer hangs from the top row drops. It also keeps the saved progress of each theme.
 */
public class MyGamePlaza extends View implements Runnable {

	static final int COLS = 8, ROWS = 12;

	BmpWrap[] bubbles = { new BmpWrap(R.drawable.bubble_1), new BmpWrap(R.drawable.bubble_2),
			new BmpWrap(R.drawable.bubble_3), new BmpWrap(R.drawable.bubble_4), new BmpWrap(R.drawable.bubble_5) };
	/** 0 is an empty cell, else the bubble's colour from 1. */
	int[][] grid = new int[ROWS][COLS];
	/** The shooter's bubble, which flies while flying is set, and the one after it. */
	int current, next;
	float size, shotX, shotY, dx, dy;
	boolean flying;
	private Random random;

	public MyGamePlaza(Context context, int level) {
		super(context);
		// Seeded with the level, so a level is the same each time it is played.
		random = new Random(level);
		// One more row every 40 levels and one more colour every 67. Level 1 gives 3 rows of 3
		// colours, and level 68 gives 4 rows of 4 colours. Up to level 201 there are at most 5
		// colours, one per bitmap.
		int rows = 3 + (level - 1) / 40, colours = 3 + (level - 1) / 67;
		for (int r = 0; r < rows; r++) {
			for (int c = 0; c < COLS; c++) {
				grid[r][c] = 1 + random.nextInt(colours);
			}
		}
		// pickColour draws from the colours on the board, so the grid must be filled first.
		current = pickColour();
		next = pickColour();
	}

	/** The progress saved under the key, "default" when there is none. */
	public static String getLevelNumber(Context context, String key) {
		return context.getSharedPreferences("progress", Context.MODE_PRIVATE).getString(key, "default");
	}

	public static void setLevelNumber(Context context, String key, String levels) {
		// commit writes before returning, so the picker opened next reads the new value.
		context.getSharedPreferences("progress", Context.MODE_PRIVATE).edit().putString(key, levels).commit();
	}

	float cellX(int r, int c) {
		// Odd rows sit half a bubble right. With size 40, row 1 column 0 centres at x = 40.
		return size * (c + 0.5f + (r % 2) * 0.5f);
	}

	float cellY(int r) {
		// Rows are 0.87 of a bubble apart, about √3/2, so the rows nest into each other.
		return size * (0.5f + r * 0.87f);
	}

	float shooterX() {
		return size * (COLS + 0.5f) / 2;
	}

	float shooterY() {
		return getHeight() - size;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// This is the largest size that fits 8.5 bubbles across and, down the screen, 12 rows plus
		// 2.5 bubbles for the shooter. A 1080×1920 view gives min(127.1, 148.4) = 127.1.
		size = Math.min(w / (COLS + 0.5f), h / (ROWS * 0.87f + 2.5f));
		for (BmpWrap bubble : bubbles) {
			bubble.bmp = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), bubble.id),
					(int) size, (int) size, true);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (int r = 0; r < ROWS; r++) {
			for (int c = 0; c < COLS; c++) {
				drawBubble(canvas, grid[r][c], cellX(r, c), cellY(r));
			}
		}
		drawBubble(canvas, current, flying ? shotX : shooterX(), flying ? shotY : shooterY());
		drawBubble(canvas, next, shooterX() + 2 * size, shooterY());
	}

	private void drawBubble(Canvas canvas, int colour, float x, float y) {
		if (colour != 0) {
			// Colours 1 to 5 map to bubbles[0] to bubbles[4]. bmp stays null until onSizeChanged
			// has run.
			canvas.drawBitmap(bubbles[colour - 1].bmp, x - size / 2, y - size / 2, null);
		}
	}

	/** A touch above the shooter fires toward the touch, one bubble at a time. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX() - shooterX(), y = event.getY() - shooterY();
		// Touches at or below the shooter are ignored, and so is any touch while a shot flies, so
		// only one flight runs at a time.
		if (event.getAction() == MotionEvent.ACTION_DOWN && !flying && y < 0) {
			float length = (float) Math.hypot(x, y);
			// Each 16 ms step moves the shot half a bubble toward the touch.
			dx = x / length * size / 2;
			dy = y / length * size / 2;
			shotX = shooterX();
			shotY = shooterY();
			flying = true;
			postDelayed(this, 16);
		}
		return true;
	}

	/** One step of the flight: it bounces off the side walls and stops at the ceiling or a bubble. */
	@Override
	public void run() {
		shotX += dx;
		shotY += dy;
		// Bounces when the centre comes within half a bubble of either side of the 8.5-bubble
		// board.
		if (shotX < size / 2 || shotX > size * COLS) {
			dx = -dx;
		}
		boolean stop = shotY <= size / 2;
		for (int r = 0; r < ROWS; r++) {
			for (int c = 0; c < COLS; c++) {
				// The shot stops once its centre is closer than one bubble to any bubble's centre.
				stop |= grid[r][c] != 0 && Math.hypot(cellX(r, c) - shotX, cellY(r) - shotY) < size;
			}
		}
		if (stop) {
			land();
		} else {
			postDelayed(this, 16);
		}
		// Also redraws after land, so the new board shows.
		invalidate();
	}

	/** Sticks the shot in the nearest free cell, pops and drops, and ends the level or reloads. */
	private void land() {
		flying = false;
		int row = 0, col = 0;
		double best = Double.MAX_VALUE;
		// Picks the empty cell whose centre is nearest to where the shot stopped.
		for (int r = 0; r < ROWS; r++) {
			for (int c = 0; c < COLS; c++) {
				double distance = Math.hypot(cellX(r, c) - shotX, cellY(r) - shotY);
				if (grid[r][c] == 0 && distance < best) {
					best = distance;
					row = r;
					col = c;
				}
			}
		}
		grid[row][col] = current;
		boolean[][] group = new boolean[ROWS][COLS];
		// Counts the landed bubble together with every touching bubble of its colour.
		boolean popped = join(row, col, current, group) >= 3;
		if (popped) {
			remove(group, true);
			boolean[][] held = new boolean[ROWS][COLS];
			// Must follow the pop: colour 0 marks everything still joined to the top row, and
			// remove(held, false) then clears every unmarked cell.
			for (int c = 0; c < COLS; c++) {
				join(0, c, 0, held);
			}
			remove(held, false);
		}
		// An empty board wins. A shot that lands in the last row and pops nothing loses.
		if (colours().isEmpty()) {
			((MyBubblePlaza) getContext()).levelEnd(true);
		} else if (row == ROWS - 1 && !popped) {
			((MyBubblePlaza) getContext()).levelEnd(false);
		} else {
			// The waiting bubble is kept only if its colour is still on the board. pickColour
			// never sees an empty board here, because that case ended the level above.
			current = colours().contains(next) ? next : pickColour();
			next = pickColour();
		}
	}

	/** Marks the cell and every bubble joined to it of the colour (of any colour for 0); returns how many it marked. */
	private int join(int r, int c, int colour, boolean[][] marks) {
		if (r < 0 || r >= ROWS || c < 0 || c >= COLS || marks[r][c] || grid[r][c] == 0
				|| (colour != 0 && grid[r][c] != colour)) {
			return 0;
		}
		// Marking a cell before recursing counts it once and ends the recursion.
		marks[r][c] = true;
		// The rows above and below touch columns c - 1 and c from an even row, c and c + 1 from an odd one.
		int shift = r % 2;
		return 1 + join(r, c - 1, colour, marks) + join(r, c + 1, colour, marks)
				+ join(r - 1, c - 1 + shift, colour, marks) + join(r - 1, c + shift, colour, marks)
				+ join(r + 1, c - 1 + shift, colour, marks) + join(r + 1, c + shift, colour, marks);
	}

	private void remove(boolean[][] marks, boolean marked) {
		for (int r = 0; r < ROWS; r++) {
			for (int c = 0; c < COLS; c++) {
				// Clears the cells whose mark equals marked, so false clears every cell left
				// unmarked.
				if (marks[r][c] == marked) {
					grid[r][c] = 0;
				}
			}
		}
	}

	/** The colours still on the board. */
	ArrayList<Integer> colours() {
		ArrayList<Integer> colours = new ArrayList<Integer>();
		for (int[] row : grid) {
			for (int colour : row) {
				// The list keeps the order in which colours are first met, row by row.
				if (colour != 0 && !colours.contains(colour)) {
					colours.add(colour);
				}
			}
		}
		return colours;
	}

	private int pickColour() {
		ArrayList<Integer> colours = colours();
		// This throws on an empty board, since nextInt(0) throws.
		return colours.get(random.nextInt(colours.size()));
	}
}
