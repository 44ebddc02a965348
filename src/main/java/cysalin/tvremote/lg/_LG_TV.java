package cysalin.tvremote.lg;

import androidx.appcompat.app.AppCompatActivity;

/**
 * IR remote screen, opened by the home screen's IR button.
 */
public class _LG_TV extends AppCompatActivity {
}
