/*
 * Shows the level-selection grid. onCreate builds 201 locked tiles. onStart reads the saved
 * progress for the current theme, records the unlocked levels in MyApplication's shared list and
 * makes the first tiles clickable. Tapping a tile stores its level in MyApplication, opens
 * MyBubblePlaza and closes this screen. Music follows the home screen's pattern: a player is built
 * on resume or unlock and released on pause.
 */
package com.game.forest.bubble;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.game.handlers.AdsHandler;
import com.game.handlers.FontHandler;

import java.util.ArrayList;

public class LevelActivity extends Activity implements View.OnClickListener{

	/**
	 * id counts tiles as they are created and becomes each tile's view id, so the tiles carry ids
	 * 1 to 201 in reading order; themeNum indexes the arrays below.
	 */
	int id = 0,themeNum ;
	MyApplication application = null;
	MediaPlayer mediaPlayer = new MediaPlayer();
	ArrayList<TextView> levelViewList;
	ArrayList<String> levelNumList = new ArrayList<String>();
	RelativeLayout mainLayout;
	private ScreenDimention dimention;
	
	/**
	 * Each of these arrays holds one entry, so the theme number from MyApplication must be 0 or
	 * indexing throws.
	 */
	private int[] level_btn_state={R.drawable.level_btn_state};
	private int[] level_bg={R.drawable.level_background};
	
	
	/**
	 * Key passed to MyGamePlaza.getLevelNumber to fetch the saved progress for a theme, indexed by
	 * themeNum.
	 */
	static String[] themeArray={"level_num_theme_1"};
	ArrayList<String> levval = new ArrayList<String>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level_layout);
		adsLoad();
		
		application= MyApplication.getApplicationObject();
		themeNum=application.getThemeNumber();

		levelViewList = new ArrayList<TextView>();
		mainLayout=findViewById(R.id.levelBg);
		mainLayout.setBackgroundResource(level_bg[themeNum]);
		ScrollView sv = findViewById(R.id.level_scrollview);
		dimention = application.getScreenDimention(LevelActivity.this);

		LinearLayout ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);
		sv.addView(ll);

		// 67 rows of 3 tiles give 201 levels, with ids 1 to 201.
		for (int i = 0; i < 67; i++) {
			LinearLayout row = new LinearLayout(this);
			row.setOrientation(LinearLayout.HORIZONTAL);
			row.setGravity(Gravity.CENTER_HORIZONTAL);

			for (int j = 0; j < 3; j++) {
				id++;
				
				TextView levelView = new TextView(this);
				int value=getResources().getDisplayMetrics().widthPixels;
				// Three tiles share 60% of the screen width; for example, 1080 px gives 648 px,
				// then 216 px squares, which leaves room for the 20 px side margins.
				int dimen=(((value*60)/100)/3);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						dimen,dimen);

				params.topMargin = 20;
				params.leftMargin = 20;
				params.rightMargin = 20;
				levelView.setTextSize(25f);
				levelView.setLayoutParams(params);
				levelView.setTextColor(Color.WHITE);
				levelView.setGravity(Gravity.CENTER);
				levelView.setTypeface(null, Typeface.BOLD);
				levelView.setId(id);

				Animation translateAnimation = AnimationUtils.loadAnimation(this,
						R.anim.translate);

				levelView.setAnimation(translateAnimation);
				levelView.setTypeface(FontHandler.getTypeFace(LevelActivity.this));
				// Every tile starts locked and without a click listener; onStart gives the
				// unlocked ones text, a listener and the button background.
				levelView.setBackgroundResource(R.drawable.lock_level);
				row.addView(levelView);
				if (!(levelViewList.contains(levelView)))
					levelViewList.add(levelView);
			}
			ll.addView(row);

		}

	}

	
	private void adsLoad() {
		LinearLayout layout = findViewById(R.id.gametimeAdsLayout);
		AdsHandler.showSmallAd(this, layout);
	}
	
	
	@Override
	protected void onResume() {

		KeyguardManager myKM = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
		if (!myKM.inKeyguardRestrictedInputMode()) {
			startMusic();
		}

		registerBroadCast();
		super.onResume();
		
	}

	private SoundBroadCastReceiver soundBroadCast;

	private void registerBroadCast() {
		soundBroadCast = new SoundBroadCastReceiver();
		IntentFilter intentfilter = new IntentFilter();
		intentfilter.addAction("android.intent.action.USER_PRESENT");
		registerReceiver(soundBroadCast, intentfilter);
	}

	@Override
	protected void onPause() {
		// Cleared here so the next onStart rebuilds the list from saved data instead of appending
		// to the old entries.
		levelNumList.clear();

		unregisterReceiver(soundBroadCast);
		stopMusic();
		super.onPause();
		System.gc();

	}

	
	private void startMusic() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		mediaPlayer = MediaPlayer.create(LevelActivity.this, R.raw.main_screen);
		mediaPlayer.setLooping(true);
		if (!mediaPlayer.isPlaying()&&application.getMusicStatus())
			mediaPlayer.start();
	}

	private void stopMusic() {
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying())
				mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	private class SoundBroadCastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			startMusic();

		}

	}

	@Override
	protected void onStart() {
		super.onStart();

		String level = MyGamePlaza.getLevelNumber(LevelActivity.this,themeArray[themeNum]);

		MyApplication.levelNum.clear();
		// "default" means nothing is saved, which leaves the list empty so only tile 1 is
		// unlocked.
		if (level.equals("default")) {
			// do nothing
		} else {
			// A leading "0" stands for the first level, followed by the saved colon-separated
			// entries; for example, "1:2" gives ["0","1","2"] and unlocks tiles 1 to 3.
			levelNumList.add("0");
			String[] words = level.split(":");
			for (String word : words) {
				levelNumList.add(word);
			}

		}

		// Refills the shared list cleared above: index 0 adds level 0 and the others are parsed,
		// with duplicates dropped by setLevelId. A non-numeric entry throws NumberFormatException.
		if (levelNumList.size() != 0) {
			for (int i = 0; i < levelNumList.size(); i++) {
				if (i == 0) {
					application.setLevelId(0);
				} else {
					application.setLevelId(Integer.valueOf(levelNumList.get(i)));
				}
			}
		}

		if (!levelViewList.isEmpty()) {

			// With no saved progress, only tile 1 is unlocked, and only this path applies the text
			// size from ScreenDimention.
			if (levelNumList.size() == 0) {

				levelViewList.get(0).setText("1");
				levelViewList.get(0).setTextSize(dimention.btnlevel);
				levelViewList.get(0).setOnClickListener(this);
				levelViewList.get(0).setBackgroundResource(level_btn_state[themeNum]);

			} else {

				for (int i = 0; i < levelNumList.size(); i++) {

					// Stops at the last tile if the saved list has more entries than the 201
					// tiles.
					if (i == levelViewList.size())
						break;
					levelViewList.get(i).setText("" + (i + 1));

					levelViewList.get(i).setOnClickListener(this);
					levelViewList.get(i).setBackgroundResource(level_btn_state[themeNum]);

				}

			}

		}
	}

	@Override
	public void onClick(View v) {
		if (application.getMusicStatus()) {
			application.getSoundManager().playSound(1);
		}

		// The view id is the 1-based level. LEVEL_NUMBER gets it, and the shared list gets id
		// minus 1 as the zero-based index. finish keeps back from returning to the grid.
		Intent frozenBubbleIntent =new Intent (LevelActivity.this,MyBubblePlaza.class);
		application.setLEVEL_NUMBER(v.getId());
		application.setLevelId(v.getId() - 1);
		startActivity(frozenBubbleIntent);
		finish();

	}
	
	

}
