/*
 * Runs the home screen. Play, review, more-games, share, sound, social-page and three
 * promoted-game buttons all feed one click handler. The screen shows banner and large ads and
 * preloads an interstitial for the exit path. Background music lives in this activity's
 * MediaPlayer: onResume starts it unless the lock screen is up, and otherwise a USER_PRESENT
 * receiver starts it once the user unlocks. onPause unregisters that receiver and releases the
 * player. The back key toggles an exit panel inside the layout, and only its yes button closes the
 * activity.
 */
package com.game.forest.bubble;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.handlers.AdsHandler;
import com.game.handlers.FontHandler;
import com.game.handlers.StoreType;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.plus.PlusOneButton;
import com.promo.FileRead;
import com.promo.ShowPopUp;

public class HomeScreen extends Activity implements View.OnClickListener {

	/**
	 * Loaded once in onCreate so an ad can be ready when the user confirms exit; it is shown only
	 * if loading has finished by then.
	 */
	private InterstitialAd interstitial;
	private ScreenDimention dimention;
	/**
	 * Replaced by startMusic, which releases whatever player is held here first; it is null after
	 * stopMusic.
	 */
	MediaPlayer mediaPlayer = new MediaPlayer();
	MyApplication application = null;
	TextView platbtn, moregamesgbtn,reviewbtn, share,sound = null,
			carRacing = null, wordPuzzle = null, matchBox = null;
	private ImageView backgroundImg;

	/**
	 * Direction of the sound toggle: 0 means music is on and the next tap turns it off, 1 means
	 * the reverse.
	 */
	int click = 0;

	private PlusOneButton mPlusOneButton;

	// sharing
	private String PLAY_STORE_URL = "https://play.google.com/store/apps/details?id=com.game.forest.bubble";
	/**
	 * The shared text is this message, a newline, then PLAY_STORE_URL.
	 */
	private String SHARE_MSG = "Play our awesome game Download from ";

