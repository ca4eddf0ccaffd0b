/*
 * Runs the fantasy account screens against the stub server: sign-up, PIN confirmation, sign-in for
 * known and unknown mobiles, input checks and an unreachable server. Each test uses its own mobile
 * number, so accounts created by other tests on the shared server do not affect it. The private
 * helpers launch a screen with the "mobile" extra, or type into a field before a click.
 */
package com.weldazo.lpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FantasyAccountTest extends AppTestBase {

	@Test
	public void signUpAndConfirmWithIssuedPin() throws Exception {
		String mobile = "5550100101";
		fantasy_register form = register(mobile);
		// The register form is pre-filled from the "mobile" extra.
		assertEquals(mobile, text(form, R.id.mobile_editText2));
		type(form, R.id.name_editText, "Asha");
		type(form, R.id.team_editText3, "Red Kites");
		form.findViewById(R.id.team_submit).performClick();
		// Waits because the sign-up request runs in a background task, and the next screen opens
		// only after its reply.
		Intent confirm = awaitStarted();
		assertEquals("Account created. Enter the PIN sent to your mobile.", ShadowToast.getTextOfLatestToast());
		assertEquals("Red Kites", prefs.getString("team", null));
		assertEquals(confirm_fant_account.class.getName(), confirm.getComponent().getClassName());
		assertEquals(mobile, confirm.getStringExtra("mobile"));

		confirm_fant_account screen = launch(confirm_fant_account.class, confirm);
		// The PIN is read from the stub server, which issued it at sign-up.
		type(screen, R.id.editText1, Start.server.pin(mobile));
		screen.findViewById(R.id.button1).performClick();
		assertEquals(yourteam.class.getName(), awaitStarted().getComponent().getClassName());
		assertEquals(mobile, prefs.getString("mobile", null));
		assertEquals("Account confirmed", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void wrongPinShowsServerMessage() throws Exception {
		String mobile = "5550100102";
		post(API_CLASS.SIGN_UP_API, "name", "Ben", "mobile", mobile, "team", "Blue Jays");
		confirm_fant_account screen = confirm(mobile);
		type(screen, R.id.editText1, "0000"); // the server issues PINs 1000 to 9999
		screen.findViewById(R.id.button1).performClick();
		until(() -> "Wrong PIN".equals(ShadowToast.getTextOfLatestToast()));
		// started() returning null shows that no screen was opened after the rejected PIN.
		assertNull(started());
		assertNull(prefs.getString("mobile", null));
	}

	@Test
	public void signInKnownMobile() throws Exception {
		String mobile = "5550100103";
		post(API_CLASS.SIGN_UP_API, "name", "Chandra", "mobile", mobile, "team", "Green Owls");
		post(API_CLASS.CHECK_PIN_API, "mobile", mobile, "pin", Start.server.pin(mobile));
		// Saving one player gives the account a team, so sign-in reports "Team exists" and goes to
		// yourteam.
		post(API_CLASS.SAVE_TEAM_API, "playername", "P One", "playerid", "1", "mobile", mobile,
				"img", "1", "rem1", "", "rem2", "");
		signIn(mobile);
		assertEquals(yourteam.class.getName(), awaitStarted().getComponent().getClassName());
		assertEquals(mobile, prefs.getString("mobile", null));
		assertEquals("Team exists", prefs.getString("team_flag", null));
		assertEquals("Chandra", prefs.getString("owner", null)); // stored before yourteam opens
		assertEquals("Green Owls", prefs.getString("team", null));
	}

	@Test
	public void signInUnknownMobileOpensRegister() throws Exception {
		String mobile = "5550100104";
		// The unknown mobile is sent to the register form rather than stored.
		signIn(mobile);
		Intent register = awaitStarted();
		assertEquals(fantasy_register.class.getName(), register.getComponent().getClassName());
		assertEquals(mobile, register.getStringExtra("mobile"));
		assertNull(prefs.getString("mobile", null));
	}

	@Test
	public void inputRules() throws Exception {
		// Nine digits are rejected on the device before any request is made.
		signIn("555010010");
		assertEquals("Please enter  valid  mobile number !!", ShadowToast.getTextOfLatestToast());

		confirm_fant_account pin = confirm("5550100105");
		type(pin, R.id.editText1, "123");
		pin.findViewById(R.id.button1).performClick();
		assertEquals("Please  Enter  4 Digit Pin.", ShadowToast.getTextOfLatestToast());

		fantasy_register form = register("5550100105");
		type(form, R.id.team_editText3, "Grey Gulls");
		form.findViewById(R.id.team_submit).performClick();
		assertEquals("please  fill  correct details !!", ShadowToast.getTextOfLatestToast());

		// No dialog and no PIN issued for this mobile show that none of the three invalid inputs
		// reached the server.
		assertNull(ShadowDialog.getLatestDialog()); // no request task was started
		assertNull(Start.server.pin("5550100105"));
		assertNull(started());
	}

	@Test
	public void unreachableServerSaysServerNotAvailable() throws Exception {
		// Port 1 refuses connections, so JSONParser returns an empty object and the screen takes
		// its failure path.
		System.setProperty("http.proxyPort", "1");
		fantasy_mobile screen = signIn("5550100106");
		// Waits for the progress dialog to close, which marks the end of the background request.
		until(() -> !screen.pDialog.isShowing());
		assertEquals("Server not available", ShadowToast.getTextOfLatestToast());
		assertNull(started());
		assertNull(prefs.getString("mobile", null));
	}

	private fantasy_mobile signIn(String mobile) {
		fantasy_mobile screen = launch(fantasy_mobile.class);
		type(screen, R.id.mobile_editText, mobile);
		screen.findViewById(R.id.mobile_button).performClick();
		return screen;
	}

	private fantasy_register register(String mobile) {
		return launch(fantasy_register.class, new Intent(app, fantasy_register.class).putExtra("mobile", mobile));
	}

	private confirm_fant_account confirm(String mobile) {
		return launch(confirm_fant_account.class, new Intent(app, confirm_fant_account.class).putExtra("mobile", mobile));
	}

	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}
}
