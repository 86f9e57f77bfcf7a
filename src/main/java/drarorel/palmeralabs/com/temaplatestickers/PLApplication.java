/*
 * Holds process-wide state as static fields: the two keys set at launch, the paired folder and URI
 * lists that the loaders fill, and the application context captured in onCreate. save_string,
 * getStringPL and getAppContext all use that context, so they need the application's onCreate to
 * have run first.
 */
package drarorel.palmeralabs.com.temaplatestickers;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

import java.util.ArrayList;

/**
 * The application class. The loaders append every folder they find to folders_list and its
 * content URI to uri_content_list, paired by index.
 */
public class PLApplication extends Application {

    public static String in_app_no_ads_sku;
    public static String pk_r_p;
    /**
     * The index in folders_list matches the index in uri_content_list. Both lists last for the
     * whole process, and the loaders' tests clear them before each test.
     */
    public static ArrayList<String> folders_list = new ArrayList<>();
    public static ArrayList<String> uri_content_list = new ArrayList<>();

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getAppContext() {
        return context;
    }

    public static void save_string(String key, String value) {
        // Writes to the default shared preferences with apply, which commits in the background.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static String getStringPL(int id) {
        return context.getString(id);
    }
}
