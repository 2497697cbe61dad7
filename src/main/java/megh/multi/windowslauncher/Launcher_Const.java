/*
 * Shared static settings: ad placement ids, the privacy policy address the web screen loads, the
 * app package name, and the switch the main screen checks before loading ads.
 */
package megh.multi.windowslauncher;

public class Launcher_Const {

	public static String FB_INTRESTITIAL_AD_PUB_ID = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
	public static String FB_NATIVE_AD_PUB_ID = "YOUR_FB_NATIVE_PLACEMENT_ID";
	public static String FB_BANNER_AD_PUB_ID = "YOUR_FB_BANNER_PLACEMENT_ID";
	public static String PRIVACY_POLICY2 = "http://launcher.example/privacy-policy.html";

	public static String APP_PACKAGE = "megh.multi.windowslauncher";//your package name here

	public static boolean isActive_adMob = true;//set false for disable ads
}
