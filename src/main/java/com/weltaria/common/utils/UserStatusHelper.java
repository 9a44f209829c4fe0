package com.weltaria.common.utils;

import android.content.Context;

public class UserStatusHelper {
    private static final UserStatusHelper instance = new UserStatusHelper();
    public static UserStatusHelper getInstance() { return instance; }
    public boolean isNewUser(Context context) { return true; }
}
