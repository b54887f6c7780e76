package com.valrebex.notepad.journey.mydiary.easynote.Lock;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import binding.ActivityPasswordOptionsBinding;

import com.zipoapps.ads.banner.PhShimmerBannerAdView;

import app.listeners.ActivityInsetsMarginListener;

import app.ui.ActionClickListener;

import passcode.PasscodeUtils;

import state.AppOpenState;

import themes.Theme;
import themes.Themes;

import app.util.UiUtils;

import views.ViewFinder;

/**
 * Settings screen for the app lock: turning the passcode on or off, fingerprint unlock, changing
 * the passcode, and the security question. Its state lives in shared preferences:
 * "finger"/"FingerPrintEnabled", "switch"/"passwordSwitch", and the theme index in
 * "theme_data"/"themeNo".
 */
public class PasswordOptionsActivity extends AppCompatActivity {
    public static final int DEFAULT_STATE = 0;
    public Theme currentTheme;
    public ActivityPasswordOptionsBinding binding;

    // Disables the options that need a passcode.
    public final void dis() {
        ((LinearLayout) this.binding.changePasswordLayout).setEnabled(false);
        ((SwitchCompat) this.binding.fingerprintSwitch).setEnabled(false);
        ((CardView) this.binding.securityQuestionCard).setEnabled(false);
        // Only a switch that is checked gets remembered. If it was already off, the stored flag is
        // left as it is.
        if (((SwitchCompat) this.binding.fingerprintSwitch).isChecked()) {
            ((SwitchCompat) this.binding.fingerprintSwitch).setChecked(false);
            // Keeps the fingerprint choice so it comes back once the passcode is on again.
            SharedPreferences.Editor editorEdit = getSharedPreferences("finger", 0).edit();
            // This must come after setChecked(false). Once the fingerprint listener is attached,
            // that call runs it with false and it stores false, so this put has to override it.
            editorEdit.putBoolean("FingerPrintEnabled", true);
            editorEdit.apply();
        }
        ((CardView) this.binding.changePasswordCard).setCardBackgroundColor(getResources().getColor(2131099795));
        ((CardView) this.binding.securityQuestionCard).setCardBackgroundColor(getResources().getColor(2131099795));
        ((CardView) this.binding.fingerprintCard).setCardBackgroundColor(getResources().getColor(2131099795));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View viewInflate = getLayoutInflater().inflate(2131558437, null, false);
        // i2 tracks the id under test, so the exception at the end names the first required view
        // that is missing. Most views are only checked for presence, and the binding keeps just
        // ten of them.
        int i2 = 2131361810;
        CardView cardView = (CardView) ViewFinder.findView(2131361810, viewInflate);
        if (cardView != null) {
            i2 = 2131361944;
            ImageView imageView = (ImageView) ViewFinder.findView(2131361944, viewInflate);
            if (imageView != null) {
                i2 = 2131361957;
                if (((PhShimmerBannerAdView) ViewFinder.findView(2131361957, viewInflate)) != null) {
                    i2 = 2131361975;
                    if (((ImageView) ViewFinder.findView(2131361975, viewInflate)) != null) {
                        i2 = 2131361976;
                        if (((TextView) ViewFinder.findView(2131361976, viewInflate)) != null) {
                            i2 = 2131362030;
                            LinearLayout linearLayout = (LinearLayout) ViewFinder.findView(2131362030, viewInflate);
                            if (linearLayout != null) {
                                i2 = 2131362031;
                                if (((TextView) ViewFinder.findView(2131362031, viewInflate)) != null) {
                                    i2 = 2131362165;
                                    if (((TextView) ViewFinder.findView(2131362165, viewInflate)) != null) {
                                        i2 = 2131362202;
                                        if (((LinearLayout) ViewFinder.findView(2131362202, viewInflate)) != null) {
                                            i2 = 2131362203;
                                            SwitchCompat switchCompat = (SwitchCompat) ViewFinder.findView(2131362203, viewInflate);
                                            if (switchCompat != null) {
                                                i2 = 2131362204;
                                                if (((CardView) ViewFinder.findView(2131362204, viewInflate)) != null) {
                                                    i2 = 2131362224;
                                                    CardView cardView2 = (CardView) ViewFinder.findView(2131362224, viewInflate);
                                                    if (cardView2 != null) {
                                                        i2 = 2131362323;
                                                        if (((ImageView) ViewFinder.findView(2131362323, viewInflate)) != null) {
                                                            i2 = 2131362372;
                                                            if (((ImageView) ViewFinder.findView(2131362372, viewInflate)) != null) {
                                                                ConstraintLayout constraintLayout = (ConstraintLayout) viewInflate;
                                                                i2 = 2131362552;
                                                                SwitchCompat switchCompat2 = (SwitchCompat) ViewFinder.findView(2131362552, viewInflate);
                                                                if (switchCompat2 != null) {
                                                                    i2 = 2131362556;
                                                                    if (((ImageView) ViewFinder.findView(2131362556, viewInflate)) != null) {
                                                                        i2 = 2131362622;
                                                                        if (((LinearLayout) ViewFinder.findView(2131362622, viewInflate)) != null) {
                                                                            i2 = 2131362696;
                                                                            if (((TextView) ViewFinder.findView(2131362696, viewInflate)) != null) {
                                                                                i2 = 2131362815;
                                                                                CardView cardView3 = (CardView) ViewFinder.findView(2131362815, viewInflate);
                                                                                if (cardView3 != null) {
                                                                                    i2 = 2131362826;
                                                                                    TextView textView = (TextView) ViewFinder.findView(2131362826, viewInflate);
                                                                                    if (textView != null) {
                                                                                        i2 = 2131362831;
                                                                                        if (((RelativeLayout) ViewFinder.findView(2131362831, viewInflate)) != null) {
                                                                                            this.binding = new ActivityPasswordOptionsBinding(constraintLayout, cardView, imageView, linearLayout, switchCompat, cardView2, constraintLayout, switchCompat2, cardView3, textView);
                                                                                            setContentView(constraintLayout);
                                                                                            ConstraintLayout constraintLayout2 = this.binding.root;
                                                                                            ActivityInsetsMarginListener activityInsetsMarginListener = new ActivityInsetsMarginListener(6);
                                                                                            ViewCompat.setOnApplyWindowInsetsListener(constraintLayout2, activityInsetsMarginListener);
                                                                                            // A stored theme index outside 0..44 falls back to
                                                                                            // themes[0]. currentTheme is kept because the switch
                                                                                            // listeners later tint tracks with its accent
                                                                                            // colour.
                                                                                            int i8 = getSharedPreferences("theme_data", 0).getInt("themeNo", 0);
                                                                                            final Theme[] themes = Themes.all;
                                                                                            Theme theme = (i8 < 0 || i8 >= 45) ? themes[0] : themes[i8];
                                                                                            this.currentTheme = theme;
                                                                                            ((ConstraintLayout) this.binding.mainLayout).setBackground(getDrawable(theme.backgroundRes));
                                                                                            // Only for dark themes: the header text and the back
                                                                                            // arrow both take the same colour resource.
                                                                                            if (this.currentTheme.isDark) {
                                                                                                this.binding.headerText.setTextColor(getResources().getColor(2131100854));
                                                                                                UiUtils.tintImage((ImageView) this.binding.backButton, 2131100854, this);
                                                                                            }
                                                                                            Window window = getWindow();
                                                                                            window.addFlags(Integer.MIN_VALUE);
                                                                                            window.clearFlags(67108864);
                                                                                            // Colour 0 makes the status bar fully transparent.
                                                                                            window.setStatusBarColor(0);
                                                                                            window.getDecorView().setSystemUiVisibility(1280);
                                                                                            ((ImageView) this.binding.backButton).setOnClickListener(new ActionClickListener(this, 15));
                                                                                            // This runs before any switch listener is attached,
                                                                                            // so switch changes here write nothing to
                                                                                            // preferences.
                                                                                            if (!PasscodeUtils.isPasscodeEnabled(this)) {
                                                                                                dis();
                                                                                            }
                                                                                            // The switch is shown on only when a passcode is
                                                                                            // both enabled and stored. An empty stored passcode
                                                                                            // keeps it off even when enabled. No listener is
                                                                                            // attached yet, so this sets no preference.
                                                                                            if (PasscodeUtils.isPasscodeEnabled(this) && !PasscodeUtils.getPasscode(this).isEmpty()) {
                                                                                                ((SwitchCompat) this.binding.passcodeSwitch).setChecked(true);
                                                                                                ((SwitchCompat) this.binding.passcodeSwitch).getTrackDrawable().setColorFilter(getResources().getColor(this.currentTheme.accentColor), PorterDuff.Mode.MULTIPLY);
                                                                                            }
                                                                                            // The fingerprint switch starts on only if all three
                                                                                            // hold: the passcode is on, the stored flag is true,
                                                                                            // and the stored passcode is non-empty.
                                                                                            if (PasscodeUtils.isPasscodeEnabled(this) && getSharedPreferences("finger", 0).getBoolean("FingerPrintEnabled", false) && !PasscodeUtils.getPasscode(this).isEmpty()) {
                                                                                                ((SwitchCompat) this.binding.fingerprintSwitch).setChecked(true);
                                                                                                ((SwitchCompat) this.binding.fingerprintSwitch).getTrackDrawable().setColorFilter(getResources().getColor(this.currentTheme.accentColor), PorterDuff.Mode.MULTIPLY);
                                                                                            }
                                                                                            // This may be null on a device without the
                                                                                            // fingerprint service, so the listener checks for
                                                                                            // null before using it.
                                                                                            FingerprintManager fingerprintManager = (FingerprintManager) getSystemService("fingerprint");
                                                                                            ((SwitchCompat) this.binding.fingerprintSwitch).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                                                                                @Override // android.widget.CompoundButton.OnCheckedChangeListener
                                                                                                public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                                                                                                    PasswordOptionsActivity passwordOptionsActivity = PasswordOptionsActivity.this;
                                                                                                    // Each failed check turns the switch back off and
                                                                                                    // resets z, so false is what gets stored at the end.
                                                                                                    // The setChecked(false) call does not re-enter this
                                                                                                    // listener, so the track's tint below follows z.
                                                                                                    if (z) {
                                                                                                        // Fingerprint unlock needs the hardware and at least one enrolled finger.
                                                                                                        if (fingerprintManager == null) {
                                                                                                            Toast.makeText(passwordOptionsActivity, passwordOptionsActivity.getString(2131952462), 0).show();
                                                                                                            ((SwitchCompat) passwordOptionsActivity.binding.fingerprintSwitch).setChecked(false);
                                                                                                            z = false;
                                                                                                        } else if (!fingerprintManager.isHardwareDetected()) {
                                                                                                            Toast.makeText(passwordOptionsActivity, passwordOptionsActivity.getString(2131952462), 0).show();
                                                                                                            ((SwitchCompat) passwordOptionsActivity.binding.fingerprintSwitch).setChecked(false);
                                                                                                            z = false;
                                                                                                        } else if (!fingerprintManager.hasEnrolledFingerprints()) {
                                                                                                            // A missing service and missing hardware share one
                                                                                                            // message. A device with no enrolled fingerprints
                                                                                                            // gets a different one.
                                                                                                            Toast.makeText(passwordOptionsActivity, passwordOptionsActivity.getString(2131951881), 0).show();
                                                                                                            ((SwitchCompat) passwordOptionsActivity.binding.fingerprintSwitch).setChecked(false);
                                                                                                            z = false;
                                                                                                        }
                                                                                                        ((SwitchCompat) passwordOptionsActivity.binding.fingerprintSwitch).getTrackDrawable().setColorFilter(passwordOptionsActivity.getResources().getColor(z ? passwordOptionsActivity.currentTheme.accentColor : 2131099768), PorterDuff.Mode.MULTIPLY);
                                                                                                    } else {
                                                                                                        ((SwitchCompat) passwordOptionsActivity.binding.fingerprintSwitch).getTrackDrawable().setColorFilter(passwordOptionsActivity.getResources().getColor(2131099768), PorterDuff.Mode.MULTIPLY);
                                                                                                    }
                                                                                                    // This is written on every change, on or off, so the
                                                                                                    // stored flag follows the last value of z.
                                                                                                    SharedPreferences.Editor editorEdit = passwordOptionsActivity.getSharedPreferences("finger", 0).edit();
                                                                                                    editorEdit.putBoolean("FingerPrintEnabled", z);
                                                                                                    editorEdit.apply();
                                                                                                }
                                                                                            });
                                                                                            ((SwitchCompat) this.binding.passcodeSwitch).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                                                                                @Override // android.widget.CompoundButton.OnCheckedChangeListener
                                                                                                public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                                                                                                    PasswordOptionsActivity passwordOptionsActivity = PasswordOptionsActivity.this;
                                                                                                    // Turning the passcode on re-enables the options
                                                                                                    // that dis() disabled and gives all three cards the
                                                                                                    // same colour resource.
                                                                                                    if (z) {
                                                                                                        ((LinearLayout) passwordOptionsActivity.binding.changePasswordLayout).setEnabled(true);
                                                                                                        ((SwitchCompat) passwordOptionsActivity.binding.fingerprintSwitch).setEnabled(true);
                                                                                                        ((CardView) passwordOptionsActivity.binding.changePasswordCard).setCardBackgroundColor(passwordOptionsActivity.getResources().getColor(2131100854));
                                                                                                        ((CardView) passwordOptionsActivity.binding.securityQuestionCard).setCardBackgroundColor(passwordOptionsActivity.getResources().getColor(2131100854));
                                                                                                        ((CardView) passwordOptionsActivity.binding.fingerprintCard).setCardBackgroundColor(passwordOptionsActivity.getResources().getColor(2131100854));
                                                                                                        ((CardView) passwordOptionsActivity.binding.securityQuestionCard).setEnabled(true);
                                                                                                        // Restores the fingerprint switch from the flag that
                                                                                                        // dis() kept when the passcode was turned off.
                                                                                                        // setChecked(true) runs the fingerprint listener,
                                                                                                        // which checks the service, hardware and enrolment
                                                                                                        // again.
                                                                                                        if (PasscodeUtils.isPasscodeEnabled(passwordOptionsActivity) && passwordOptionsActivity.getSharedPreferences("finger", 0).getBoolean("FingerPrintEnabled", false)) {
                                                                                                            ((SwitchCompat) passwordOptionsActivity.binding.fingerprintSwitch).setChecked(true);
                                                                                                        }
                                                                                                        ((SwitchCompat) passwordOptionsActivity.binding.passcodeSwitch).getTrackDrawable().setColorFilter(passwordOptionsActivity.getResources().getColor(passwordOptionsActivity.currentTheme.accentColor), PorterDuff.Mode.MULTIPLY);
                                                                                                    } else {
                                                                                                        passwordOptionsActivity.dis();
                                                                                                        ((SwitchCompat) passwordOptionsActivity.binding.passcodeSwitch).getTrackDrawable().setColorFilter(passwordOptionsActivity.getResources().getColor(2131099768), PorterDuff.Mode.MULTIPLY);
                                                                                                    }
                                                                                                    // The switch state is persisted only when a passcode
                                                                                                    // already exists. Otherwise nothing is written and
                                                                                                    // the switch is reset below.
                                                                                                    if (!PasscodeUtils.getPasscode(passwordOptionsActivity).isEmpty()) {
                                                                                                        SharedPreferences.Editor editorEdit = passwordOptionsActivity.getSharedPreferences("switch", 0).edit();
                                                                                                        editorEdit.putBoolean("passwordSwitch", z);
                                                                                                        editorEdit.apply();
                                                                                                        return;
                                                                                                    }
                                                                                                    // No passcode stored yet: let the user create one first.
                                                                                                    ((SwitchCompat) passwordOptionsActivity.binding.passcodeSwitch).setChecked(false);
                                                                                                    // Creating a passcode here and changing it below
                                                                                                    // both use request code 222.
                                                                                                    passwordOptionsActivity.startActivityForResult(new Intent(passwordOptionsActivity, AddPasswordActivity.class), 222);
                                                                                                }
                                                                                            });
                                                                                            ((LinearLayout) this.binding.changePasswordLayout).setOnClickListener(new View.OnClickListener() {
                                                                                                @Override // android.view.View.OnClickListener
                                                                                                public final void onClick(View view) {
                                                                                                    PasswordOptionsActivity passwordOptionsActivity = PasswordOptionsActivity.this;
                                                                                                    Intent intent = new Intent(passwordOptionsActivity, ShowPasscodeActivity.class);
                                                                                                    // ShowPasscodeActivity gets the boolean extra
                                                                                                    // "change" here. The security-question card sends
                                                                                                    // "question" instead, and onRestart sends
                                                                                                    // "passcode".
                                                                                                    intent.putExtra("change", true);
                                                                                                    passwordOptionsActivity.startActivityForResult(intent, 222);
                                                                                                }
                                                                                            });
                                                                                            ((CardView) this.binding.securityQuestionCard).setOnClickListener(new View.OnClickListener() {
                                                                                                @Override // android.view.View.OnClickListener
                                                                                                public final void onClick(View view) {
                                                                                                    // This is started without asking for a result,
                                                                                                    // unlike the change-passcode flow.
                                                                                                    PasswordOptionsActivity.this.startActivity(new Intent(PasswordOptionsActivity.this, ShowPasscodeActivity.class).putExtra("question", true));
                                                                                                }
                                                                                            });
                                                                                            return;
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing, and i2 then holds that view's id.
        String resourceName2 = viewInflate.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
    }

    @Override // android.app.Activity
    public final void onRestart() {
        super.onRestart();
        // Asks for the passcode again when the screen comes back.
        if (AppOpenState.getInstance().askPasscode && PasscodeUtils.isPasscodeEnabled(this) && !PasscodeUtils.getPasscode(this).isEmpty()) {
            // Request code 100 is used only for this re-prompt.
            Intent intent = new Intent(this, ShowPasscodeActivity.class);
            intent.putExtra("passcode", true);
            startActivityForResult(intent, 100);
        }
        // The flag is reset after the check, so a false set elsewhere, as
        // AddPasswordActivity.onBackPressed does, skips exactly one prompt.
        AppOpenState.getInstance().askPasscode = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-syncs the passcode switch with the stored passcode each time the screen shows,
        // including on return from the screens started above. setChecked(true) notifies the
        // listener only if the switch was off. In that case its on branch runs and, with a
        // passcode stored, saves the switch state.
        if (PasscodeUtils.isPasscodeEnabled(this) && !PasscodeUtils.getPasscode(this).isEmpty()) {
            ((SwitchCompat) this.binding.passcodeSwitch).setChecked(true);
        } else {
            // This runs on every resume while no passcode is enabled and stored, so the dependent
            // options stay disabled.
            dis();
        }
    }
}
