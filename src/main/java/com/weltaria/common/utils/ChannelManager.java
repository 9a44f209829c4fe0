package com.weltaria.common.utils;

public class ChannelManager {
    private static final ChannelManager instance = new ChannelManager();
    public static ChannelManager getInstance() { return instance; }
    public String getChannel() { return null; }
    public String getMarketName() { return null; }
    public int getChannelId() { return 0; }
    public void setChannelId(int id) { }
}
