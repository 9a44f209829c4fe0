package com.dalranex.api;

/**
 * Listener for user action events like show, click, ready, etc.
 */
public interface ActionListener {
    /**
     * onClose takes no campaignId, unlike the other events.
     */
    void onClose();
    void onShow(String campaignId);
    void onClick(String campaignId);
    void onLoad(String campaignId);
    void onReady(String campaignId);
}
