/*
 * Background loader that finds sticker content published by other installed apps through content
 * providers whose authority matches a shared name. getContentProviders fills two parallel lists, a
 * display name and a content URI at the same index. loadInBackground appends both lists to
 * PLApplication's global lists and returns them in a map under "folder" and "uri". The result is
 * cached in the instance, so a later load returns the same map without scanning again, unless the
 * first scan found nothing.
 */
package drarorel.palmeralabs.com.temaplatestickers.View.Loaders;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import androidx.loader.content.AsyncTaskLoader;

import drarorel.palmeralabs.com.temaplatestickers.BuildConfig;
import drarorel.palmeralabs.com.temaplatestickers.Model.DataBaseModel;
import drarorel.palmeralabs.com.temaplatestickers.PLApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LoadContentStickers extends AsyncTaskLoader<HashMap<String, ArrayList<String>>> {

    Context mContext;
    /**
     * Parallel to uriContents: entry i names the list whose content lives at entry i of
     * uriContents.
     */
    private ArrayList<String> folderNames = new ArrayList<>();
    private ArrayList<String> uriContents = new ArrayList<>();


    /**
     * Holds references to the two lists, so it reflects them without being rebuilt.
     */
    private HashMap<String, ArrayList<String>> result = new HashMap<String, ArrayList<String>>();


    public LoadContentStickers(Context context) {
        super(context);
        mContext = context;

    }

    @Override
    public HashMap<String, ArrayList<String>>  loadInBackground() {

        // A non-empty list means a scan already ran, so returning early avoids a second scan and
        // duplicate entries in the global lists. A scan that found nothing runs again on every
        // load.
        if (folderNames.size()>0)
        {
            return result;
        }

        getContentProviders();

        // The lists are appended, not replaced, so the global lists also keep whatever other
        // loaders added.
        PLApplication.folders_list.addAll(folderNames);
        PLApplication.uri_content_list.addAll(uriContents);

        result.put("folder", folderNames);
        result.put("uri", uriContents);

        return result;

    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
    }

    public void  getContentProviders() {
        try {


            PackageManager packageManager = PLApplication.getAppContext().getPackageManager();
            // GET_PROVIDERS makes packageInfo.providers filled in; without that flag the array
            // would be null for every package.
            List<PackageInfo> packages = packageManager.getInstalledPackages(PackageManager.GET_PROVIDERS);
            for (PackageInfo packageInfo : packages) {
                ProviderInfo[] providers = packageInfo.providers;
                if (providers != null) {
                    for (ProviderInfo provider : providers) {
                        if (provider.authority != null) {
                            // Sticker providers of other apps, skipping this app's own provider
                            if (provider.authority.contains("palmeralabs.template.com.ContentProvider.AssetsProvider")&&!provider.authority.contains(BuildConfig.CONTENT_PROVIDER_URI.substring(10,80))) {

                                // Each provider is probed at /files, /stickers/files and
                                // /stickers/folders. The first two are listed under the app's
                                // label if non-empty. If a query fails, the rest of that provider
                                // is skipped and the scan goes on.
                                try {
                                String uri = "content://" + provider.authority + "/files";
                                Cursor cursor2 = PLApplication.getAppContext().getContentResolver().query(Uri.parse(uri), null, null, null, null);
                                // A null cursor or a cursor with zero rows means the path has no
                                // content, so nothing is added.
                                if (cursor2!=null&&cursor2.getCount() > 0) {
                                    uriContents.add(uri);
                                    // The app's label names both the /files entry and the
                                    // /stickers/files entry, so one app can appear twice under the
                                    // same name.
                                    folderNames.add(packageManager.getApplicationLabel(packageInfo.applicationInfo).toString());
                                }
                                if (cursor2 != null) cursor2.close();
                                String stickersFilesUri = "content://" + provider.authority + "/stickers/files";
                                cursor2 = PLApplication.getAppContext().getContentResolver().query(Uri.parse(stickersFilesUri), null, null, null, null);
                                if (cursor2!=null&&cursor2.getCount() > 0) {
                                    uriContents.add(stickersFilesUri);
                                    folderNames.add(packageManager.getApplicationLabel(packageInfo.applicationInfo).toString());
                                }
                                if (cursor2 != null) cursor2.close();

                                    String stickersFoldersUri = "content://" + provider.authority + "/stickers/folders";
                                    cursor2 = PLApplication.getAppContext().getContentResolver().query(Uri.parse(stickersFoldersUri), null, null, null, null);
                                    if (cursor2!=null&&cursor2.getCount() > 0) {

                                        // Each row of /stickers/folders becomes its own entry,
                                        // named by its file_name column, with the URI
                                        // <authority>/<name>/files. These folder URIs are not
                                        // queried to check that they hold rows.
                                        int indexColumn = cursor2.getColumnIndex(DataBaseModel.COLUMN_NAME_FILE);

                                        while (cursor2.moveToNext()) {
                                            String name_folder = cursor2.getString(indexColumn);
                                            uriContents.add("content://" + provider.authority + "/" + name_folder + "/files");
                                            folderNames.add(name_folder);
                                        }
                                    }
                                    if (cursor2 != null) cursor2.close();
                                } catch (Exception e) {
                                    System.out.println("EXCEPTIO LEYENDO PAQUETES");
                                }

                            }
                        }
                    }
                }

            }
        }catch (Exception e)
        {
            // An exception outside a provider's queries ends the scan, but entries already found are kept.
            System.out.println("EXCEPTIO LEYENDO PAQUETES");
        }catch (Throwable e)
        {

        }
            // Printed on every call, whether the scan finished or stopped early.
            System.out.println("FINLY LEYENDO PAQUETES");
        }



}
