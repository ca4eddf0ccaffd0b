/*
 * Covers the match screens against the stub server: the current matches list with flag images and
 * its click into tab_file, scorecard totals and lists for both innings, and tab states in the
 * first innings. It also checks the empty list on an unreachable server and JSONParser's reply to
 * bodies that are not JSON. The nested classes are Robolectric shadows that let real TabHost and
 * TabActivity code run.
 */
package com.weldazo.lpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

public class MatchesTest extends AppTestBase {

	@Test
	public void matchesListShowsTeamsAndFlagsAndOpensScorecard() throws Exception {
		ListView list = (ListView) launch(current_matches.class).findViewById(R.id.listview);
		// The list gets its adapter only once the download completes.
		until(() -> list.getAdapter() != null);
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Lions XI Tigers 09 Mar 2024", Start.texts(row).trim().replace('\n', ' '));
		ImageView flag1 = (ImageView) row.findViewById(R.id.imageView2);
		ImageView flag2 = (ImageView) row.findViewById(R.id.imageView1);
		// Flags are loaded asynchronously by ImageLoader, so the test waits for both drawables.
		until(() -> flag1.getDrawable() != null && flag2.getDrawable() != null);

		row.performClick();
		// The click starts tab_file at once, so no waiting is needed here.
		Intent tab = started();
		assertEquals(tab_file.class.getName(), tab.getComponent().getClassName());
		assertEquals("1", tab.getStringExtra("id"));
		assertEquals("Tigers", tab.getStringExtra("team2"));
		assertEquals("2", tab.getStringExtra("cur_inning"));
	}

	@Test
	public void scorecardShowsInningsTotalsAndBothLists() throws Exception {
		Intent intent = new Intent(app, scorecard.class).putExtra("id", "1").putExtra("inning", "1")
				.putExtra("tname", "Lions XI");
		scorecard card = launch(scorecard.class, intent);
		TextView runrate = (TextView) card.findViewById(R.id.runrate);
		until(() -> runrate.getText().length() > 0 && card.adapter_bowling != null);
		// The first innings is 107 runs in 10 overs, so the run rate is 107 / 10 = 10.7.
		assertEquals("Lions XI(107/4 10 ovr)", text(card, R.id.team_total));
		assertEquals("Extras : 6 (Ovr : 10)", text(card, R.id.extras));
		assertEquals("Total : 107/4", text(card, R.id.total_team_extras));
		assertEquals("RunRate : 10.7", runrate.getText().toString());
		ListView batting = (ListView) card.findViewById(R.id.listview);
		assertEquals(6, batting.getAdapter().getCount());
		View fourth = batting.getAdapter().getView(3, null, batting);
		// Runs are shown with the zero padding as sent, "09".
		assertEquals("09", text(fourth, R.id.run));
		assertEquals("12", text(batting.getAdapter().getView(1, null, batting), R.id.run));
		assertEquals(5, ((ListView) card.findViewById(R.id.listview1)).getAdapter().getCount());

		// The same intent with "inning" set to "2" loads the second innings.
		scorecard second = launch(scorecard.class, intent.putExtra("inning", "2")); // 108 in 9.4 overs
		until(() -> text(second, R.id.runrate).length() > 0);
		assertEquals("RunRate : 11.1", text(second, R.id.runrate));
	}

	@Test
	@Config(shadows = { RealTabHost.class, RealTabSpec.class, RealTabActivity.class, NoSandbox.class })
	public void firstInningsDisablesSecondTabAndColoursCurrentGreen() {
		Intent intent = new Intent(app, tab_file.class).putExtra("id", "2").putExtra("team1", "Eagles")
				.putExtra("team2", "Sharks").putExtra("cur_inning", "1");
		TabHost host = launch(tab_file.class, intent).getTabHost();
		assertEquals(0, host.getCurrentTab());
		assertTrue(host.getTabWidget().getChildAt(0).isEnabled());
		assertFalse(host.getTabWidget().getChildAt(1).isEnabled());
		// 0xFF00FF00 is opaque green, marking the current innings tab.
		assertEquals(0xFF00FF00, ((ColorDrawable) host.getTabWidget().getChildAt(0).getBackground()).getColor());
		assertEquals("Sharks", text(host.getTabWidget().getChildAt(1), R.id.textView));
	}

	@Test
	public void unreachableServerLeavesTheListEmpty() throws Exception {
		// Port 1 refuses connections, so the download yields no matches.
		System.setProperty("http.proxyPort", "1");
		ListView list = (ListView) launch(current_matches.class).findViewById(R.id.listview);
		until(() -> list.getAdapter() != null);
		// The adapter is still set, but with zero rows.
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void replyThatIsNotAJsonObjectGivesNoKeys() {
		// A PNG body does not parse as JSON, and an empty URL cannot be opened. Both give an
		// object with no keys.
		assertEquals(0, post("http://lpl-api.example/LPL_APP/flags/lions.png").length());
		assertEquals(0, post("").length());
	}

	/** Let the real TabHost start its intent tabs. */
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	/**
	 * An empty shadow so the real TabSpec code runs.
	 */
	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	/**
	 * An empty shadow so the real TabActivity code runs.
	 */
	@Implements(TabActivity.class)
	public static class RealTabActivity extends ShadowActivity {
	}

	/**
	 * Makes the sandbox-intent check return false, so activity starts inside the tabs proceed
	 * normally.
	 */
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class NoSandbox {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			return false;
		}
	}
}
