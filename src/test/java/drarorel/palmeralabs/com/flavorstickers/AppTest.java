/*
 * Launches App under Robolectric and checks its whole hand-off. App must start StickerActivity,
 * finish itself, copy the two BuildConfig keys into PLApplication's static fields, and save them
 * to default shared preferences under their field names.
 */
package drarorel.palmeralabs.com.flavorstickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import drarorel.palmeralabs.com.temaplatestickers.PLApplication;
import drarorel.palmeralabs.com.temaplatestickers.View.StickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void launchStoresTheKeysAndHandsOverToStickerActivity() {
        // The static fields outlive a single test, so they are reset first. Otherwise the asserts
        // could pass on values left by an earlier run.
        PLApplication.in_app_no_ads_sku = PLApplication.pk_r_p = null;

        App app = Robolectric.buildActivity(App.class).setup().get();

        assertEquals(StickerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(app.isFinishing());
        assertEquals(BuildConfig.in_app_no_ads_sku, PLApplication.in_app_no_ads_sku);
        assertEquals(BuildConfig.pk_r_p, PLApplication.pk_r_p);
        // The preferences are read from the same default store that PLApplication.save_string
        // writes to.
        SharedPreferences saved = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals(BuildConfig.in_app_no_ads_sku, saved.getString("in_app_no_ads_sku", null));
        assertEquals(BuildConfig.pk_r_p, saved.getString("pk_r_p", null));
    }
}
