/*
 * Follows the launcher and push registration flow against the stub server: first-run registration
 * back to MainActivity, a failed server step, the registered launcher's banner, points download
 * and menu buttons, and the no-connection and blank-mobile errors of RegisterActivity. started()
 * pops the app's started intents in order, so each call returns the next screen opened.
 */
package com.weldazo.lpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class RegistrationTest extends AppTestBase {

	@Test
	public void firstRunRegistersAndReopensLauncher() throws Exception {
		// Without "gcm_register" stored, the launcher opens RegisterActivity with a mobile extra
		// and then current_matches.
		launch(MainActivity.class);
		Intent register = started();
		assertEquals("5550100000", register.getStringExtra("mobile"));
		assertEquals(current_matches.class.getName(), started().getComponent().getClassName());

		launch(RegisterActivity.class, register);
		// RegisterActivity's started intent carries the mobile on to MainActivity_1.
		MainActivity_1 screen = launch(MainActivity_1.class, started());
		// The id is stored just before MainActivity_1 reopens the launcher.
		until(() -> prefs.getString("gcm_register", null) != null);
		assertEquals(MainActivity.class.getName(), awaitStarted().getComponent().getClassName());
		String shown = screen.lblMessage.getText().toString();
		assertTrue(shown, shown.contains("Registering mobile 5550100000") && shown.contains("Device registered"));
	}

	@Test
	public void failedServerRegistrationShowsWhyAndStoresNothing() throws Exception {
		// An unreachable server makes MainActivity_1 show its "server not available" line.
		System.setProperty("http.proxyPort", "1");
		MainActivity_1 screen = launch(MainActivity_1.class,
				new Intent(app, MainActivity_1.class).putExtra("mobile", "5550100000"));
		until(() -> screen.lblMessage.getText().toString().contains("server not available"));
		assertNull(prefs.getString("gcm_register", null));
		assertNull(started());
	}

	@Test
	public void registeredLauncherShowsBannerStoresPointsAndRoutesMenu() throws Exception {
		prefs.edit().putString("gcm_register", "id").commit();
		new points_helper(app).getWritableDatabase(); // created before the download's thread opens it
		MainActivity main = launch(MainActivity.class);
		TextView banner = (TextView) main.findViewById(R.id.textView2);
		until(() -> banner.getText().length() > 0);
		Spanned text = (Spanned) banner.getText();
		assertTrue(text.toString().startsWith("LPL 2024 : Final on Sunday"));
		ForegroundColorSpan red = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
		// The first red span ends at index 8, which covers "LPL 2024".
		assertEquals(8, text.getSpanEnd(red));
		assertEquals("0", prefs.getString("stop", null));
		// Waits for all 60 downloaded point rows to be written to ppoints.
		until(() -> count(new points_helper(main), "select count(*) from ppoints") == 60);

		assertEquals(current_matches.class.getName(), started().getComponent().getClassName());
		int[] buttons = { R.id.button1, R.id.button2, R.id.button3, R.id.button4 };
		// Each button index maps to the screen at the same index.
		Class<?>[] screens = { current_matches.class, Team_standings.class, fantasy_mobile.class, core_group.class };
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), started().getComponent().getClassName());
		}
		// Back on the launcher moves the task to the background instead of finishing it.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(shadowOf(main).isTaskMovedToBack());
	}

	@Test
	public void noConnectionShowsAlertAndStartsNothing() {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network makes ConnectionDetector report false.
		shadowOf(cm).setActiveNetworkInfo(null);
		launch(RegisterActivity.class, new Intent(app, RegisterActivity.class).putExtra("mobile", "5550100000"));
		assertEquals("Internet Connection Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertNull(started());
	}

	@Test
	public void blankMobileIsARegistrationError() {
		// A mobile of only a space counts as blank and is refused with an alert.
		launch(RegisterActivity.class, new Intent(app, RegisterActivity.class).putExtra("mobile", " "));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		assertEquals("Registration Error!", shadowOf(dialog).getTitle());
		assertNull(started());
	}
}
