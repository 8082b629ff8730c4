/*
 * Robolectric tests that start the home screen with music on and check its views, click sound,
 * menu music, links, exit overlay and promo dialog. The @Before step gives media a length,
 * switches music on in the shared application object, builds the activity through resume, and
 * clears the sound pool's record. clickSound returns the shadow of the application's sound pool.
 * click taps a view by id and returns the next intent the activity started.
 */
package com.game.forest.bubble;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.handlers.FontHandler;
import com.game.handlers.StoreType;
import com.google.android.gms.ads.AdView;
import com.promo.FileRead;
import com.promo.ShowPopUp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	ActivityController<HomeScreen> controller;
	HomeScreen home;
	MyApplication app;

	@Before
	public void launch() {
		// Robolectric plays no media unless it knows the media's length, so every source gets 1000
		// ms here.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		app = MyApplication.getApplicationObject();
		// Music has to be on before setup, or the menu-music test would find no player running.
		app.setMusicStatus(true);
		controller = Robolectric.buildActivity(HomeScreen.class).setup();
		home = controller.get();
		// Setup may already play sounds, so clearing the record lets each wasResourcePlayed check
		// see only the test's own clicks.
		clickSound().clearPlayed();
	}

	ShadowSoundPool clickSound() {
		return shadowOf(app.getSoundManager().soundPool);
	}

	Intent click(int id) {
		home.findViewById(id).performClick();
		// getNextStartedActivity removes the oldest started intent not yet read, and gives null
		// when there is none.
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void appStartLoadsClickSoundAndStore() {
		// Index 1 has to map to R.raw.click for this to pass. GOOGLE being true shows that a
		// StoreType was constructed by the time the screen is up.
		app.getSoundManager().playSound(1);
		assertTrue(clickSound().wasResourcePlayed(R.raw.click));
		assertTrue(StoreType.GOOGLE);
	}

	@Test
	public void homeScreenShowsItsViews() {
		assertNotNull(home.findViewById(R.id.imagebutton).getBackground());
		assertEquals("Play", ((TextView) home.findViewById(R.id.home_play_btn)).getText().toString());
		// assertSame needs the very object FontHandler cached, not just a font that looks the
		// same.
		assertSame(FontHandler.getTypeFace(home), ((TextView) home.findViewById(R.id.home_exit_popup_textView)).getTypeface());
		assertTrue(((LinearLayout) home.findViewById(R.id.gametimeAdsLayout)).getChildAt(0) instanceof AdView);
		assertTrue(((LinearLayout) home.findViewById(R.id.adsViwer)).getChildAt(0) instanceof AdView);
		assertEquals(View.VISIBLE, home.findViewById(R.id.plus_one_button).getVisibility());
	}

	@Test
	public void menuMusicLoopsStopsAndRestartsOnUnlock() {
		// Pausing must drop the player. A resume while the keyguard is in restricted input mode
		// must not bring it back. Only the USER_PRESENT broadcast restarts it, and it arrives once
		// the main looper idles.
		assertTrue(home.mediaPlayer.isPlaying() && home.mediaPlayer.isLooping());
		controller.pause();
		assertNull(home.mediaPlayer);
		shadowOf(home.getSystemService(android.app.KeyguardManager.class)).setinRestrictedInputMode(true);
		controller.resume();
		assertNull(home.mediaPlayer);
		home.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		shadowOf(home.getMainLooper()).idle();
		assertTrue(home.mediaPlayer.isPlaying());
	}

	@Test
	public void tapsPlayClickOnlyWithMusicOn() {
		// With music on, a tap on share plays the click. After music is turned off, the same tap
		// plays nothing.
		home.findViewById(R.id.home_share).performClick();
		assertTrue(clickSound().wasResourcePlayed(R.raw.click));
		clickSound().clearPlayed();
		app.setMusicStatus(false);
		home.findViewById(R.id.home_share).performClick();
		assertFalse(clickSound().wasResourcePlayed(R.raw.click));
	}

	@Test
	public void soundToggleMutesAndUnmutes() {
		TextView sound = home.findViewById(R.id.home_textViewsound);
		sound.performClick();
		assertFalse(app.getMusicStatus());
		// getCreatedFromResId gives the drawable resource the background was built from, so this
		// checks which icon is shown.
		assertEquals(R.drawable.soundoff, shadowOf(sound.getBackground()).getCreatedFromResId());
		assertNull(home.mediaPlayer);
		sound.performClick();
		assertTrue(app.getMusicStatus());
		assertEquals(R.drawable.soundon, shadowOf(sound.getBackground()).getCreatedFromResId());
		assertTrue(home.mediaPlayer.isPlaying());
	}

	@Test
	public void playOpensLevelPicker() {
		assertEquals(LevelActivity.class.getName(), click(R.id.home_play_btn).getComponent().getClassName());
	}

	@Test
	public void reviewOpensThisAppsStorePage() {
		// With only the GOOGLE flag set, ReviewHandler falls through to the web page link built
		// from the package name.
		assertEquals("https://play.google.com/store/apps/details?id=com.game.forest.bubble",
				click(R.id.home_review).getDataString());
	}

	@Test
	public void moreGamesOpensMakersPage() {
		assertEquals("https://play.google.com/store/apps/developer?id=Sample+Games",
				click(R.id.home_moregames_btn).getDataString());
	}

	@Test
	public void shareMakesChooser() {
		Intent chooser = click(R.id.home_share);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the real share intent in EXTRA_INTENT, and its text ends with the
		// same store details link.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.game.forest.bubble"));
	}

	@Test
	public void facebookOpensPage() {
		assertEquals("https://www.facebook.com/sample.games.page", click(R.id.home_fb).getDataString());
	}

	@Test
	public void offersOpenTheirGoogleLinks() {
		// Each offer button must start a view intent with its own fixed link.
		assertEquals("http://tinyurl.com/p37wka9", click(R.id.home_car_racing).getDataString());
		assertEquals("http://tinyurl.com/qj4kvdp", click(R.id.home_word_puzzle).getDataString());
		assertEquals("http://tinyurl.com/qdv3cot", click(R.id.home_match_box).getDataString());
	}

	@Test
	public void backTogglesExitOverlayAndYesFinishes() {
		View exit = home.findViewById(R.id.exitLayout);
		home.onBackPressed();
		assertEquals(View.VISIBLE, exit.getVisibility());
		assertFalse(home.findViewById(R.id.home_play_btn).isClickable());
		home.onBackPressed();
		assertEquals(View.GONE, exit.getVisibility());
		assertTrue(home.findViewById(R.id.home_review).isClickable());
		home.onBackPressed();
		home.findViewById(R.id.home_noButton).performClick();
		assertEquals(View.GONE, exit.getVisibility());
		app.setMusicStatus(false);
		home.findViewById(R.id.home_yesButton).performClick();
		assertTrue(home.isFinishing());
		assertTrue(app.getMusicStatus());
	}

	@Test
	public void promoPopupShowsAGameThatDownloadOpens() {
		// The popup shown during setup is the latest dialog. The name of its picture is read back
		// from the drawable's resource id.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		String image = home.getResources().getResourceEntryName(
				shadowOf(((android.widget.ImageView) shadowOf(dialog).getView()).getDrawable()).getCreatedFromResId());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(home.getMainLooper()).idle();
		String link = shadowOf(home).getNextStartedActivity().getDataString();
		// The picture, title and link have to appear together in one app entry of the bundled
		// GOOGLE file, in this attribute order and with this quoting.
		assertTrue(new FileRead().readingFile(home, "GOOGLE").contains(
				"image=\"" + image + "\" title=\"" + shadowOf(dialog).getTitle() + "\" link=\"" + link + "\""));
	}

	@Test
	public void promoWithNoEntriesOrBrokenXmlShowsNothing() {
		// Reset forgets the dialog shown during setup, so null then means neither call below
		// showed one.
		ShadowAlertDialog.reset();
		new ShowPopUp().showDefaultPopup(home, "<apps></apps>", "GOOGLE");
		// Cut-off XML makes the parser throw, and showDefaultPopup swallows the exception without
		// showing a dialog.
		new ShowPopUp().showDefaultPopup(home, "<apps><app image=", "GOOGLE");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
