package com.garsanor.naturephotoframes.util;

import android.app.Application;
import android.util.Log;

import com.garsanor.naturephotoframes.model.FrameItem;
import com.garsanor.naturephotoframes.model.Setting;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * Starts the image loader and reads the exit screen's data, which ships in assets/exit_apps.json.
 */
public class AppController extends Application {
    public static ImageLoader imageLoader;
    /** The exit entries as the data file holds them. */
    public ArrayList<JSONObject> exitAppData = new ArrayList<>();
    /** The same entries, read: Home checks them as exitAppList, the exit screen lists frameItems. */
    public ArrayList<FrameItem> frameItems = new ArrayList<>();
    public ArrayList<FrameItem> exitAppList = frameItems;
    public ArrayList<Setting> settings = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        imageLoader = ImageLoader.getInstance();
        loadExitData();
    }

    private void loadExitData() {
        try {
            InputStream in = getAssets().open("exit_apps.json");
            JSONObject data = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            in.close();
            JSONArray list = data.getJSONArray("settings");
            for (int i = 0; i < list.length(); i++) {
                settings.add(new Setting(list.getJSONObject(i).getBoolean("disabled")));
            }
            list = data.getJSONArray("apps");
            for (int i = 0; i < list.length(); i++) {
                JSONObject app = list.getJSONObject(i);
                exitAppData.add(app);
                frameItems.add(new FrameItem(app.getString("title"), app.getString("image"), app.getString("link")));
            }
        } catch (IOException | JSONException e) {
            Log.e("AppController", "exit data not read", e);
        }
    }
}
