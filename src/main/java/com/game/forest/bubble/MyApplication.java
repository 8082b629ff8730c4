/*
 * Holds process-wide state that the activities share: a static self-reference, the music flag,
 * theme and level numbers, a cached screen-size object and a sound manager built on first use.
 * onCreate sets the self-reference and registers the click sound as id 1, which the activities
 * play on taps.
 */
package com.game.forest.bubble;

import android.app.Activity;
import android.app.Application;

import com.game.handlers.StoreType;

import java.util.ArrayList;
import java.util.Vector;

public class MyApplication extends Application {
	
	static MyApplication application = null;
	ScreenDimention screenDimention;
	boolean musicStatus=true;
	int theamposition;
	public Vector levelListLm;
	SoundManagerHome soundManager;
	/**
	 * Static list of level indices in insertion order, without duplicates because setLevelId skips
	 * values already present; LevelActivity clears and refills it in onStart.
	 */
	static ArrayList<Integer> levelNum = new ArrayList<Integer>();
	private int level = 0;
	
	
	private int themeNum=0;
	private boolean exitPopupStatus=false;
	public int getTheamposition() {
		return theamposition;
	}

	public void setTheamposition(int theamposition) {
		this.theamposition = theamposition;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		if (application == null) {
			application = (MyApplication) getApplicationContext();
		}
		getSoundManager().initSounds(getApplicationContext());
		getSoundManager().addSound(1, R.raw.click);
		new StoreType();
		
		
	
	} 
	
	public SoundManagerHome getSoundManager() {
		if (soundManager == null)
			soundManager = new SoundManagerHome();
		return soundManager;
	}
	
	
	/**
	 * Returns the most recently added index, not the largest one, or 0 when the list is empty.
	 */
	public int getLevelId() {
		if (0 == levelNum.size()) {
			return 0;
		} else {
			return levelNum.get(levelNum.size() - 1);
		}

	}


	/**
	 * Built from the first activity passed in and reused afterwards; later activity arguments are
	 * ignored.
	 */
	public ScreenDimention getScreenDimention(Activity activity) {

		if (screenDimention == null) {
			screenDimention = new ScreenDimention(activity);
		}
		return screenDimention;
	}

	public void setLevelId(int Level_number) {
		
		if (!levelNum.contains(Level_number))
			levelNum.add(Level_number);
		
	}
	
	
	/**
	 * Returns null until onCreate has run.
	 */
	public static MyApplication getApplicationObject() {
		return application;

	}
	
	public int getLEVEL_NUMBER() {

		return level;
	}

	public void setLEVEL_NUMBER(int lnumber) {
		this.level = lnumber;
	}

	public int getThemeNumber() {
		return themeNum;
	}

	public void setThemeNumber(int tnumber) {
		this.themeNum = tnumber;
	}
	
	public boolean getMusicStatus() {
		return musicStatus;
	}
	public void setMusicStatus(boolean musicstatus) {
		this.musicStatus = musicstatus;
	}
	
	public boolean getExitPopupStatus() {
		return exitPopupStatus;
	}
	public void setExitPopupStatus(boolean exitstatus) {
		this.exitPopupStatus = exitstatus;
	}
	

	
}
