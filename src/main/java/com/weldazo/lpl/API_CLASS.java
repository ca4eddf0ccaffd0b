/*
 * Holds process-wide static state: a 70-slot table of selected player ids and the server endpoint
 * addresses, one per feature, that screens read directly as static fields.
 */
package com.weldazo.lpl;

public class API_CLASS {

/**
 * Shared by every screen through static access. Removing a player in Adapter_yourteam scans all 70
 * slots and writes 0 into each slot holding that id.
 */
public static int[] playerids=new int[70];
	
	/**
	 * These are mutable statics, so reassigning one changes the target for every later caller in
	 * the process.
	 */
	public static String CURRENT_MATCHES_API="http://lpl-api.example/LPL_APP/matches.php";
	public static String SCORECARD_API="http://lpl-api.example/LPL_APP/scorecard.php";
	public static String BOWLINGCARD_API="http://lpl-api.example/LPL_APP/bowling_card.php";
	public static String MARQUEE_TEXT_API="http://lpl-api.example/LPL_APP/marquee_text.php";
	public static String SIGN_UP_API="http://lpl-api.example/LPL_APP/signup.php";
	public static String CHECK_PIN_API="http://lpl-api.example/LPL_APP/check_pin.php";
	public static String CHECK_EXIST_USER_API="http://lpl-api.example/LPL_APP/check_user.php";
	public static String GET_OWNER_API="http://lpl-api.example/LPL_APP/get_owner.php";
	public static String SAVE_TEAM_API="http://lpl-api.example/LPL_APP/save_team.php";
	public static String CHECK_TEAM_API="http://lpl-api.example/LPL_APP/check_team.php";
	public static String DOWNLOAD_TEAM_API="http://lpl-api.example/LPL_APP/download_team.php";
	public static String DELETE_OLD_TEAM="http://lpl-api.example/LPL_APP/delete_old_team.php";
	public static String TEAM_STANDINGS_API="http://lpl-api.example/LPL_APP/standings.php";
	public static String INNING_TOTAL_API="http://lpl-api.example/LPL_APP/inning_total.php";
	public static String PLAYER_POINTS_API="http://lpl-api.example/LPL_APP/player_points.php";
}
