/*
 * Lets the user turn the app passcode and fingerprint unlock on or off, change the passcode and
 * open the security question. onCreate checks and binds the views and applies the theme. It sets
 * both switches from PasscodeUtils and the "finger" preferences before attaching the listeners, so
 * that first sync writes nothing back. After that, the switch listeners store "FingerPrintEnabled"
 * in "finger" and "passwordSwitch" in "switch". They call disableLockOptions whenever the passcode
 * goes off, and they start AddPasswordActivity or ShowPasscodeActivity with request code 222.
 * onRestart uses the shared AppOpenState.askPasscode flag to decide whether to ask for the
 * passcode again, and onResume brings the switches back into line with the stored passcode.
 */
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
import com.valrebex.notepad.journey.mydiary.easynote.R;

import app.listeners.ActivityInsetsMarginListener;

import app.ui.ActionClickListener;

import passcode.PasscodeUtils;

import state.AppOpenState;

import themes.Theme;
import themes.Themes;

import app.util.UiUtils;

import views.ViewFinder;

public class PasswordOptionsActivity extends AppCompatActivity {
    public static final int DEFAULT_STATE = 0;
    /**
     * This is set in onCreate before any listener is attached, because both switch listeners read
     * its accentColor whenever a switch turns on.
     */
    public Theme currentTheme;
    /**
     * The binding is built once in onCreate, and every other method reaches the views through it.
     * So disableLockOptions and onResume assume onCreate completed.
     */
    public ActivityPasswordOptionsBinding binding;

