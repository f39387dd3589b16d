package androidx.multidex;

import android.content.Context;

/** Stand-in for androidx MultiDex (not served here): on API 21 and up the platform loads every dex, so install does nothing. */
public class MultiDex {

	public static void install(Context context) {
	}
}
