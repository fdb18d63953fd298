package fenrania.onlineicon;

import java.util.ArrayList;

public class Java_Grid_Utils {
	// true once the banner lists were asked for in this process.
	public static boolean load = false;
	// true when the last answer had a package that is not installed.
	public static boolean packageisLoad = false;
	// Packages shown in the banner grid and their names.
	public static ArrayList<String> packArr = new ArrayList<String>();
	public static ArrayList<String> namearr = new ArrayList<String>();
}
