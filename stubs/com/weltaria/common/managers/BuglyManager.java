package com.weltaria.common.managers;

public class BuglyManager {
    public void postCatchedException(Throwable throwable) { }
}
