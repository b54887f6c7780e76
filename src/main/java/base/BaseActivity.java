package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the splash, walkthrough and subscription screens.
 */
public class BaseActivity extends AppCompatActivity {
}