    // Disables the options that need a passcode.
    public final void disableLockOptions() {
        ((LinearLayout) this.binding.changePasswordLayout).setEnabled(false);
        ((SwitchCompat) this.binding.fingerprintSwitch).setEnabled(false);
        ((CardView) this.binding.securityQuestionCard).setEnabled(false);
        // Once the fingerprint listener is attached, setChecked(false) on a checked switch runs
        // it, and it stores false. The putBoolean below runs after that and overwrites it with
        // true. If the switch was already off, the stored flag is left as it was.
        if (((SwitchCompat) this.binding.fingerprintSwitch).isChecked()) {
            ((SwitchCompat) this.binding.fingerprintSwitch).setChecked(false);
            // Keeps the fingerprint choice so it comes back once the passcode is on again.
            SharedPreferences.Editor editor = getSharedPreferences("finger", 0).edit();
            editor.putBoolean("FingerPrintEnabled", true);
            editor.apply();
        }
        // The three cards take the disabled colour here. The passcode switch listener sets them
        // back to white when the passcode is turned on.
        this.binding.changePasswordCard.setCardBackgroundColor(getResources().getColor(R.color.lock_option_disabled));
        this.binding.securityQuestionCard.setCardBackgroundColor(getResources().getColor(R.color.lock_option_disabled));
        this.binding.fingerprintCard.setCardBackgroundColor(getResources().getColor(R.color.lock_option_disabled));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The view is inflated without a parent; the checked root becomes the content view further
        // down.
        View root = getLayoutInflater().inflate(R.layout.activity_password_options, null, false);
        // missingId tracks the id under test, so the exception at the end names the first required view
        // that is missing. Most views are only checked for presence, and the binding keeps just
        // ten of them.
        int missingId = 2131361810;
        // The lookups stop at the first null. For example, if the third lookup returns null,
        // missingId already holds the third id, so the exception names that view.
        CardView changePasswordCard = (CardView) ViewFinder.findView(2131361810, root);
        if (changePasswordCard != null) {
            missingId = 2131361944;
            ImageView backButton = (ImageView) ViewFinder.findView(2131361944, root);
            if (backButton != null) {
                missingId = 2131361957;
                if (((PhShimmerBannerAdView) ViewFinder.findView(2131361957, root)) != null) {
                    missingId = 2131361975;
                    if (((ImageView) ViewFinder.findView(2131361975, root)) != null) {
                        missingId = 2131361976;
                        if (((TextView) ViewFinder.findView(2131361976, root)) != null) {
                            missingId = 2131362030;
                            LinearLayout changePasswordLayout = (LinearLayout) ViewFinder.findView(2131362030, root);
                            if (changePasswordLayout != null) {
                                missingId = 2131362031;
                                if (((TextView) ViewFinder.findView(2131362031, root)) != null) {
                                    missingId = 2131362165;
                                    if (((TextView) ViewFinder.findView(2131362165, root)) != null) {
                                        missingId = 2131362202;
                                        if (((LinearLayout) ViewFinder.findView(2131362202, root)) != null) {
                                            missingId = 2131362203;
                                            SwitchCompat fingerprintSwitch = (SwitchCompat) ViewFinder.findView(2131362203, root);
                                            if (fingerprintSwitch != null) {
                                                missingId = 2131362204;
                                                if (((CardView) ViewFinder.findView(2131362204, root)) != null) {
                                                    missingId = 2131362224;
                                                    CardView fingerprintCard = (CardView) ViewFinder.findView(2131362224, root);
                                                    if (fingerprintCard != null) {
                                                        missingId = 2131362323;
                                                        if (((ImageView) ViewFinder.findView(2131362323, root)) != null) {
                                                            missingId = 2131362372;
                                                            if (((ImageView) ViewFinder.findView(2131362372, root)) != null) {
                                                                // The root is cast without a check, and the binding
                                                                // receives it both as root and as mainLayout.
                                                                ConstraintLayout rootLayout = (ConstraintLayout) root;
                                                                missingId = 2131362552;
                                                                SwitchCompat passcodeSwitch = (SwitchCompat) ViewFinder.findView(2131362552, root);
                                                                if (passcodeSwitch != null) {
                                                                    missingId = 2131362556;
                                                                    if (((ImageView) ViewFinder.findView(2131362556, root)) != null) {
                                                                        missingId = 2131362622;
                                                                        if (((LinearLayout) ViewFinder.findView(2131362622, root)) != null) {
                                                                            missingId = 2131362696;
                                                                            if (((TextView) ViewFinder.findView(2131362696, root)) != null) {
                                                                                missingId = 2131362815;
                                                                                CardView securityQuestionCard = (CardView) ViewFinder.findView(2131362815, root);
                                                                                if (securityQuestionCard != null) {
                                                                                    missingId = 2131362826;
                                                                                    TextView headerText = (TextView) ViewFinder.findView(2131362826, root);
                                                                                    if (headerText != null) {
                                                                                        missingId = 2131362831;
                                                                                        if (((RelativeLayout) ViewFinder.findView(2131362831, root)) != null) {
                                                                                            // The binding is built only after every lookup above
                                                                                            // succeeds, so none of its views is null.
                                                                                            this.binding = new ActivityPasswordOptionsBinding(rootLayout, changePasswordCard, backButton, changePasswordLayout, fingerprintSwitch, fingerprintCard, rootLayout, passcodeSwitch, securityQuestionCard, headerText);
                                                                                            // The content view is set before the theme and
                                                                                            // listeners are applied, so everything below acts on
                                                                                            // views that are already on screen.
                                                                                            setContentView(rootLayout);
                                                                                            ConstraintLayout bindingRoot = this.binding.root;
                                                                                            ActivityInsetsMarginListener insetsListener = new ActivityInsetsMarginListener(6);
                                                                                            ViewCompat.setOnApplyWindowInsetsListener(bindingRoot, insetsListener);
                                                                                            // A themeNo outside 0 to 44 falls back to themes[0].
                                                                                            // For example, -1 or 45 give themes[0], and 7 gives
                                                                                            // themes[7].
                                                                                            int themeNo = getSharedPreferences("theme_data", 0).getInt("themeNo", 0);
                                                                                            final Theme[] themes = Themes.all;
                                                                                            Theme theme = (themeNo < 0 || themeNo >= 45) ? themes[0] : themes[themeNo];
                                                                                            this.currentTheme = theme;
                                                                                            ((ConstraintLayout) this.binding.mainLayout).setBackground(getDrawable(theme.backgroundRes));
                                                                                            // With a dark theme, the header text and back icon
                                                                                            // switch to white; otherwise they keep their colours
                                                                                            // from the layout.
                                                                                            if (this.currentTheme.isDark) {
                                                                                                this.binding.headerText.setTextColor(getResources().getColor(R.color.white));
                                                                                                UiUtils.tintImage(this.binding.backButton, R.color.white, this);
                                                                                            }
                                                                                            // The window flags and status bar are changed here,
                                                                                            // before any listener is attached, and are not
                                                                                            // changed again in this class.
                                                                                            Window window = getWindow();
                                                                                            window.addFlags(Integer.MIN_VALUE);
                                                                                            window.clearFlags(67108864);
                                                                                            window.setStatusBarColor(0);
                                                                                            window.getDecorView().setSystemUiVisibility(1280);
                                                                                            ((ImageView) this.binding.backButton).setOnClickListener(new ActionClickListener(this, 15));
                                                                                            // No listener is attached yet and neither switch has
                                                                                            // been checked, so this call cannot start the
                                                                                            // fingerprint listener or write the fingerprint
                                                                                            // flag.
                                                                                            if (!PasscodeUtils.isPasscodeEnabled(this)) {
                                                                                                disableLockOptions();
                                                                                            }
                                                                                            // The passcode switch shows on only when the
                                                                                            // passcode is enabled and a non-empty passcode is
                                                                                            // stored. Because its listener is not attached yet,
                                                                                            // checking it here writes nothing to "switch".
                                                                                            if (PasscodeUtils.isPasscodeEnabled(this) && !PasscodeUtils.getPasscode(this).isEmpty()) {
                                                                                                ((SwitchCompat) this.binding.passcodeSwitch).setChecked(true);
                                                                                                ((SwitchCompat) this.binding.passcodeSwitch).getTrackDrawable().setColorFilter(getResources().getColor(this.currentTheme.accentColor), PorterDuff.Mode.MULTIPLY);
                                                                                            }
                                                                                            // The fingerprint switch needs all three: passcode
                                                                                            // enabled, the stored fingerprint flag and a
                                                                                            // non-empty passcode. Like the passcode switch, it
                                                                                            // is set before its listener exists, so this does
                                                                                            // not check the device.
                                                                                            if (PasscodeUtils.isPasscodeEnabled(this) && getSharedPreferences("finger", 0).getBoolean("FingerPrintEnabled", false) && !PasscodeUtils.getPasscode(this).isEmpty()) {
                                                                                                ((SwitchCompat) this.binding.fingerprintSwitch).setChecked(true);
                                                                                                ((SwitchCompat) this.binding.fingerprintSwitch).getTrackDrawable().setColorFilter(getResources().getColor(this.currentTheme.accentColor), PorterDuff.Mode.MULTIPLY);
                                                                                            }
                                                                                            // getSystemService returns null where the
                                                                                            // fingerprint service is absent, and the listener
                                                                                            // below treats that case like missing hardware.
                                                                                            FingerprintManager fingerprintManager = (FingerprintManager) getSystemService("fingerprint");
                                                                                            ((SwitchCompat) this.binding.fingerprintSwitch).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                                                                                @Override // android.widget.CompoundButton.OnCheckedChangeListener
                                                                                                public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                                                                                    PasswordOptionsActivity passwordOptionsActivity = PasswordOptionsActivity.this;
                                                                                                    // Each failed check turns the switch back off and
                                                                                                    // resets isChecked, so false is what gets stored at the end.
                                                                                                    // The setChecked(false) call does not re-enter this
                                                                                                    // listener, so the track's tint below follows isChecked.
                                                                                                    if (isChecked) {
                                                                                                        // Fingerprint unlock needs the hardware and at least one enrolled finger.
                                                                                                        if (fingerprintManager == null) {
                                                                                                            // The three checks run in order: service, hardware,
                                                                                                            // then enrolled fingerprints. Only the first one
                                                                                                            // that fails shows a message, and each failure uses
                                                                                                            // one of two strings.
                                                                                                            Toast.makeText(passwordOptionsActivity, passwordOptionsActivity.getString(R.string.your_device_does_not_support_fingerprint), Toast.LENGTH_SHORT).show();
                                                                                                            ((SwitchCompat) passwordOptionsActivity.binding.fingerprintSwitch).setChecked(false);
                                                                                                            isChecked = false;
                                                                                                        } else if (!fingerprintManager.isHardwareDetected()) {
                                                                                                            Toast.makeText(passwordOptionsActivity, passwordOptionsActivity.getString(R.string.your_device_does_not_support_fingerprint), Toast.LENGTH_SHORT).show();
                                                                                                            ((SwitchCompat) passwordOptionsActivity.binding.fingerprintSwitch).setChecked(false);
                                                                                                            isChecked = false;
                                                                                                        } else if (!fingerprintManager.hasEnrolledFingerprints()) {
                                                                                                            Toast.makeText(passwordOptionsActivity, passwordOptionsActivity.getString(R.string.enroll_fingerprint_first), Toast.LENGTH_SHORT).show();
                                                                                                            ((SwitchCompat) passwordOptionsActivity.binding.fingerprintSwitch).setChecked(false);
                                                                                                            isChecked = false;
                                                                                                        }
                                                                                                        // The tint follows the final value of isChecked. If
                                                                                                        // all checks pass, the track takes the theme's
                                                                                                        // accentColor; if any check failed, isChecked is
                                                                                                        // false and the track takes the off colour.
                                                                                                        passwordOptionsActivity.binding.fingerprintSwitch.getTrackDrawable().setColorFilter(passwordOptionsActivity.getResources().getColor(isChecked ? passwordOptionsActivity.currentTheme.accentColor : R.color.lock_switch_track_off), PorterDuff.Mode.MULTIPLY);
                                                                                                    } else {
                                                                                                        passwordOptionsActivity.binding.fingerprintSwitch.getTrackDrawable().setColorFilter(passwordOptionsActivity.getResources().getColor(R.color.lock_switch_track_off), PorterDuff.Mode.MULTIPLY);
                                                                                                    }
                                                                                                    // This is written on every change, on or off, so the
                                                                                                    // stored flag follows the last value of isChecked.
                                                                                                    SharedPreferences.Editor editor = passwordOptionsActivity.getSharedPreferences("finger", 0).edit();
                                                                                                    // When a check failed while turning the switch on,
                                                                                                    // false is stored here, which replaces any true kept
                                                                                                    // earlier by disableLockOptions.
                                                                                                    editor.putBoolean("FingerPrintEnabled", isChecked);
                                                                                                    editor.apply();
                                                                                                }
                                                                                            });
                                                                                            ((SwitchCompat) this.binding.passcodeSwitch).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                                                                                @Override // android.widget.CompoundButton.OnCheckedChangeListener
                                                                                                public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                                                                                    // This runs both on user taps and on the setChecked
                                                                                                    // calls made in onResume and inside this listener.
                                                                                                    // The "switch" write below therefore also follows
                                                                                                    // state changes the code makes.
                                                                                                    PasswordOptionsActivity passwordOptionsActivity = PasswordOptionsActivity.this;
                                                                                                    // Turning the passcode on re-enables the options
                                                                                                    // that disableLockOptions() disabled and gives all three cards the
                                                                                                    // same colour resource.
                                                                                                    if (isChecked) {
                                                                                                        ((LinearLayout) passwordOptionsActivity.binding.changePasswordLayout).setEnabled(true);
                                                                                                        ((SwitchCompat) passwordOptionsActivity.binding.fingerprintSwitch).setEnabled(true);
                                                                                                        // All three cards go back to white, which undoes the
                                                                                                        // disabled colour that disableLockOptions set.
                                                                                                        passwordOptionsActivity.binding.changePasswordCard.setCardBackgroundColor(passwordOptionsActivity.getResources().getColor(R.color.white));
                                                                                                        passwordOptionsActivity.binding.securityQuestionCard.setCardBackgroundColor(passwordOptionsActivity.getResources().getColor(R.color.white));
                                                                                                        passwordOptionsActivity.binding.fingerprintCard.setCardBackgroundColor(passwordOptionsActivity.getResources().getColor(R.color.white));
                                                                                                        ((CardView) passwordOptionsActivity.binding.securityQuestionCard).setEnabled(true);
                                                                                                        // Restores the fingerprint switch from the flag that
                                                                                                        // disableLockOptions() kept when the passcode was turned off.
                                                                                                        // setChecked(true) runs the fingerprint listener,
                                                                                                        // which checks the service, hardware and enrolment
                                                                                                        // again.
                                                                                                        if (PasscodeUtils.isPasscodeEnabled(passwordOptionsActivity) && passwordOptionsActivity.getSharedPreferences("finger", 0).getBoolean("FingerPrintEnabled", false)) {
                                                                                                            ((SwitchCompat) passwordOptionsActivity.binding.fingerprintSwitch).setChecked(true);
                                                                                                        }
                                                                                                        ((SwitchCompat) passwordOptionsActivity.binding.passcodeSwitch).getTrackDrawable().setColorFilter(passwordOptionsActivity.getResources().getColor(passwordOptionsActivity.currentTheme.accentColor), PorterDuff.Mode.MULTIPLY);
                                                                                                    } else {
                                                                                                        // Turning the passcode off also turns the
                                                                                                        // fingerprint switch off if it was on, but
                                                                                                        // disableLockOptions keeps the fingerprint flag true
                                                                                                        // so it can come back later.
                                                                                                        passwordOptionsActivity.disableLockOptions();
                                                                                                        passwordOptionsActivity.binding.passcodeSwitch.getTrackDrawable().setColorFilter(passwordOptionsActivity.getResources().getColor(R.color.lock_switch_track_off), PorterDuff.Mode.MULTIPLY);
                                                                                                    }
                                                                                                    // "passwordSwitch" is written only while a non-empty
                                                                                                    // passcode is stored. Example: with a passcode
                                                                                                    // saved, turning the switch off stores false and
                                                                                                    // returns here. With none saved, nothing is written
                                                                                                    // and the flow below runs instead.
                                                                                                    if (!PasscodeUtils.getPasscode(passwordOptionsActivity).isEmpty()) {
                                                                                                        SharedPreferences.Editor editor = passwordOptionsActivity.getSharedPreferences("switch", 0).edit();
                                                                                                        editor.putBoolean("passwordSwitch", isChecked);
                                                                                                        editor.apply();
                                                                                                        return;
                                                                                                    }
                                                                                                    // No passcode stored yet: let the user create one first.
                                                                                                    ((SwitchCompat) passwordOptionsActivity.binding.passcodeSwitch).setChecked(false);
                                                                                                    // Request code 222 is the same one used by the
                                                                                                    // change-password flow below.
                                                                                                    passwordOptionsActivity.startActivityForResult(new Intent(passwordOptionsActivity, AddPasswordActivity.class), 222);
                                                                                                }
                                                                                            });
                                                                                            ((LinearLayout) this.binding.changePasswordLayout).setOnClickListener(new View.OnClickListener() {
                                                                                                @Override // android.view.View.OnClickListener
                                                                                                public final void onClick(View view) {
                                                                                                    PasswordOptionsActivity passwordOptionsActivity = PasswordOptionsActivity.this;
                                                                                                    // The "change" extra is set to true, and
                                                                                                    // ShowPasscodeActivity is started for a result with
                                                                                                    // request code 222.
                                                                                                    Intent intent = new Intent(passwordOptionsActivity, ShowPasscodeActivity.class);
                                                                                                    intent.putExtra("change", true);
                                                                                                    passwordOptionsActivity.startActivityForResult(intent, 222);
                                                                                                }
                                                                                            });
                                                                                            ((CardView) this.binding.securityQuestionCard).setOnClickListener(new View.OnClickListener() {
                                                                                                @Override // android.view.View.OnClickListener
                                                                                                public final void onClick(View view) {
                                                                                                    // The security-question screen is started with the
                                                                                                    // "question" extra and without a request code, so no
                                                                                                    // result is expected from it.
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
        // Reached only when a required view is missing, and missingId then holds that view's id.
        String resourceName = root.getResources().getResourceName(missingId);
        // The exception names the first missing view, using the resource name found for missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // android.app.Activity
    public final void onRestart() {
        super.onRestart();
        // Asks for the passcode again when the screen comes back.
        if (AppOpenState.getInstance().askPasscode && PasscodeUtils.isPasscodeEnabled(this) && !PasscodeUtils.getPasscode(this).isEmpty()) {
            // Android calls onRestart before onResume. The prompt is started from here with
            // request code 100 and the "passcode" extra set.
            Intent intent = new Intent(this, ShowPasscodeActivity.class);
            intent.putExtra("passcode", true);
            startActivityForResult(intent, 100);
        }
        // The flag is reset after every restart. So only something that clears it again, as
        // AddPasswordActivity.onBackPressed does, can skip the next prompt.
        AppOpenState.getInstance().askPasscode = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onResume runs after onCreate and again after each launched screen returns. If the switch
        // is still off, setChecked(true) runs the passcode listener, which re-enables the options
        // and stores "passwordSwitch" as true. If it is already on, nothing fires.
        if (PasscodeUtils.isPasscodeEnabled(this) && !PasscodeUtils.getPasscode(this).isEmpty()) {
            ((SwitchCompat) this.binding.passcodeSwitch).setChecked(true);
        } else {
            // Without an enabled, non-empty passcode, the options are disabled. The passcode
            // switch is not turned off here, so it keeps whatever state it had.
            disableLockOptions();
        }
    }
}
