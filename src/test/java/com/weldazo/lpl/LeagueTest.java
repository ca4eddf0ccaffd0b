/*
 * Checks the league screens: standings built from stub-server data, with the user's own team shown
 * above the list, the fixed core group list, and the four-page teams pager. It also checks that
 * leaving the pager before its background tasks finish is harmless.
 */
package com.weldazo.lpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LeagueTest extends AppTestBase {

	@Test
	public void standingsListTeamsAndHeadTheUsersOwn() throws Exception {
		String mobile = "5550200001";
		post(API_CLASS.SIGN_UP_API, "name", "Asha", "mobile", mobile, "team", "Stars");
		// The account is confirmed with its issued PIN before players are saved to it.
		post(API_CLASS.CHECK_PIN_API, "pin", Start.server.pin(mobile), "mobile", mobile);
		// Repeated keys in one post send two players, 19 and 20, in a single request.
		post(API_CLASS.SAVE_TEAM_API, "playername", "P19", "playerid", "19", "mobile", mobile, "img", "1",
				"rem1", "r", "rem2", "s", "playername", "P20", "playerid", "20", "mobile", mobile, "img", "1",
				"rem1", "r", "rem2", "s");
		// The standings screen finds the user's team by the mobile stored in preferences.
		prefs.edit().putString("mobile", mobile).commit();

		Team_standings screen = launch(Team_standings.class);
		// The adapter is set only after the standings download completes.
		until(() -> screen.adapter != null);
		String rows = Start.texts(screen.listview);
		assertTrue(rows, rows.contains("- Stars (Asha) "));
		assertEquals("Stars\n(Asha)", text(screen, R.id.user_team));
		String points = text(screen, R.id.user_owner);
		String position = text(screen, R.id.user_rank);
		// The header's points and position must match the user's row in the list.
		assertTrue(rows, rows.contains("- Stars (Asha) " + points + " " + position + "\n"));

		screen.findViewById(R.id.imageView1).performClick();
		Intent sponsor = started();
		assertEquals(Intent.ACTION_VIEW, sponsor.getAction());
		assertEquals("http://sponsor.example", sponsor.getDataString());
	}

	@Test
	public void coreGroupListsItsMembers() {
		ListView list = (ListView) launch(core_group.class).findViewById(R.id.listView_core_group);
		// A fixed list of 24 members, so index 23 is the last row.
		assertEquals(24, list.getAdapter().getCount());
		View last = list.getAdapter().getView(23, null, list);
		assertEquals("MEMBER X RUBY'S JOINT GROUP LEADER COMPANY X", Start.texts(last).trim().replace('\n', ' '));
		assertNotNull(((ImageView) last.findViewById(R.id.imageView1)).getDrawable());
	}

	@Test
	public void teamsPagerShowsTheFourSquads() throws Exception {
		FragmentActivity screen = launch(teams.class);
		ViewPager pager = (ViewPager) screen.findViewById(R.id.viewPager);
		assertEquals(4, pager.getAdapter().getCount());
		ListView first = squad(screen, 0);
		assertEquals(15, first.getAdapter().getCount());
		View row = first.getAdapter().getView(0, null, first);
		assertEquals("PLAYER 31 123 G", Start.texts(row).trim().replace('\n', ' '));
		assertNotNull(((ImageView) row.findViewById(R.id.imageView1)).getDrawable());

		pager.setCurrentItem(3);
		ListView fourth = squad(screen, 3);
		assertTrue(Start.texts(fourth).startsWith("- PLAYER 01 123 G\n"));
	}

	@Test
	public void leavingTheTeamsPagerBeforeItsRowsAreIn() throws Exception {
		CountDownLatch hold = new CountDownLatch(1);
		// SERIAL_EXECUTOR runs one task at a time. This blocking task, queued first, keeps the
		// squads' tasks waiting until countDown.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> {
			try {
				hold.await(); // holds back the squads' tasks
			} catch (InterruptedException e) {
			}
		});
		// Takes the activity through its whole lifecycle to destroy while the squads' tasks are
		// still held.
		Robolectric.buildActivity(teams.class).setup().pause().stop().destroy();
		hold.countDown();
		Start.settle(500); // their onPostExecute finds no fragment view
	}

	/** The squad list of a page, once its rows are in. */
	private static ListView squad(FragmentActivity screen, int page) throws InterruptedException {
		// FragmentPagerAdapter tags each page fragment as "android:switcher:<pager
		// id>:<position>".
		String tag = "android:switcher:" + R.id.viewPager + ":" + page;
		// Waits until the page fragment exists, has a view, and its squad list has an adapter.
		until(() -> {
			android.support.v4.app.Fragment f = screen.getSupportFragmentManager().findFragmentByTag(tag);
			return f != null && f.getView() != null
					&& ((ListView) f.getView().findViewById(R.id.listView)).getAdapter() != null;
		});
		return (ListView) screen.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.listView);
	}
}
