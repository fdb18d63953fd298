package fenrania.onlineicon;

public class Java_ConstantsBanner {
	// Package of the app asking for the banner; the banner service leaves it out of its lists.
	public static String PACKAGE_NAME = "";
	// The banner service's package list and the app names in the same order.
	public static String[] apppackagtenamelistbenner;
	public static String[] appnamelistbanner;
}
