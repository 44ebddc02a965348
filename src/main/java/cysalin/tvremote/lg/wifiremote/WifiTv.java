package cysalin.tvremote.lg.wifiremote;

import androidx.appcompat.app.AppCompatActivity;

/**
 * LG Wi-Fi remote screen, opened by the home screen's LG button.
 */
public class WifiTv extends AppCompatActivity {
}
