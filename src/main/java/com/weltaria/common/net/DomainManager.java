package com.weltaria.common.net;

public class DomainManager {
    private static final DomainManager instance = new DomainManager();
    public static DomainManager getInstance() { return instance; }
    public String getValue(String key, String def) { return def; }
    public String getCdnDomain(String key) { return null; }
}
