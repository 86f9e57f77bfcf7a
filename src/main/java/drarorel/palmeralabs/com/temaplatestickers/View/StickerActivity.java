/*
 * Shows one list fed by two loaders. Each loader gets the same listener, which appends that
 * loader's "folder" list to the adapter. The rows therefore group by loader, in whatever order the
 * two background loads finish.
 */
package drarorel.palmeralabs.com.temaplatestickers.View;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.loader.content.Loader;

import drarorel.palmeralabs.com.temaplatestickers.R;
import drarorel.palmeralabs.com.temaplatestickers.View.Loaders.LoadContentStickers;
import drarorel.palmeralabs.com.temaplatestickers.View.Loaders.LoadStickers;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the folder names that LoadStickers (this app's) and LoadContentStickers (other apps')
 * return, in the order they finish.
 */
public class StickerActivity extends Activity {

    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker);

        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);

        load(new LoadStickers(this));
        load(new LoadContentStickers(this));
    }

    private void load(Loader<HashMap<String, ArrayList<String>>> loader) {
        // Both loaders register with id 0 and are never unregistered. The "folder" key holds the
        // display names, and its "uri" twin is left unused here.
        loader.registerListener(0, (finished, data) -> adapter.addAll(data.get("folder")));
        loader.startLoading();
        // startLoading puts the loader in the started state, and forceLoad then runs the load in
        // the background. The result comes back to the listener on the main thread.
        loader.forceLoad();
    }
}
