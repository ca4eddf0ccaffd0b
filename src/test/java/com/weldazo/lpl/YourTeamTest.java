/*
 * Robolectric tests for the yourteam screen, which shows a pager whose page 0 lists the user's
 * picked players and whose pages 1 to 4 list squads. They cover picking players by ticking boxes,
 * removing a player after a yes/no dialog, the save button, and restoring a team saved on the
 * server. Each test puts picks straight into the local teamplayer table through pick(), sets the
 * stop, team and mobile preferences, launches the screen and reads pages through page().
 * Server-side teams are written and read with post calls to the API_CLASS endpoints.
 */
package com.weldazo.lpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class YourTeamTest extends AppTestBase {

	@Before
	public void noPicksRemembered() {
		// playerids is a static array, so it survives from one test to the next; zeroing it stops
		// ids picked in an earlier test from carrying over.
		Arrays.fill(API_CLASS.playerids, 0);
	}

	@Test
	public void yourTeamListsPicksAndSquads() throws Exception {
		// The account created here is the one whose name is later stored as the owner and checked
		// as "Dev".
		post(API_CLASS.SIGN_UP_API, "name", "Dev", "mobile", "5557000011", "team", "Weldazo XI");
		prefs.edit().putString("gcm_register", "id").putString("mobile", "5557000011").commit();
		new points_helper(app).getWritableDatabase(); // created before the download's thread opens it
		MainActivity main = launch(MainActivity.class);
		// Waits for the download started at launch to fill ppoints with 60 rows and to store a
		// stop value, because the screen needs both.
		until(() -> count(new points_helper(app), "select count(*) from ppoints") == 60
				&& prefs.getString("stop", null) != null);
		pick("5557000011", 4, 19, 41);
		// Takes the launch intent out of the queue, so the next started() call sees only what
		// button3 starts.
		started(); // current_matches, opened at launch
		main.findViewById(R.id.button3).performClick();
		assertNull(started()); // yourteam opens once owner and team are stored
		yourteam screen = launch(yourteam.class, awaitStarted());
		assertEquals("Dev", prefs.getString("owner", null));

		View first = page(screen, 0);
		// The title is the team name with the pick count in brackets: "Weldazo XI" with the 3
		// picks above gives "Weldazo XI(3)".
		assertEquals("Weldazo XI(3)", text(first, R.id.textView_team));
		String picks = Start.texts(first.findViewById(R.id.listView));
		assertEquals("- Player 4 BatsMan Points : 5\n- Player 19 BatsMan Points : 95\n"
				+ "- Player 41 BatsMan Points : 91\n", picks);

		first.findViewById(R.id.fan_rules).performClick();
		Intent rules = started();
		assertEquals(fantasy_rules.class.getName(), rules.getComponent().getClassName());
		String shown = Start.texts(launch(fantasy_rules.class, rules).getWindow().getDecorView());
		assertTrue(shown, shown.contains("eleven players"));

		// Pages 1 to 4 are squad lists of 15 rows each, and none of their text may read "null".
		for (int n = 1; n <= 4; n++) {
			ListView squad = (ListView) page(screen, n).findViewById(R.id.listView);
			String rows = Start.texts(squad);
			assertEquals(15, squad.getAdapter().getCount());
			assertFalse(rows, rows.contains("null"));
			if (n == 1) {
				assertTrue(rows, rows.contains("- AKASH SHARMA BatsMan Points : 3\n"));
			}
		}
	}

	@Test
	public void pickingStopsAtElevenAndUntickingRemoves() throws Exception {
		ListView squad = (ListView) page(open("0", "5557000012"), 1).findViewById(R.id.listView);
		View first = null;
		// Ticks 12 boxes in a row: the first 11 are added, and the twelfth is refused with the
		// "picked your XI" toast.
		for (int i = 0; i < 12; i++) {
			View box = squad.getAdapter().getView(i, null, squad).findViewById(R.id.checkBox1);
			box.performClick();
			if (i == 0) {
				first = box;
			}
			if (i == 10) {
				assertEquals("player added to  your team!!", ShadowToast.getTextOfLatestToast());
			}
		}
		assertEquals("You have picked your XI !! ", ShadowToast.getTextOfLatestToast());
		Menu_db_helper team = new Menu_db_helper(app);
		assertEquals(11, count(team, "select count(*) from teamplayer where mobile=?", "5557000012"));
		// The twelfth row of Fantasy_fragment2 is player 19.
		assertEquals(0, count(team, "select count(*) from teamplayer where playerid=19"));

		// Clicking a box that is already ticked unticks it and deletes that player, which leaves
		// 10 rows.
		first.performClick(); // the first row of Fantasy_fragment2 is player 18
		assertEquals(0, count(team, "select count(*) from teamplayer where playerid=18"));
		assertEquals(10, count(team, "select count(*) from teamplayer"));
	}

	@Test
	public void removeAsksYesOrNo() throws Exception {
		pick("5557000013", 4, 19);
		yourteam screen = open("0", "5557000013");
		ListView list = (ListView) page(screen, 0).findViewById(R.id.listView);
		Menu_db_helper team = new Menu_db_helper(app);

		// Row 1 of page 0 is player 19, the second pick.
		list.getAdapter().getView(1, null, list).findViewById(R.id.remove).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to remove this player", shadowOf(ask).getMessage().toString());
		// Choosing No must keep both rows and must start no new screen.
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, count(team, "select count(*) from teamplayer"));
		assertNull(started());

		list.getAdapter().getView(1, null, list).findViewById(R.id.remove).performClick();
		// Choosing Yes deletes the player, starts yourteam again and finishes the current screen,
		// so the rebuilt title drops to "(1)".
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, count(team, "select count(*) from teamplayer where playerid=19"));
		assertEquals(1, count(team, "select count(*) from teamplayer where playerid=4"));
		Intent again = started();
		assertEquals(yourteam.class.getName(), again.getComponent().getClassName());
		assertNull(started());
		assertTrue(screen.isFinishing());
		View rebuilt = page(launch(yourteam.class, again), 0);
		assertEquals("Weldazo XI(1)", text(rebuilt, R.id.textView_team));
	}

	@Test
	public void saveUploadsElevenAndReopensMain() throws Exception {
		String mobile = "5557000014";
		// Stores an older one-player team first. The server replaces the whole list on save, so
		// the 11 pids checked below must come from the new upload.
		saveOnServer(mobile, 60);
		pick(mobile, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11);
		View save = page(open("0", mobile), 0).findViewById(R.id.save_team_button);
		// The button is visible because there are eleven picks and stop is "0".
		assertEquals(View.VISIBLE, save.getVisibility());

		save.performClick();
		assertEquals(MainActivity.class.getName(), awaitStarted().getComponent().getClassName());
		assertEquals("Team saved (11 players)", ShadowToast.getTextOfLatestToast());
		JSONArray saved = savedOnServer(mobile);
		assertEquals(11, saved.length());
		for (int i = 0; i < 11; i++) {
			assertEquals(String.valueOf(i + 1), saved.getJSONObject(i).getString("pid"));
		}
	}

	@Test
	public void saveButtonRule() throws Exception {
		pick("5557000015", 1, 2, 3, 4, 5, 6, 7, 8, 9, 10);
		// The button stays hidden in each case below: 10 picks with stop "0", 11 picks with stop
		// "1", and 11 picks with no stop preference at all.
		assertEquals(View.GONE, page(open("0", "5557000015"), 0).findViewById(R.id.save_team_button).getVisibility());
		pick("5557000015", 11);
		assertEquals(View.GONE, page(open("1", "5557000015"), 0).findViewById(R.id.save_team_button).getVisibility());
		prefs.edit().remove("stop").commit(); // the launcher could not reach the server
		assertEquals(View.GONE, page(launch(yourteam.class), 0).findViewById(R.id.save_team_button).getVisibility());
	}

	@Test
	public void restoreSavedTeamWhenFlagged() throws Exception {
		String mobile = "5557000016";
		saveOnServer(mobile, 4, 19, 41);
		// This flag makes the screen download the saved team, and the screen clears the flag once
		// the team is restored.
		prefs.edit().putString("team_flag", "Team exists").commit();
		View first = page(open("0", mobile), 0);
		ListView list = (ListView) first.findViewById(R.id.listView);
		// The restore finishes after launch, so the test waits until the list shows the 3 saved
		// players.
		until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);

		assertNull(prefs.getString("team_flag", null));
		assertEquals(3, count(new Menu_db_helper(app), "select count(*) from teamplayer where mobile=?", mobile));
		assertEquals("Weldazo XI(3)", text(first, R.id.textView_team));
		String rows = Start.texts(list);
		assertTrue(rows, rows.startsWith("- Player 4 BatsMan") && rows.contains("- Player 41 BatsMan"));
	}

	private yourteam open(String stop, String mobile) {
		// The stop value is passed in so each test can choose the save-button state it needs.
		prefs.edit().putString("stop", stop).putString("team", "Weldazo XI").putString("mobile", mobile).commit();
		return launch(yourteam.class);
	}

	/** Brings pager item n into view and returns its fragment's view. */
	private static View page(yourteam screen, int n) {
		((android.support.v4.view.ViewPager) screen.findViewById(R.id.viewPager1)).setCurrentItem(n, false);
		// Running the main looper carries out the pager's pending fragment work, so the fragment's
		// view exists before it is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		// FragmentPagerAdapter tags each page fragment as "android:switcher:<pager
		// id>:<position>".
		return screen.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewPager1 + ":" + n).getView();
	}

	private void pick(String mobile, int... ids) {
		for (int id : ids) {
			// Each pick is named "Player <id>" and given the role BatsMan, which is why the rows
			// read "- Player 4 BatsMan".
			new Menu_db_helper(app).insert_data("Player " + id, "" + id, "1",
					String.valueOf(R.drawable.i1), "BatsMan", "G", mobile);
		}
	}

	private static void saveOnServer(String mobile, int... ids) {
		List<String> pairs = new ArrayList<String>();
		for (int id : ids) {
			// Each player is sent as a run of six pairs that starts with playername, and the
			// server begins a new player at each playername.
			pairs.addAll(Arrays.asList("playername", "Player " + id, "playerid", "" + id, "mobile", mobile,
					"img", String.valueOf(R.drawable.i1), "rem1", "BatsMan", "rem2", "G"));
		}
		post(API_CLASS.SAVE_TEAM_API, pairs.toArray(new String[0]));
	}

	private static JSONArray savedOnServer(String mobile) throws Exception {
		// The download reply holds the saved players under the key "matches".
		return post(API_CLASS.DOWNLOAD_TEAM_API, "mobile", mobile).getJSONArray("matches");
	}
}
