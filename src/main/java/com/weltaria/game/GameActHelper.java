package com.weltaria.game;

public class GameActHelper {
    public static void openUrl(String url, boolean flag) { }



    public static String checkSensitiveWord(String text) { return null; }
}
