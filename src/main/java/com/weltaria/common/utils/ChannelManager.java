/*
 * Reads the channel name from the manifest meta-data key UMENG_CHANNEL and keeps an integer
 * channel id in the private preferences file channel.
 */
package com.weltaria.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.weltaria.app.util.DebugUtil;
import com.weltaria.common.UserApp;

/** The market channel (the app setting UMENG_CHANNEL) and the stored channel id of the variant. */
public class ChannelManager {
    private static final ChannelManager instance = new ChannelManager();

    public static ChannelManager getInstance() {
        return instance;
    }

    public String getChannel() {
        // The result is null when the manifest has no such entry, and getMarketName gives the same
        // value.
        return DebugUtil.getMetaData(UserApp.curApp(), "UMENG_CHANNEL");
    }

    /** The market that the app is published in: its channel. */
    public String getMarketName() {
        return getChannel();
    }

    /** The channel id that setChannelId stored, or 0 (variant A) before one is set. */
    public int getChannelId() {
        return store().getInt("channel_id", 0);
    }

    public void setChannelId(int id) {
        // apply writes to disk in the background, but a getChannelId call that follows in the same
        // process already sees the new id.
        store().edit().putInt("channel_id", id).apply();
    }

    private SharedPreferences store() {
        return UserApp.curApp().getSharedPreferences("channel", Context.MODE_PRIVATE);
    }
}
