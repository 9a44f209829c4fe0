/*
 * Holds a word list in a volatile field that each load replaces whole. init reads the bundled
 * asset, and the URL loaders replace the list with a downloaded one when the fetch succeeds.
 * getSensitiveWords scans whichever list is current, so a check running during a reload sees
 * either the old list or the new one, never a mix of both.
 */
package com.wedobest.sensitiveword;

import android.text.TextUtils;

import com.dalranex.api.LoginCallback;
import com.weltaria.app.util.HttpUtil;
import com.weltaria.common.BaseActivityHelper;
import com.weltaria.common.UserApp;
import com.weltaria.common.utils.DataCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Scanner;
import java.util.Set;

/**
 * The sensitive words, one a line: the list shipped in assets/sensitive_words.txt, or the one
 * last loaded from an address.
 */
public class SensitiveWordHelper {
    /**
     * Empty until init or a successful download; while it is empty, no text is reported as
     * sensitive.
     */
    private static volatile List<String> words = new ArrayList<>();

    public static void init() {
        try (Scanner scanner = new Scanner(UserApp.curApp().getAssets().open("sensitive_words.txt"), "UTF-8")) {
            // The \\A delimiter makes next return the whole stream as one token; an empty asset
            // has no token, and next throws NoSuchElementException.
            words = parse(scanner.useDelimiter("\\A").next());
        } catch (IOException e) {
            // A missing or unreadable asset becomes an unchecked exception for the caller.
            throw new RuntimeException(e);
        }
    }

    /** The listed words that text holds, in list order. */
    public static Set<String> getSensitiveWords(String text) {
        Set<String> found = new LinkedHashSet<>();
        for (String word : words) {
            // Plain, case-sensitive substring match. Example: with the words "ab" and "b", the
            // text "abc" yields both.
            if (text.contains(word)) {
                found.add(word);
            }
        }
        return found;
    }

    /**
     * Loads the list at url in place of the current one and answers its text through callback,
     * or null when it cannot be fetched.
     */
    public static void getSensitiveWordsByUrl(String url, DataCallback<String> callback) {
        HttpUtil.get(url, new LoginCallback() {
            @Override
            public void onSuccess(String text) {
                // The list is swapped before the callback runs, so the caller already sees the new
                // words.
                words = parse(text);
                callback.onResult(text);
            }

            @Override
            public void onError(int errorCode, String message) {
                // On failure the current list stays in place.
                callback.onResult(null);
            }
        });
    }

    /** Loads the list at the address in the online parameter "sensitive_words_url", when set. */
    public static void loadNewSensitiveWords() {
        String url = BaseActivityHelper.getOnlineConfigParams("sensitive_words_url");
        if (!TextUtils.isEmpty(url)) {
            getSensitiveWordsByUrl(url, text -> { });
        }
    }

    private static List<String> parse(String text) {
        List<String> list = new ArrayList<>();
        // Lines are trimmed and blank ones dropped; lines ending in \r\n still match, because trim
        // removes the trailing \r.
        for (String line : text.split("\n")) {
            if (!line.trim().isEmpty()) {
                list.add(line.trim());
            }
        }
        return list;
    }
}
