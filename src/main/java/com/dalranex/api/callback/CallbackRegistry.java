package com.dalranex.api.callback;

public class CallbackRegistry {
    private static final CallbackRegistry instance = new CallbackRegistry();
    public static CallbackRegistry getInstance() { return instance; }
    public void register(String key, Object callback) { }
}
