package com.weltaria.app.privacy;

import android.app.Activity;

public class RecallPrivacyActivity extends Activity {}
