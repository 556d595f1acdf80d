/*
 * Holds the server endpoint URLs, built once at class load from SiteName, which a SiteName system
 * property can override; the three category URLs differ only in app_id.
 */
package com.velmefen.statuses;

public class WebServiceUrl {

	public static String SiteName = System.getProperty("SiteName",
			"http://203.0.113.10/~user/projects/smsapp/");

	/*
	 * To get Categories
	 */
	public static String SMSCatagory = SiteName + "api/get_smscategories.php?app_id=5";
	// To get SMSes
	public static String MsgListing = SiteName + "api/get_messages.php?category_id=";
	// To get other apps to redirect to
	public static String RedirectApp = SiteName + "api/get_smscategories.php?app_id=8";
	// To get Advertisement
	public static String AdDisplay = SiteName + "api/get_smscategories.php?app_id=13";
}