	int PLUS_ONE_REQUEST_CODE = 0;
	

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_screen_layout);

		// Static instance set in MyApplication.onCreate; it holds the music flag and click sound
		// used by every handler here.
		application = MyApplication.getApplicationObject();
		
		
		
		dimention = application.getScreenDimention(HomeScreen.this);
		new StoreType();
		interstialAds();
		adsLoad();
		backgroundImg = findViewById(R.id.imagebutton);
		backgroundImg.setBackgroundResource(R.raw.main_screanbg);

		platbtn = findViewById(R.id.home_play_btn);
		moregamesgbtn = findViewById(R.id.home_moregames_btn);
		reviewbtn = findViewById(R.id.home_review);
		share = findViewById(R.id.home_share);
		sound = findViewById(R.id.home_textViewsound);
		// Starts the toggle in the state that matches the shared music flag, so a muted session
		// shows the off icon and the first tap turns music on.
		if (!application.getMusicStatus()) {
			sound.setBackgroundResource(R.drawable.soundoff);
			click = 1;
		}
		carRacing = findViewById(R.id.home_car_racing);
		wordPuzzle = findViewById(R.id.home_word_puzzle);
		matchBox = findViewById(R.id.home_match_box);
		TextView popupText = findViewById(R.id.home_exit_popup_textView);
		mPlusOneButton = findViewById(R.id.plus_one_button);

		popupText.setTypeface(FontHandler.getTypeFace(HomeScreen.this));

		this.platbtn.setOnClickListener(this);
		this.moregamesgbtn.setOnClickListener(this);
		this.reviewbtn.setOnClickListener(this);
		
		this.sound.setOnClickListener(this);
		this.share.setOnClickListener(this);
		this.carRacing.setOnClickListener(this);
		this.wordPuzzle.setOnClickListener(this);
		this.matchBox.setOnClickListener(this);

		TextView fb_btn = findViewById(R.id.home_fb);
		
		fb_btn.setOnClickListener(this);

		// Only wires the exit panel's buttons and loads its ad; the panel stays hidden until
		// exit() shows it.
		exitInit();

		
		// The +1 button is hidden for Samsung and Amazon builds and left visible otherwise.
		if (StoreType.SAMSUNG) {
			mPlusOneButton.setVisibility(View.GONE);
		} else if (StoreType.AMAZON) {
			mPlusOneButton.setVisibility(View.GONE);
		}
		promoInit();
	}
	
	// for promotion
	private void promoInit(){
		// The promotion text is read for the fixed mode, and the same mode is passed with the
		// returned XML to ShowPopUp.showDefaultPopup.
		String MODE = "GOOGLE";
		ShowPopUp show = new ShowPopUp();
		FileRead read = new FileRead();

		String fullXML = read.readingFile(this, MODE);
		show.showDefaultPopup(this, fullXML, MODE);
	}

	private void adsLoad() {
		LinearLayout layout = findViewById(R.id.gametimeAdsLayout);
		AdsHandler.showSmallAd(this, layout);
	}

	/**
	 * Always releases the old player and builds a fresh looping one, so a call from onResume
	 * followed by one from the unlock broadcast still leaves only one player; playback starts only
	 * when the shared music flag is on.
	 */
	private void startMusic() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		mediaPlayer = MediaPlayer.create(HomeScreen.this, R.raw.main_screen);
		mediaPlayer.setLooping(true);
		if (!mediaPlayer.isPlaying() && application.getMusicStatus()) {
			mediaPlayer.start();
		}
	}

	/**
	 * Stops a playing player, and releases any player, started or not.
	 */
	private void stopMusic() {
		
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying())
				mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		} 
		
	}
	
	
	@Override
	protected void onResume() {
		// While the keyguard restricts input, music waits; the USER_PRESENT receiver registered
		// below starts it once the user unlocks.
		KeyguardManager myKM = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
		if (!myKM.inKeyguardRestrictedInputMode()) {
			startMusic();
		}

		// Registered on every resume and paired with unregisterReceiver in onPause; unregistering
		// a receiver that is not registered throws, so the two calls must stay in step.
		registerBroadCast();
		super.onResume();
		
	    mPlusOneButton.initialize(PLAY_STORE_URL, PLUS_ONE_REQUEST_CODE);
	    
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
		// Unregisters first so an unlock broadcast cannot restart music after stopMusic has
		// released the player.
		unregisterReceiver(soundBroadCast);
		stopMusic();
		System.gc();
		
		super.onPause();
	}

	/**
	 * Unlock broadcasts only restart music; startMusic still checks the shared flag, so a muted
	 * session stays silent.
	 */
	private class SoundBroadCastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			startMusic();

		}

	}
	

	@Override
	public void onDestroy() {
		super.onDestroy();
		System.gc();
	}


	private void interstialAds() {

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(StoreType.admob_id_large);
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);

	}

	/**
	 * Yes shows the interstitial if it has loaded, closes the screen and releases the player. No
	 * hides the panel and makes the three buttons that exit() disabled clickable again.
	 */
	View.OnClickListener exitClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			if (application.getMusicStatus()) {
				application.getSoundManager().playSound(1);
			}

			if (v.getId() == R.id.home_yesButton) {

				if (interstitial.isLoaded()) {
					interstitial.show();
				}

				finish();
				// Sets the flag back on, so the next screen to start music plays it even if the
				// user muted it here.
				application.setMusicStatus(true);
				stopMusic();
			} else if (v.getId() == R.id.home_noButton) {
				LinearLayout exitLayout = findViewById(R.id.exitLayout);
				exitLayout.setVisibility(View.GONE);
				isExit = false;
				platbtn.setClickable(true);
				moregamesgbtn.setClickable(true);
				reviewbtn.setClickable(true);
			}

		}
	};

	public void exitInit() {
		Button yesbtn = findViewById(R.id.home_yesButton);
		Button nobtn = findViewById(R.id.home_noButton);
		yesbtn.setOnClickListener(exitClickListener);
		nobtn.setOnClickListener(exitClickListener);

		LinearLayout layout = findViewById(R.id.adsViwer);
		AdsHandler.showLargeAd(this, layout);
	}
	
	boolean isExit = false;

	/**
	 * Toggles the exit panel, with isExit recording whether it is showing. Opening reloads the
	 * large ad and makes play, more-games and review unclickable; closing hides the panel and
	 * restores those three buttons.
	 */
	public void exit() {
		LinearLayout exitLayout = findViewById(R.id.exitLayout);
		if (isExit == true) {
			exitLayout.setVisibility(View.GONE);
			isExit = false;
			platbtn.setClickable(true);
			moregamesgbtn.setClickable(true);
			reviewbtn.setClickable(true);

		} else {
			exitLayout.setVisibility(View.VISIBLE);

			LinearLayout layout = findViewById(R.id.adsViwer);
			AdsHandler.showLargeAd(this, layout);

			isExit = true;

			platbtn.setClickable(false);

			moregamesgbtn.setClickable(false);
			reviewbtn.setClickable(false);

		}

	}

	@Override
	public void onBackPressed() {
		// Back never finishes directly: the first press opens the exit panel and the next one
		// closes it again.
		exit();
	}

	 
	/**
	 * Offer codes 1, 2 and 3 come from the car-racing, word-puzzle and match-box buttons. Within
	 * each code, the first true store flag in the order Samsung, Amazon, Google picks the link.
	 */
	private void gameLinkmethod(final int offercode) {

		Intent browserIntent = null;

		if (offercode == 1) {
			if (StoreType.SAMSUNG) {
				browserIntent = new Intent(Intent.ACTION_VIEW, Uri
						.parse("http://tinyurl.com/oo7sab2"));
			} else if (StoreType.AMAZON) {
				browserIntent = new Intent(Intent.ACTION_VIEW, Uri
						.parse("http://tinyurl.com/p62hzw6"));
			} else if (StoreType.GOOGLE) {
				browserIntent = new Intent(Intent.ACTION_VIEW, Uri
						.parse("http://tinyurl.com/p37wka9"));
			}
		}

		if (offercode == 2) {
			if (StoreType.SAMSUNG) {
				browserIntent = new Intent(Intent.ACTION_VIEW, Uri
						.parse("http://tinyurl.com/oxmln2e"));
			} else if (StoreType.AMAZON) {
				browserIntent = new Intent(Intent.ACTION_VIEW, Uri
						.parse("http://tinyurl.com/p3ykezp"));
			} else if (StoreType.GOOGLE) {
				browserIntent = new Intent(Intent.ACTION_VIEW, Uri
						.parse("http://tinyurl.com/qj4kvdp"));
			}
		}

		if (offercode == 3) {
			if (StoreType.SAMSUNG) {
				browserIntent = new Intent(Intent.ACTION_VIEW, Uri
						.parse("http://tinyurl.com/o62cgth"));
			} else if (StoreType.AMAZON) {
				browserIntent = new Intent(Intent.ACTION_VIEW, Uri
						.parse("http://tinyurl.com/klcbrb4"));
			} else if (StoreType.GOOGLE) {
				browserIntent = new Intent(Intent.ACTION_VIEW, Uri
						.parse("http://tinyurl.com/qdv3cot"));
			}
		}

		browserIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		browserIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
				| Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		startActivity(browserIntent);

	}

	@Override
	public void onClick(View v) {

		// Each tap plays sound id 1, which MyApplication registers as the click sound, when music
		// is on, and resets the theme position to 0 before dispatching on the view id.
		if (application.getMusicStatus()) {
			application.getSoundManager().playSound(1);
		}
		application.setTheamposition(0);
		if (v.getId() == R.id.home_play_btn) {
			
			Intent intent1 = new Intent(HomeScreen.this, LevelActivity.class);
			startActivity(intent1);
		}
		
		else if (v.getId() == R.id.home_review) {
			ReviewHandler.startReview(HomeScreen.this);
		}
		
		else if (v.getId() == R.id.home_moregames_btn) {
			ReviewHandler.downloadFreeApps(HomeScreen.this);
		}
		
		else if (v.getId() == R.id.home_share) {

		    // The chooser lets the user pick the target app; the subject and text are plain-text
		    // extras.
		    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);

		    shareIntent.setType("text/plain");
		    shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

		    // Add data to the intent, the receiving app will decide
		    // what to do with it.
		    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Christmas Bubble Shooter");
		    shareIntent.putExtra(Intent.EXTRA_TEXT, SHARE_MSG + "\n" + PLAY_STORE_URL);

		    startActivity(Intent.createChooser(shareIntent, "Share link!"));

		}
		
		else if (v.getId()==R.id.home_textViewsound){
			
			// The click counter decides which way the toggle goes. onCreate sets it to match the
			// application music status.
			if(click == 0){
				sound.setBackgroundResource(R.drawable.soundoff);
				// The shared flag changes as well, so startMusic here and on other screens follows
				// the new setting.
				application.setMusicStatus(false);
				stopMusic();
				click=1;
			}
			else{
				sound.setBackgroundResource(R.drawable.soundon);
				application.setMusicStatus(true);
				startMusic();
				click=0;
			}
			
		}
		
		
		
		else if(v.getId()==R.id.home_fb){
			Intent pageIntent = new Intent(android.content.Intent.ACTION_VIEW,
					  Uri.parse("https://www.facebook.com/sample.games.page"));
			startActivity(pageIntent);
			
		}
		
		else if (v.getId() == R.id.home_car_racing) {
			// Each promoted-game button passes its own offer code to gameLinkmethod.
			gameLinkmethod(1);
		} else if (v.getId() == R.id.home_word_puzzle) {
			gameLinkmethod(2);
		} else if (v.getId() == R.id.home_match_box) {
			gameLinkmethod(3);
		}
		
		


	}

}
