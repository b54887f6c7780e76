/*
 * Shows the screen where the user draws a new lock pattern. onCreate inflates the layout, checks
 * that each required view exists and builds the binding. It then paints the saved theme's
 * background and passes pattern completion to a PatternCompleteListener that holds this activity.
 * patternToString joins a list of cell indices into one string. Pressing back sets a result,
 * clears the shared askPasscode flag and closes the screen.
 */
package com.valrebex.notepad.journey.mydiary.easynote.Lock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import binding.ActivityAddPasswordBinding;

import com.itsxtt.patternlock.PatternLockView;
import com.zipoapps.ads.banner.PhShimmerBannerAdView;
import com.valrebex.notepad.journey.mydiary.easynote.R;

import app.listeners.ActivityTranslationInsetsListener;

import java.util.ArrayList;

import passcode.PatternCompleteListener;

import state.AppOpenState;

import themes.Theme;
import themes.Themes;

import views.ViewFinder;

public class AddPasswordActivity extends AppCompatActivity {
    public String savedPattern = "";
    public ActivityAddPasswordBinding binding;

    @Override
    public final void onBackPressed() {
        // The result is set before finish(), so the caller receives it through the request code it
        // used to start this screen.
        setResult(-1, new Intent());
        // Going back to the caller must not ask for the passcode again.
        AppOpenState.getInstance().askPasscode = false;
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The view is inflated with no parent, so setContentView later decides its layout
        // parameters.
        View root = getLayoutInflater().inflate(R.layout.activity_add_password, null, false);
        // missingId always holds the id being checked, so the exception below names the first view
        // missing from the layout.
        int missingId = R.id.banner;
        // The lookups run in a fixed order: banner, prompt text, pattern box, then the lock view.
        // The first null one ends the chain. The banner and the box are only checked for presence
        // and are not kept.
        if (((PhShimmerBannerAdView) ViewFinder.findView(R.id.banner, root)) != null) {
            missingId = R.id.draw_pattern_text;
            TextView promptText = (TextView) ViewFinder.findView(R.id.draw_pattern_text, root);
            if (promptText != null) {
                missingId = R.id.draw_pattern_box;
                if (((LinearLayout) ViewFinder.findView(R.id.draw_pattern_box, root)) != null) {
                    // The same root object is passed to the binding twice, once as its root and
                    // once as its container. Setting the container background therefore paints the
                    // root.
                    ConstraintLayout rootLayout = (ConstraintLayout) root;
                    PatternLockView patternLockView = (PatternLockView) ViewFinder.findView(R.id.pattern_lock_view, root);
                    if (patternLockView != null) {
                        this.binding = new ActivityAddPasswordBinding(rootLayout, promptText, rootLayout, patternLockView);
                        setContentView(rootLayout);
                        ConstraintLayout bindingRoot = this.binding.root;
                        ActivityTranslationInsetsListener insetsListener = new ActivityTranslationInsetsListener(6);
                        ViewCompat.setOnApplyWindowInsetsListener(bindingRoot, insetsListener);
                        // A stored themeNo below 0, or 45 and above, falls back to themes[0]. For
                        // example, a stored 50 gives themes[0] and a stored 3 gives themes[3].
                        int themeNo = getSharedPreferences("theme_data", 0).getInt("themeNo", 0);
                        final Theme[] themes = Themes.all;
                        this.binding.container.setBackground(getResources().getDrawable((!(themeNo < 0 || themeNo >= 45) ? themes[themeNo] : themes[0]).backgroundRes));
                        // From here on, the listener handles what happens once a pattern is drawn;
                        // this activity gives it only itself.
                        this.binding.patternLock.setOnPatternListener(new PatternCompleteListener(this));
                        return;
                    }
                    missingId = R.id.pattern_lock_view;
                }
            }
        }
        // This is reached only when a lookup returned null, and missingId then holds that lookup's
        // id.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Joins the pattern's cell indices into one string.
    public static String patternToString(AddPasswordActivity activity, ArrayList ids) {
        // This throws NullPointerException when activity is null; otherwise the result does not
        // depend on it.
        activity.getClass();
        // Indices are appended with no separator. For example, [0, 1, 2, 5] gives "0125", and an
        // empty list gives "".
        StringBuilder sb = new StringBuilder();
        for (Integer id : (ArrayList<Integer>) ids) {
            sb.append(id);
        }
        return sb.toString();
    }
}
